/*
 * Exercises the account screens of the older app layer (register, forgot password, profile, mobile
 * change, binding a card by store code) against a server from HomeTestKit. setUp gets the server
 * and calls OldTestKit.dependencies before any screen is built; tearDown destroys every screen
 * start() built, then stops the server. Each test types into fields, taps buttons and then either
 * reads a toast at once, for checks made on the device, or waits with awaitToast or await for
 * replies from the server. Results are confirmed both on the screen and in server.world(), and for
 * login-bound screens in UserCenter and AppContext too.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.service.InitializeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import standin.StandInServer;
import standin.World;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's account pages: register, new password, profile, mobile number, member card binding. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

    private StandInServer server;
    /**
     * Controllers of every screen start() built, destroyed at teardown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HomeTestKit.server();
        OldTestKit.dependencies();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T start(Class<T> screen) {
        // Every screen starts from an empty intent.
        ActivityController<T> c = Robolectric.buildActivity(screen, new Intent()).setup();
        started.add(c);
        return c.get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        // Unlike the click helper of the member-card tests, this runs no looper after the click.
        screen.findViewById(id).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polls through HomeTestKit.await until the latest toast shows text.
        await(() -> text.equals(toast()));
    }

    @Test
    public void registerWithTheSmsCodeReturnsTheNewAccount() throws Exception {
        RegisterActivity screen = start(RegisterActivity.class);
        type(screen, R.id.edt_mobile, "13800000123");
        tap(screen, R.id.btn_send_sms);
        awaitToast("验证码已发送，请注意查收");
        // The code is read from the server after the send toast confirms the request was handled.
        type(screen, R.id.edt_sms_code, server.world().smsCode("13800000123"));
        type(screen, R.id.edt_password, "secret1");
        type(screen, R.id.edt_repassword, "secret1");
        tap(screen, R.id.btn_commit);
        await(screen::isFinishing);
        Intent result = shadowOf(screen).getResultIntent();
        // The result hands the new account and its plain password back to the caller.
        assertEquals("13800000123", result.getStringExtra("result_account"));
        assertEquals("secret1", result.getStringExtra("result_password"));
        // The server stores the MD5 of the password, not the password itself.
        assertEquals(World.md5("secret1"), server.world().userByMobile("13800000123").password);
    }

    @Test
    public void theAgreementComesFromTheHostSetting() throws Exception {
        RegisterActivity screen = start(RegisterActivity.class);
        tap(screen, R.id.tv_protocol);
        Intent next = shadowOf(screen).getNextStartedActivity();
        RegisterProtocolActivity page = Robolectric.buildActivity(RegisterProtocolActivity.class, next).setup().get();
        String url = shadowOf(page.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl();
        // The agreement page's URL is the configured host plus a fixed path.
        assertEquals(server.baseUrl() + "html5.php/index/agreement", url);
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // Fetches the page over HTTP and reads the whole body, since \A matches only at the
            // input's start.
            assertTrue(in.useDelimiter("\\A").next().contains("用户协议"));
        }
    }

    @Test
    public void registerChecksTheFormAndTheServerRules() throws Exception {
        RegisterActivity screen = start(RegisterActivity.class);
        type(screen, R.id.edt_mobile, "1380000");
        tap(screen, R.id.btn_commit);
        // Checks on the device come first: a short number, then mismatched passwords, each with no
        // request.
        assertEquals("手机号码格式不正确", toast());
        // a number with a password is registered already; a wrong code is refused first
        type(screen, R.id.edt_mobile, "13800000001");
        type(screen, R.id.edt_sms_code, "000000");
        type(screen, R.id.edt_password, "secret1");
        type(screen, R.id.edt_repassword, "secret2");
        tap(screen, R.id.btn_commit);
        assertEquals("两次输入密码不一致", toast());
        type(screen, R.id.edt_repassword, "secret1");
        tap(screen, R.id.btn_commit);
        // The server checks the code before whether the number is taken.
        awaitToast("短信验证码有误");
        // Sends a code through the world directly, without the screen's send button.
        server.world().sendSms("13800000001");
        type(screen, R.id.edt_sms_code, server.world().smsCode("13800000001"));
        tap(screen, R.id.btn_commit);
        awaitToast("该用户已注册");
    }

    @Test
    public void aNewPasswordNeedsTheCodeSentToTheNumber() throws Exception {
        ForgotPasswordActivity screen = start(ForgotPasswordActivity.class);
        type(screen, R.id.edt_account, "13800000002");
        tap(screen, R.id.btn_send_sms);
        awaitToast("验证码已发送，请注意查收");
        type(screen, R.id.edt_sms_code, server.world().smsCode("13800000002"));
        type(screen, R.id.edt_password, "newpass");
        type(screen, R.id.edt_repassword, "newpass");
        tap(screen, R.id.btn_commit);
        await(screen::isFinishing);
        // User 2's stored hash now matches the new password.
        assertEquals(World.md5("newpass"), server.world().userById(2).password);
        // a number nobody has: the code is sent, the server knows no member
        ForgotPasswordActivity again = start(ForgotPasswordActivity.class);
        type(again, R.id.edt_account, "13800000999");
        server.world().sendSms("13800000999");
        type(again, R.id.edt_sms_code, server.world().smsCode("13800000999"));
        type(again, R.id.edt_password, "newpass");
        type(again, R.id.edt_repassword, "newpass");
        tap(again, R.id.btn_commit);
        // The code is valid, yet the number belongs to no member.
        awaitToast("会员不存在");
    }

    @Test
    public void theProfileSavesNicknameAreaAndAddress() throws Exception {
        HomeTestKit.login(server, 1);
        // the app's start, which loads the area list for the pages opened later
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(InitializeService.class, start).create().handleIntent();
        ChangeInfoActivity screen = start(ChangeInfoActivity.class);
        assertEquals("小明", text(screen, R.id.edt_nickname));
        assertEquals("请选择地区", text(screen, R.id.tv_area));
        tap(screen, R.id.tv_area);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.area_wheel).getVisibility());
        // Confirming the wheel as it opened takes the area shown next, saved as country id 440106.
        tap(screen, R.id.btn_confirm);
        assertEquals("广东省-广州市-天河区", text(screen, R.id.tv_area));
        type(screen, R.id.edt_nickname, "明明");
        type(screen, R.id.edt_address, "体育西路 1 号");
        tap(screen, R.id.btn_commit);
        awaitToast("修改成功");
        assertEquals("明明", server.world().userById(1).nickname);
        // The save reaches the server, UserCenter and AppContext's member info.
        assertEquals("明明", UserCenter.getInstance().getUserInfo().getNickname());
        assertEquals(440106, AppContext.getInstance().getMemberInfo().getCountryId());
        // the page opened again shows what was saved
        ChangeInfoActivity again = start(ChangeInfoActivity.class);
        assertEquals("广东省-广州市-天河区", text(again, R.id.tv_area));
        assertEquals("体育西路 1 号", text(again, R.id.edt_address));
        type(again, R.id.edt_nickname, "");
        tap(again, R.id.btn_commit);
        // An empty nickname is refused locally.
        assertEquals("请输入昵称", toast());
    }

    @Test
    public void aNewMobileNumberNeedsBothCodes() throws Exception {
        HomeTestKit.login(server, 2);
        ChangeMobileActivity screen = start(ChangeMobileActivity.class);
        assertEquals("13800000002", text(screen, R.id.tv_old_mobile));
        tap(screen, R.id.btn_send_old_sms);
        awaitToast("验证码已发送，请注意查收");
        type(screen, R.id.edt_old_sms_code, server.world().smsCode("13800000002"));
        type(screen, R.id.edt_new_mobile, "13800000001");
        type(screen, R.id.edt_new_sms_code, "123456");
        tap(screen, R.id.btn_commit);
        // A new number already in use is refused even though its code was never sent.
        awaitToast("手机号已被使用过");
        type(screen, R.id.edt_new_mobile, "13800000222");
        tap(screen, R.id.btn_send_new_sms);
        awaitToast("验证码已发送，请注意查收");
        type(screen, R.id.edt_new_sms_code, server.world().smsCode("13800000222"));
        tap(screen, R.id.btn_commit);
        await(screen::isFinishing);
        assertEquals("13800000222", server.world().userById(2).mobile);
        // The new number reaches both the server and the local user info.
        assertEquals("13800000222", UserCenter.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void theStoreCodeBindsItsMemberCard() throws Exception {
        HomeTestKit.login(server, 1);
        // Prepares store 2 for binding by code before the screen opens.
        OldTestKit.store(server, 2);
        BindMemberCardActivity screen = start(BindMemberCardActivity.class);
        tap(screen, R.id.btn_bind);
        // An empty code is refused locally.
        assertEquals("请输入验证码", toast());
        type(screen, R.id.edt_code, "771234");
        tap(screen, R.id.btn_bind);
        awaitToast("验证码无效");
        type(screen, R.id.edt_code, "620301");
        tap(screen, R.id.btn_bind);
        Intent next = HomeTestKit.next(screen);
        assertEquals(MyMemberCardActivity.class.getName(), HomeTestKit.screen(next));
        assertTrue(screen.isFinishing());
        // The card member of store 2 is now bound to user 1.
        assertEquals(1, server.world().find("cardMembers", "store_id", 2).get("bound_uid").getAsInt());
        // a session the server has ended: the older layer's ret 10005
        server.world().logout(UserCenter.getInstance().getToken());
        BindMemberCardActivity again = start(BindMemberCardActivity.class);
        type(again, R.id.edt_code, "620301");
        tap(again, R.id.btn_bind);
        awaitToast("会员未登陆");
    }
}

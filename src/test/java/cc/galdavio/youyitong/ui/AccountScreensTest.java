/*
 * Drives the account screens under Robolectric against a server from StandInServer: password and
 * SMS login, a first password, the Me tab, the account page, nickname, mobile, forgotten password,
 * settings, about and feedback. setUp starts the server, points UserCenter at its base URL and
 * logs out. Every test then sets field text, clicks views and idles the main looper. await polls
 * until replies handled on io threads have posted back to the main thread. The checks read three
 * places: the server's World state, the token and user info kept in UserCenter, and started
 * intents, toasts and dialogs through Robolectric shadows. LoginEvent types posted on the default
 * EventBus are collected as well, and tearDown unregisters from the bus and stops the server.
 */
package cc.galdavio.youyitong.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import cc.galdavio.youyitong.Constant;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.MemberApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.LoginEvent;
import cc.galdavio.youyitong.model.UserInfoEntity;
import cc.galdavio.youyitong.receiver.SMSBroadcastReceiver;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.gamerecord.reposity.PrizeTickInputAccountReposity;
import cc.galdavio.youyitong.result.LoginResult;
import cc.galdavio.youyitong.ui.fragment.MemberFragment;
import cc.galdavio.youyitong.ui.fragment.PasswordLoginFragment;
import cc.galdavio.youyitong.ui.fragment.SmsLoginFragment;

import com.google.gson.JsonObject;
import com.rallaria.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the account page, nickname/mobile/password, settings, about and feedback against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /** A screen the feedback page is opened from. */
    public static class Host extends Activity {
    }

    /** Holds the Me tab as MainActivity's fourth tab does. */
    public static class MeHost extends FragmentActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so fragment() finds it as soon as setup()
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MemberFragment()).commitNow();
        }
    }

    /** The SMS store of the phone: messages the test lets arrive, newest first. */
    public static class SmsProvider extends ContentProvider {
        /**
         * Static, so the test and the provider instance Robolectric creates share one list; it
         * outlives a test, which is why the SMS login test clears it before use.
         */
        static final List<String> BODIES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it keeps no other state.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Uri, projection, selection and sort order are all ignored: the cursor always has the
            // single column "body".
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            // Walks the list backwards so the last added message comes first; for BODIES [a, b]
            // the rows are b, then a.
            for (int i = BODIES.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{BODIES.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: insert returns null and delete and update report zero
            // rows, so only BODIES changes what queries see.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * LoginEvent.type values in the order they arrive, collected by onLogin for the current test
     * only.
     */
    private final List<Integer> loginEvents = new ArrayList<>();
    private StandInServer server;

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvents.add(event.type);
    }

    @Before
    public void setUp() throws Exception {
        // ButterKnife debounces clicks with one static flag that a posted runnable turns back on; a click at
        // the end of an earlier test, whose runnable went with that test's looper, would leave it off
        java.lang.reflect.Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The target is null because the field is static.
        debounce.setBoolean(null, true);
        // Started with argument 0, and its base URL is read back in the next step.
        server = StandInServer.start(0);
        // The host must be set before any screen is built, or the first request would not reach
        // this server.
        UserCenter.getInstance().setHost(server.baseUrl());
        // Each test starts logged out; loginAs or the screens under test supply any token.
        UserCenter.getInstance().logout();
        // Registered last, so login events from earlier setup steps are not collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The server is stopped after unregistering, so no later reply reaches this instance.
        server.stop();
    }

    // ---- password login ----

    @Test
    public void passwordLoginKeepsTokenAndUserAndTellsTheApp() {
        // setup() runs create, start and resume, so the login fragments and their views exist when
        // fragment() is called.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = fragment(login, PasswordLoginFragment.class).getView();
        type(form, R.id.edt_mobile, "13800000001");
        type(form, R.id.edt_password, "123456");
        click(form, R.id.btn_login);
        // The login reply arrives on io threads; the screen finishes only on success, so this
        // waits up to five seconds for it.
        await(login::isFinishing);

        // The token kept in UserCenter must map to user 1 in the server's world, which shows it is
        // the token the server issued.
        World.User user = server.world().userByToken(UserCenter.getInstance().getToken());
        assertEquals(1, user.id);
        assertEquals("小明", UserCenter.getInstance().getUserInfo().getNickname());
        // 0 marks an account that has a password, matching loginAs, which sets 1 only when the
        // world password is null.
        assertEquals(0, UserCenter.getInstance().getUserInfo().getPWDtype());
        assertTrue(loginEvents.contains(LoginEvent.LOGIN_SUCCESS));
        // push tags: the mobile number and the user id
        await(() -> ShadowLog.getLogsForTag("fastlibs").stream().anyMatch(l -> l.msg.startsWith("JPush setTags Result")
                && l.msg.contains("13800000001") && l.msg.matches(".*[\\[ ]1[,\\]].*")));
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = fragment(login, PasswordLoginFragment.class).getView();
        // Seven digits fail the local mobile check, and the message shows synchronously, before
        // any request is sent.
        type(form, R.id.edt_mobile, "1380000");
        click(form, R.id.btn_login);
        assertEquals("手机号格式错误", toast());
        // With a valid mobile the next local check is the empty password, so the order of
        // validation is mobile first, then password.
        type(form, R.id.edt_mobile, "13800000001");
        click(form, R.id.btn_login);
        assertEquals("请输入密码", toast());

        // The agreement link starts WebDetailActivity with its title and the URL from Constant.
        click(form, R.id.tv_user_agreement);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(Constant.USER_AGREEMENT_URL, agreement.getStringExtra("url"));

        type(form, R.id.edt_password, "wrong");
        click(form, R.id.btn_login);
        // The server's refusal text appears in the latest dialog; the screen stays open and no
        // login is kept.
        await(() -> dialogTexts().contains("手机号或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(UserCenter.getInstance().isLogin());
    }

    // ---- SMS login, with the code read from the incoming SMS ----

    @Test
    public void smsLoginWithTheCodeFromTheIncomingSms() {
        // Grants the SMS read permission the screen needs before it may query the inbox.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Robolectric.buildContentProvider(SmsProvider.class).create("sms");
        SmsProvider.BODIES.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = fragment(login, SmsLoginFragment.class).getView();
        type(form, R.id.edt_mobile, "13900000009");
        click(form, R.id.btn_send_sms);
        // The toast appears only after the server accepts the send request, so await waits for the
        // reply.
        await(() -> "短信已发送，请注意查收".equals(toast()));
        // The code is read from the server's world, which holds it only after the send.
        String code = server.world().smsCode("13900000009");
        // Right after sending, the button is disabled and shows the full 120-second countdown.
        assertEquals("重新获取(120s)", text(form, R.id.btn_send_sms));
        assertFalse(form.findViewById(R.id.btn_send_sms).isEnabled());

        SmsProvider.BODIES.add("【游艺宝】您的验证码是" + code + "，2分钟内有效。");
        login.getContentResolver().notifyChange(Uri.parse("content://sms/inbox/1"), null);
        await(() -> code.equals(text(form, R.id.edt_sms_code)));

        click(form, R.id.btn_login);
        await(login::isFinishing);
        World.User user = server.world().userByToken(UserCenter.getInstance().getToken());
        assertEquals("13900000009", user.mobile);
        // a new account has no password yet: the Me tab will ask for one
        assertEquals(1, UserCenter.getInstance().getUserInfo().getPWDtype());
        assertTrue(loginEvents.contains(LoginEvent.LOGIN_SUCCESS));
        // the send button counts down to the end, then sends again
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertEquals("重新获取(1s)", text(form, R.id.btn_send_sms));
        // The final second ends the countdown: the label resets and the button is enabled again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(form, R.id.btn_send_sms));
        assertTrue(form.findViewById(R.id.btn_send_sms).isEnabled());
    }

    @Test
    public void smsReceiverHandsOverTheCodeOfAnIncomingSms() {
        // an SMS-DELIVER PDU from 10690000 in UCS-2, as the radio delivers it
        String body = "【游艺宝】验证码 482913，2分钟内有效";
        // Fixed header bytes of the PDU; the loop after it appends the user data.
        StringBuilder hex = new StringBuilder("0004088101960000000842105121000000");
        // User-data length in bytes, two per character in UCS-2: the 22 characters of body give
        // 44, written as 2C.
        hex.append(String.format("%02X", body.length() * 2));
        for (char ch : body.toCharArray()) {
            // Each character as four hex digits, high byte first.
            hex.append(String.format("%04X", (int) ch));
        }
        // Two hex digits make one byte, so the array is half the length of the hex string.
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            // Parses one hex pair at a time, radix 16; the cast keeps values above 0x7F as
            // negative bytes.
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        List<String> codes = new ArrayList<>();
        SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();
        // Collects each code the receiver hands to its listener, so the final check also proves it
        // was handed over exactly once.
        receiver.setOnReceivedMessageListener(codes::add);
        RuntimeEnvironment.getApplication().registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        // Delivers the queued broadcast to the registered receiver.
        ShadowLooper.idleMainLooper();
        // Only the six digits are handed over, not the whole message.
        assertEquals("[482913]", codes.toString());
    }

    @Test
    public void smsLoginWithAWrongCodeShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = fragment(login, SmsLoginFragment.class).getView();
        type(form, R.id.edt_mobile, "13800000002");
        // Without a code the screen refuses locally, so nothing reaches the server.
        click(form, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        // sendSms makes the world hold a code for the number without going through the screen.
        server.world().sendSms("13800000002");
        // Picks a code sure to differ from the real one: 111111 if the server's code happens to be
        // 000000, otherwise 000000.
        type(form, R.id.edt_sms_code, "000000".equals(server.world().smsCode("13800000002")) ? "111111" : "000000");
        click(form, R.id.btn_login);
        await(() -> dialogTexts().contains("验证码错误"));
        assertFalse(UserCenter.getInstance().isLogin());
    }

    // ---- a first password for an SMS-only account ----

    @Test
    public void settingAFirstPasswordLetsThePasswordLoginIn() {
        // loginAs sets PWDtype 1 for user 2, whose world password is null.
        loginAs(2);
        SettingPasswordActivity screen = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        View root = screen.findViewById(android.R.id.content);
        type(root, R.id.et_setting_password, "abc123");
        // The two entries differ only in the last character; the mismatch is caught locally,
        // before any request.
        type(root, R.id.et_setting_password_again, "abc124");
        click(root, R.id.bt_setting_password);
        assertEquals("两个密码不相同", toast());
        type(root, R.id.et_setting_password_again, "abc123");
        click(root, R.id.bt_setting_password);
        await(screen::isFinishing);
        assertEquals("设置密码成功！", ShadowToast.getTextOfLatestToast());
        // The server stores the MD5 of the new password, compared here through World.md5.
        assertEquals(World.md5("abc123"), server.world().userById(2).password);

        // a second time the server refuses: the account has a password now
        SettingPasswordActivity again = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        root = again.findViewById(android.R.id.content);
        type(root, R.id.et_setting_password, "x");
        type(root, R.id.et_setting_password_again, "x");
        click(root, R.id.bt_setting_password);
        // The same account now has a password, so the server refuses a second first password.
        await(() -> dialogTexts().contains("已设置过密码，如需修改请使用忘记密码"));
    }

    // ---- the Me tab after login ----

    @Test
    public void meTabShowsTheCountsOfTheUserWhoLoggedIn() throws Exception {
        // The controller is kept so the lifecycle can be driven later to simulate returning to the
        // tab.
        ActivityController<MeHost> controller = Robolectric.buildActivity(MeHost.class).setup();
        View me = fragment(controller.get(), MemberFragment.class).getView();
        // While logged out the tab shows its login entry.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        click(me, R.id.tv_login);
        // Clicking the entry starts LoginActivity, which is built here from that very intent.
        LoginActivity login = follow(LoginActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        View form = fragment(login, PasswordLoginFragment.class).getView();
        type(form, R.id.edt_mobile, "13800000001");
        type(form, R.id.edt_password, "123456");
        click(form, R.id.btn_login);
        // The Me view is updated after login finishes, so waiting for the coin count means its
        // other fields have loaded too.
        await(() -> "120".equals(text(me, R.id.tv_coin)));
        assertEquals("小明", text(me, R.id.tv_nick_name));
        assertEquals("860", text(me, R.id.tv_integral));

        // back on the Me tab, tickets and unread messages are fetched too
        int tickets = RetrofitService.getInstance().create(SecondApi.ApiTicketManager.class)
                .mGL_Ticket_Count(new PrizeTickInputAccountReposity().getPrizeTickCountParams()).toBlocking().first().getData().getMGL_Num_Count();
        // The unread message count is fetched the same way.
        int unread = RetrofitWrapper.getInstance().create(MemberApiInterface.class).getUnReadMessageCount().toBlocking().first().getData();
        // Both counts must be above zero, so a view left at a default zero cannot pass.
        assertTrue(tickets > 0 && unread > 0);
        // Pausing, stopping, starting and resuming stands in for leaving and returning to the tab,
        // which makes it fetch tickets and unread messages.
        controller.pause().stop().start().resume();
        await(() -> String.valueOf(tickets).equals(text(me, R.id.tv_prizetick)));
        // The first child of the toolbar menu is the message icon carrying the badge.
        View messageIcon = ((ViewGroup) me.findViewById(R.id.ll_toolbar_menu)).getChildAt(0);
        // badgeNumber is a private field of QBadgeView, so it is read by reflection.
        java.lang.reflect.Field badge = QBadgeView.class.getDeclaredField("badgeNumber");
        badge.setAccessible(true);
        await(() -> {
            try {
                return badge.getInt(messageIcon) == unread;
            } catch (IllegalAccessException e) {
                // Turns a failed reflective read into a test failure instead of a missed wait.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void meTabAsksAnSmsOnlyAccountForAPassword() {
        // The host is built while logged out, so the fragment learns of the login only through the
        // event posted next.
        MeHost host = Robolectric.buildActivity(MeHost.class).setup().get();
        loginAs(2);
        // loginAs posts no event, so LOGIN_SUCCESS is posted by hand.
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
        assertTrue(dialogTexts().contains("提示：为了你账号安全，请设置密码"));
        // Confirming the prompt starts SettingPasswordActivity.
        confirm();
        assertEquals(SettingPasswordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the account page ----

    @Test
    public void accountPageUploadsTheAvatarFromTheAlbumAndLogsOut() throws Exception {
        // The avatar dialog needs the camera and storage permissions granted before it offers the
        // album.
        grantPhotoPermissions();
        loginAs(1);
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        View root = account.findViewById(android.R.id.content);
        assertEquals("小明", text(root, R.id.tv_account_manager_name));
        assertEquals("13800000001", text(root, R.id.tv_account_manager_mobile));

        click(root, R.id.rlayout_account_manager_name);
        assertEquals(AlterNameActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.elayout_account_manager_mobile);
        assertEquals(AlterMobileActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.elayout_account_manager_password);
        assertEquals(AlterPasswordActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        click(root, R.id.elayout_account_manager_head);
        // Picks the album option by its exact text in the latest dialog.
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns a generated PNG as the picked image, as the album would.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("album", 0xFF3366CC))));
        World.User user = server.world().userById(1);
        // The upload runs on io threads; the avatar in UserCenter is set only once the server
        // replies.
        await(() -> UserCenter.getInstance().getUserInfo().getAvatar() != null);
        // The server stores a relative path under img/avatar/ starting with the user id, and the
        // client prefixes it with the base URL.
        assertTrue(user.avatar.startsWith("img/avatar/1-"));
        assertEquals(server.baseUrl() + user.avatar, UserCenter.getInstance().getUserInfo().getAvatar());

        click(root, R.id.btn_logout);
        // Logging out needs the confirmation; afterwards token and user info are gone, LOGOUT is
        // posted and the page finishes.
        confirm();
        assertFalse(UserCenter.getInstance().isLogin());
        assertNull(UserCenter.getInstance().getUserInfo());
        assertTrue(loginEvents.contains(LoginEvent.LOGOUT));
        assertTrue(account.isFinishing());
    }

    // ---- nickname and mobile ----

    @Test
    public void changingTheNickname() {
        loginAs(1);
        AlterNameActivity screen = Robolectric.buildActivity(AlterNameActivity.class).setup().get();
        View root = screen.findViewById(android.R.id.content);
        // An empty nickname brings up the message in a dialog, so it is awaited rather than read
        // as a toast.
        click(root, R.id.bt_alter_name);
        await(() -> dialogTexts().contains("昵称不能为空"));
        type(root, R.id.et_alter_name, "大明");
        click(root, R.id.bt_alter_name);
        await(screen::isFinishing);
        assertEquals("大明", server.world().userById(1).nickname);
        assertEquals("大明", UserCenter.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void changingTheMobileWithTheCodeSentToTheNewNumber() {
        loginAs(1);
        AlterMobileActivity screen = Robolectric.buildActivity(AlterMobileActivity.class).setup().get();
        View root = screen.findViewById(android.R.id.content);
        // This number already belongs to another account in the world.
        type(root, R.id.et_alter_mobile_phone, "13800000002");
        click(root, R.id.bt_alter_mobile_send_sms);
        // The code exists in the world only after the send request is handled.
        await(() -> server.world().smsCode("13800000002") != null);
        type(root, R.id.et_alter_mobile_auth_code, server.world().smsCode("13800000002"));
        click(root, R.id.bt_alter_mobile);
        // A valid code still fails because the number is already bound.
        await(() -> dialogTexts().contains("该手机号已绑定其他账号"));

        type(root, R.id.et_alter_mobile_phone, "13700000007");
        // "123" cannot match any code the server sent.
        type(root, R.id.et_alter_mobile_auth_code, "123");
        click(root, R.id.bt_alter_mobile);
        await(() -> dialogTexts().contains("验证码错误"));
        // A code for the new number is made in the world directly.
        server.world().sendSms("13700000007");
        type(root, R.id.et_alter_mobile_auth_code, server.world().smsCode("13700000007"));
        click(root, R.id.bt_alter_mobile);
        await(screen::isFinishing);
        assertEquals("13700000007", server.world().userById(1).mobile);
        assertEquals("13700000007", UserCenter.getInstance().getUserInfo().getMobile());
    }

    // ---- forgot password: SMS code, then the new password ----

    @Test
    public void forgotPasswordSetsANewOneThatLogsInAndTheOldNoLonger() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot link leads to AlterPasswordActivity, built from the started intent.
        click(fragment(login, PasswordLoginFragment.class).getView(), R.id.tv_forgot);
        Intent next = shadowOf(login).getNextStartedActivity();
        AlterPasswordActivity verify = follow(AlterPasswordActivity.class, next);
        View root = verify.findViewById(android.R.id.content);
        type(root, R.id.et_alter_password_phone, "13800000001");
        click(root, R.id.btn_send_sms);
        await(() -> server.world().smsCode("13800000001") != null);
        String code = server.world().smsCode("13800000001");
        // Types a code sure to be wrong, in the same way as the SMS login test.
        type(root, R.id.edt_sms_code, code.equals("000000") ? "000001" : "000000");
        click(root, R.id.bt_alter_password);
        await(() -> dialogTexts().contains("验证码错误"));
        type(root, R.id.edt_sms_code, code);
        click(root, R.id.bt_alter_password);
        await(verify::isFinishing);

        // Once verified, the screen starts the reset screen and passes the mobile number in the
        // "mobile" extra.
        next = shadowOf(verify).getNextStartedActivity();
        assertEquals("13800000001", next.getStringExtra("mobile"));
        AlterSettingPasswordActivity reset = follow(AlterSettingPasswordActivity.class, next);
        root = reset.findViewById(android.R.id.content);
        // An empty password is refused locally.
        click(root, R.id.bt_setting_password);
        assertEquals("密码不能为空", toast());
        type(root, R.id.et_setting_password, "654321");
        type(root, R.id.et_setting_password_again, "654321");
        click(root, R.id.bt_setting_password);
        await(reset::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Logs in through the API directly, sending the MD5 of each password, to prove the
        // server's stored password changed.
        ApiInterface api = RetrofitWrapper.getInstance().create(ApiInterface.class);
        LoginResult withNew = api.passwordLogin("", "13800000001", World.md5("654321")).toBlocking().first();
        LoginResult withOld = api.passwordLogin("", "13800000001", World.md5("123456")).toBlocking().first();
        assertEquals(1, withNew.getData().getId());
        // The old password now gets the same message as any wrong one.
        assertEquals("手机号或密码错误", withOld.getRetMsg());
    }

    // ---- settings and about ----

    @Test
    public void settingsShowVersionOpenAboutAndFeedbackAndCheckForUpdates() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.findViewById(android.R.id.content);
        // Both settings and about show the version name prefixed with V.
        assertEquals("当前版本:V1.0", text(root, R.id.tv_version));
        click(root, R.id.tv_setting_feedback);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.tv_setting_about_us);
        Intent about = shadowOf(settings).getNextStartedActivity();
        AboutActivity aboutScreen = follow(AboutActivity.class, about);
        assertEquals("V1.0", text(aboutScreen.findViewById(android.R.id.content), R.id.tv_about_version));

        // With no newer version row on the server, the check ends in a toast.
        click(root, R.id.tv_setting_uddate);
        await(() -> "当前已经是最新版本".equals(toast()));

        // A row with a versionCode of 2 makes the server report a newer version.
        JsonObject newer = new JsonObject();
        newer.addProperty("appType", 1);
        newer.addProperty("versionCode", 2);
        newer.addProperty("versionName", "1.1");
        newer.addProperty("updateContent", "修复问题");
        newer.addProperty("updateUrl", "page/download/app-1.1");
        server.world().rows("versions").add(newer);
        click(root, R.id.tv_setting_uddate);
        // The instanceof test keeps a progress dialog with different texts from counting as the
        // update prompt.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialogTexts().contains("发现新版本:V1.1\n修复问题"));
        confirm();
        // Confirming opens the download URL, which is the server base URL followed by updateUrl.
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "page/download/app-1.1", download.getDataString());
    }

    @Test
    public void settingsClearTheImageCacheAndHandCallsToTheSystem() throws Exception {
        // Files in this cache directory make up the size shown in settings.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.0"))) {
            // 2048 bytes, shown as 2.0KB, since 2048 / 1024 = 2.0.
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.findViewById(android.R.id.content);
        assertEquals("2.0KB", text(root, R.id.tv_catch_size));
        click(root, R.id.tv_setting_clear_cathe);
        confirm();
        // After confirming, the size reads 0B and the cached file is gone.
        assertEquals("0B", text(root, R.id.tv_catch_size));
        assertEquals("清除成功", toast());
        assertFalse(new File(cache, "cached.0").exists());

        // without the call permission nothing is dialled: the permission is asked for
        click(root, R.id.tv_setting_contact_client);
        // The contact action needs a confirmation before it does anything.
        confirm();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());
        // With the permission granted, the same two steps start the call instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(root, R.id.tv_setting_contact_client);
        confirm();
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        // The chat entry also needs a confirmation, then starts a VIEW intent; only the URI prefix
        // is checked.
        click(root, R.id.tv_setting_contact_qq);
        confirm();
        Intent qq = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin="));
    }

    // ---- feedback ----

    @Test
    public void feedbackWithTwoPhotosGoesToThePlatform() throws Exception {
        grantPhotoPermissions();
        loginAs(1);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View root = feedback.findViewById(android.R.id.content);
        // Checks run in a fixed order: contact empty, then contact format, then content empty.
        click(root, R.id.btn_commit);
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        type(root, R.id.edt_contact, "12345");
        click(root, R.id.btn_commit);
        assertEquals("联系方式格式不正确", ShadowToast.getTextOfLatestToast());
        // A landline with an area code passes the contact check.
        type(root, R.id.edt_contact, "020-38880001");
        click(root, R.id.btn_commit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // the add tile opens the album for up to 4 photos; two come back
        tapItem(root.findViewById(R.id.rcv_feedback_photo), 0);
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // GET_CONTENT is used here, unlike the ACTION_PICK of the avatar.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        // A ClipData holding two URIs returns two photos in one result.
        picked.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(png("a", 0xFF00AA00))));
        picked.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(png("b", 0xFFAA0000))));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked);
        ShadowLooper.idleMainLooper();
        // Three tiles: the two photos plus the add tile.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) root.findViewById(R.id.rcv_feedback_photo)).getAdapter().getItemCount());

        type(root, R.id.edt_content, "二号机器经常吞币");
        click(root, R.id.btn_commit);
        // The feedback request runs on io threads; the server keeps one row per submission.
        await(() -> server.world().rows("feedback").size() == 1);
        JsonObject sent = server.world().rows("feedback").get(0).getAsJsonObject();
        // Feedback with no store has type 1, and pictures counts the two uploaded photos.
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals(2, sent.get("pictures").getAsInt());
        assertEquals(1, sent.get("userId").getAsInt());
        await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // the screen closes a second after the toast
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackOnAStoreNamesTheStore() {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        // Opening feedback through the router with a store id makes the submission a store
        // feedback.
        RouterHelper.getFeedBackActivityHelper().withStoreId(2).start(host);
        FeedBackActivity feedback = follow(FeedBackActivity.class, shadowOf(host).getNextStartedActivity());
        View root = feedback.findViewById(android.R.id.content);
        type(root, R.id.edt_contact, "13800000009");
        type(root, R.id.edt_content, "店里空调太冷");
        click(root, R.id.btn_commit);
        await(() -> server.world().rows("feedback").size() == 1);
        JsonObject sent = server.world().rows("feedback").get(0).getAsJsonObject();
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals(2, sent.get("storeId").getAsInt());
        // No photos were picked, so pictures is 0.
        assertEquals(0, sent.get("pictures").getAsInt());

        // No store with id 99 exists in the world, so the server refuses.
        RouterHelper.getFeedBackActivityHelper().withStoreId(99).start(host);
        feedback = follow(FeedBackActivity.class, shadowOf(host).getNextStartedActivity());
        root = feedback.findViewById(android.R.id.content);
        type(root, R.id.edt_contact, "13800000009");
        type(root, R.id.edt_content, "?");
        click(root, R.id.btn_commit);
        await(() -> dialogTexts().contains("门店不存在"));
    }

    // ---- helpers ----

    /** Opens the screen a route started, which must be of the given class. */
    private static <T extends Activity> T follow(Class<T> cls, Intent started) {
        // Fails unless the started intent targets the expected screen.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // Builds the screen from the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Logs the user in as the app keeps a login: token and user info in UserCenter. */
    private void loginAs(int id) {
        // Needs a user with that id in the world.
        World.User u = server.world().userById(id);
        UserInfoEntity info = new UserInfoEntity();
        info.setId(u.id);
        info.setMobile(u.mobile);
        info.setNickname(u.nickname);
        // PWDtype follows the world: 1 when the account has no password, 0 otherwise.
        info.setPWDtype(u.password == null ? 1 : 0);
        // world.login issues the token the server will accept for this user.
        UserCenter.getInstance().setToken(server.world().login(u));
        UserCenter.getInstance().setUserInfo(info);
    }

    /** The user allows what the album and the camera need. */
    private static void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Presses the positive button of the alert that shows. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first fragment of the given class, and fails the test if there is none.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Sets the text directly without idling the looper; the next click does that.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click, so synchronous toasts and started intents can be checked at once.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits up to 5 s for work on the io threads to reach the main thread. */
    private static void await(BooleanSupplier condition) {
        // At most 250 rounds of 20 ms, about five seconds; the condition is checked before each
        // sleep, so a true condition returns at once.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling after each sleep lets the main-thread posts from io threads run.
            ShadowLooper.idleMainLooper();
        }
        // One more check after the last round, failing with a message if the condition is still
        // false.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The text of the latest toast, plain or with the app's own toast view. */
    private static String toast() {
        // Null when no toast was shown yet.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view is read from every text in that view.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView());
    }

    /** The texts of the latest dialog (a HUD shows the server's message under its spinner). */
    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog exists, so contains() yields false instead of
        // throwing.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first, concatenating texts without separators; a TextView is not searched further.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first TextView whose text matches exactly, searched depth-first, or null.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap (down, up) in the middle of a row of the list. */
    private static void tapItem(View list, int position) {
        // The position counts laid-out children, so it must be on screen.
        View row = ((ViewGroup) list).getChildAt(position);
        // The tap lands at the centre of the row, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The release 50 ms after the press makes a tap and not a long press.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static File png(String name, int color) throws Exception {
        // A new temp file each call, so several photos never overwrite each other.
        File file = File.createTempFile("photo-" + name, ".png");
        // A 64 by 64 bitmap filled with one colour, compressed as PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

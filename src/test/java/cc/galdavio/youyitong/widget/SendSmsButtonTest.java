package cc.galdavio.youyitong.widget;

import android.app.Activity;

import cc.galdavio.youyitong.data.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The code is asked of the server; the button counts down and is enabled again at the end, or at once on an error. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsButtonTest {

    private StandInServer server;
    private SendSmsButton button;
    private final String[] outcome = new String[1];

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        UserCenter.getInstance().setHost(server.baseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new SendSmsButton(activity);
        activity.setContentView(button);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void send(String mobile, int seconds) throws InterruptedException {
        button.sendSms(mobile, seconds, new SendSmsButton.SendSmsListener() {
            @Override
            public void startSend() {
            }

            @Override
            public void sendSuccess() {
                outcome[0] = "sent";
            }

            @Override
            public void sendError(String message) {
                outcome[0] = message;
            }
        });
        assertFalse(button.isEnabled());
        for (int i = 0; i < 250 && outcome[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void countsDownAfterSendingThenEnablesAgain() throws Exception {
        send("13800000009", 60);
        assertEquals("sent", outcome[0]);
        assertNotNull(server.world().smsCode("13800000009"));
        assertEquals("重新获取(60s)", button.getText().toString());
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("重新获取(1s)", button.getText().toString());
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void refusedNumberGivesServersMessageAndEnablesAtOnce() throws Exception {
        send("12345", 60);
        assertEquals("请输入正确的手机号", outcome[0]);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}

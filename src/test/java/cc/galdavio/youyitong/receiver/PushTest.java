/*
 * Drives JPushReceiver and RuanjieJPushReceiver under Robolectric by calling onReceive directly
 * with intents built by push. The checks are of two kinds: which activities the application was
 * asked to start, popped one at a time through next, and how many GameLogReceiverEvent posts
 * reached the default EventBus. Each test registers itself as a subscriber first. Afterwards it is
 * unregistered, the user is logged out and MainActivity.isActive is set back to false, so token
 * and main-screen state do not carry into the next test.
 */
package cc.galdavio.youyitong.receiver;

import android.app.Application;
import android.content.Intent;

import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.module.eb_events.GameLogReceiverEvent;
import cc.galdavio.youyitong.module.receiver.RuanjieJPushReceiver;
import cc.galdavio.youyitong.ui.HomeTestKit;
import cc.galdavio.youyitong.ui.MainActivity;
import cc.galdavio.youyitong.ui.NearActivityActivity;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static cc.galdavio.youyitong.ui.HomeTestKit.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The push receivers, driven by broadcasts with JPush's extras. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts GameLogReceiverEvent posts delivered through onEvent; JUnit builds a new instance per
     * test, so each test starts at zero.
     */
    private int refreshes;

    @Subscribe
    public void onEvent(GameLogReceiverEvent event) {
        refreshes++;
    }

    @Before
    public void start() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        UserCenter.getInstance().logout();
        MainActivity.isActive = false;
    }

    /**
     * Every push carries the message id "m1", so the tests differ only in the action and the JSON
     * in the extra.
     */
    private static Intent push(String action, String extra) {
        return new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra).putExtra(JPushInterface.EXTRA_MSG_ID, "m1");
    }

    /**
     * Pops the next started intent from the application's shadow and returns null once the queue
     * is empty, which the assertNull checks rely on.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedNotificationOpensItsSchemeOverTheMainScreen() {
        new JPushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"scheme\":\"youyibao://near_activity\"}"));
        // the latest started screen comes first
        assertEquals(NearActivityActivity.class.getName(), screen(next()));
        assertEquals(MainActivity.class.getName(), screen(next()));
        // With the main screen marked active, the same push starts only the scheme's screen, so
        // one pop empties the queue.
        MainActivity.isActive = true;
        new JPushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"scheme\":\"youyibao://near_activity\"}"));
        assertEquals(NearActivityActivity.class.getName(), screen(next()));
        assertNull(next());
        // An extra with no scheme starts nothing.
        new JPushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}"));
        assertNull(next());
    }

    @Test
    public void gameRecordPushesRefreshAndOpenTheirScreens() throws Exception {
        RuanjieJPushReceiver receiver = new RuanjieJPushReceiver();
        // A received notification, as opposed to an opened one, is counted here as exactly one
        // refresh event.
        receiver.onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"activity\"}"));
        assertEquals(1, refreshes);
        // No token is set yet, so opening a message push routes to login.
        HomeTestKit.opens(null, "login", () -> receiver.onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"message\"}")));
        // Once a token is set, the same message push opens message_center instead of login.
        UserCenter.getInstance().setToken("t");
        HomeTestKit.opens(null, "message_center", () -> receiver.onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"message\"}")));
        HomeTestKit.opens(null, "gamesort", () -> receiver.onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"activity\"}")));
    }
}

package com.rallaria.router;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    public static class HostActivity extends Activity {
    }

    public static class LinkActivity extends Activity {
        @RouterField("a")
        int a;
        @RouterField("name")
        String name;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Router.inject(this);
        }
    }

    public static class StoreActivity extends Activity {
        @RouterField("storeId")
        private int storeId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Router.inject(this);
        }
    }

    private HostActivity host;

    @Before
    public void setUp() {
        Router.register(new RouterInitializer() {
            @Override
            public void init(Map<String, Class<? extends Activity>> routerMap) {
                // made-up keys: the app's own keys keep the app's screens (Router's table outlives this class)
                routerMap.put("test_link", LinkActivity.class);
                routerMap.put("test_store", StoreActivity.class);
            }
        });
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void linkOpensRegisteredClassAndFillsFields() {
        Application app = RuntimeEnvironment.getApplication();
        Router.startActivity(app, "youyibao://test_link?a=1&name=x");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
        assertEquals(1, activity.a);
        assertEquals("x", activity.name);
    }

    @Test
    public void helperStartsClassOfItsKeyWithExtras() {
        ActivityHelper helper = new ActivityHelper("test_store");
        helper.put("storeId", 7);
        helper.start(host);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        assertEquals(7, activity.storeId);
    }

    @Test
    public void unknownKeyStartsNothing() {
        Router.startActivity(host, "youyibao://no_such_key?a=1");
        Router.startActivity(host, "https://example.com/page");
        new ActivityHelper("no_such_key").startForResult(host, 1012);

        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

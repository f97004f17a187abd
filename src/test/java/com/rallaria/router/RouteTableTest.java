package com.rallaria.router;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's route table (AptRouterInitializer, which AppContext loads): every key opens its screen
 * with a link's extras, and every RouterHelper opens the screen it is named after with the extras
 * that screen reads. User 1 of the stand-in server is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    /** Extras (by their screen's field) that hold JSON, with a value of the shape the screen reads. */
    private static final Map<String, String> JSON = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        JSON.put("machineStatusEntityStr", "{\"state\":-1}");
        JSON.put("jsonList", "[]");
        JSON.put("memberCardInfo", "{}");
        JSON.put("imagesJson", "[\"a.png\",\"b.png\"]");
        JSON.put("data", "[]");
        JSON.put("activityJson", "{}");
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, Class<? extends Activity>> table = new TreeMap<>();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // as on a device, a spinner reports a selection only when it changes (the cloud-score
        // page loads again on each report)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = StandInServer.start(0);
        UserCenter.getInstance().setHost(server.baseUrl());
        UserInfoEntity info = new UserInfoEntity();
        info.setId(1);
        UserCenter.getInstance().setUserInfo(info);
        UserCenter.getInstance().setToken(server.world().login(server.world().userById(1)));
        // Fills the sorted map from route key to screen class; both tests expect 93 entries.
        new AptRouterInitializer().init(table);
    }

    @After
    public void stop() {
        UserCenter.getInstance().logout();
        server.stop();
    }

    @Test
    public void everyKeyOpensItsScreenWithTheLinksExtras() throws Exception {
        assertEquals(93, table.size());
        for (Map.Entry<String, Class<? extends Activity>> route : table.entrySet()) {
            Map<Field, Object> values = new LinkedHashMap<>();
            Uri.Builder link = Uri.parse("youyibao://" + route.getKey()).buildUpon();
            for (Field field : routerFields(route.getValue())) {
                // The sample is chosen from the field's own name and type, since the link carries
                // it as text and the screen must parse it back into that type.
                Object value = sample(field.getName(), field.getType());
                values.put(field, value);
                // Uses the first name the RouterField annotation lists; String.valueOf turns 1,
                // 1.5 or true into text.
                link.appendQueryParameter(field.getAnnotation(RouterField.class).value()[0], String.valueOf(value));
            }
            Router.startActivity(app, link.build().toString());
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(route.getKey(), route.getValue().getName(), intent.getComponent().getClassName());
            // Only create has run before the comparison, so the fields read are the ones injected
            // from the Intent.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(route.getValue(), intent).create();
            for (Map.Entry<Field, Object> v : values.entrySet()) {
                // The message names the key and the field, so a failure shows which route broke;
                // reading works because routerFields made each field accessible.
                assertEquals(route.getKey() + " " + v.getKey().getName(), v.getValue(), v.getKey().get(c.get()));
            }
            // Runs the rest of the lifecycle so each screen ends before the next route, and a
            // screen that fails on start, resume or destroy fails the test.
            c.start().postCreate(null).resume().visible().pause().stop().destroy();
        }
    }

    @Test
    public void everyHelperOpensTheScreenOfItsNameWithTheExtrasTheScreenReads() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int helpers = 0;
        for (Method getter : RouterHelper.class.getDeclaredMethods()) {
            // Only static methods whose names end in Helper count as helper getters.
            if (!Modifier.isStatic(getter.getModifiers()) || !getter.getName().endsWith("Helper")) {
                continue;
            }
            helpers++;
            ActivityHelper helper = (ActivityHelper) getter.invoke(null);
            for (Method with : helper.getClass().getDeclaredMethods()) {
                if (with.getName().startsWith("with")) {
                    // The name after the "with" prefix picks the sample, so JSON keys match
                    // with-methods as well as fields.
                    with.invoke(helper, sample(with.getName().substring(4), with.getParameterTypes()[0]));
                }
            }
            helper.start(host);
            Intent intent = shadowOf(host).getNextStartedActivity();
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Strips the Helper suffix from the helper's class name and expects the started
            // screen's simple name to equal the rest.
            assertEquals(getter.getName(), helper.getClass().getSimpleName().replaceAll("Helper$", ""), cls.getSimpleName());
            // created only: Router.inject has run in onCreate
            Activity activity = Robolectric.buildActivity(cls, intent).create().get();
            for (String extra : intent.getExtras().keySet()) {
                Field field = fieldOf(cls, extra);
                // Each extra must land in a RouterField that lists its name; an extra that no
                // field takes is compared against null.
                assertEquals(getter.getName() + " " + extra, intent.getExtras().get(extra), field == null ? null : field.get(activity));
            }
        }
        // 93 helpers, the same count as the routes in the table.
        assertEquals(93, helpers);
    }

    /** A value of the type for the field (or the helper's with-method) of the name, one the screen can show. */
    private static Object sample(String name, Class<?> type) {
        // Ints get 1, doubles 1.5 and booleans true; any other type gets a String, JSON-shaped for
        // names in JSON and "1" otherwise.
        if (type == int.class) {
            return 1;
        } else if (type == double.class) {
            return 1.5;
        } else if (type == boolean.class) {
            return true;
        }
        return JSON.containsKey(name) ? JSON.get(name) : "1";
    }

    private static List<Field> routerFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // Walks up from the screen to Activity, so RouterFields declared in base classes are
        // included too.
        for (Class<?> c = cls; c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(RouterField.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field fieldOf(Class<?> cls, String extra) {
        for (Field f : routerFields(cls)) {
            // value() holds every name the field answers to; the first field that lists the extra
            // is returned.
            if (Arrays.asList(f.getAnnotation(RouterField.class).value()).contains(extra)) {
                return f;
            }
        }
        return null;
    }
}

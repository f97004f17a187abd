package com.rallaria.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Route table and link handling. The table is filled by the RouterInitializers passed to
 * {@link #register(RouterInitializer)}; links have the form {@code <scheme>://<key>?name=value&...}.
 */
public class Router {
    private static final Map<String, Class<? extends Activity>> routerMap = new HashMap<>();

    public static void register(RouterInitializer initializer) {
        synchronized (routerMap) {
            initializer.init(routerMap);
        }
    }

    static Class<? extends Activity> getActivityClass(String key) {
        synchronized (routerMap) {
            return routerMap.get(key);
        }
    }

    /**
     * Opens the Activity registered for the link's host, with each query parameter as a String
     * extra. A link whose key is not registered (or that cannot be parsed) starts nothing.
     */
    public static void startActivity(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical() || uri.getHost() == null) {
            return;
        }
        Class<? extends Activity> cls = getActivityClass(uri.getHost());
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Copies the launching intent's extras into the target Activity's {@link RouterField} fields.
     * Extras that came from a link arrive as Strings and are converted to the field's type; a
     * missing or unconvertible extra leaves the field as it is.
     */
    public static void inject(Object target) {
        if (!(target instanceof Activity)) {
            return;
        }
        Intent intent = ((Activity) target).getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                RouterField routerField = field.getAnnotation(RouterField.class);
                String name = null;
                for (String n : routerField == null ? new String[0] : routerField.value()) {
                    if (name == null && extras.containsKey(n)) {
                        name = n;
                    }
                }
                if (name == null) {
                    continue;
                }
                Object value = convert(extras.get(name), field.getType());
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    // a final field: leave it as it is
                }
            }
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        try {
            if (type == int.class || type == Integer.class) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
            } else if (type == long.class || type == Long.class) {
                return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
            } else if (type == double.class || type == Double.class) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
            } else if (type == float.class || type == Float.class) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString().trim());
            } else if (type == boolean.class || type == Boolean.class) {
                return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
            } else if (type == String.class) {
                return value.toString();
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // Serializable, Parcelable and the like pass through when their type fits the field
        return type.isInstance(value) ? value : null;
    }
}

package com.rallaria.router;

import android.app.Activity;

import java.util.Map;

/**
 * Fills the route table handed to {@link Router#register(RouterInitializer)}: route key -> Activity class.
 */
public interface RouterInitializer {
    void init(Map<String, Class<? extends Activity>> routerMap);
}

package cc.galdavio.youyitong.util;

import com.google.gson.Gson;

/**
 * Parses the answers of the droidparts api/*Api calls into the api/result classes. JSON keys map
 * to the field names as they are.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}

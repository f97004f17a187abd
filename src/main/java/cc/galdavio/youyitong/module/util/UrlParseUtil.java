/*
 * Turns a URL's query string into a map of raw, undecoded keys and values.
 */
package cc.galdavio.youyitong.module.util;

import java.util.HashMap;
import java.util.Map;

public class UrlParseUtil {
    public static Map<String, String> parseParams(String url) {
        try {
            Map<String, String> params = new HashMap<>();
            // With no '?', indexOf returns -1, so parsing starts at index 0 and the whole string
            // is treated as the query.
            String[] parts = url.substring(url.indexOf("?") + 1).split("&");
            for (String part : parts) {
                // A limit of 2 keeps any later '=' inside the value; a pair with no '=' throws,
                // and the method then returns null rather than a partial map.
                String[] subParts = part.split("=", 2);
                params.put(subParts[0], subParts[1]);
            }
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

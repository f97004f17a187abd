/*
 * Two methods exposed to WebView JavaScript: nativeSyn returns the args' "msg" value with a
 * suffix, and nativeAsyn passes that text to a CompletionHandler.
 */
package cc.galdavio.youyitong.dsbridge;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JsApi {
    @JavascriptInterface
    public String nativeSyn(JSONObject args) throws JSONException {
        // getString throws JSONException when "msg" is absent.
        return args.getString("msg")+"［syn call］";
    }

    @JavascriptInterface
    public void nativeAsyn(JSONObject args,CompletionHandler handler) throws JSONException {
        handler.complete(args.getString("msg")+" [asyn call]");
    }
}

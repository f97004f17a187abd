/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a handler answers. The server wraps it in the envelope of the path's layer: {retCode,
 * retMsg, data} for api/..., the same plus time for RuanJieApi/..., and flat {ret, retMsg, fields}
 * for the *.php paths. top() fields go next to retCode (or ret) in every layer.
 */
public final class Reply {

    final Object data;
    final boolean hasData;
    String msg = "成功";
    final Map<String, Object> top = new LinkedHashMap<>();

    private Reply(Object data, boolean hasData) {
        this.data = data;
        this.hasData = hasData;
    }

    /** Success with data (an object, a list, a number; Java values are written with Gson). */
    public static Reply ok(Object data) {
        return new Reply(data, true);
    }

    /** Success without data. */
    public static Reply ok() {
        return new Reply(null, false);
    }

    public Reply msg(String msg) {
        this.msg = msg;
        return this;
    }

    public Reply top(String key, Object value) {
        top.put(key, value);
        return this;
    }

    /** A business error: HTTP 200 with retCode (ret) = code and retMsg = msg. Throw it. */
    public static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    public static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}

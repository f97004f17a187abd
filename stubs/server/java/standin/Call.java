/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: its parameters (query, form fields, multipart text parts and,
 * for the RuanJieApi layer, the keys of the JSON in the param field), the files it carries, the
 * user it comes from, and helpers for paging and absolute URLs.
 */
public final class Call {

    public final World world;
    public final String verb;
    public final String path;
    /** Query, form and multipart text fields; a later value of the same name wins. */
    public final Map<String, String> params;
    /** The JSON of the param form field (RuanJieApi layer), empty when there is none. */
    public final JsonObject param;
    public final Map<String, List<byte[]>> files;
    final Map<String, String> headers;
    final Map<String, String> pathVars = new HashMap<>();
    private final String base;

    Call(World world, String verb, String path, Map<String, String> params, Map<String, List<byte[]>> files,
         Map<String, String> headers, String base) {
        this.world = world;
        this.verb = verb;
        this.path = path;
        this.params = params;
        this.files = files;
        this.headers = headers;
        this.base = base;
        JsonObject p = new JsonObject();
        String raw = params.get("param");
        if (raw != null) {
            try {
                JsonElement e = new JsonParser().parse(raw);
                if (e.isJsonObject()) {
                    p = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: the value stays an ordinary parameter
            }
        }
        this.param = p;
    }

    public boolean has(String name) {
        return str(name) != null;
    }

    /** The parameter, looked up in the form/query first, then in the param JSON; null if absent. */
    public String str(String name) {
        String v = params.get(name);
        if (v != null) {
            return v;
        }
        JsonElement e = param.get(name);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    /** Numbers are read leniently: "3", 3 and 3.0 are all 3; anything else is def. */
    public int num(String name, int def) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String name, double def) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A {name} segment of the route. */
    public String pathVar(String name) {
        return pathVars.get(name);
    }

    /**
     * The user the request comes from: by session token (query or form token, header token or
     * Authorization: Bearer) or, in the RuanJieApi layer, by u_id / uid. Null when none.
     */
    public World.User user() {
        String token = params.get("token");
        if (token == null) {
            token = headers.get("token");
        }
        String auth = headers.get("authorization");
        if (token == null && auth != null) {
            token = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        }
        if (token != null && !token.isEmpty()) {
            return world.userByToken(token);
        }
        if (path.startsWith("RuanJieApi/")) {
            int id = num("u_id", num("uid", 0));
            return id > 0 ? world.userById(id) : null;
        }
        return null;
    }

    /** The user, or the "not logged in" business error of the path's layer. */
    public World.User needUser() {
        World.User u = user();
        if (u == null) {
            if (path.startsWith("RuanJieApi/")) {
                throw Reply.fail(-1, "请先登录");
            }
            // retCode 200 is how the api/... layer says the token is missing or expired; the *.php
            // layer says it with ret 10005
            throw Reply.fail(path.contains(".php/") ? 10005 : 200, "登录已过期，请重新登录");
        }
        return u;
    }

    /**
     * One page of rows: pageNo/pageSize (api/...), page/pagesize (RuanJieApi) or page/num (*.php),
     * 1-based. An empty list past the end; all rows when no page size is sent.
     */
    public <T> List<T> page(List<T> rows) {
        int size = num("pageSize", num("pagesize", num("num", 0)));
        int no = num("pageNo", num("page", 1));
        if (size <= 0) {
            return rows;
        }
        int from = Math.max(0, (no - 1) * size);
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** An absolute URL on this server for a relative one; absolute ones stay as they are. */
    public String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.contains("://")) {
            return relative;
        }
        return base + (relative.startsWith("/") ? relative.substring(1) : relative);
    }

    /** A copy of a data row with the named fields turned into absolute URLs. */
    public JsonObject row(JsonObject data, String... urlFields) {
        JsonObject copy = data.deepCopy();
        for (String f : urlFields) {
            if (copy.has(f) && copy.get(f).isJsonPrimitive()) {
                copy.addProperty(f, url(copy.get(f).getAsString()));
            }
        }
        return copy;
    }
}

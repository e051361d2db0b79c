package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What a route handler gets and gives back, and the JSON helpers the route files share.
 */
final class Api {
    private Api() {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route's code: takes the call, returns a result or throws {@link Fail}. */
    interface Handler {
        Result handle(Call call);
    }

    /** One request: its parameters (query and form body) and the state it acts on. */
    static final class Call {
        final Store store;
        final Map<String, String> params;
        /** The signed-in user, or null. Never null in a PERSONAL route. */
        final Store.User user;

        Call(Store store, Map<String, String> params, Store.User user) {
            this.store = store;
            this.params = params;
            this.user = user;
        }

        /** The trimmed value, or null when missing or blank. */
        String opt(String name) {
            String v = params.get(name);
            if (v == null) return null;
            v = v.trim();
            return v.isEmpty() ? null : v;
        }

        /** The trimmed value; a missing or blank one fails with the given message. */
        String need(String name, String message) {
            String v = opt(name);
            if (v == null) throw new Fail(message);
            return v;
        }

        /** A whole number; missing gives the default, anything else but digits fails. */
        int num(String name, int def) {
            String v = opt(name);
            if (v == null) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误：" + name);
            }
        }
    }

    /**
     * A handler's answer. The route table decides how it is written: as BaseBean {code,msg,data}
     * or as BaseResponseBean {status,msg}.
     */
    static final class Result {
        final boolean ok;
        final String msg;
        final Object data;

        private Result(boolean ok, String msg, Object data) {
            this.ok = ok;
            this.msg = msg;
            this.data = data;
        }

        static Result ok(Object data) {
            return new Result(true, "成功", data);
        }

        static Result ok(String msg, Object data) {
            return new Result(true, msg, data);
        }

        static Result fail(String msg) {
            return new Result(false, msg, null);
        }

        /** A failure that still carries data, e.g. an empty list for "no data". */
        static Result fail(String msg, Object data) {
            return new Result(false, msg, data);
        }
    }

    /** Thrown by a handler for a missing or wrong input; written as code/status 0 with msg. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    // ---- JSON helpers ---------------------------------------------------------------------

    /** A JSON object from alternating keys and values; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], tree(v));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(tree(o));
        return a;
    }

    /** The string value of a key, or null (numbers are given as their text). */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The objects of an array member, or an empty list. */
    static List<JsonObject> list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) return Collections.emptyList();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    /** The strings of an array member, or an empty list. */
    static List<String> strings(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) return Collections.emptyList();
        List<String> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** Items of the given page (1 is the first); a page past the end is empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) throw new Fail("分页参数错误");
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    // ---- money ----------------------------------------------------------------------------

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s == null ? "0" : s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        if (v.signum() < 0) v = BigDecimal.ZERO;
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

/*
 * A small working replacement of the app's backend server, for local runs and tests.
 *
 * It serves the API that net/ApiService.java calls, on 127.0.0.1 at the port of base_url in
 * src/main/res/values/config.xml, with the content of stubs/backend/data.json and state kept in
 * memory (reset at each start). Notable events go to stdout and target/backend.log.
 *
 *   mvn -B -q compile exec:java@backend     runs it by hand (main keeps running);
 *   BackendServer.start()                   starts it in the background from a test (once per JVM).
 *
 * The route table below is the one place that maps a path to its handler. A new endpoint is one
 * more add(...) line here and a method in the route file of its area.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Api.Call;
import backend.Api.Fail;
import backend.Api.Handler;
import backend.Api.Result;

public final class BackendServer {
    static final int DEFAULT_PORT = 8765;
    static final String CONFIG_FILE = "src/main/res/values/config.xml";

    static final String GET = "GET";
    static final String POST = "POST";

    /** How a route's result is written: BaseBean {code,msg,data} or BaseResponseBean {status,msg}. */
    enum Reply { BEAN, STATUS }

    /** PERSONAL routes act for the signed-in user; with nobody signed in they answer HTTP 401. */
    enum Access { PUBLIC, PERSONAL }

    static final class Route {
        final String method;
        final Reply reply;
        final Access access;
        final Handler handler;

        Route(String method, Reply reply, Access access, Handler handler) {
            this.method = method;
            this.reply = reply;
            this.access = access;
            this.handler = handler;
        }
    }

    /** The route table: path (no leading slash, no query) -> route. */
    static final Map<String, Route> ROUTES = new LinkedHashMap<>();

    static {
        Reply BEAN = Reply.BEAN, STATUS = Reply.STATUS;
        Access PUBLIC = Access.PUBLIC, PERSONAL = Access.PERSONAL;
        // ---- account: AccountRoutes ------------------------------------------------------------------------
        add(POST, "gaokaoriyu/user/mobilecode",      BEAN,   PUBLIC,   AccountRoutes::smsCode);      // md5-signed SMS request -> token
        add(POST, "gaokaoriyu/user/checkcode",       BEAN,   PUBLIC,   AccountRoutes::smsCheck);     // token + code -> mobile verified
        add(POST, "gaokaoriyu/user/loginmobile",     BEAN,   PUBLIC,   AccountRoutes::smsLogin);     // verified mobile -> UserBean, signed in
        add(POST, "gaokaoriyu/user/logout",          STATUS, PERSONAL, AccountRoutes::logout);
        add(POST, "gaokaoriyu/User/deluser",         BEAN,   PERSONAL, AccountRoutes::deleteUser);
        add(POST, "facetf/user/mobilecode",          BEAN,   PUBLIC,   AccountRoutes::code);         // unsigned SMS request -> token
        add(POST, "facetf/user/checkcode",           STATUS, PUBLIC,   AccountRoutes::checkCode);    // mobile + latest code
        add(POST, "facetf/user/register",            BEAN,   PUBLIC,   AccountRoutes::register);
        add(POST, "facetf/user/login",               BEAN,   PUBLIC,   AccountRoutes::login);
        add(GET,  "facetf/user/loginother",          BEAN,   PUBLIC,   AccountRoutes::loginOther);   // third-party login by openid
        add(POST, "facetf/user/forgetpass",          STATUS, PUBLIC,   AccountRoutes::forgetPass);
        add(POST, "facetf/user/updpass",             STATUS, PERSONAL, AccountRoutes::updPass);      // 1st call checks old, 2nd sets new
        add(POST, "facetf/user/bindmobile",          STATUS, PERSONAL, AccountRoutes::bindMobile);   // mobile checked by facetf/user/checkcode
        add(POST, "facetf/user/relation",            STATUS, PERSONAL, AccountRoutes::relation);     // username + password: links the third-party login
        add(POST, "facetf/user/updinfo",             STATUS, PERSONAL, AccountRoutes::updInfo);
        add(POST, "facetf/user/feedback",            STATUS, PERSONAL, AccountRoutes::feedback);
        // ---- content: ContentRoutes ------------------------------------------------------------------------
        add(POST, "gaokaoriyu/index/ads_list",       BEAN,   PUBLIC,   ContentRoutes::ads);
        add(POST, "gaokaoriyu/index/getversion",     BEAN,   PUBLIC,   ContentRoutes::version);
        add(POST, "gaokaoriyu/index/teacher",        BEAN,   PUBLIC,   ContentRoutes::teachers);
        add(POST, "gaokaoriyu/index/act_log",        BEAN,   PUBLIC,   ContentRoutes::actLog);
        add(POST, "gaokaoriyu/index/insclue",        BEAN,   PUBLIC,   ContentRoutes::insclue);
        add(POST, "gaokaoriyu/document/index_lists", BEAN,   PUBLIC,   ContentRoutes::indexLists);
        add(POST, "gaokaoriyu/document/lists",       BEAN,   PUBLIC,   ContentRoutes::documents);
        add(POST, "gaokaoriyu/document/det",         BEAN,   PUBLIC,   ContentRoutes::detail);
        add(POST, "gaokaoriyu/document/japan_school",BEAN,   PUBLIC,   ContentRoutes::schools);
        add(POST, "gaokaoriyu/marketing/lists",      BEAN,   PUBLIC,   ContentRoutes::marketing);
        add(POST, "facetf/index/popupad",            BEAN,   PUBLIC,   ContentRoutes::popup);
        add(POST, "facetf/msg/usersjgreg",           BEAN,   PUBLIC,   ContentRoutes::pushRegister);
        add(POST, "facetf/teacher/lists",            BEAN,   PUBLIC,   ContentRoutes::teacherProfiles);
        add(POST, "facetf/teacher/detail",           BEAN,   PUBLIC,   ContentRoutes::teacherDetail);
        add(POST, "facetf/activity/types",           BEAN,   PUBLIC,   ContentRoutes::activityTypes);
        add(POST, "facetf/activity/lists",           BEAN,   PUBLIC,   ContentRoutes::activities);
        add(POST, "facetf/activity/signup",          BEAN,   PERSONAL, ContentRoutes::signUp);
        add(POST, "facetf/activity/mylists",         BEAN,   PERSONAL, ContentRoutes::myActivities);
        add(POST, "facetf/msg/lists",                BEAN,   PERSONAL, ContentRoutes::messages);
        add(POST, "facetf/msg/readall",              BEAN,   PERSONAL, ContentRoutes::readAllMessages);
        add(POST, "facetf/msg/del",                  BEAN,   PERSONAL, ContentRoutes::deleteMessage);
        add(POST, "facetf/user/problems",            BEAN,   PUBLIC,   ContentRoutes::problems);
        // ---- courses, level test, exams: StudyRoutes -------------------------------------------------------
        add(POST, "gaokaoriyu/courses/lists",        BEAN,   PUBLIC,   StudyRoutes::courses);
        add(POST, "gaokaoriyu/courses/detail",       BEAN,   PUBLIC,   StudyRoutes::courseDetail);
        add(POST, "gaokaoriyu/courses/courselesson", BEAN,   PUBLIC,   StudyRoutes::lessons);
        add(POST, "gaokaoriyu/leveltest/Classify",   BEAN,   PUBLIC,   StudyRoutes::levelPapers);
        add(POST, "gaokaoriyu/Leveltest/Getpaper",   BEAN,   PUBLIC,   StudyRoutes::levelPaper);
        add(POST, "gaokaoriyu/Leveltest/Add",        BEAN,   PERSONAL, StudyRoutes::levelSubmit);
        add(POST, "gaokaoriyu/questions/modulelists",BEAN,   PUBLIC,   StudyRoutes::modules);
        add(POST, "gaokaoriyu/questions/getpaper",   BEAN,   PUBLIC,   StudyRoutes::examPaper);    // exam_log only when signed in
        add(POST, "gaokaoriyu/dotest/add",           BEAN,   PERSONAL, StudyRoutes::examSubmit);
        add(POST, "gaokaoriyu/dotest/restart",       BEAN,   PERSONAL, StudyRoutes::examRestart);
        add(POST, "facetf/test/leveltest",           BEAN,   PUBLIC,   StudyRoutes::facetfLevelTest);  // the older 25-question level test
        add(POST, "facetf/test/levelresult",         BEAN,   PERSONAL, StudyRoutes::facetfLevelResult);
        add(POST, "facetf/test/testsetlist",         BEAN,   PUBLIC,   StudyRoutes::testSets);
        add(POST, "facetf/test/testdetail",          BEAN,   PUBLIC,   StudyRoutes::stageTest);
        add(POST, "facetf/test/commit",              BEAN,   PERSONAL, StudyRoutes::stageSubmit);
        // ---- course centre, orders, payment, cards: ShopRoutes ---------------------------------------------
        add(POST, "facetf/selcenter/tags",           BEAN,   PUBLIC,   ShopRoutes::tags);
        add(POST, "facetf/selcenter/hottags",        BEAN,   PUBLIC,   ShopRoutes::hotTags);
        add(POST, "facetf/selcenter/lists",          BEAN,   PUBLIC,   ShopRoutes::classes);
        add(POST, "facetf/selcenter/det",            BEAN,   PUBLIC,   ShopRoutes::classDetail);
        add(POST, "facetf/selcenter/setcourse",      BEAN,   PUBLIC,   ShopRoutes::sets);
        add(POST, "facetf/selcenter/setdetail",      BEAN,   PUBLIC,   ShopRoutes::setDetail);
        add(POST, "facetf/order/confirm",            BEAN,   PERSONAL, ShopRoutes::confirm);
        add(POST, "facetf/order/add",                BEAN,   PERSONAL, ShopRoutes::addOrder);
        add(POST, "facetf/order/lists",              BEAN,   PERSONAL, ShopRoutes::orders);
        add(POST, "facetf/order/det",                BEAN,   PERSONAL, ShopRoutes::orderDetail);
        add(POST, "facetf/order/upgradecourse",      BEAN,   PERSONAL, ShopRoutes::upgradeCourses);
        add(POST, "facetf/pay/selpay",               BEAN,   PERSONAL, ShopRoutes::selpay);
        add(POST, "facetf/card/lists",               BEAN,   PUBLIC,   ShopRoutes::cardCentre);
        add(POST, "facetf/card/receive",             BEAN,   PERSONAL, ShopRoutes::claimCard);
        add(POST, "facetf/card/mycard",              BEAN,   PERSONAL, ShopRoutes::myCards);
        // ---- my timetable, courses, catalogues and materials (older screens): MyRoutes ----------------------
        add(POST, "facetf/my/timetablerange",        BEAN,   PERSONAL, MyRoutes::timetableRange);
        add(POST, "facetf/my/timetables",            BEAN,   PERSONAL, MyRoutes::timetables);   // month=2027-3
        add(POST, "facetf/my/course",                BEAN,   PERSONAL, MyRoutes::courses);      // type 1 face-to-face, 2 video; page
        add(POST, "facetf/my/courselist",            BEAN,   PUBLIC,   MyRoutes::classVideos);
        add(POST, "facetf/selcenter/setcatalog",     BEAN,   PUBLIC,   MyRoutes::setCatalog);
        add(POST, "facetf/my/filetype",              BEAN,   PUBLIC,   MyRoutes::fileTypes);
        add(POST, "facetf/my/filelist",              BEAN,   PUBLIC,   MyRoutes::files);
        add(POST, "facetf/my/filetext",              BEAN,   PUBLIC,   MyRoutes::fileText);
        // ---- test support, not part of the app's API -------------------------------------------------------
        add(POST, "_backend/set",                    BEAN,   PUBLIC,   BackendServer::set);         // key=version.version&value=1.0.9
        add(POST, "_backend/paid",                   BEAN,   PUBLIC,   BackendServer::paid);        // order=order_id|order_number
    }

    static void add(String method, String path, Reply reply, Access access, Handler handler) {
        if (ROUTES.put(path, new Route(method, reply, access, handler)) != null) {
            throw new IllegalStateException("duplicate route " + path);
        }
    }

    private static HttpServer server;
    private static volatile Store store;

    /**
     * Starts the server once per JVM, in the background on daemon threads, and returns. If the
     * port is already bound (a server of another class loader, or one started by hand), it
     * just returns.
     */
    public static synchronized void start() {
        if (server != null) return;
        int port = port();
        Store loaded = Store.load();
        HttpServer httpServer;
        try {
            httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            System.out.println("[backend] port " + port + " is in use; using the server already there");
            return;
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on 127.0.0.1:" + port, e);
        }
        httpServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        httpServer.createContext("/", BackendServer::serve);
        store = loaded;
        // The server's dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(httpServer::start, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = httpServer;
        loaded.event("backend started on http://127.0.0.1:" + port + "/ (data " + loaded.root.resolve(Store.DATA_FILE) + ")");
    }

    /** Starts the server and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The port of base_url in config.xml (relative to the repository root), else 8765. */
    static int port() {
        Path config = Store.findRoot().resolve(CONFIG_FILE);
        try {
            String xml = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"base_url\"[^>]*>\\s*([^<\\s]+)\\s*<").matcher(xml);
            if (m.find()) {
                int p = URI.create(m.group(1)).getPort();
                if (p > 0) return p;
            }
        } catch (IOException | IllegalArgumentException e) {
            // fall through to the default
        }
        return DEFAULT_PORT;
    }

    // ---- dispatch -------------------------------------------------------------------------

    static void serve(HttpExchange ex) throws IOException {
        int http = 200;
        String body;
        try {
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path == null ? "" : path, "UTF-8").replaceAll("^/+|/+$", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8), params);
            }
            Route route = ROUTES.get(path);
            JsonObject out;
            if (route == null) {
                http = 404;
                out = Api.obj("code", 0, "status", 0, "msg", "接口不存在：" + path);
            } else if (!route.method.equals(ex.getRequestMethod())) {
                http = 405;
                out = Api.obj("code", 0, "status", 0, "msg", "请求方式错误，应为" + route.method);
            } else {
                synchronized (BackendServer.class) {
                    Store st = store;
                    Store.User user = st.current;
                    if (route.access == Access.PERSONAL && user == null) {
                        http = 401;
                        out = Api.obj("code", 2, "status", 2, "msg", "请重新登录");
                    } else {
                        Result r;
                        try {
                            r = route.handler.handle(new Call(st, params, user));
                        } catch (Fail f) {
                            r = Result.fail(f.getMessage());
                        }
                        out = write(route.reply, r);
                    }
                }
            }
            body = Api.GSON.toJson(out);
            if (Boolean.getBoolean("backend.verbose")) {
                System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " " + params + " -> " + http + " " + body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            http = 500;
            body = Api.GSON.toJson(Api.obj("code", 0, "status", 0, "msg", "服务器错误"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static JsonObject write(Reply reply, Result r) {
        if (reply == Reply.STATUS) return Api.obj("status", r.ok ? 1 : 0, "msg", r.msg);
        JsonObject o = Api.obj("code", r.ok ? 1 : 0, "msg", r.msg);
        if (r.data != null) o.add("data", Api.tree(r.data));
        return o;
    }

    static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---- test support ---------------------------------------------------------------------

    /** Sets a string in the loaded data by dotted key, e.g. key=version.version&value=1.0.9. */
    static Result set(Call call) {
        String key = call.need("key", "缺少key");
        String value = call.params.getOrDefault("value", "");
        String[] parts = key.split("\\.");
        JsonObject o = call.store.data;
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement e = o.get(parts[i]);
            if (e == null || !e.isJsonObject()) throw new Fail("没有这个设置：" + key);
            o = e.getAsJsonObject();
        }
        o.add(parts[parts.length - 1], new JsonPrimitive(value));
        call.store.event("backend set " + key + " = " + value);
        return Result.ok("已设置", null);
    }

    /** Marks an order of the signed-in user paid, which only a test's own call may do. */
    static Result paid(Call call) {
        Store.Order o = call.user == null ? null : ShopRoutes.userOrder(call, call.need("order", "缺少订单"));
        if (o == null) throw new Fail("订单不存在");
        o.paid = true;
        call.store.event("backend paid order_number=" + o.orderNumber);
        return Result.ok("已支付", null);
    }
}

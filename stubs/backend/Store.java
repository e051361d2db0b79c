/*
 * Holds the content of the data file, read once by load(), and the server state the route calls
 * change: users, SMS codes, orders, attempts and records, all kept in memory collections and never
 * written back. load() looks for the data file in the working directory and then in each parent,
 * and throws when it cannot be read. event() appends each line to the in-memory log, stdout and
 * the log file; a failed file write is only reported on stderr.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content (stubs/backend/data.json, read once) and the state the calls make, which lives in
 * memory only and starts empty at each start: users, pending SMS codes, the signed-in user,
 * orders, exam attempts, claimed cards and the event log.
 */
final class Store {
    static final String DATA_FILE = "stubs/backend/data.json";
    static final String LOG_FILE = "target/backend.log";

    /** The repository root: the working directory, or the nearest parent holding the data file. */
    final Path root;
    final JsonObject data;

    // ---- state ----------------------------------------------------------------------------
    final Map<Long, User> users = new LinkedHashMap<>();
    long nextUid = 10001;
    /** The user who last signed in; personal calls act for this user. */
    User current;
    /** gaokaoriyu SMS login: token -> code issued for a mobile. */
    final Map<String, Sms> smsByToken = new HashMap<>();
    /** facetf SMS codes: mobile -> latest code. */
    final Map<String, Sms> smsByMobile = new HashMap<>();
    /** Mobiles whose code was checked (gaokaoriyu/user/checkcode), waiting for loginmobile. */
    final Map<String, Long> verifiedMobiles = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    long nextOrderId = 5001;
    int orderSerial = 0;
    /** Stored act_log, insclue, feedback and push registrations, newest last. */
    final List<JsonObject> records = new ArrayList<>();
    final List<String> log = new ArrayList<>();

    static final class User {
        long uid;
        String mobile = "";
        String password;
        String nickname;
        String headimg;
        String openid;
        String loginType;
        /** Other profile fields set by updinfo or a third-party login. */
        final Map<String, String> info = new LinkedHashMap<>();
        /** Set by a first updpass call whose old password matched; the next call sets the new one. */
        boolean oldPasswordChecked;
        /** card_id -> "0" usable or "2" used (expiry comes from the data). */
        final Map<String, String> cards = new LinkedHashMap<>();
        /** paper_id -> the last exam attempt (questions/getpaper, dotest/*). */
        final Map<String, Attempt> attempts = new HashMap<>();
        /** Level test results, newest last. */
        final List<JsonObject> levelResults = new ArrayList<>();
    }

    static final class Sms {
        String token;
        String mobile;
        String code;
        long issuedAt;
        int tries;
    }

    static final class Attempt {
        String paperId;
        String type;
        int answertime;
        /** question_id -> the letter chosen. */
        Map<String, String> answers = new LinkedHashMap<>();
        String writing;
        int score;
        int total;
        long at;
    }

    static final class Order {
        long uid;
        String orderId;
        String orderNumber;
        String setId;
        String classId;
        String courseTitle;
        String courseImg;
        String originalPrice;
        String price;
        String cardId;
        String cardQuota = "0";
        String classCampus = "";
        String classTime = "";
        String classType = "";
        String isShowTag = "0";
        String upgradeable = "0";
        String upgradeFrom;
        String remarks;
        long createdAt;
        long deadline;
        boolean paid;
    }

    Store(Path root, JsonObject data) {
        this.root = root;
        this.data = data;
    }

    /** Finds the repository root and reads the data file; fails loudly when it is missing. */
    static Store load() {
        Path root = findRoot();
        Path file = root.resolve(DATA_FILE);
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Store(root, Api.GSON.fromJson(r, JsonObject.class));
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot read " + file.toAbsolutePath(), e);
        }
    }

    static Path findRoot() {
        Path cwd = Paths.get("").toAbsolutePath();
        for (Path p = cwd; p != null; p = p.getParent()) {
            if (Files.isRegularFile(p.resolve(DATA_FILE))) return p;
        }
        return cwd;
    }

    JsonObject settings() {
        return Api.child(data, "settings");
    }

    String setting(String key) {
        return Api.str(settings(), key);
    }

    int setting(String key, int def) {
        return Api.integer(settings(), key, def);
    }

    /**
     * Writes one notable event to stdout and appends it, as one line, to target/backend.log
     * (tests read SMS codes from there).
     */
    synchronized void event(String line) {
        line = line.replace('\n', ' ').replace('\r', ' ');
        log.add(line);
        System.out.println("[backend] " + line);
        Path file = root.resolve(LOG_FILE);
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("[backend] cannot write " + file + ": " + e);
        }
    }

    /** Stores a record (act_log, insclue, ...) with its kind and time. */
    JsonObject record(String kind, JsonObject fields) {
        fields.addProperty("kind", kind);
        fields.addProperty("time", System.currentTimeMillis() / 1000);
        records.add(fields);
        return fields;
    }

    // ---- users ----------------------------------------------------------------------------

    User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    /** Makes a new user; new users get the cards marked new_user in the data. */
    User newUser(String mobile) {
        User u = new User();
        u.uid = nextUid++;
        u.mobile = mobile == null ? "" : mobile;
        u.nickname = u.mobile.length() >= 4 ? "学员" + u.mobile.substring(u.mobile.length() - 4) : "学员" + u.uid;
        u.headimg = setting("default_headimg");
        for (JsonObject card : Api.list(data, "cards")) {
            if (card.has("new_user") && card.get("new_user").getAsBoolean()) {
                u.cards.put(Api.str(card, "card_id"), "0");
            }
        }
        users.put(u.uid, u);
        return u;
    }

    void signIn(User u, String how) {
        current = u;
        u.oldPasswordChecked = false;
        event("login " + (u.mobile.isEmpty() ? "-" : u.mobile) + " uid=" + u.uid + " (" + how + ")");
    }

    /** The UserBean of a user: uid, mobile, nickname, headimg. */
    static JsonObject userBean(User u) {
        return Api.obj("uid", u.uid, "mobile", u.mobile, "nickname", u.nickname, "headimg", u.headimg);
    }
}

/*
 * Helpers shared by the tests and AppStart. Tests call startBackend or signIn first, then block on
 * waitUntil or settle while replies arrive on OkHttp threads and are run on the idled main looper.
 * signIn chains three backend requests, reading the SMS code from the log the backend writes, and
 * then stores the user the same way the app does.
 */
package com.telbevan.college;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telbevan.college.model.bean.UserBean;
import com.telbevan.college.utils.LoginUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What the tests share: the backend replacement, waiting for replies on the main looper, and
 * signing in through the backend's SMS login.
 */
public final class TestSupport {
    /**
     * A loopback address on a fixed port, where the backend is expected to listen.
     */
    public static final String BASE_URL = "http://127.0.0.1:8765/";
    /**
     * One client reused for all requests.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private TestSupport() {
    }

    public static void startBackend() {
        backend.BackendServer.start();
    }

    /** Runs the main looper until the condition holds; replies come in on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not looper time, before giving up.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the main-looper tasks that are due, so replies already posted are handled
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last pass still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the replies that are on their way arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        // The condition depends only on time, so this always idles for about 500 ms, well under
        // the 10 s limit.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The last SMS code that the backend wrote to its log for this mobile. */
    public static String smsCode(String mobile) {
        try {
            List<String> lines = Files.readAllLines(Paths.get("target/backend.log"), StandardCharsets.UTF_8);
            // The \b stops mobile "139" from matching "for 1390…"; because the loop keeps
            // overwriting code, the last match wins, and null means none was found.
            Pattern pattern = Pattern.compile("SMS code (\\d+) for " + Pattern.quote(mobile) + "\\b");
            String code = null;
            for (String line : lines) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    code = matcher.group(1);
                }
            }
            return code;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A POST to the backend, as the app sends it; returns the reply's JSON. */
    public static JsonObject post(String pathAndQuery) {
        Request request = new Request.Builder().url(BASE_URL + pathAndQuery)
                .post(RequestBody.create(MediaType.parse("text/plain"), "")).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            // A reply that is not JSON throws an unchecked Gson exception, which is not caught
            // here.
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in on the backend with its SMS login and stores the user in the app, as the
     * verification screen does.
     */
    public static void signIn(String mobile) {
        startBackend();
        long time = LoginUtils.getTimestamp();
        // The code request must come first, because the SMS code appears in the log only after it;
        // authstr is getMd5Value of the mobile, the salt and the same timestamp sent as timestr.
        String token = post("gaokaoriyu/user/mobilecode?mobile=" + mobile + "&nationcode=%2B86&timestr=" + time
                + "&authstr=" + LoginUtils.getMd5Value(mobile + "YOUR_SMS_SIGN_SALT" + time)).get("data").getAsString();
        // Confirms the logged code against the token returned by the first request.
        post("gaokaoriyu/user/checkcode?val=" + token + "&code=" + smsCode(mobile));
        JsonObject user = post("gaokaoriyu/user/loginmobile?mobile=" + mobile + "&nationcode=%2B86").getAsJsonObject("data");
        // Stores the login reply's data as a UserBean in the app, the way the app itself does
        // after logging in.
        LoginUtils.setUserData(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, UserBean.class), 1, mobile);
    }

    /** Signs out on the backend and in the app. */
    public static void signOut() {
        startBackend();
        post("gaokaoriyu/user/logout");
        LoginUtils.exitLogin(RuntimeEnvironment.getApplication());
    }

    /** A finger drawn over the view by dy pixels, down when positive: a pull on a list. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the centre of the view.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves, 10 ms apart, each going a quarter of the distance: for dy = 200 the finger
        // is at y+50, +100, +150, +200, then lifts at t+50.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}

/*
 * Drives the app by hand from a terminal under Robolectric. screens is a stack of activity
 * controllers: launch pushes onto it, run pops finished ones, and every command acts on the top
 * one through current(). After each command the loop calls run and then show, so each printout
 * reflects what the app did in the following 1.5 seconds. run is the only place where started
 * intents and finished activities become stack changes, so launching, finishing and result
 * delivery all happen while it idles the looper. find and click search an open dialog first, then
 * an open popup, then the screen.
 */
package com.telbevan.college;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The start command of the README (./start-app), not part of the test run; it asserts nothing.
 * It starts the backend replacement, then launches the manifest's launcher activity, or the
 * activity named by start.activity with the extras of start.extras (key=value lines; a value
 * @Class{json} is that Serializable class read from the JSON) and
 * the flags of start.flags, as am start -n ... -e ... -f would (a fragment is shown alone in a plain
 * activity, the extras as its arguments), signed in as the mobile of
 * start.user when it is given. It lets the main looper and the
 * network run, follows the screens that the app opens, prints the texts on the screen and in an
 * open dialog, and saves a screenshot to target/screen.png. Then it reads commands from standard
 * input, until quit or its end: click TEXT|ID, type ID TEXT, back, wait SECONDS, show, and allow or
 * deny (the user's answer to the screen's last permission request). An open
 * popup window is printed after the screen, and clicks go to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Top of the stack is the visible screen; the ones below it are stopped but kept, so back and
     * finish can return to them.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Remembers the last toast printed, so the same toast is not printed again on every pass of
     * run.
     */
    private String lastToast;

    @Test
    public void start() throws Exception {
        // The backend must be up before signing in or launching, because both make requests to it.
        TestSupport.startBackend();
        if (!System.getProperty("start.user", "").isEmpty()) {
            TestSupport.signIn(System.getProperty("start.user"));
        }
        launch(firstIntent());
        // Gives the first screen 3 seconds to load its data before it is first printed.
        run(3);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // A null line means standard input has ended, which stops the loop just as quit does.
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            // The limit of 3 keeps spaces inside the text of type ID TEXT; for example "type
            // et_name a b" gives words[2] = "a b".
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "click":
                        // Everything after "click " (6 characters) is the key, so text with spaces
                        // can be clicked; a bare "click" throws StringIndexOutOfBounds, which the
                        // catch below prints.
                        click(line.trim().substring(6));
                        break;
                    // Only ids are accepted here; a missing text sets the field empty, and a
                    // missing ID throws an index exception that the catch reports.
                    case "type":
                        ((TextView) find(words[1], true)).setText(words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        current().onBackPressed();
                        break;
                    case "wait":
                        run(Double.parseDouble(words[1]));
                        break;
                    case "show":
                        break;
                    case "allow":
                    case "deny":
                        answerPermissions(words[0].equals("allow"));
                        break;
                    default:
                        System.out.println("? commands: click TEXT|ID, type ID TEXT, back, wait SECONDS, allow, deny, show, quit");
                        // Skips the run and show below, because an unknown command changed
                        // nothing.
                        continue;
                }
            } catch (RuntimeException e) {
                // A failing command is printed and the session goes on; the loop still runs and
                // shows afterwards.
                System.out.println("! " + e);
            }
            // Lets clicks, network replies and screen changes caused by the command take effect
            // before printing.
            run(1.5);
            show();
        }
    }

    /**
     * Builds the first intent from system properties only; with none of them set, it is the app's
     * launcher intent with no extras or flags.
     */
    private Intent firstIntent() throws ClassNotFoundException {
        String activity = System.getProperty("start.activity", "");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent;
        if (activity.isEmpty()) {
            // Restricted to the app's own package, so only its launcher activity matches.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            // The first match is taken; with no launcher activity, get(0) throws and start fails.
            intent = launcher.setComponent(new ComponentName(pkg, found.get(0).activityInfo.name));
        } else {
            // A leading dot is relative to the package: ".view.X" becomes pkg + ".view.X".
            intent = new Intent().setComponent(new ComponentName(pkg, activity.startsWith(".") ? pkg + activity : activity));
        }
        // An unset property gives one empty string, whose indexOf('=') is −1; it is skipped like
        // any line without '=' or with an empty key (eq == 0).
        for (String extra : System.getProperty("start.extras", "").split("\n")) {
            int eq = extra.indexOf('=');
            String value = extra.substring(eq + 1);
            // Only values beginning with "@" and containing "{" are read as objects; any other
            // value is put as a plain String extra.
            if (eq > 0 && value.startsWith("@") && value.contains("{")) {
                // key=@.model.bean.OrderBean{json}: a Serializable extra, the JSON read as that class
                String className = value.substring(1, value.indexOf('{'));
                intent.putExtra(extra.substring(0, eq), (java.io.Serializable) new com.google.gson.Gson().fromJson(
                        value.substring(value.indexOf('{')), Class.forName(className.startsWith(".") ? pkg + className : className)));
            } else if (eq > 0) {
                intent.putExtra(extra.substring(0, eq), value);
            }
        }
        String flags = System.getProperty("start.flags", "");
        if (!flags.isEmpty()) {
            // Integer.decode accepts decimal, "0x" hex or leading-0 octal, so flags can be written
            // as the hex constants the platform uses.
            intent.setFlags(Integer.decode(flags));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        // The class may be an Activity or a Fragment; the branch below depends on which.
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        if (!screens.isEmpty()) {
            // Pauses and stops the screen underneath, as the platform does when another activity
            // covers it.
            screens.peek().pause().stop();
        }
        System.out.println("== start " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        if (!Fragment.class.isAssignableFrom(cls)) {
            // setup takes the activity through create, start and resume until it is visible, so it
            // can be printed at once.
            screens.push(Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup());
            return;
        }
        // A fragment that no screen adds: in a plain activity, with the extras as its arguments; it is
        // made by its getInstance(String) with the extra title when it has one.
        Fragment fragment;
        try {
            // A static factory is tried first; when no title extra is present, it gets null.
            fragment = (Fragment) cls.getMethod("getInstance", String.class).invoke(null, intent.getStringExtra("title"));
        } catch (NoSuchMethodException e) {
            // Without the factory, a public no-argument constructor is required; otherwise the
            // exception leaves launch.
            fragment = (Fragment) cls.getConstructor().newInstance();
        }
        fragment.setArguments(intent.getExtras());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so its view exists before the next show.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The host is pushed like any screen, so back and finish pop it.
        screens.push(host);
    }

    /** Answers the current screen's last permission request, as the user would in the system's dialog. */
    private void answerPermissions(boolean allow) {
        // With no request made yet this is null, and the NullPointerException that follows is
        // printed by the command loop.
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (allow) {
            // Granting only on allow means later permission checks by the app agree with the
            // answer given.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        System.out.println("== " + (allow ? "allow " : "deny ") + java.util.Arrays.toString(request.requestedPermissions));
        // The result goes straight to the activity, because no system dialog is ever shown here.
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private Activity current() {
        return screens.peek().get();
    }

    /** Runs the looper and the network for a while, following the screens that open and close. */
    private void run(double seconds) throws Exception {
        // Measured in wall-clock time so that network threads get real time to reply; the looper
        // advances 20 ms per pass alongside.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep lets OkHttp threads deliver replies, which the next idleFor then runs
            // on the main looper.
            Thread.sleep(20);
            Intent next;
            // Drains every intent started since the last pass, so a screen that starts several is
            // followed through all of them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ComponentName component = next.getComponent();
                // Only explicit intents to the app's own package are launched; implicit ones, with
                // a null component, are just printed.
                if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    launch(next);
                } else {
                    System.out.println("== outside the app: " + next);
                }
            }
            // A loop, because finishing one screen can reveal another one that is already
            // finishing.
            while (!screens.isEmpty() && current().isFinishing()) {
                System.out.println("== finish " + current().getLocalClassName());
                Activity done = screens.pop().pause().stop().destroy().get();
                if (!screens.isEmpty()) {
                    // The revealed screen is restarted and started, receives the result, and only
                    // then resumes, matching the platform's order of onActivityResult before
                    // onResume.
                    screens.peek().restart().start();
                    try { // the result goes back to the screen that started this one for a result
                        shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without asking for a result
                    }
                    screens.peek().resume();
                }
            }
            // With the stack empty there is nothing left to drive, so run stops early and show
            // prints nothing.
            if (screens.isEmpty()) {
                System.out.println("== no screen left");
                return;
            }
            String toast = ShadowToast.getTextOfLatestToast();
            // A toast with the same text as the previous one is printed only once.
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("== toast: " + toast);
                lastToast = toast;
            }
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is considered; once it is dismissed this returns null, even
        // if an older dialog is still showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void show() {
        if (screens.isEmpty()) {
            return;
        }
        System.out.println("-- screen " + current().getLocalClassName());
        // Starts at the decor view, so texts outside the content area, such as a title bar, are
        // printed too.
        print(current().getWindow().getDecorView(), "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (popup() != null) {
            System.out.println("-- popup");
            print(popup(), "  ");
        }
        // Runs on every show and overwrites the same file, so it always holds the latest screen.
        screenshot();
    }

    private void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The id is printed as #name because that is the key that type and click accept.
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            String hint = view instanceof EditText && text.getHint() != null ? " (" + text.getHint() + ")" : "";
            // Empty text fields without a hint are left out; an EditText shows its hint in
            // parentheses.
            if (text.getText().length() > 0 || !hint.isEmpty()) {
                System.out.println(indent + text.getText() + hint + id);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list in drawing order.
                print(group.getChildAt(i), indent);
            }
        }
    }

    private void screenshot() {
        View root = current().getWindow().getDecorView();
        // Before layout, the size is 0 and Bitmap.createBitmap would reject it, so no file is
        // written.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // With the configured w360dp-h640dp at xhdpi (2×), the bitmap is about 720 × 1280 px
            // at 4 bytes each.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("-- screenshot target/screen.png");
        } catch (Throwable e) {
            System.out.println("-- no screenshot: " + e);
        }
    }

    /** The popup window shown last over the screen, or null. */
    private View popup() {
        // The window manager lists views in the order they were added, so scanning from the end
        // finds the newest.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(current().getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            // A popup is recognised by the class name of its root view; a dismissed popup is
            // detached and skipped.
            if (views.get(i).getClass().getName().contains("PopupDecorView") && views.get(i).isAttachedToWindow()) {
                return views.get(i);
            }
        }
        return null;
    }

    /** A view by its id name, or else the first shown one whose text is the given text. */
    private View find(String key, boolean byIdOnly) {
        Dialog dialog = dialog();
        // While a dialog is open, only the dialog is searched, so views of the screen behind it
        // cannot be found.
        View root = dialog != null ? dialog.getWindow().getDecorView() : popup() != null ? popup() : current().getWindow().getDecorView();
        // getIdentifier returns 0 for an unknown id name, which leads to the text search below.
        int id = root.getResources().getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        View found = id == 0 ? null : root.findViewById(id);
        if (found == null && !byIdOnly) {
            // Text matching is used only for click; type passes byIdOnly, so its key must be an id
            // name.
            found = findText(root, key);
        }
        if (found == null) {
            throw new IllegalArgumentException("nothing shown is " + key);
        }
        return found;
    }

    /**
     * Depth-first in child order, comparing trimmed text exactly; the first match wins and hidden
     * subtrees are not searched.
     */
    private View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable view that holds it, or its row of a list, as a tap would. */
    private void click(String key) {
        View view = find(key, false);
        // Only when the view's direct parent is the AdapterView is it treated as a row; the click
        // then goes through the list's item listener.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            System.out.println("== click " + key);
            list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
            return;
        }
        // Climbs to the nearest clickable ancestor; if there is none, the climb stops at the root
        // view and that view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        System.out.println("== click " + key);
        view.performClick();
    }
}

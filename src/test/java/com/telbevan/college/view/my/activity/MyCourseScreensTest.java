/*
 * Tests the student's timetable, MyCourseActivity, and the course detail screen it opens,
 * MyCourseDetailActivity, against the server. march2027 signs a student in, uses the year and
 * month popup to pick 2027 and March, and waits until the calendar shows that month's statuses.
 * dayWithALesson and detail build on it, so every detail test starts from a real tap on a
 * timetable day and reuses the intent that tap produced. The popup is reached through the static
 * PopWindowUtils, which keeps one popup across activities, so the helpers check that it belongs to
 * the current activity.
 */
package com.telbevan.college.view.my.activity;

import static com.telbevan.college.view.home.fragment.CatalogueAndVideoListTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.CourseBean;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.courseonline.activity.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MyCourseScreensTest {

    /** The day cell of the calendar showing text ("13\n有课"), or null. */
    static TextView cell(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // The loop condition tests for ViewGroup on every pass, so a plain view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = cell(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RecyclerView picker(MyCourseActivity activity, int id) {
        // Rows are looked up in the popup PopWindowUtils currently holds, not in the activity's
        // layout.
        return PopWindowUtils.getPopWindow().getContentView().findViewById(id);
    }

    /** The signed-in student's timetable, turned to 2027/3 with the year and month picker. */
    private static MyCourseActivity march2027() {
        TestSupport.signIn("13800138001");
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        TestSupport.waitUntil(() -> {
            // The click is repeated on every poll because it opens nothing until the date range
            // has arrived.
            activity.allCalendarview.performClick();
            // Until the range arrives the click opens nothing, and the last test's picker is still held.
            return PopWindowUtils.getPopWindow() != null && PopWindowUtils.getPopWindow().getContentView().getContext() == activity
                    && picker(activity, R.id.rv_item_left).getAdapter().getItemCount() == 2;
        });
        // Row 0 of the year list and row 2 of the month list give 2027/03, so the month list
        // starts at January.
        item(picker(activity, R.id.rv_item_left), 0).performClick();
        item(picker(activity, R.id.rv_item_right), 2).performClick();
        // btn_common confirms the pick, and the activity then loads that month's timetable.
        PopWindowUtils.getPopWindow().getContentView().findViewById(R.id.btn_common).performClick();
        // The 即将开课 mark on day 6 shows March's data has been bound.
        TestSupport.waitUntil(() -> cell(activity.mCalendarView, "6\n即将开课") != null);
        return activity;
    }

    /** A day with a lesson opens the detail screen with that day's course. */
    private static Intent dayWithALesson() {
        MyCourseActivity activity = march2027();
        cell(activity.mCalendarView, "13\n有课").performClick();
        // The day tap starts the detail screen. Its intent is taken here and used to build that
        // screen in detail.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Each status marks its day; the picker turned the month; a marked day opens its course. */
    @Test
    public void timetableMarksEachStatusAndOpensTheDay() {
        MyCourseActivity activity = march2027();
        // The label shows the year and a two-digit month.
        assertEquals("2027/03", activity.tvCalendarview.getText().toString());
        assertTrue(cell(activity.mCalendarView, "3\n结课") != null);
        assertTrue(cell(activity.mCalendarView, "20\n有课") != null);
        // A day with no status starts nothing.
        cell(activity.mCalendarView, "4").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        cell(activity.mCalendarView, "13\n有课").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The course travels as a Serializable CourseBean in "data", and the day's status in
        // "type".
        assertEquals("高考日语全程面授班", ((CourseBean) intent.getSerializableExtra("data")).getCourse_title());
        assertEquals("有课", intent.getStringExtra("type"));
    }

    /** After a swipe to April the picker starts from April, and confirming it loads April's timetable. */
    @Test
    public void pickerFollowsASwipedMonth() {
        MyCourseActivity activity = march2027();
        long t = SystemClock.uptimeMillis();
        // All three events share down time t with rising event times. x moves from 300 to 100, a
        // 200 px leftward swipe, which turns the calendar to the next month.
        activity.mCalendarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        activity.mCalendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        activity.mCalendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
        // The swipe alone updates the label, without the picker.
        assertEquals("2027/04", activity.tvCalendarview.getText().toString());
        activity.allCalendarview.performClick();
        // The marker on month row 3 (April) shows the picker opens on the swiped month.
        assertEquals(View.VISIBLE, item(picker(activity, R.id.rv_item_right), 3).findViewById(R.id.tv_item_screen).getVisibility());
        PopWindowUtils.getPopWindow().getContentView().findViewById(R.id.btn_common).performClick();
        // Confirming reloads April, whose data marks day 3 as 结课.
        TestSupport.waitUntil(() -> cell(activity.mCalendarView, "3\n结课") != null);
        assertEquals("2027/04", activity.tvCalendarview.getText().toString());
    }

    /** Without any timetable the empty state offers the full course list and closes the screen. */
    @Test
    public void noTimetableOffersAllCourses() {
        // This student has no timetable, so the empty state is shown.
        TestSupport.signIn("13800138002");
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals("您还没有课程表哦~", activity.tvEmpty.getText().toString());
        activity.btnEmpty.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("全部课程", intent.getStringExtra("content"));
        // The empty button both opens the full course list and closes the timetable.
        assertTrue(activity.isFinishing());
    }

    private static MyCourseDetailActivity detail(int network) {
        Intent intent = dayWithALesson();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set after the day tap and before the detail screen is built, so
        // the detail screen sees this type. The subtype is 0 and the network is marked available.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                network, 0, true, NetworkInfo.State.CONNECTED));
        return Robolectric.buildActivity(MyCourseDetailActivity.class, intent).setup().get();
    }

    private static void tapPlay(MyCourseDetailActivity activity) {
        activity.polyvPlayerFirstStartView.performClick();
        // Runs the work the tap queued on the main looper, so playback has started or been refused
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day's course: its title and intro page (no insecure resources on a secure page), its preview playing on wifi for a signed-in user. */
    @Test
    public void detailShowsTheCourseAndPlaysItsPreview() {
        MyCourseDetailActivity activity = detail(ConnectivityManager.TYPE_WIFI);
        assertEquals("高考日语全程面授班", activity.tv_course_title.getText().toString());
        // The intro page is the course's feature image URL loaded into class_web.
        assertEquals("http://img.example/set/11-feature.jpg", shadowOf(activity.class_web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.class_web.getSettings().getMixedContentMode());
        tapPlay(activity);
        // The student signed in by march2027 is on wifi, so the preview plays at once.
        assertTrue(activity.videoView.isPlaying());
    }

    /** Off wifi a warning comes first; signed out, play opens the login screen instead. */
    @Test
    public void playWarnsOffWifiAndNeedsASignIn() {
        MyCourseDetailActivity activity = detail(ConnectivityManager.TYPE_MOBILE);
        tapPlay(activity);
        // Off wifi the tap only shows the warning, and playback waits for btnPlay.
        assertEquals(View.VISIBLE, activity.allNoWifi.getVisibility());
        assertFalse(activity.videoView.isPlaying());
        activity.btnPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.videoView.isPlaying());

        TestSupport.signOut();
        // A new detail screen built from the same intent after sign-out shows the sign-in state is
        // read when play is tapped.
        MyCourseDetailActivity signedOut = Robolectric.buildActivity(MyCourseDetailActivity.class, activity.getIntent()).setup().get();
        tapPlay(signedOut);
        assertEquals("com.telbevan.college.view.loging.activity.LogingActivity",
                shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        assertFalse(signedOut.videoView.isPlaying());
    }

    /** 立即报名 sends the sign-up and tells that it went through; 在线客服 opens the 53kf page. */
    @Test
    public void signUpAndOnlineService() throws InterruptedException {
        MyCourseDetailActivity activity = detail(ConnectivityManager.TYPE_WIFI);
        Thread.sleep(1000); // ClickUtils lets one tap a second through
        activity.bt_course_promptly_sign.performClick();
        // The sign-up request is asynchronous, so the test waits for the result dialog.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("报名成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        activity.ll_consulting.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The "path" extra carries the same chat address WebViewKfActivity loads.
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", intent.getStringExtra("path"));
    }
}

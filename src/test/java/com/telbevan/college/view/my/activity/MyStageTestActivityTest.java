/*
 * Drives the stage-test screen through Robolectric against the test backend, acting as a user
 * would: each test signs in, starts the activity, picks options on the current question page,
 * swipes between pages and presses the single action button. The helpers share the activity's
 * fields. start waits for the question fragments, answer uses the page index in pos to find the
 * option list on screen, and popup reads the shared confirmation window. Main-looper idles after
 * starts, swipes and some clicks let posted UI updates land before a title or page index is
 * checked.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.PopWindowUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyStageTestActivityTest {

    /**
     * Waits for at least one page fragment because the questions arrive asynchronously. Idling
     * afterwards runs the posts that fill the title and button, so callers can read them at once.
     */
    private static MyStageTestActivity start(Intent intent) {
        MyStageTestActivity activity = Robolectric.buildActivity(MyStageTestActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.fragmentLists.size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks the option row at the given index in the list of the page the activity counts as
     * current (pos), so it must follow a swipe, not precede it. Index 0 is the first option shown.
     */
    private static void answer(MyStageTestActivity activity, int option) {
        RecyclerView options = activity.fragmentLists.get(activity.pos).getView().findViewById(R.id.rv_item);
        options.getChildAt(option).performClick();
    }

    /**
     * Returns null both when no popup was ever made and when the last one was dismissed, so
     * assertNull(popup()) means no confirmation is on screen.
     */
    private static View popup() {
        return PopWindowUtils.getPopWindow() != null && PopWindowUtils.getPopWindow().isShowing()
                ? PopWindowUtils.getPopWindow().getContentView() : null;
    }

    /**
     * Idling after setCurrentItem lets the page change reach pos, the title and the button before
     * the caller checks them.
     */
    private static void swipeTo(MyStageTestActivity activity, int page) {
        activity.vpTest.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each page shows its own question and waits for its answer; 提交 sends the answers of all pages, a page swiped by unanswered counts wrong. */
    @Test
    public void answersOfAllPagesAreSent() {
        TestSupport.signIn("13800000971");
        MyStageTestActivity activity = start(new Intent());
        assertEquals("1/3.「ありがとう」的意思是？", activity.tvTestTitle.getText().toString());
        // Page 0 is unanswered, so the click leaves the pager on page 0.
        activity.btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.vpTest.getCurrentItem());
        // Swiping on leaves page 0 unanswered.
        swipeTo(activity, 1);
        assertEquals("2/3.わたしは 学生（　）。", activity.tvTestTitle.getText().toString());
        // Page 1 is unanswered too, so the button keeps the pager on it until an option is picked.
        activity.btn.performClick();
        assertEquals(1, activity.vpTest.getCurrentItem());
        answer(activity, 0);
        activity.btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3.「山」的读音是？", activity.tvTestTitle.getText().toString());
        // On the last page (3 of 3) the button text turns to 提交.
        assertEquals("提交", activity.btn.getText().toString());
        answer(activity, 1);
        activity.btn.performClick();
        assertEquals("你确定要提交试卷吗?", ((TextView) popup().findViewById(R.id.tv_pop_title)).getText().toString());
        // btn_sumbit confirms, and the activity finishes once the server has answered the
        // submission.
        popup().findViewById(R.id.btn_sumbit).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        // The toast reports 2 right out of 3, so the blank page 0 was sent and counted wrong while
        // both picked options counted right.
        assertEquals("提交成功，答对2题，共3题", ShadowToast.getTextOfLatestToast());
    }

    /** An answer changed on an earlier page stays with that page: a page swiped by unanswered still waits for its answer. */
    @Test
    public void answersStayWithTheirPages() {
        TestSupport.signIn("13800000973");
        MyStageTestActivity activity = start(new Intent());
        // Answers page 0, then page 2, then changes page 0's answer; page 1 is never answered.
        answer(activity, 0);
        swipeTo(activity, 2);
        answer(activity, 1);
        swipeTo(activity, 0);
        answer(activity, 1);
        swipeTo(activity, 1);
        // The button's selected state follows the current page's answer, so page 1 must not pick
        // up an answer given on page 0 or 2.
        assertFalse(activity.btn.isSelected());
        activity.btn.performClick();
        // Still on page 1: an unanswered page blocks the next step even after other pages were
        // answered.
        assertEquals(1, activity.vpTest.getCurrentItem());
    }

    /** A one-question test of the picked class shows 提交 at once, sends nothing unanswered, and asks before leaving. */
    @Test
    public void oneQuestionTestSubmitsOnlyWhenAnswered() {
        TestSupport.signIn("13800000972");
        // setid 12 with classid 1201 selects a test that has a single question.
        MyStageTestActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MyStageTestActivity.class)
                .putExtra("setid", "12").putExtra("classid", "1201"));
        // The only page is also the last, so the button reads 提交 from the start.
        assertEquals("提交", activity.btn.getText().toString());
        activity.btn.performClick();
        // With nothing picked, 提交 opens no confirmation, so nothing is sent.
        assertNull(popup());

        answer(activity, 1);
        activity.btn.performClick();
        popup().findViewById(R.id.btn_sumbit).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("提交成功，答对1题，共1题", ShadowToast.getTextOfLatestToast());

        // A fresh screen with no extras covers the back path, where leaving also needs a
        // confirmation.
        activity = start(new Intent());
        activity.getIvBack().performClick();
        assertEquals("你确定要退出吗?", ((TextView) popup().findViewById(R.id.tv_pop_title)).getText().toString());
        popup().findViewById(R.id.btn_sumbit).performClick();
        assertTrue(activity.isFinishing());
    }
}

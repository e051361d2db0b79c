/*
 * Drives the level-test screens under Robolectric: LevelTypeActivity picks a paper,
 * LevelTestActivity shows one question at a time in rv_detitem and records taps in answerList, and
 * LevelResultActivity shows the level returned for the submitted answers. setUp signs in before
 * every test. The paper to load travels as the Intent's flags rather than as an extra, so
 * startPaper and the retake both use 101. The helpers read the next started activity from the
 * application's shadow, fetch the i-th option row, and read the drawable resource behind an
 * option's mark, which is how right and wrong marks are told apart.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.AddBean;

/** The level test: pick a paper, answer it question by question, see the level reached. */
@RunWith(RobolectricTestRunner.class)
public class LevelScreensTest {

    @Before
    public void setUp() {
        TestSupport.signIn("13800000041");
    }

    /**
     * Reads from the application's shadow, not an activity's, so it finds intents started by any
     * of the screens; each call takes the next intent off the queue, so two calls return different
     * intents.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static LevelTestActivity startPaper() {
        // The flags carry the paper number: 101 here comes back as paper_id "101" in the result
        // intent. The method returns only once four option rows are on screen, the count every
        // question of this paper shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelTestActivity.class).setFlags(101);
        LevelTestActivity activity = Robolectric.buildActivity(LevelTestActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.rv_detitem.getChildCount() == 4);
        return activity;
    }

    private static View option(LevelTestActivity activity, int i) {
        return activity.rv_detitem.getChildAt(i);
    }

    /**
     * Returns the resource id the mark's background drawable was created from, for example
     * R.mipmap.icon_correct for the right option, so tests compare ids rather than drawables.
     */
    private static int mark(LevelTestActivity activity, int i) {
        return shadowOf(option(activity, i).findViewById(R.id.tv_test_pos).getBackground()).getCreatedFromResId();
    }

    /** A paper whose question list is empty says so and closes. */
    @Test
    public void paperWithoutQuestionsSaysSoAndCloses() {
        // Flags 106 select a paper whose question list is empty; the activity toasts and finishes,
        // so the test waits for isFinishing before reading the toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelTestActivity.class).setFlags(106);
        LevelTestActivity activity = Robolectric.buildActivity(LevelTestActivity.class, intent).setup().get();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("暂无试题数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typePicksAPaper() {
        LevelTypeActivity activity = Robolectric.buildActivity(LevelTypeActivity.class).setup().get();
        // Clicks only after tv_test_1 has a listener, because the click must start
        // LevelTestActivity.
        TestSupport.waitUntil(() -> activity.tv_test_1.hasOnClickListeners());
        activity.tv_test_1.performClick();
        Intent intent = next();
        assertEquals(LevelTestActivity.class.getName(), intent.getComponent().getClassName());
        // The first choice starts paper 102, passed as the flags just as startPaper passes 101.
        assertEquals(102, intent.getFlags());
    }

    @Test
    public void testSubmitsAfterTheLastQuestion() {
        LevelTestActivity activity = startPaper();
        // Option index tapped for each of the four questions, so question q is answered with
        // option right[q].
        int[] right = {0, 0, 1, 2};
        for (int q = 0; q < 4; q++) {
            int n = q;
            // n is copied from q because a lambda can capture only an effectively final variable;
            // tv_index counts from 1 while q counts from 0.
            TestSupport.waitUntil(() -> activity.tv_index.getText().toString().equals(n + 1 + ""));
            assertEquals("/4", activity.tv_paper_size.getText().toString());
            option(activity, right[q]).performClick();
            // After a tap, the list must show four rows again before next is pressed.
            TestSupport.waitUntil(() -> activity.rv_detitem.getChildCount() == 4);
            activity.tv_next.performClick();
        }
        // After the fourth next press the button reads "查看结果"; the activity then finishes and
        // starts LevelResultActivity with the result bean under "data" and the paper number under
        // "paper_id".
        assertEquals("查看结果", activity.tv_next.getText().toString());
        TestSupport.waitUntil(activity::isFinishing);
        Intent intent = next();
        assertEquals(LevelResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("N2-N1级水平", ((AddBean) intent.getSerializableExtra("data")).getCurrent_level());
        assertEquals("101", intent.getStringExtra("paper_id"));
    }

    /** A tap on a wrong option marks it wrong and the right one right; later taps change nothing. */
    @Test
    public void firstTapLocksAndMarksRightAndWrong() {
        LevelTestActivity activity = startPaper();
        activity.tv_next.performClick();
        // Next with no option chosen only toasts; tv_index stays at "1".
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        assertEquals("1", activity.tv_index.getText().toString());

        // Option 2 is tapped first, then option 1. Only the first tap counts: answerList gets one
        // entry, mapping question "10101" to "101013", and option 1's row keeps its label "2".
        option(activity, 2).performClick();
        option(activity, 1).performClick();
        // A marked row clears its tv_test_pos text and shows an icon as its background, so an
        // empty text means the marks are in place.
        TestSupport.waitUntil(() -> ((TextView) option(activity, 0).findViewById(R.id.tv_test_pos)).getText().length() == 0);
        assertEquals(R.mipmap.icon_correct, mark(activity, 0));
        assertEquals(R.mipmap.icon_error, mark(activity, 2));
        assertEquals("2", ((TextView) option(activity, 1).findViewById(R.id.tv_test_pos)).getText().toString());
        assertEquals("101013", activity.answerList.get("10101"));
        assertEquals(1, activity.answerList.size());
    }

    @Test
    public void resultShowsTheLevelAndRetakes() {
        // Built from JSON so that only current_level and current_remark are set; the N5-N4 level
        // is expected to highlight v_current_level_n4 with level_bg_27a.
        AddBean result = new Gson().fromJson("{\"current_level\":\"N5-N4级水平\",\"current_remark\":\"继续加油\"}", AddBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelResultActivity.class)
                .putExtra("data", result).putExtra("paper_id", "101");
        LevelResultActivity activity = Robolectric.buildActivity(LevelResultActivity.class, intent).setup().get();
        assertEquals("N5-N4级水平", activity.tv_level.getText().toString());
        assertEquals("继续加油", activity.tv_current_remark.getText().toString());
        assertEquals(R.drawable.level_bg_27a, shadowOf(activity.v_current_level_n4.getBackground()).getCreatedFromResId());
        assertFalse(activity.isFinishing());

        // Share only toasts. Retake turns paper_id "101" back into flags 101 for a new
        // LevelTestActivity and closes the result screen.
        activity.tv_share.performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        activity.tv_repeat.performClick();
        Intent retake = next();
        assertEquals(LevelTestActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals(101, retake.getFlags());
        assertTrue(activity.isFinishing());
    }
}

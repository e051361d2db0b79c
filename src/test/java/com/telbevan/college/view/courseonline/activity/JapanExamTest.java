/*
 * Covers the exam flow: the paper list for a mode, the sign-in gate, continuing or restarting an
 * earlier attempt, and taking a paper to its score. The list tests open `JapanlistsActivity` with
 * the mode as intent flags and read the intents it starts. The paper tests build
 * `JapaneseTestActivity` from a paper loaded off the backend, tap options in the shown page and
 * wait for the score dialog. Dialogs and starts can appear after a backend reply, so the helpers
 * wait for them. `dialog` takes the previous dialog so that an older one is never taken for the
 * new one.
 */
package com.telbevan.college.view.courseonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.dialog.CommonDialog;
import com.telbevan.college.model.bean.JapanPaperBean;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The exam papers: the list of a mode, the login gate, continue or restart, and taking a paper. */
@RunWith(RobolectricTestRunner.class)
public class JapanExamTest {
    /**
     * Passed as the list's "content" extra for mode 6.
     */
    private static final String PAPER_2021 = "2021年高考日语真题";

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * The mode travels as intent flags, not as an extra; mode 6 gives 真题训练 and mode 7 gives 押题训练.
     * The helper returns only after the first row is laid out.
     */
    private static JapanlistsActivity list(int mode, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JapanlistsActivity.class).setFlags(mode);
        JapanlistsActivity activity = Robolectric.buildActivity(JapanlistsActivity.class, intent.putExtra("content", title)).setup().get();
        TestSupport.waitUntil(() -> activity.full_recycler_time.getChildCount() > 0);
        return activity;
    }

    /**
     * Peeks first so the wait does not consume the intent, then takes it; starts that follow a
     * backend reply come late.
     */
    private static Intent started() {
        TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for a showing CommonDialog other than `before`, so a second dialog is not confused
     * with the one it follows; pass null when no dialog was shown yet.
     */
    private static Dialog dialog(Dialog before) {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listOpensFullPapersBehindTheLoginGateAndSectionsForPractice() {
        TestSupport.signOut();
        JapanlistsActivity activity = list(6, PAPER_2021);
        assertEquals("真题训练", activity.getTitleView().getText().toString());
        assertEquals(1, activity.full_recycler_time.getAdapter().getItemCount());
        View row = activity.full_recycler_time.getChildAt(0);
        row.findViewById(R.id.tv_statr_test).performClick();
        // Signed out, starting a full paper leads to the login screen.
        assertEquals("com.telbevan.college.view.loging.activity.LogingActivity", started().getComponent().getClassName());

        // Opening a section is not gated: signed out, it starts practice on section 听力 of paper
        // 3103.
        row.findViewById(R.id.rl_item_language_open).performClick();
        Intent section = started();
        assertEquals("听力", section.getStringExtra("title"));
        assertEquals("练习", section.getStringExtra("type"));
        assertEquals("3103", section.getStringExtra("paperid"));

        // The same row is tapped again after signing in, so the gate is checked at tap time, not
        // when the list loads.
        TestSupport.signIn("13800000071");
        row.findViewById(R.id.tv_statr_test).performClick();
        Intent paper = started();
        assertEquals(JapaneseTestActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("做题", paper.getStringExtra("type"));
        assertEquals(7, ((List<?>) paper.getSerializableExtra("data")).size());
        // A full paper gets seven questions and a 7200-second countdown.
        assertEquals(7200, paper.getIntExtra("countdown", 0));
    }

    @Test
    public void theModeIntPicksTheListedPapers() {
        JapanlistsActivity activity = list(7, null);
        assertEquals("押题训练", activity.getTitleView().getText().toString());
        assertEquals(1, activity.full_recycler_time.getAdapter().getItemCount());
        TextView year = activity.full_recycler_time.getChildAt(0).findViewById(R.id.tv_year);
        assertEquals("2022年高考日语押题卷", year.getText().toString());
    }

    @Test
    public void anEarlierAttemptIsContinuedOrRestartedAfterASecondConfirm() {
        TestSupport.signIn("13800000072");
        // Stores an earlier attempt on paper 3100: 600 seconds used and answer A to question
        // 310101.
        TestSupport.post("gaokaoriyu/dotest/add?type=2&answertime=600&paper_id=3100&option=310101:A");
        View start = list(6, PAPER_2021).full_recycler_time.getChildAt(0).findViewById(R.id.tv_statr_test);

        start.performClick();
        Dialog ask = dialog(null);
        assertEquals("是否继续进行上一次考试", text(ask, R.id.tv_dialog_message));
        // In this dialog the negative button continues the earlier attempt.
        ask.findViewById(R.id.btn_dialog_negtive).performClick();
        Intent resumed = started();
        List<?> log = (List<?>) resumed.getSerializableExtra("examlog");
        assertEquals("A", ((JapanPaperBean.ExamLogBean) log.get(0)).getMy_answer());
        // The remaining time is the full time less the time used: 7200 − 600 = 6600.
        assertEquals(6600, resumed.getIntExtra("countdown", 0));

        start.performClick();
        ask = dialog(ask);
        // The positive button asks for a restart, which needs a second confirm.
        ask.findViewById(R.id.btn_dialog_positive).performClick();
        Dialog confirm = dialog(ask);
        assertEquals("是否重考？", text(confirm, R.id.tv_dialog_message));
        confirm.findViewById(R.id.btn_dialog_positive).performClick();
        Intent fresh = started();
        assertNull(fresh.getSerializableExtra("examlog"));
        // A restart carries no earlier answers and the full 7200 seconds.
        assertEquals(7200, fresh.getIntExtra("countdown", 0));
        // The stored attempt is cleared on the backend, which may land after the start, so this
        // waits for an empty exam log.
        TestSupport.waitUntil(() -> TestSupport.post("gaokaoriyu/questions/getpaper?paper_id=3100")
                .getAsJsonObject("data").getAsJsonArray("exam_log").size() == 0);
    }

    /**
     * Builds a practice start for paper 3101 from the backend's questions; `examlog` is JSON of
     * earlier answers, and null gives a null extra, since Gson returns null for null input.
     */
    private static Intent paper(int countdown, String examlog) {
        JapanPaperBean paper = new Gson().fromJson(TestSupport.post("gaokaoriyu/questions/getpaper?paper_id=3101")
                .get("data"), JapanPaperBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), JapaneseTestActivity.class)
                .putExtra("data", (Serializable) paper.getExam()).putExtra("title", "日语知识应用")
                .putExtra("paperid", "3101").putExtra("type", "练习").putExtra("countdown", countdown)
                .putExtra("examlog", (Serializable) new Gson().fromJson(examlog,
                        new TypeToken<ArrayList<JapanPaperBean.ExamLogBean>>() {
                        }.getType()));
    }

    /** Taps an option of the question on screen. */
    private static void choose(JapaneseTestActivity activity, int option) {
        // The pager keeps neighbouring pages alive, so more than one fragment is present; the one
        // whose "pos" matches the current item is the page on screen.
        RecyclerView options = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("pos") == activity.test_vp.getCurrentItem()) {
                options = page.getView().findViewById(R.id.rv_test_item);
            }
        }
        // Copied into an effectively final local so the lambda can read it.
        RecyclerView shown = options;
        // Options fill in after the page is shown, so this waits until the wanted row exists.
        TestSupport.waitUntil(() -> shown.getChildCount() > option);
        shown.getChildAt(option).performClick();
    }

    /**
     * The hand-in score appears in a new dialog after `before`.
     */
    private static String score(Dialog before) {
        return text(dialog(before), R.id.tv_dialog_message);
    }

    @Test
    public void aPaperIsTakenPageByPageAndHandedIn() {
        TestSupport.signIn("13800000081");
        JapaneseTestActivity activity = Robolectric.buildActivity(JapaneseTestActivity.class, paper(1200, null)).setup().get();
        assertEquals("日语知识应用（练习）", activity.getTitleView().getText().toString());
        // The countdown of 1200 seconds is shown as minutes and seconds: 20:00.
        assertEquals("20:00", activity.tv_clock.getText().toString());
        choose(activity, 0);
        activity.test_ll_sheet.performClick();
        TestSupport.waitUntil(() -> activity.test_rv_sheet.getChildCount() == 2);
        // The answer sheet marks answered questions as selected: the first was answered, the
        // second not.
        assertTrue(activity.test_rv_sheet.getChildAt(0).findViewById(R.id.tv_sheet_num).isSelected());
        assertFalse(activity.test_rv_sheet.getChildAt(1).findViewById(R.id.tv_sheet_num).isSelected());
        // Tapping a sheet entry jumps to that question and hides the sheet.
        activity.test_rv_sheet.getChildAt(1).performClick();
        assertEquals(1, activity.test_vp.getCurrentItem());
        assertEquals(View.GONE, activity.ll_view.getVisibility());
        choose(activity, 1);
        // The right title button hands the paper in.
        activity.getBtRight().performClick();
        // The latest dialog at this point is passed as `before`, so only the score dialog that
        // follows counts.
        assertEquals("本次得分：1分", score(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void continuingKeepsTheAnswersAndOpensOnTheFirstUnansweredQuestion() {
        TestSupport.signIn("13800000082");
        JapaneseTestActivity activity = Robolectric.buildActivity(JapaneseTestActivity.class,
                paper(1200, "[{\"question_id\":310101,\"my_answer\":\"A\"}]")).setup().get();
        // With question 310101 already answered, the paper opens on index 1, the first unanswered
        // question.
        assertEquals(1, activity.test_vp.getCurrentItem());
        activity.getBtRight().performClick();
        // The kept answer counts toward the score without being given again.
        assertEquals("本次得分：1分", score(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void theEndOfTheCountdownHandsThePaperIn() {
        TestSupport.signIn("13800000083");
        JapaneseTestActivity activity = Robolectric.buildActivity(JapaneseTestActivity.class, paper(2, null)).setup().get();
        // Taken before any tapping, so the score dialog found later must be one opened after this
        // point.
        Dialog before = ShadowDialog.getLatestDialog();
        choose(activity, 0);
        // Idling 3 seconds runs the 2-second countdown past zero, so the paper is handed in with
        // no button press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00", activity.tv_clock.getText().toString());
        assertEquals("本次得分：1分", score(before));
    }
}

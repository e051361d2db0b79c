/*
 * Hosts the answer-analysis fragment in a plain FragmentActivity. It feeds the fragment one
 * analysed question, parsed from JSON into TestAnalysisBean and passed as the Serializable
 * argument "testAnalysisData". The question has three options, the user's answer かわ and the right
 * answer やま, marked by is_answer "1". After the fragment is added and laid out, the texts are
 * checked, and each option row's mark is compared by the resource it was created from.
 */
package com.telbevan.college.view.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.telbevan.college.R;
import com.telbevan.college.model.bean.TestAnalysisBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnwerParsingFragmentTest {

    /** The user's wrong answer is marked wrong, the right one right, and both show with the analysis. */
    @Test
    public void showsTheAnswersAndMarksTheOptions() {
        TestAnalysisBean data = new Gson().fromJson("{\"question_stem\":\"「山」的读音是？\",\"my_answer\":\"かわ\","
                + "\"answer_analysis\":\"山读作やま。\",\"question_option\":[{\"option\":\"かわ\",\"is_answer\":\"0\"},"
                + "{\"option\":\"やま\",\"is_answer\":\"1\"},{\"option\":\"うみ\",\"is_answer\":\"0\"}]}", TestAnalysisBean.class);
        Bundle args = new Bundle();
        args.putSerializable("testAnalysisData", data);
        AnwerParsingFragment fragment = new AnwerParsingFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously so its views exist; idling then lays out the
        // option list.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("「山」的读音是？", fragment.tvTitle.getText().toString());
        assertEquals("かわ", fragment.tvResult.getText().toString());
        assertEquals("やま", fragment.tvResultTrue.getText().toString());
        assertEquals("山读作やま。", fragment.tvParsingContent.getText().toString());
        // Row 0 is かわ, the user's wrong pick, marked anwer_no; row 1 is やま, the right answer,
        // marked anwer_yes.
        int[] marks = {R.mipmap.anwer_no, R.mipmap.anwer_yes};
        for (int i = 0; i < marks.length; i++) {
            ImageView mark = fragment.rvContent.getChildAt(i).findViewById(R.id.iv_right);
            assertEquals(marks[i], shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
        // Row 2, neither picked nor right, has no mark at all.
        assertEquals(null, ((ImageView) fragment.rvContent.getChildAt(2).findViewById(R.id.iv_right)).getDrawable());
    }
}

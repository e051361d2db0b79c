/*
 * Holds a test question's id, stem, options and the user's answer; my_answer is the only field
 * with a setter, so it is the one value the app changes after loading.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** Stage test question. */
public class TestDetailBean implements Serializable {
    private String question_id;
    private String question_stem;
    private String my_answer;
    private List<QuestionOptionBean> question_option;

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_stem() {
        return question_stem;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(String my_answer) {
        this.my_answer = my_answer;
    }

    public List<QuestionOptionBean> getQuestion_option() {
        return question_option;
    }

    /**
     * Options here carry their text only, with no answer flag.
     */
    public static class QuestionOptionBean implements Serializable {
        private String option;

        public String getOption() {
            return option;
        }
    }
}

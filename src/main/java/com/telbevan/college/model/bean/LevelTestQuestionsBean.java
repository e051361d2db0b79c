/*
 * Holds one level test question: an int id, its stem, and its options, each option a single text.
 * Nothing here marks which option is right, and an option is known only by its text and its place
 * in the list.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** One level test question. */
public class LevelTestQuestionsBean implements Serializable {
    private int question_id;
    private String question_stem;
    private List<QuestionOptionBean> question_option;

    public int getQuestion_id() {
        return question_id;
    }

    public String getQuestion_stem() {
        return question_stem;
    }

    public List<QuestionOptionBean> getQuestion_option() {
        return question_option;
    }

    public static class QuestionOptionBean implements Serializable {
        private String option;

        public String getOption() {
            return option;
        }
    }
}

/*
 * Holds a question's stem, the user's answer and the analysis text, with its options. Each option
 * carries its text and an is_answer flag string, so a screen can mark the right options beside
 * my_answer.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** Answer analysis of a question. */
public class TestAnalysisBean implements Serializable {
    private String question_stem;
    private String my_answer;
    private String answer_analysis;
    private List<QuestionOptionBean> question_option;

    public String getQuestion_stem() {
        return question_stem;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public String getAnswer_analysis() {
        return answer_analysis;
    }

    public List<QuestionOptionBean> getQuestion_option() {
        return question_option;
    }

    /**
     * Serializable like its outer class, since serializing the outer bean writes its option list
     * too.
     */
    public static class QuestionOptionBean implements Serializable {
        private String option;
        private String is_answer;

        public String getOption() {
            return option;
        }

        public String getIs_answer() {
            return is_answer;
        }
    }
}

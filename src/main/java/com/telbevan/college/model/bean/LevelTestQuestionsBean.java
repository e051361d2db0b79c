package com.telbevan.college.model.bean;

import java.io.Serializable;

/** One level test question. */
public class LevelTestQuestionsBean implements Serializable {
    private String question_stem;

    public String getQuestion_stem() {
        return question_stem;
    }
}

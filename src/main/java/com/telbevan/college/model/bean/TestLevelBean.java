/*
 * Wraps a level test's list of questions behind a single getter.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Level test with its questions. */
public class TestLevelBean {
    private List<LevelTestQuestionsBean> levelTest_questions;

    public List<LevelTestQuestionsBean> getLevelTest_questions() {
        return levelTest_questions;
    }
}

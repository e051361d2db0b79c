/*
 * One question and answer pair as text. It is Serializable so ClassDetailBean's list of them can
 * be serialized.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Common question with its answer. */
public class CommonProblemBean implements Serializable {
    private String problem;
    private String answer;

    public String getProblem() {
        return problem;
    }

    public String getAnswer() {
        return answer;
    }
}

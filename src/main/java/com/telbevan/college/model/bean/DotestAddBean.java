/*
 * The score is an int, so it reads 0 when the reply leaves it out.
 */
package com.telbevan.college.model.bean;

/** Reply to a submitted Japanese test: the score reached. */
public class DotestAddBean {
    private int score;

    public int getScore() {
        return score;
    }
}

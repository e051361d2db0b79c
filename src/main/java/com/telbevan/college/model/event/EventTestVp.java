/*
 * Holds a question id, a selected position and an answer string as a mutable value. Each
 * constructor sets only its own arguments, leaving the rest at 0 or null.
 */
package com.telbevan.college.model.event;

public class EventTestVp {
    int question_id,checkPos;

    public EventTestVp() {
    }

    public EventTestVp(int question_id, int checkPos, String aswer) {
        this.question_id = question_id;
        this.checkPos = checkPos;
        this.aswer = aswer;
    }

    String aswer;
    /**
     * Only checkPos is set, so question_id stays 0 and aswer stays null until their setters run.
     */
    public EventTestVp(int checkPos) {
        this.checkPos = checkPos;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getCheckPos() {
        return checkPos;
    }

    public void setCheckPos(int checkPos) {
        this.checkPos = checkPos;
    }

    public String getAswer() {
        return aswer;
    }

    public void setAswer(String aswer) {
        this.aswer = aswer;
    }
}

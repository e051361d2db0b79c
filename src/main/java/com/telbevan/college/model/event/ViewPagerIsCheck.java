/*
 * Pairs a checked flag with an optional answer string. The one-argument constructor leaves the
 * answer null, and both fields can be changed later through the setters.
 */
package com.telbevan.college.model.event;

public class ViewPagerIsCheck {
    boolean isCheck;
    String answer;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public ViewPagerIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public ViewPagerIsCheck(boolean isCheck, String answer) {
        this.isCheck = isCheck;
        this.answer = answer;
    }
}

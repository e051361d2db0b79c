package com.telbevan.college.model.bean;

import java.io.Serializable;
import java.util.List;

/** Japanese test paper with the log of an earlier attempt. */
public class JapanPaperBean implements Serializable {
    private List<ExamBean> exam;
    private List<ExamLogBean> exam_log;
    private int countdown;
    private int countdown_0;

    public List<ExamBean> getExam() {
        return exam;
    }

    public List<ExamLogBean> getExam_log() {
        return exam_log;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getCountdown_0() {
        return countdown_0;
    }

    public static class ExamBean implements Serializable {
    }

    public static class ExamLogBean implements Serializable {
    }
}

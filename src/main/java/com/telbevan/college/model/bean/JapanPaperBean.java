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

    /** One question: its stem, the audio of a listening question (or none) and the options. */
    public static class ExamBean implements Serializable {
        private int question_id;
        private String title;
        private String audio;
        private List<String> option;

        public int getQuestion_id() {
            return question_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAudio() {
            return audio;
        }

        public List<String> getOption() {
            return option;
        }
    }

    /** An answer kept from the earlier attempt: the option letter given to a question. */
    public static class ExamLogBean implements Serializable {
        private int question_id;
        private String answer;

        public int getQuestion_id() {
            return question_id;
        }

        public String getAnswer() {
            return answer;
        }
    }
}

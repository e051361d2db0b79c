/*
 * Holds a Japanese test paper with the answers saved from an earlier attempt. Questions and log
 * are separate lists joined only by question_id. To restore an answer, find the log entry with the
 * question's id and select the option whose option_id equals its my_answer; a log entry for
 * question 12 with "B" selects option "B" of question 12. The two countdown ints read 0 when not
 * filled. Every nested class is Serializable, so no nested element stops the paper from being
 * serialized.
 */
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

    /**
     * One question: its stem, the passage of a reading question and the audio of a listening
     * question (or ""), and its options.
     */
    public static class ExamBean implements Serializable {
        private int question_id;
        private String title;
        private String material;
        private String audio;
        private List<OptionsBean> options;

        public int getQuestion_id() {
            return question_id;
        }

        public String getTitle() {
            return title;
        }

        public String getMaterial() {
            return material;
        }

        public String getAudio() {
            return audio;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        /** An option: its letter (A, B ...) and its text. */
        public static class OptionsBean implements Serializable {
            private String option_id;
            private String content;

            public String getOption_id() {
                return option_id;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /** An answer kept from the earlier attempt: the option letter given to a question. */
    public static class ExamLogBean implements Serializable {
        private int question_id;
        /**
         * Matched against OptionsBean.option_id as text, so case and spelling must agree exactly.
         */
        private String my_answer;

        public int getQuestion_id() {
            return question_id;
        }

        public String getMy_answer() {
            return my_answer;
        }
    }
}

/*
 * Holds a level test paper: its id and its questions, each with an id, the question text and its
 * options. Only the question's isclick flag has a setter, so it is the one piece of state code
 * changes after the paper is filled.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Level test paper. */
public class GetPaperbean {
    private String paper_id;
    private List<ExamBean> exam;

    public String getPaper_id() {
        return paper_id;
    }

    public List<ExamBean> getExam() {
        return exam;
    }

    public static class ExamBean {
        private String question_id;
        private String question_names;
        private List<DetitemBean> detitem;
        private boolean isclick;

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_names() {
            return question_names;
        }

        public List<DetitemBean> getDetitem() {
            return detitem;
        }

        public boolean getIsclick() {
            return isclick;
        }

        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }

        public static class DetitemBean {
            private String item_id;
            private String title;
            /**
             * Text for each option, so testing it needs a string comparison; which value means
             * right is not set here.
             */
            private String isright;

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public String getIsright() {
                return isright;
            }
        }
    }
}

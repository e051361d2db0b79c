/*
 * Wraps one page of teacher-explanation courses; each entry has an int id, a title, a cover
 * picture, a cover video and a detail text. Unlike most beans here it is not Serializable, so
 * entries can't be sent through Java serialization as they are.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Page of teacher-explanation courses. */
public class MarketingBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String title;
        private String cover_pic;
        private String cover_video;
        private String detail;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public String getCover_video() {
            return cover_video;
        }

        public String getDetail() {
            return detail;
        }
    }
}

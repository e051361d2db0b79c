/*
 * Wraps one page of courses, where each entry carries an id, title and picture as text. The list
 * is null, not empty, when nothing filled it.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Page of courses. */
public class CoursesListBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String setid;
        private String set_title;
        private String picture;

        public String getSetid() {
            return setid;
        }

        public String getSet_title() {
            return set_title;
        }

        public String getPicture() {
            return picture;
        }
    }
}

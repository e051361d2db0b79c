package com.telbevan.college.model.bean;

import java.util.List;

/** Page of documents of one catalogue. */
public class DocumentlistsBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String cover;
        private String title;
        private String description;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}

/*
 * The outer class has no fields. Its nested MaterialMenuBean holds one menu entry of a material,
 * with id, title and video as text, and is Serializable on its own.
 */
package com.telbevan.college.model.bean;

import java.io.Serializable;

/** Study material detail. */
public class FileDetBean {
    public static class MaterialMenuBean implements Serializable {
        private String menu_id;
        private String menu_title;
        private String menu_video;

        public String getMenu_id() {
            return menu_id;
        }

        public String getMenu_title() {
            return menu_title;
        }

        public String getMenu_video() {
            return menu_video;
        }
    }
}

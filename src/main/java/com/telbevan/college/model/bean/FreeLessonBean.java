/*
 * Groups a course's lessons by section. Each section has a title and its lessons, and each lesson
 * has a title, a media id and a free flag.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Lessons of a course, by section. */
public class FreeLessonBean {
    private List<LessonListDTO> lesson_list;

    public List<LessonListDTO> getLesson_list() {
        return lesson_list;
    }

    public static class LessonListDTO {
        private String title;
        private List<LessonDTO> lesson;

        public String getTitle() {
            return title;
        }

        public List<LessonDTO> getLesson() {
            return lesson;
        }

        public static class LessonDTO {
            private String title;
            private String media_id;
            /**
             * An int, so it reads 0 when not filled, and a missing value can't be told apart from
             * an explicit 0.
             */
            private int lesson_free;

            public String getTitle() {
                return title;
            }

            public String getMedia_id() {
                return media_id;
            }

            public int getLesson_free() {
                return lesson_free;
            }
        }
    }
}

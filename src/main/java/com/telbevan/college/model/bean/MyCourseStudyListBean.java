/*
 * Holds one course package the user has, by its set id, name and picture, with its classes nested
 * two levels deep. Reading goes from the package to each PackageCourseBean for a class's title,
 * status, campus, type, time and teachers, then to each ClassLessonBean for a lesson's name, date
 * and time. With no setters and no Serializable, only reflection fills its fields, and any list
 * not filled is null rather than empty.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** User's course package with its face-to-face classes. */
public class MyCourseStudyListBean {
    private String set_id;
    private String package_name;
    private String course_img;
    private List<PackageCourseBean> package_course;

    public String getSet_id() {
        return set_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getCourse_img() {
        return course_img;
    }

    public List<PackageCourseBean> getPackage_course() {
        return package_course;
    }

    public static class PackageCourseBean {
        private String class_id;
        private String course_title;
        private String course_lessonCount;
        /**
         * Status and the is_live flag below are both text, so tests on them are string
         * comparisons. A null means the reply left them out.
         */
        private String course_status;
        private String is_live;
        private String class_campus;
        private String class_type;
        private String class_time;
        private String teaching_teacher;
        /**
         * Two teacher names are kept apart, the teaching teacher and the class teacher, each as a
         * single string.
         */
        private String class_teacher;
        private List<ClassLessonBean> class_lesson;

        public String getClass_id() {
            return class_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getCourse_lessonCount() {
            return course_lessonCount;
        }

        public String getCourse_status() {
            return course_status;
        }

        public String getIs_live() {
            return is_live;
        }

        public String getClass_campus() {
            return class_campus;
        }

        public String getClass_type() {
            return class_type;
        }

        public String getClass_time() {
            return class_time;
        }

        public String getTeaching_teacher() {
            return teaching_teacher;
        }

        public String getClass_teacher() {
            return class_teacher;
        }

        public List<ClassLessonBean> getClass_lesson() {
            return class_lesson;
        }

        public static class ClassLessonBean {
            private String lesson_name;
            private String lesson_date;
            private String lesson_time;

            public String getLesson_name() {
                return lesson_name;
            }

            public String getLesson_date() {
                return lesson_date;
            }

            public String getLesson_time() {
                return lesson_time;
            }
        }
    }
}

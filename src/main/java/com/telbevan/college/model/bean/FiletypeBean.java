/*
 * Holds two category lists, course types and test types. Their entry classes have identical
 * fields, an id and a name as text, yet they are distinct types. A list of one cannot stand in for
 * the other, so shared handling must go through each getter.
 */
package com.telbevan.college.model.bean;

import java.util.List;

/** Study material categories. */
public class FiletypeBean {
    private List<CourseTypeBean> course_type;
    private List<TestTypeBean> test_type;

    public List<CourseTypeBean> getCourse_type() {
        return course_type;
    }

    public List<TestTypeBean> getTest_type() {
        return test_type;
    }

    public static class CourseTypeBean {
        private String type_id;
        private String file_type;

        public String getType_id() {
            return type_id;
        }

        public String getFile_type() {
            return file_type;
        }
    }

    public static class TestTypeBean {
        private String type_id;
        private String file_type;

        public String getType_id() {
            return type_id;
        }

        public String getFile_type() {
            return file_type;
        }
    }
}

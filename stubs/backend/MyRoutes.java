package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import backend.Api.Call;
import backend.Api.Fail;
import backend.Api.Result;

/**
 * The "my" area of the older screens: the signed-in student's timetable, face-to-face classes and
 * video courses (data.json "my.students", keyed by mobile; the lessons of each class are in
 * "my.lessons" as [name, yyyy-MM-dd, time]), the video catalogues of sets and classes, and the
 * study materials. Lists come in pages of "my.page_size".
 */
final class MyRoutes {
    private MyRoutes() {
    }

    static JsonObject my(Call c) {
        return Api.child(c.store.data, "my");
    }

    /** The signed-in user's enrolment: {classes: [{class_id, is_live}], videos: [{setid, valid_until, is_show_tag}]}. */
    static JsonObject student(Call c) {
        return Api.child(Api.child(my(c), "students"), c.user.mobile);
    }

    static List<JsonElement> lessons(Call c, String classId) {
        JsonElement e = Api.child(my(c), "lessons").get(classId);
        List<JsonElement> out = new ArrayList<>();
        if (e != null) e.getAsJsonArray().forEach(out::add);
        return out;
    }

    static JsonObject setOfClass(Call c, String classId) {
        for (JsonObject set : ShopRoutes.sets(c.store)) if (ShopRoutes.classOf(set, classId) != null) return set;
        throw new Fail("班级不存在");
    }

    /** [{range_year}]: the years in which the student's classes have lessons. */
    static Result timetableRange(Call c) {
        TreeSet<String> years = new TreeSet<>();
        for (JsonObject cls : Api.list(student(c), "classes")) {
            for (JsonElement l : lessons(c, Api.str(cls, "class_id"))) years.add(l.getAsJsonArray().get(1).getAsString().substring(0, 4));
        }
        List<JsonObject> out = new ArrayList<>();
        for (String y : years) out.add(Api.obj("range_year", y));
        return Result.ok(out);
    }

    /**
     * month "2027-3" -> [TimetablesBean]: one entry per day with a lesson, by day. A class's first
     * lesson is status "1" (即将开课), its last "3" (结课), the others "2" (有课); the entry also
     * carries its course (course_title, course_pic, video: the course's first video, introduction).
     */
    static Result timetables(Call c) {
        String[] ym = c.need("month", "缺少月份").split("-");
        String prefix;
        try {
            prefix = String.format("%04d-%02d-", Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim()));
        } catch (RuntimeException e) {
            throw new Fail("月份格式错误");
        }
        TreeMap<Integer, JsonObject> days = new TreeMap<>();
        for (JsonObject cls : Api.list(student(c), "classes")) {
            List<JsonElement> lessons = lessons(c, Api.str(cls, "class_id"));
            JsonObject set = setOfClass(c, Api.str(cls, "class_id"));
            List<JsonElement> videos = videos(c, Api.str(set, "set_id"));
            for (int i = 0; i < lessons.size(); i++) {
                String date = lessons.get(i).getAsJsonArray().get(1).getAsString();
                int day = Integer.parseInt(date.substring(8));
                if (!date.startsWith(prefix) || days.containsKey(day)) continue;
                days.put(day, Api.obj("timetable_day", String.valueOf(day), "timetable_status", i == 0 ? "1" : i == lessons.size() - 1 ? "3" : "2",
                        "course_title", Api.str(set, "course_title"), "course_pic", Api.str(set, "course_img"),
                        "video", videos.isEmpty() ? "" : videos.get(0).getAsJsonArray().get(1).getAsString(),
                        "introduction", Api.str(set, "course_characteristic_url")));
            }
        }
        return Result.ok(new ArrayList<>(days.values()));
    }

    /**
     * type 1|2, page -> the student's face-to-face classes by set (MyCourseStudyListBean and
     * MyCourseBean) or video courses (VideoCourseBean and MyCourseBean), a page at a time.
     */
    static Result courses(Call c) {
        int type = c.num("type", 1);
        List<JsonObject> out = new ArrayList<>();
        if (type == 1) {
            TreeMap<String, JsonArray> bySet = new TreeMap<>();
            for (JsonObject cls : Api.list(student(c), "classes")) {
                String classId = Api.str(cls, "class_id");
                JsonObject set = setOfClass(c, classId);
                bySet.computeIfAbsent(Api.str(set, "set_id"), k -> new JsonArray()).add(classCard(c, set, cls));
            }
            for (String setId : bySet.keySet()) {
                JsonObject set = ShopRoutes.set(c.store, setId);
                out.add(Api.obj("set_id", setId, "package_name", Api.str(set, "course_title"), "course_img", Api.str(set, "course_img"),
                        "package_course", bySet.get(setId)));
            }
        } else if (type == 2) {
            for (JsonObject v : Api.list(student(c), "videos")) {
                JsonObject course = course(c, Api.str(v, "setid"));
                boolean expired = LocalDate.now().isAfter(LocalDate.parse(Api.str(v, "valid_until")));
                out.add(Api.obj("setid", Api.str(v, "setid"), "course_title", Api.str(course, "set_title"), "course_img", Api.str(course, "picture"),
                        "is_show_tag", Api.str(v, "is_show_tag"), "is_time", expired ? "1" : "0"));
            }
        } else {
            throw new Fail("课程类型错误");
        }
        return Result.ok(Api.page(out, c.num("page", 1), Integer.parseInt(Api.str(my(c), "page_size"))));
    }

    static JsonObject classCard(Call c, JsonObject set, JsonObject enrolment) {
        JsonObject cls = ShopRoutes.classOf(set, Api.str(enrolment, "class_id"));
        List<JsonElement> lessons = lessons(c, Api.str(cls, "class_id"));
        List<JsonObject> lessonBeans = new ArrayList<>();
        for (JsonElement l : lessons) {
            JsonArray a = l.getAsJsonArray();
            lessonBeans.add(Api.obj("lesson_name", a.get(0).getAsString(), "lesson_date", a.get(1).getAsString(), "lesson_time", a.get(2).getAsString()));
        }
        List<String> teachers = new ArrayList<>();
        for (JsonElement id : set.getAsJsonArray("teacher_ids")) {
            for (JsonObject t : Api.list(c.store.data, "teachers")) if (id.getAsString().equals(Api.str(t, "id"))) teachers.add(Api.str(t, "name"));
        }
        boolean started = !lessons.isEmpty() && !LocalDate.now().isBefore(LocalDate.parse(lessons.get(0).getAsJsonArray().get(1).getAsString()));
        return Api.obj("class_id", Api.str(cls, "class_id"), "course_id", Api.str(set, "course_id"),
                "course_title", Api.str(set, "course_title") + "·" + Api.str(cls, "class_type"),
                "course_lessonCount", Api.str(set, "course_lessonCount"), "course_status", started ? "1" : "0",
                "is_live", Api.str(enrolment, "is_live"), "class_campus", Api.str(cls, "class_campus"),
                "class_type", Api.str(cls, "class_type"), "class_time", Api.str(cls, "class_time"),
                "teaching_teacher", teachers.isEmpty() ? "" : teachers.get(0),
                "class_teacher", String.join("、", teachers.subList(Math.min(1, teachers.size()), teachers.size())),
                "class_lesson", Api.arr(lessonBeans));
    }

    /** A course of data.json "courses" by its setid. */
    static JsonObject course(Call c, String setId) {
        for (JsonObject s : Api.list(c.store.data, "courses")) if (setId.equals(Api.str(s, "setid"))) return s;
        throw new Fail("课程不存在");
    }

    /**
     * The videos [title, media_id, free] of a set: a course centre set's course (by its
     * course_id), or a course of "courses" by its setid.
     */
    static List<JsonElement> videos(Call c, String setId) {
        String courseId = null;
        for (JsonObject set : ShopRoutes.sets(c.store)) if (setId.equals(Api.str(set, "set_id"))) courseId = Api.str(set, "course_id");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject s : Api.list(c.store.data, "courses")) {
            for (JsonObject ci : Api.list(s, "course_info")) {
                if (!setId.equals(Api.str(s, "setid")) && !Api.str(ci, "courseid").equals(courseId)) continue;
                for (JsonObject sec : Api.list(ci, "sections")) sec.getAsJsonArray("lessons").forEach(out::add);
            }
        }
        return out;
    }

    /** class_id -> [VideoItemBean {video_id, video_title}]: the videos of the class's course. */
    static Result classVideos(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement v : videos(c, Api.str(setOfClass(c, c.need("class_id", "缺少班级ID")), "set_id"))) {
            out.add(Api.obj("video_id", v.getAsJsonArray().get(1).getAsString(), "video_title", v.getAsJsonArray().get(0).getAsString()));
        }
        return Result.ok(out);
    }

    /** set_id (class_id is taken and not needed) -> [SetCatalogBean {video_id, video_title, is_probation "1" for a free video}]. */
    static Result setCatalog(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement v : videos(c, c.need("set_id", "缺少课程ID"))) {
            JsonArray a = v.getAsJsonArray();
            out.add(Api.obj("video_id", a.get(1).getAsString(), "video_title", a.get(0).getAsString(), "is_probation", a.get(2).getAsString()));
        }
        return Result.ok(out);
    }

    /** FiletypeBean {course_type: [{type_id, file_type}], test_type: [...]}. */
    static Result fileTypes(Call c) {
        return Result.ok(Api.child(my(c), "file_types"));
    }

    /**
     * type 1 (course) | 2 (exam), type_id (empty for all of the type), isfree (taken; every
     * material is listed, free or Vip) -> [FileListBean].
     */
    static Result files(Call c) {
        String type = c.need("type", "缺少资料类型");
        String typeId = c.opt("type_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Api.list(my(c), "materials")) {
            if (!type.equals(Api.str(m, "type")) || typeId != null && !typeId.equals(Api.str(m, "type_id"))) continue;
            out.add(Api.obj("material_title", Api.str(m, "title"), "material_img", Api.str(m, "img"),
                    "material_isvip", Api.str(m, "isvip"), "material_studyCount", Api.str(m, "study_count") + "人在学"));
        }
        return Result.ok(out);
    }

    /** menu_id -> MyFileDetTextBean {menu_title, menu_content} of a material's menu entry. */
    static Result fileText(Call c) {
        String id = c.need("menu_id", "缺少目录ID");
        for (JsonObject m : Api.list(my(c), "materials")) {
            for (JsonObject menu : Api.list(m, "menus")) {
                if (id.equals(Api.str(menu, "menu_id"))) {
                    return Result.ok(Api.obj("menu_title", Api.str(menu, "menu_title"), "menu_content", Api.str(menu, "menu_content")));
                }
            }
        }
        throw new Fail("资料不存在");
    }
}

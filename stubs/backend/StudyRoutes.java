/*
 * Builds course, lesson, level test, stage test and exam paper responses from the content held in
 * Store.data, and grades the answers sent back. parseAnswers reads each submission, and answers
 * are matched to questions by id; an id that matches no question fails the call. Results are kept
 * on the user (levelResults, attempts) and written with Store.event. paper() builds an exam paper
 * on every call, either the full paper with all sections in SECTIONS order or a single section,
 * and gives options the letters A, B, C… by their position. examSubmit adds the stored attempt's
 * answertime to the new one until examRestart removes that attempt.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Api.Call;
import backend.Api.Fail;
import backend.Api.Result;

/**
 * Courses with their lessons, the level test (graded against the stored answers) and the
 * Japanese exam papers with the user's attempts.
 *
 * Exam paper shape (questions/getpaper, data):
 * <pre>
 * { "paper_id": 3100, "title": "2021年高考日语真题", "section": "" (or riyuzhishi/reading/listening/writing),
 *   "countdown": seconds left (countdown_0 minus the last attempt's answertime), "countdown_0": full time,
 *   "exam": [ { "question_id": 310101, "section": "riyuzhishi", "section_name": "日语知识应用",
 *               "type": "choice" | "writing", "title": stem, "material": reading passage or "",
 *               "audio": listening audio URL or "", "options": [ {"option_id": "A", "content": "に"}, ... ],
 *               "answer": "A" ("" for writing), "score": points, "analysis": explanation } ],
 *   "exam_log": [] or the last attempt: [ {"question_id": 310101, "my_answer": "A", "is_right": "1"},
 *               {"question_id": 310401, "my_answer": essay text, "is_right": ""} ] }
 * </pre>
 */
final class StudyRoutes {
    private StudyRoutes() {
    }

    // ---- courses --------------------------------------------------------------------------

    /** page, size (default 20), type free|goods -> CoursesListBean {data: [{setid, set_title, picture}]}. */
    static Result courses(Call c) {
        String type = c.need("type", "缺少课程类型");
        if (!type.equals("free") && !type.equals("goods")) throw new Fail("课程类型错误");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : Api.list(c.store.data, "courses")) {
            if (type.equals(Api.str(s, "type"))) {
                items.add(Api.obj("setid", Api.str(s, "setid"), "set_title", Api.str(s, "set_title"),
                        "picture", Api.str(s, "picture"), "type", type));
            }
        }
        List<JsonObject> page = Api.page(items, c.num("page", 1), c.num("size", 20));
        return Result.ok(Api.obj("total", items.size(), "data", Api.arr(page)));
    }

    /** setid -> freedetailBean {picture, introduction, course_info: [{courseid, course_title}]}. */
    static Result courseDetail(Call c) {
        String setid = c.need("setid", "缺少课程ID");
        for (JsonObject s : Api.list(c.store.data, "courses")) {
            if (setid.equals(Api.str(s, "setid"))) {
                List<JsonObject> info = new ArrayList<>();
                for (JsonObject ci : Api.list(s, "course_info")) {
                    info.add(Api.obj("courseid", ci.get("courseid"), "course_title", Api.str(ci, "course_title")));
                }
                return Result.ok(Api.obj("setid", setid, "set_title", Api.str(s, "set_title"), "type", Api.str(s, "type"),
                        "picture", Api.str(s, "picture"), "introduction", Api.str(s, "introduction"), "course_info", Api.arr(info)));
            }
        }
        throw new Fail("课程不存在");
    }

    /** course_id -> FreeLessonBean {lesson_list: [{title, lesson: [{title, media_id, lesson_free}]}]}. */
    static Result lessons(Call c) {
        String id = c.need("course_id", "缺少课程ID");
        for (JsonObject s : Api.list(c.store.data, "courses")) {
            for (JsonObject ci : Api.list(s, "course_info")) {
                if (!id.equals(Api.str(ci, "courseid"))) continue;
                List<JsonObject> sections = new ArrayList<>();
                for (JsonObject sec : Api.list(ci, "sections")) {
                    List<JsonObject> lessons = new ArrayList<>();
                    for (JsonElement l : sec.getAsJsonArray("lessons")) {
                        lessons.add(Api.obj("title", l.getAsJsonArray().get(0).getAsString(),
                                "media_id", l.getAsJsonArray().get(1).getAsString(),
                                "lesson_free", l.getAsJsonArray().get(2).getAsInt()));
                    }
                    sections.add(Api.obj("title", Api.str(sec, "title"), "lesson", Api.arr(lessons)));
                }
                return Result.ok(Api.obj("course_id", id, "lesson_list", Api.arr(sections)));
            }
        }
        throw new Fail("课程不存在");
    }

    // ---- level test -----------------------------------------------------------------------

    /** ClassifyBean {data: [{id, title, count}]}: the level test papers. */
    static Result levelPapers(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : levelTest(c.store)) {
            out.add(Api.obj("id", Api.str(p, "id"), "title", Api.str(p, "title"), "count", Api.list(p, "questions").size()));
        }
        return Result.ok(Api.obj("data", Api.arr(out)));
    }

    /**
     * paper_id -> GetPaperbean {paper_id, exam: [{question_id, question_names, detitem: [{item_id,
     * title, isright "1"/"0"}]}]}. An option's item_id is its question_id followed by its
     * position (1-based), e.g. 10101 -> 101011.
     */
    static Result levelPaper(Call c) {
        JsonObject p = levelPaperById(c.store, c.need("paper_id", "缺少试卷ID"));
        List<JsonObject> exam = new ArrayList<>();
        for (JsonObject q : Api.list(p, "questions")) {
            List<String> options = Api.strings(q, "options");
            int answer = Api.integer(q, "answer", -1);
            List<JsonObject> items = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                items.add(Api.obj("item_id", Api.str(q, "question_id") + (i + 1), "title", options.get(i),
                        "isright", i == answer ? "1" : "0"));
            }
            exam.add(Api.obj("question_id", Api.str(q, "question_id"), "question_names", Api.str(q, "question_names"),
                    "detitem", Api.arr(items)));
        }
        return Result.ok(Api.obj("paper_id", Api.str(p, "id"), "title", Api.str(p, "title"), "exam", Api.arr(exam)));
    }

    /**
     * paper_id, answertime, option -> AddBean {current_level, current_remark} for the share of
     * right answers. option is what LevelTestActivity sends: the JSON object
     * {"question_id": "item_id", ...} (one entry per answered question); "question_id:item_id,..."
     * is read too. Unanswered questions count as wrong.
     */
    static Result levelSubmit(Call c) {
        JsonObject p = levelPaperById(c.store, c.need("paper_id", "缺少试卷ID"));
        Map<String, String> chosen = parseAnswers(c.need("option", "请作答后提交"));
        List<JsonObject> questions = Api.list(p, "questions");
        int right = 0;
        for (JsonObject q : questions) {
            String qid = Api.str(q, "question_id");
            String rightItem = qid + (Api.integer(q, "answer", -1) + 1);
            if (rightItem.equals(chosen.remove(qid))) right++;
        }
        if (!chosen.isEmpty()) throw new Fail("题目不属于该试卷：" + chosen.keySet());
        int percent = questions.isEmpty() ? 0 : right * 100 / questions.size();
        JsonObject band = null;
        for (JsonObject b : Api.list(Api.child(c.store.data, "level_test"), "bands")) {
            if (Api.integer(b, "min_percent", 0) <= percent) band = b;
        }
        if (band == null) throw new Fail("评分失败");
        JsonObject result = Api.obj("paper_id", Api.str(p, "id"), "current_level", Api.str(band, "level"),
                "current_remark", Api.str(band, "current_remark"), "right_count", right, "question_count", questions.size(),
                "answertime", c.opt("answertime"));
        c.user.levelResults.add(result);
        c.store.event("level test uid=" + c.user.uid + " paper=" + Api.str(p, "id") + " right " + right + "/"
                + questions.size() + " -> " + Api.str(band, "level"));
        return Result.ok(result);
    }

    static List<JsonObject> levelTest(Store store) {
        return Api.list(Api.child(store.data, "level_test"), "papers");
    }

    static JsonObject levelPaperById(Store store, String id) {
        for (JsonObject p : levelTest(store)) if (id.equals(Api.str(p, "id"))) return p;
        throw new Fail("试卷不存在");
    }

    // ---- the older level test and stage tests (facetf/test/*) ------------------------------

    /** The older level test: the questions of all the level papers, then level_test.extra (25). */
    static List<JsonObject> levelQuestions(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : levelTest(store)) out.addAll(Api.list(p, "questions"));
        out.addAll(Api.list(Api.child(store.data, "level_test"), "extra"));
        return out;
    }

    /** TestLevelBean {levelTest_questions: [{question_id, question_stem, question_option: [{option}]}]}. */
    static Result facetfLevelTest(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : levelQuestions(c.store)) {
            out.add(Api.obj("question_id", Integer.parseInt(Api.str(q, "question_id")),
                    "question_stem", Api.str(q, "question_names"), "question_option", options(q)));
        }
        return Result.ok(Api.obj("levelTest_questions", Api.arr(out)));
    }

    /**
     * type (1 handed in, 2 time ran out), answers {"question_id": "option text"} (may be {} when
     * the time ran out) -> AddBean {current_level, current_remark} for the share of right answers
     * among all the questions; unanswered ones count as wrong.
     */
    static Result facetfLevelResult(Call c) {
        String json = c.need("answers", "请作答后提交");
        Map<String, String> chosen = json.equals("{}") ? new LinkedHashMap<>() : parseAnswers(json);
        List<JsonObject> questions = levelQuestions(c.store);
        int right = 0;
        for (JsonObject q : questions) {
            String mine = chosen.remove(Api.str(q, "question_id"));
            if (mine != null && mine.equals(Api.strings(q, "options").get(Api.integer(q, "answer", -1)))) right++;
        }
        if (!chosen.isEmpty()) throw new Fail("题目不属于该测试：" + chosen.keySet());
        int percent = right * 100 / questions.size();
        JsonObject band = null;
        for (JsonObject b : Api.list(Api.child(c.store.data, "level_test"), "bands")) {
            if (Api.integer(b, "min_percent", 0) <= percent) band = b;
        }
        JsonObject result = Api.obj("current_level", Api.str(band, "level"), "current_remark", Api.str(band, "current_remark"),
                "right_count", right, "question_count", questions.size(), "type", c.opt("type"));
        c.user.levelResults.add(result);
        c.store.event("facetf level test uid=" + c.user.uid + " type=" + c.opt("type") + " right " + right + "/" + questions.size());
        return Result.ok(result);
    }

    /** [TestsetlistBean {set_id, course_title, course_class: [{class_id, class_title}]}]: the sets with stage tests. */
    static Result testSets(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Api.list(c.store.data, "stage_tests")) {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject k : Api.list(s, "course_class")) {
                classes.add(Api.obj("class_id", Api.str(k, "class_id"), "class_title", Api.str(k, "class_title")));
            }
            out.add(Api.obj("set_id", Api.str(s, "set_id"), "course_title", Api.str(s, "course_title"), "course_class", Api.arr(classes)));
        }
        return Result.ok(out);
    }

    /**
     * type, phase, setid, classid -> [TestDetailBean {question_id, question_stem, question_option:
     * [{option}]}]: the stage test of that phase of the class; without setid and classid, of the
     * first set's first class. code 0 when the class has no test of that phase.
     */
    static Result stageTest(Call c) {
        String setid = c.opt("setid"), classid = c.opt("classid");
        for (JsonObject s : Api.list(c.store.data, "stage_tests")) {
            if (setid != null && !setid.equals(Api.str(s, "set_id"))) continue;
            for (JsonObject k : Api.list(s, "course_class")) {
                if (classid != null && !classid.equals(Api.str(k, "class_id"))) continue;
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject q : Api.list(Api.child(k, "phases"), c.need("phase", "缺少阶段"))) {
                    out.add(Api.obj("question_id", Api.str(q, "question_id"), "question_stem", Api.str(q, "question_stem"),
                            "question_option", options(q)));
                }
                if (out.isEmpty()) return Result.fail("该班级暂无阶段测试");
                return Result.ok(out);
            }
        }
        return Result.fail("班级不存在");
    }

    /**
     * type, id, answer, json {"question_id": "option text"} -> {right_count, question_count}, in msg
     * too; question_count is that of the tests the answers belong to, whose unanswered questions
     * count as wrong.
     */
    static Result stageSubmit(Call c) {
        Map<String, String> chosen = parseAnswers(c.need("json", "请作答后提交"));
        int total = 0, right = 0;
        for (JsonObject s : Api.list(c.store.data, "stage_tests")) {
            for (JsonObject k : Api.list(s, "course_class")) {
                for (Map.Entry<String, JsonElement> ph : Api.child(k, "phases").entrySet()) {
                    List<JsonObject> test = Api.list(Api.child(k, "phases"), ph.getKey());
                    int before = chosen.size();
                    for (JsonObject q : test) {
                        String mine = chosen.remove(Api.str(q, "question_id"));
                        if (mine != null && mine.equals(Api.strings(q, "options").get(Api.integer(q, "answer", -1)))) right++;
                    }
                    if (chosen.size() < before) total += test.size();
                }
            }
        }
        if (!chosen.isEmpty()) throw new Fail("题目不存在：" + chosen.keySet());
        c.store.event("stage test uid=" + c.user.uid + " type=" + c.opt("type") + " id=" + c.opt("id") + " right " + right + "/" + total);
        return Result.ok("提交成功，答对" + right + "题，共" + total + "题", Api.obj("right_count", right, "question_count", total));
    }

    static JsonElement options(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (String o : Api.strings(q, "options")) out.add(Api.obj("option", o));
        return Api.arr(out);
    }

    // ---- exam papers ----------------------------------------------------------------------

    static final String[] SECTIONS = {"riyuzhishi", "reading", "listening", "writing"};

    /** types, types2 -> [ModulelistsBean {title, paper_id, reading, riyuzhishi, listening, writing}]; code 0 with [] when none. */
    static Result modules(Call c) {
        String types = c.opt("types"), types2 = c.opt("types2");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : modules(c.store)) {
            if (types != null && !types.equals(Api.str(m, "types"))) continue;
            if (types2 != null && !types2.equals(Api.str(m, "types2"))) continue;
            JsonObject o = Api.obj("title", Api.str(m, "title"), "paper_id", Api.integer(m, "paper_id", 0));
            JsonObject sections = Api.child(m, "sections");
            for (String s : SECTIONS) o.addProperty(s, Api.integer(Api.child(sections, s), "paper_id", 0));
            out.add(o);
        }
        if (out.isEmpty()) return Result.fail("暂无数据", out);
        return Result.ok(out);
    }

    /** paper_id -> JapanPaperBean (shape in the class comment); code 0 for an unknown paper. */
    static Result examPaper(Call c) {
        Paper p = paper(c.store, c.need("paper_id", "缺少试卷ID"));
        if (p == null) return Result.fail("暂无数据");
        Store.Attempt a = c.user == null ? null : c.user.attempts.get(p.id);
        List<JsonObject> log = new ArrayList<>();
        int left = p.countdown;
        if (a != null) {
            for (JsonObject q : p.questions) {
                String qid = Api.str(q, "question_id");
                if ("writing".equals(Api.str(q, "type"))) {
                    if (a.writing != null) log.add(Api.obj("question_id", q.get("question_id"), "my_answer", a.writing, "is_right", ""));
                } else if (a.answers.containsKey(qid)) {
                    String mine = a.answers.get(qid);
                    log.add(Api.obj("question_id", q.get("question_id"), "my_answer", mine,
                            "is_right", mine.equals(Api.str(q, "answer")) ? "1" : "0"));
                }
            }
            left = Math.max(0, p.countdown - a.answertime);
        }
        return Result.ok(Api.obj("paper_id", Integer.parseInt(p.id), "title", p.title, "section", p.section,
                "countdown", left, "countdown_0", p.countdown, "exam", Api.arr(p.questions), "exam_log", Api.arr(log)));
    }

    /**
     * type (1 time ran out, 2 handed in), answertime (seconds used in this sitting), paper_id,
     * option, writing -> {score, total, right_count, question_count, answered}. Stored as the
     * user's attempt at the paper, replacing an earlier one, whose time it adds to its own (a
     * continued attempt; dotest/restart clears it).
     *
     * option format: "question_id:answer,question_id:answer", the answer being the option
     * letter, e.g. "310101:A,310102:C" (a JSON object {"310101":"A"} is read too). writing is
     * the essay text of the paper's writing question; it is stored, not scored. total is the
     * points of the paper's choice questions.
     */
    static Result examSubmit(Call c) {
        Paper p = paper(c.store, c.need("paper_id", "缺少试卷ID"));
        if (p == null) throw new Fail("试卷不存在");
        String option = c.opt("option"), writing = c.opt("writing");
        if (option == null && writing == null) throw new Fail("请作答后提交");
        Map<String, String> answers = option == null ? new LinkedHashMap<>() : parseAnswers(option);
        Store.Attempt a = new Store.Attempt();
        a.paperId = p.id;
        a.type = c.opt("type");
        Store.Attempt before = c.user.attempts.get(p.id);
        a.answertime = Math.max(0, c.num("answertime", 0)) + (before == null ? 0 : before.answertime);
        a.writing = writing;
        a.at = System.currentTimeMillis();
        int right = 0, choice = 0;
        for (JsonObject q : p.questions) {
            if ("writing".equals(Api.str(q, "type"))) continue;
            String qid = Api.str(q, "question_id");
            int points = Api.integer(q, "score", 1);
            choice++;
            a.total += points;
            String mine = answers.remove(qid);
            if (mine == null) continue;
            mine = mine.toUpperCase();
            if (!mine.matches("[A-Z]")) throw new Fail("答案格式错误：" + qid + ":" + mine);
            a.answers.put(qid, mine);
            if (mine.equals(Api.str(q, "answer"))) {
                right++;
                a.score += points;
            }
        }
        if (!answers.isEmpty()) throw new Fail("题目不属于该试卷：" + answers.keySet());
        c.user.attempts.put(p.id, a);
        c.store.event("dotest uid=" + c.user.uid + " paper=" + p.id + " score " + a.score + "/" + a.total
                + " answered " + a.answers.size() + "/" + choice + (writing != null ? " +writing" : ""));
        return Result.ok("提交成功", Api.obj("paper_id", Integer.parseInt(p.id), "score", a.score, "total", a.total,
                "right_count", right, "question_count", choice, "answered", a.answers.size(),
                "answertime", a.answertime, "writing_saved", writing != null));
    }

    /** paper_id, source -> clears the user's attempt at the paper. */
    static Result examRestart(Call c) {
        Paper p = paper(c.store, c.need("paper_id", "缺少试卷ID"));
        if (p == null) throw new Fail("试卷不存在");
        boolean had = c.user.attempts.remove(p.id) != null;
        c.store.event("dotest restart uid=" + c.user.uid + " paper=" + p.id + (had ? "" : " (no attempt)"));
        return Result.ok("已重置", null);
    }

    /** A full paper (all four sections) or one section, with its questions in the sent shape. */
    static final class Paper {
        String id, title, section;
        int countdown;
        List<JsonObject> questions = new ArrayList<>();
    }

    static List<JsonObject> modules(Store store) {
        return Api.list(Api.child(store.data, "exam"), "modules");
    }

    static Paper paper(Store store, String id) {
        JsonObject exam = Api.child(store.data, "exam");
        for (JsonObject m : modules(store)) {
            JsonObject sections = Api.child(m, "sections");
            boolean full = id.equals(Api.str(m, "paper_id"));
            for (String s : SECTIONS) {
                JsonObject sec = Api.child(sections, s);
                if (sec == null) continue;
                boolean one = id.equals(Api.str(sec, "paper_id"));
                if (!full && !one) continue;
                Paper p = new Paper();
                p.id = id;
                p.title = Api.str(m, "title") + (one ? " " + Api.str(Api.child(exam, "section_names"), s) : "");
                p.section = one ? s : "";
                p.countdown = one ? Api.integer(sec, "countdown", 1800) : Api.integer(m, "countdown", 7200);
                if (full) {
                    for (String section : SECTIONS) addQuestions(p, exam, section, Api.child(sections, section));
                } else {
                    addQuestions(p, exam, s, sec);
                }
                return p;
            }
        }
        return null;
    }

    static void addQuestions(Paper p, JsonObject exam, String section, JsonObject sec) {
        if (sec == null) return;
        for (JsonObject q : Api.list(sec, "questions")) {
            List<String> options = Api.strings(q, "options");
            List<JsonObject> opts = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                opts.add(Api.obj("option_id", String.valueOf((char) ('A' + i)), "content", options.get(i)));
            }
            p.questions.add(Api.obj("question_id", q.get("question_id"), "section", section,
                    "section_name", Api.str(Api.child(exam, "section_names"), section),
                    "type", options.isEmpty() ? "writing" : "choice", "title", Api.str(q, "title"),
                    "material", sec.has("material") ? Api.str(sec, "material") : "",
                    "audio", sec.has("audio") ? Api.str(sec, "audio") : "",
                    "options", Api.arr(opts), "answer", Api.str(q, "answer"),
                    "score", Api.integer(Api.child(exam, "section_score"), section, 1),
                    "analysis", Api.str(q, "analysis")));
        }
    }

    /** Reads {"qid": "answer", ...} or "qid:answer,qid:answer" into an ordered map. */
    static Map<String, String> parseAnswers(String option) {
        Map<String, String> out = new LinkedHashMap<>();
        String s = option.trim();
        if (s.startsWith("{")) {
            JsonObject o;
            try {
                o = Api.GSON.fromJson(s, JsonObject.class);
            } catch (RuntimeException e) {
                throw new Fail("答案格式错误");
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getValue().isJsonPrimitive()) throw new Fail("答案格式错误");
                out.put(e.getKey().trim(), e.getValue().getAsString().trim());
            }
        } else {
            for (String pair : s.split(",")) {
                if (pair.trim().isEmpty()) continue;
                String[] kv = pair.split(":", 2);
                if (kv.length != 2 || kv[0].trim().isEmpty() || kv[1].trim().isEmpty()) throw new Fail("答案格式错误");
                out.put(kv[0].trim(), kv[1].trim());
            }
        }
        if (out.isEmpty()) throw new Fail("请作答后提交");
        return out;
    }
}

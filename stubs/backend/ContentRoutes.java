package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Api.Call;
import backend.Api.Fail;
import backend.Api.Result;

/**
 * Content from data.json: ads, documents, schools, teachers, marketing videos, activities and
 * their sign-ups, messages, common questions, the app
 * version, the pop-up ad; and the records the app sends (act_log, insclue, push registration).
 */
final class ContentRoutes {
    private ContentRoutes() {
    }

    /** sign -> [AdslistBean {picture, link_url}]. */
    static Result ads(Call c) {
        String sign = c.need("sign", "缺少广告标识");
        JsonObject ads = Api.child(c.store.data, "ads");
        if (ads == null || !ads.has(sign)) throw new Fail("广告位不存在");
        return Result.ok(ads.get(sign));
    }

    /** VersionBean {version, download_url, description}. */
    static Result version(Call c) {
        return Result.ok(Api.child(c.store.data, "version"));
    }

    /** size (default 20) -> [TeacherBean {picture, introduction}]. */
    static Result teachers(Call c) {
        int size = c.num("size", 20);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Api.page(Api.list(c.store.data, "teachers"), 1, Math.max(size, 1))) {
            out.add(Api.obj("id", t.get("id"), "name", Api.str(t, "name"),
                    "picture", Api.str(t, "picture"), "introduction", Api.str(t, "introduction")));
        }
        return Result.ok(out);
    }

    /** page, size -> [TeacherListBean] (the teacher profiles that course details also use). */
    static Result teacherProfiles(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Api.list(c.store.data, "teachers")) out.add(teacherProfile(c.store, t, true));
        return Result.ok(Api.page(out, c.num("page", 1), c.num("size", 20)));
    }

    static JsonObject teacherProfile(Store store, JsonObject t, boolean withOthers) {
        JsonObject o = Api.obj("teacher_id", t.get("id"),
                "teacher_name", Api.str(t, "name"), "teacher_img", Api.str(t, "picture"),
                "teacher_introduce", Api.str(t, "introduction"), "teacher_tag", t.get("tags"),
                "teacher_campus", t.get("campus"), "teacher_character", Api.str(t, "character"),
                "teacher_judge", Api.str(t, "judge"), "teacher_sendword", Api.str(t, "sendword"),
                "teacher_courseset", new ArrayList<>());
        if (withOthers) {
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject x : Api.list(store.data, "teachers")) {
                if (!x.get("id").equals(t.get("id"))) others.add(teacherProfile(store, x, false));
            }
            o.add("otherTeacher", Api.arr(others));
        }
        return o;
    }

    /** actid, target: a user action, stored and logged. */
    static Result actLog(Call c) {
        String actid = c.need("actid", "缺少行为ID");
        String target = c.opt("target");
        c.store.record("act_log", Api.obj("actid", actid, "target", target,
                "uid", c.user == null ? null : c.user.uid));
        c.store.event("act_log actid=" + actid + " target=" + target);
        return Result.ok("记录成功", null);
    }

    /** uid, poolid, mobile, names, descs, sourcefid: a sales lead, stored and logged. */
    static Result insclue(Call c) {
        String mobile = c.need("mobile", "请填写手机号");
        JsonObject clue = c.store.record("insclue", Api.obj("uid", c.opt("uid"), "poolid", c.opt("poolid"),
                "mobile", mobile, "names", c.opt("names"), "descs", c.opt("descs"), "sourcefid", c.opt("sourcefid")));
        int id = c.store.records.size();
        clue.addProperty("clue_id", id);
        c.store.event("insclue mobile=" + mobile + " names=" + c.opt("names") + " descs=" + c.opt("descs")
                + " sourcefid=" + c.opt("sourcefid") + " uid=" + c.opt("uid") + " poolid=" + c.opt("poolid"));
        return Result.ok("提交成功", Api.obj("clue_id", id));
    }

    /** uid, regid, source (1 Android, 2 iOS): a push registration, stored. */
    static Result pushRegister(Call c) {
        String uid = c.need("uid", "缺少用户ID");
        String regid = c.need("regid", "缺少推送ID");
        c.store.record("usersjgreg", Api.obj("uid", uid, "regid", regid, "source", c.opt("source")));
        c.store.event("usersjgreg uid=" + uid + " regid=" + regid);
        return Result.ok("绑定成功", null);
    }

    /** The five home lists: [IndexlistsBean {data: [IndexDataBean]}], each from one document pid. */
    static Result indexLists(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : Api.list(c.store.data, "index_lists")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject d : docs(c.store, Api.str(l, "pid"))) items.add(docItem(d));
            out.add(Api.obj("title", Api.str(l, "title"), "pid", l.get("pid"), "data", Api.arr(items)));
        }
        return Result.ok(out);
    }

    /** pid, size (default 20), page (default 1) -> DocumentlistsBean {data: [{id, cover, title, description}]}. */
    static Result documents(Call c) {
        String pid = c.need("pid", "缺少栏目ID");
        JsonObject pids = Api.child(c.store.data, "document_pids");
        if (pids == null || !pids.has(pid)) throw new Fail("栏目不存在");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : docs(c.store, pid)) items.add(docItem(d));
        List<JsonObject> page = Api.page(items, c.num("page", 1), c.num("size", 20));
        return Result.ok(Api.obj("pid", pid, "title", Api.str(pids, pid), "data", Api.arr(page)));
    }

    /** id of a document or of a Japanese school -> DetBean {content} (HTML). */
    static Result detail(Call c) {
        String id = c.need("id", "缺少ID");
        for (String key : new String[]{"documents", "japan_schools"}) {
            for (JsonObject d : Api.list(c.store.data, key)) {
                if (id.equals(Api.str(d, "id"))) {
                    return Result.ok(Api.obj("id", d.get("id"), "title", Api.str(d, "title"), "content", Api.str(d, "content")));
                }
            }
        }
        throw new Fail("资料不存在");
    }

    /** [SchoolBean {id, cover}] (with title). */
    static Result schools(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Api.list(c.store.data, "japan_schools")) {
            out.add(Api.obj("id", s.get("id"), "title", Api.str(s, "title"), "cover", Api.str(s, "cover")));
        }
        return Result.ok(out);
    }

    /** page, size -> MarketingBean {data: [{id, title, cover_pic, cover_video, detail}]}. */
    static Result marketing(Call c) {
        List<JsonObject> page = Api.page(Api.list(c.store.data, "marketing"), c.num("page", 1), c.num("size", 20));
        return Result.ok(Api.obj("data", Api.arr(page)));
    }

    /** source -> the pop-up ad shown when the app opens. */
    static Result popup(Call c) {
        return Result.ok(Api.child(c.store.data, "popupad"));
    }

    // ---- activities, messages, common questions ----------------------------------------------

    /** [ActTypeBean {activity_type, type: [sub-type]}]; the first type is all activities. */
    static Result activityTypes(Call c) {
        return Result.ok(c.store.data.get("activity_types"));
    }

    /**
     * type (index of activity_types), way (its sub-type + 1), status (1 待开始, 2 进行中, 3 已结束),
     * each 0 for all; page, size -> [ActDetBean].
     */
    static Result activities(Call c) {
        List<JsonObject> types = Api.list(c.store.data, "activity_types");
        int type = c.num("type", 0), way = c.num("way", 0), status = c.num("status", 0);
        if (type < 0 || type >= types.size()) throw new Fail("活动类型错误");
        List<String> ways = Api.strings(types.get(type), "type");
        if (way < 0 || way > ways.size()) throw new Fail("活动分类错误");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Api.list(c.store.data, "activities")) {
            if (type > 0 && !Api.str(types.get(type), "activity_type").equals(Api.str(a, "activity_type"))) continue;
            if (way > 0 && !ways.get(way - 1).equals(Api.str(a, "type"))) continue;
            if (status > 0 && !String.valueOf(status).equals(Api.str(a, "activity_status"))) continue;
            out.add(a);
        }
        return Result.ok(Api.page(out, c.num("page", 1), c.num("size", 20)));
    }

    /** activity_id: signs the user up for an activity that has not ended. */
    static Result signUp(Call c) {
        String id = c.need("activity_id", "缺少活动ID");
        JsonObject act = activity(c.store, id);
        if (act == null) throw new Fail("活动不存在");
        if ("3".equals(Api.str(act, "activity_status"))) throw new Fail("活动已结束");
        if (signedUp(c).contains(id)) throw new Fail("您已报名该活动");
        c.store.record("act_signup", Api.obj("uid", c.user.uid, "activity_id", id));
        c.store.event("act_signup uid=" + c.user.uid + " activity=" + id);
        return Result.ok("报名成功", null);
    }

    /** page, size -> [ActDetBean] the user signed up for, newest first. */
    static Result myActivities(Call c) {
        List<JsonObject> out = new ArrayList<>();
        List<String> ids = signedUp(c);
        for (int i = ids.size() - 1; i >= 0; i--) out.add(activity(c.store, ids.get(i)));
        return Result.ok(Api.page(out, c.num("page", 1), c.num("size", 20)));
    }

    static JsonObject activity(Store store, String id) {
        for (JsonObject a : Api.list(store.data, "activities")) if (id.equals(Api.str(a, "activity_id"))) return a;
        return null;
    }

    static List<String> signedUp(Call c) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : userRecords(c, "act_signup")) ids.add(Api.str(r, "activity_id"));
        return ids;
    }

    static List<JsonObject> userRecords(Call c, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : c.store.records) {
            if (kind.equals(Api.str(r, "kind")) && String.valueOf(c.user.uid).equals(Api.str(r, "uid"))) out.add(r);
        }
        return out;
    }

    /** The user's messages, newest first, without the deleted ones: [MsgBean {id, msg_title, msg_content, msg_time, is_read}]. */
    static Result messages(Call c) {
        List<String> read = new ArrayList<>(), deleted = new ArrayList<>();
        for (JsonObject r : userRecords(c, "msg_read")) read.add(Api.str(r, "id"));
        for (JsonObject r : userRecords(c, "msg_del")) deleted.add(Api.str(r, "id"));
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = Api.list(c.store.data, "messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).deepCopy();
            if (deleted.contains(Api.str(m, "id"))) continue;
            m.addProperty("is_read", read.contains(Api.str(m, "id")) ? 1 : 0);
            out.add(m);
        }
        return Result.ok(out);
    }

    /** Marks all the user's messages read. */
    static Result readAllMessages(Call c) {
        for (JsonObject m : Api.list(c.store.data, "messages")) {
            c.store.record("msg_read", Api.obj("uid", c.user.uid, "id", Api.str(m, "id")));
        }
        return Result.ok("已全部标为已读", null);
    }

    /** id: deletes one of the user's messages. */
    static Result deleteMessage(Call c) {
        String id = c.need("id", "缺少消息ID");
        boolean known = false;
        for (JsonObject m : Api.list(c.store.data, "messages")) known |= id.equals(Api.str(m, "id"));
        if (!known) throw new Fail("消息不存在");
        c.store.record("msg_del", Api.obj("uid", c.user.uid, "id", id));
        c.store.event("msg_del uid=" + c.user.uid + " id=" + id);
        return Result.ok("删除成功", null);
    }

    /** [CommonProblemBean {problem, answer}] of the settings' 问题集锦. */
    static Result problems(Call c) {
        return Result.ok(c.store.data.get("common_problems"));
    }

    static List<JsonObject> docs(Store store, String pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Api.list(store.data, "documents")) if (pid.equals(Api.str(d, "pid"))) out.add(d);
        return out;
    }

    static JsonObject docItem(JsonObject d) {
        return Api.obj("id", d.get("id"), "cover", Api.str(d, "cover"), "title", Api.str(d, "title"),
                "description", Api.str(d, "description"));
    }
}

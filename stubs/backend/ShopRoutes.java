package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Api.Call;
import backend.Api.Fail;
import backend.Api.Result;

/**
 * The course centre of the older screens (facetf/selcenter/...: course sets and their classes),
 * orders, payment requests and coupon cards.
 *
 * Orders are made unpaid with a pay deadline (settings.order_pay_minutes); nothing marks an order
 * paid, as a billing stand-in answers unpaid. After the deadline an order shows status "3".
 * Card types: 1 满减 (face value off when the price reaches min_price), 2 立减 (face value off),
 * 3 打折 (price times a tenth of the face value, in 折, e.g. 8.5).
 */
final class ShopRoutes {
    private ShopRoutes() {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter SERIAL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    // ---- course centre --------------------------------------------------------------------

    /** type (1 名校课程, 2 分类课程, 3 模拟测试) -> TagsBean {type, tag_groups: [{group, tags: [{tag_id, tag_name}]}]}. */
    static Result tags(Call c) {
        String type = c.need("type", "缺少类型");
        JsonObject tags = Api.child(Api.child(c.store.data, "selcenter"), "tags");
        if (tags == null || !tags.has(type)) throw new Fail("类型错误");
        return Result.ok(Api.obj("type", type, "tag_groups", tags.get(type)));
    }

    /**
     * The classes of all sets as [ClassBean]. Optional filters: set_id, tag_id, campus,
     * keyword (or search); paging: page, size (or pagesize), default 1 and 20.
     */
    static Result classes(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject set : sets(c.store)) {
            if (!matches(c, set)) continue;
            for (JsonObject cls : Api.list(set, "classes")) {
                String campus = c.opt("campus");
                if (campus != null && !campus.equals(Api.str(cls, "class_campus"))) continue;
                if (!tagMatches(c, set, cls)) continue;
                out.add(classBean(set, cls));
            }
        }
        return Result.ok(Api.page(out, c.num("page", 1), size(c)));
    }

    /** The course sets as [ClassBean]. Optional filters: tag_id, keyword (or search), card_id (sets the card applies to). */
    static Result sets(Call c) {
        String cardId = c.opt("card_id");
        JsonObject card = cardId == null ? null : card(c.store, cardId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject set : sets(c.store)) {
            if (!matches(c, set) || !tagMatches(c, set, null)) continue;
            if (card != null && !cardFitsSet(card, set)) continue;
            out.add(classBean(set, null));
        }
        return Result.ok(Api.page(out, c.num("page", 1), size(c)));
    }

    /** The hot search words of the course search: [String]. */
    static Result hotTags(Call c) {
        return Result.ok(Api.child(c.store.data, "selcenter").get("hot_tags"));
    }

    /** set_id, class_id -> ClassDetailBean of that class. */
    static Result classDetail(Call c) {
        JsonObject set = set(c.store, c.need("set_id", "缺少课程ID"));
        JsonObject cls = classOf(set, c.need("class_id", "缺少班级ID"));
        if (cls == null) throw new Fail("班级不存在");
        return Result.ok(detailBean(c.store, set, cls));
    }

    /** setid -> ClassDetailBean of the course set (class fields from its first class, if any). */
    static Result setDetail(Call c) {
        JsonObject set = set(c.store, c.need("setid", "缺少课程ID"));
        return Result.ok(detailBean(c.store, set, null));
    }

    // ---- orders ---------------------------------------------------------------------------

    /**
     * set_id, order_id -> CinfirmOrderbean: the course, its price and the user's cards usable on
     * it. When order_id names an order of the user (upgrade), course_oldPrice is that order's
     * price; when it names a class of the set, class_type is the class's.
     */
    static Result confirm(Call c) {
        JsonObject set = set(c.store, c.need("set_id", "缺少课程ID"));
        String ref = c.opt("order_id");
        Store.Order old = ref == null ? null : userOrder(c, ref);
        if (old != null) checkUpgrade(c.store, old, set);
        JsonObject cls = ref == null || old != null ? null : classOf(set, ref);
        BigDecimal price = Api.money(Api.str(set, "course_originalPrice"));
        BigDecimal oldPrice = old == null ? BigDecimal.ZERO : Api.money(old.price);
        BigDecimal payable = price.subtract(oldPrice).max(BigDecimal.ZERO);
        List<JsonObject> cards = new ArrayList<>();
        for (Map.Entry<String, String> e : c.user.cards.entrySet()) {
            JsonObject card = card(c.store, e.getKey());
            if (card != null && "0".equals(cardStatus(c.user, card)) && cardFits(card, set, payable)) {
                cards.add(cardBean(card, null));
            }
        }
        return Result.ok(Api.obj("set_id", Api.str(set, "set_id"), "order_id", old == null ? "" : old.orderId,
                "course_img", Api.str(set, "course_img"), "course_title", Api.str(set, "course_title"),
                "course_originalPrice", Api.money(price), "course_oldPrice", Api.money(oldPrice),
                "payable", Api.money(payable),
                "class_type", cls != null ? Api.str(cls, "class_type") : Api.str(set, "class_type"),
                "card", Api.arr(cards)));
    }

    /**
     * Params as ConfirmOrderActivity sends them: set_id, class_id, card_id, order_id (the order
     * being upgraded, or empty), remarks; also deduction_code. Makes an unpaid order and returns
     * it as OrderBean (course_price after upgrade credit, card and deduction code).
     */
    static Result addOrder(Call c) {
        JsonObject set = set(c.store, c.need("set_id", "缺少课程ID"));
        String classId = c.opt("class_id");
        JsonObject cls = null;
        if (classId != null) {
            cls = classOf(set, classId);
            if (cls == null) throw new Fail("班级不存在");
        }
        Store.Order old = null;
        if (c.opt("order_id") != null) {
            old = userOrder(c, c.opt("order_id"));
            if (old == null) throw new Fail("原订单不存在");
            checkUpgrade(c.store, old, set);
        }
        BigDecimal original = Api.money(Api.str(set, "course_originalPrice"));
        BigDecimal price = original.subtract(old == null ? BigDecimal.ZERO : Api.money(old.price)).max(BigDecimal.ZERO);
        BigDecimal off = BigDecimal.ZERO;
        JsonObject card = null;
        if (c.opt("card_id") != null) {
            card = card(c.store, c.opt("card_id"));
            if (card == null || !c.user.cards.containsKey(c.opt("card_id")) || !"0".equals(cardStatus(c.user, card))
                    || !cardFits(card, set, price)) {
                throw new Fail("优惠券不可用");
            }
            off = off.add(price.subtract(applyCard(card, price)));
        }
        String code = c.opt("deduction_code");
        if (code != null) {
            JsonObject deduction = null;
            for (JsonObject x : Api.list(c.store.data, "deduction_codes")) if (code.equalsIgnoreCase(Api.str(x, "code"))) deduction = x;
            if (deduction == null) throw new Fail("抵扣码无效");
            off = off.add(Api.money(Api.str(deduction, "amount")));
        }
        Store.Order o = new Store.Order();
        o.uid = c.user.uid;
        o.orderId = String.valueOf(c.store.nextOrderId++);
        o.createdAt = System.currentTimeMillis();
        o.orderNumber = "GK" + SERIAL.format(Instant.ofEpochMilli(o.createdAt).atZone(ZoneId.systemDefault()))
                + String.format("%04d", ++c.store.orderSerial);
        o.deadline = o.createdAt + c.store.setting("order_pay_minutes", 30) * 60_000L;
        o.setId = Api.str(set, "set_id");
        o.classId = classId;
        o.courseTitle = Api.str(set, "course_title");
        o.courseImg = Api.str(set, "course_img");
        o.originalPrice = Api.money(original);
        o.price = Api.money(price.subtract(off));
        o.cardQuota = off.signum() == 0 ? "0" : Api.money(off.min(price));
        o.cardId = card == null ? null : Api.str(card, "card_id");
        JsonObject first = cls != null ? cls : first(set);
        o.classCampus = first == null ? "线上" : Api.str(first, "class_campus");
        o.classTime = first == null ? "随报随学" : Api.str(first, "class_time");
        o.classType = cls != null ? Api.str(cls, "class_type") : Api.str(set, "class_type");
        o.isShowTag = Api.str(set, "is_show_tag");
        o.upgradeable = Api.strings(set, "upgrade_to").isEmpty() ? "0" : "1";
        o.upgradeFrom = old == null ? null : old.orderId;
        o.remarks = c.opt("remarks");
        if (o.cardId != null) c.user.cards.put(o.cardId, "2");
        c.store.orders.add(o);
        c.store.event("order created uid=" + o.uid + " order_number=" + o.orderNumber + " order_id=" + o.orderId
                + " set=" + o.setId + " price=" + o.price + (o.cardId != null ? " card=" + o.cardId : "")
                + (old != null ? " upgrade_from=" + old.orderId : ""));
        return Result.ok("下单成功", orderBean(o));
    }

    /** MyOrderBean {unpaid: [OrderBean], paid: [OrderBean]} of the user, newest first. */
    static Result orders(Call c) {
        List<JsonObject> unpaid = new ArrayList<>(), paid = new ArrayList<>();
        for (int i = c.store.orders.size() - 1; i >= 0; i--) {
            Store.Order o = c.store.orders.get(i);
            if (o.uid != c.user.uid) continue;
            (o.paid ? paid : unpaid).add(orderBean(o));
        }
        return Result.ok(Api.obj("unpaid", Api.arr(unpaid), "paid", Api.arr(paid)));
    }

    /** order_id -> OrderBean of the user's order (an unpaid order's pay button reads it afresh). */
    static Result orderDetail(Call c) {
        Store.Order o = userOrder(c, c.need("order_id", "缺少订单ID"));
        if (o == null) throw new Fail("订单不存在");
        return Result.ok(orderBean(o));
    }

    /** order_id -> [UpgradecourseBean {course_id, order_id, course_title, course_img, course_originalPrice}]. */
    static Result upgradeCourses(Call c) {
        Store.Order o = userOrder(c, c.need("order_id", "缺少订单ID"));
        if (o == null) throw new Fail("订单不存在");
        List<JsonObject> out = new ArrayList<>();
        for (String id : Api.strings(set(c.store, o.setId), "upgrade_to")) {
            JsonObject s = set(c.store, id);
            out.add(Api.obj("course_id", id, "order_id", o.orderId, "course_title", Api.str(s, "course_title"),
                    "course_img", Api.str(s, "course_img"), "course_originalPrice", Api.str(s, "course_originalPrice")));
        }
        return Result.ok(out);
    }

    /**
     * ordersn (order number), payment -> OrderPayBean: 1 Alipay (info = order string), 2 WeChat
     * (prepayid, nonceStr, timeStamp, sign), 3 bank transfer (info and the account), 4 offline
     * (campus_name, campus_address, campus_img, campus_phones).
     */
    static Result selpay(Call c) {
        String sn = c.need("ordersn", "缺少订单号");
        int payment = c.num("payment", 0);
        Store.Order o = userOrder(c, sn);
        if (o == null) throw new Fail("订单不存在");
        if (o.paid) throw new Fail("订单已支付");
        if (System.currentTimeMillis() > o.deadline) throw new Fail("订单已失效，请重新下单");
        long now = System.currentTimeMillis() / 1000;
        JsonObject out;
        switch (payment) {
            case 1: {
                // The order string here carries only these four fields and is signed with a plain
                // MD5 of them, unlike an Alipay app payment order string, which also holds app_id,
                // method, charset, sign_type, version and biz_content and is signed with RSA or
                // RSA2 under the merchant's private key, so the Alipay SDK cannot take this info
                // as a real payment.
                String biz = "out_trade_no=" + enc(o.orderNumber) + "&total_amount=" + enc(o.price)
                        + "&subject=" + enc(o.courseTitle) + "&timestamp=" + enc(TIME.format(Instant.now().atZone(ZoneId.systemDefault())));
                out = Api.obj("info", biz + "&sign=" + AccountRoutes.md5(biz));
                break;
            }
            case 2: {
                String prepay = "wx" + SERIAL.format(Instant.now().atZone(ZoneId.systemDefault())) + AccountRoutes.hex(8);
                String nonce = AccountRoutes.hex(16);
                // The sign is an MD5 of the sorted fields with no merchant API key appended,
                // unlike WeChat Pay's app payment sign, which appends "&key=" and the merchant key
                // before hashing; the prepayid is made up here rather than returned by WeChat's
                // unified order, so the WeChat SDK cannot take these values as a real payment.
                String sign = AccountRoutes.md5("appid=WECHAT_APP_ID_PLACEHOLDER&noncestr=" + nonce + "&package=Sign=WXPay"
                        + "&partnerid=WECHAT_PARTNER_ID_PLACEHOLDER&prepayid=" + prepay + "&timestamp=" + now).toUpperCase();
                out = Api.obj("prepayid", prepay, "nonceStr", nonce, "timeStamp", now, "sign", sign);
                break;
            }
            case 3: {
                JsonObject bank = Api.child(c.store.data, "bank");
                out = Api.obj("info", "户名：" + Api.str(bank, "account_name") + "；开户行：" + Api.str(bank, "bank_name")
                                + "；账号：" + Api.str(bank, "account_no") + "；金额：¥" + o.price + "；转账备注：" + o.orderNumber,
                        "account_name", Api.str(bank, "account_name"), "bank_name", Api.str(bank, "bank_name"),
                        "account_no", Api.str(bank, "account_no"), "amount", o.price, "remark", o.orderNumber);
                break;
            }
            case 4: {
                List<JsonObject> campuses = Api.list(c.store.data, "campuses");
                JsonObject campus = campuses.get(0);  // the order's campus, else the first
                for (JsonObject x : campuses) if (Api.str(x, "campus_name").equals(o.classCampus)) campus = x;
                out = Api.obj("campus_name", Api.str(campus, "campus_name"), "campus_address", Api.str(campus, "campus_address"),
                        "campus_img", Api.str(campus, "campus_img"), "campus_phones", campus.get("campus_phones"), "amount", o.price);
                break;
            }
            default:
                throw new Fail("不支持的支付方式");
        }
        out.addProperty("order_number", o.orderNumber);
        c.store.event("selpay order_number=" + o.orderNumber + " payment=" + payment + " amount=" + o.price);
        return Result.ok(out);
    }

    // ---- cards ----------------------------------------------------------------------------

    /** The coupon centre: [CardListsBean] of the claimable cards; card_status "1" when the signed-in user has it. */
    static Result cardCentre(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject card : Api.list(c.store.data, "cards")) {
            if (isNewUserCard(card) || expired(card)) continue;
            boolean has = c.user != null && c.user.cards.containsKey(Api.str(card, "card_id"));
            out.add(cardBean(card, has ? "1" : "0"));
        }
        return Result.ok(out);
    }

    /** card_id -> claims a card of the coupon centre for the user. */
    static Result claimCard(Call c) {
        String id = c.need("card_id", "缺少卡券ID");
        JsonObject card = card(c.store, id);
        if (card == null || isNewUserCard(card)) throw new Fail("卡券不存在");
        if (expired(card)) throw new Fail("卡券已过期");
        if (c.user.cards.containsKey(id)) throw new Fail("您已领取过该券");
        c.user.cards.put(id, "0");
        c.store.event("card claimed uid=" + c.user.uid + " card=" + id);
        return Result.ok("领取成功", cardBean(card, "0"));
    }

    /** The user's cards as [CardListsBean], card_status "0" usable, "1" expired, "2" used. */
    static Result myCards(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : c.user.cards.keySet()) {
            JsonObject card = card(c.store, id);
            if (card != null) out.add(cardBean(card, cardStatus(c.user, card)));
        }
        out.sort((a, b) -> Api.str(a, "card_status").compareTo(Api.str(b, "card_status")));
        return Result.ok(out);
    }

    // ---- helpers --------------------------------------------------------------------------

    static List<JsonObject> sets(Store store) {
        return Api.list(Api.child(store.data, "selcenter"), "sets");
    }

    static JsonObject set(Store store, String id) {
        for (JsonObject s : sets(store)) if (id.equals(Api.str(s, "set_id"))) return s;
        throw new Fail("课程不存在");
    }

    static JsonObject classOf(JsonObject set, String classId) {
        for (JsonObject cls : Api.list(set, "classes")) if (classId.equals(Api.str(cls, "class_id"))) return cls;
        return null;
    }

    static JsonObject first(JsonObject set) {
        List<JsonObject> classes = Api.list(set, "classes");
        return classes.isEmpty() ? null : classes.get(0);
    }

    static int size(Call c) {
        return c.opt("size") != null ? c.num("size", 20) : c.num("pagesize", 20);
    }

    static boolean matches(Call c, JsonObject set) {
        String setId = c.opt("set_id");
        if (setId != null && !setId.equals(Api.str(set, "set_id"))) return false;
        String kw = c.opt("keyword") != null ? c.opt("keyword") : c.opt("search");
        if (kw == null) return true;
        return Api.str(set, "course_title").contains(kw) || Api.str(set, "special_title").contains(kw)
                || Api.str(set, "course_content").contains(kw);
    }

    /** tag_id matches a tag of the set, or a campus tag whose name is the class's campus. */
    static boolean tagMatches(Call c, JsonObject set, JsonObject cls) {
        String tag = c.opt("tag_id");
        if (tag == null) return true;
        if (Api.strings(set, "tags").contains(tag)) return true;
        if (cls == null) return false;
        JsonObject tags = Api.child(Api.child(c.store.data, "selcenter"), "tags");
        for (Map.Entry<String, com.google.gson.JsonElement> e : tags.entrySet()) {
            for (com.google.gson.JsonElement g : e.getValue().getAsJsonArray()) {
                for (JsonObject t : Api.list(g.getAsJsonObject(), "tags")) {
                    if (tag.equals(Api.str(t, "tag_id")) && Api.str(t, "tag_name").equals(Api.str(cls, "class_campus"))) return true;
                }
            }
        }
        return false;
    }

    /** ClassBean of a set, or of one of its classes. */
    static JsonObject classBean(JsonObject set, JsonObject cls) {
        return Api.obj("set_id", Api.str(set, "set_id"), "course_id", Api.str(set, "course_id"),
                "course_title", Api.str(set, "course_title"), "course_img", Api.str(set, "course_img"),
                "course_lessonCount", Api.str(set, "course_lessonCount"), "set_popularity", Api.str(set, "set_popularity"),
                "course_originalPrice", Api.str(set, "course_originalPrice"), "special_title", Api.str(set, "special_title"),
                "class_id", cls == null ? "" : Api.str(cls, "class_id"),
                "class_campus", cls == null ? "" : Api.str(cls, "class_campus"),
                "class_time", cls == null ? "" : Api.str(cls, "class_time"),
                "class_type", cls == null ? Api.str(set, "class_type") : Api.str(cls, "class_type"));
    }

    /** ClassDetailBean of a set, or of one of its classes. campus_environment always has the campuses, the class's first. */
    static JsonObject detailBean(Store store, JsonObject set, JsonObject cls) {
        JsonObject shown = cls != null ? cls : first(set);
        List<JsonObject> teachers = new ArrayList<>();
        for (String id : Api.strings(set, "teacher_ids")) {
            for (JsonObject t : Api.list(store.data, "teachers")) {
                if (id.equals(Api.str(t, "id"))) teachers.add(ContentRoutes.teacherProfile(store, t, false));
            }
        }
        List<JsonObject> campuses = new ArrayList<>();
        for (JsonObject x : Api.list(store.data, "campuses")) {
            JsonObject bean = Api.obj("campus_name", Api.str(x, "campus_name"), "campus_address", Api.str(x, "campus_address"),
                    "campus_phone", x.getAsJsonArray("campus_phones").get(0).getAsString(), "campus_img", Api.str(x, "campus_img"));
            if (shown != null && Api.str(x, "campus_name").equals(Api.str(shown, "class_campus"))) campuses.add(0, bean);
            else campuses.add(bean);
        }
        return Api.obj("set_id", Api.str(set, "set_id"), "course_id", Api.str(set, "course_id"),
                "class_id", cls == null ? "" : Api.str(cls, "class_id"),
                "course_img", Api.str(set, "course_img"), "course_title", Api.str(set, "course_title"),
                "course_originalPrice", Api.str(set, "course_originalPrice"),
                "class_type", cls != null ? Api.str(cls, "class_type") : Api.str(set, "class_type"),
                "class_campus", shown == null ? "线上" : Api.str(shown, "class_campus"),
                "class_time", shown == null ? "随报随学" : Api.str(shown, "class_time"),
                "course_service", set.get("course_service"), "course_object", Api.str(set, "course_object"),
                "course_content", Api.str(set, "course_content"), "course_characteristic", Api.str(set, "course_characteristic"),
                "course_characteristic_url", Api.str(set, "course_characteristic_url"), "course_target", Api.str(set, "course_target"),
                "course_teachers", Api.arr(teachers), "campus_environment", Api.arr(campuses),
                "common_problem", set.get("common_problem"));
    }

    /** The user's order by order_id or order_number, or null. */
    static Store.Order userOrder(Call c, String ref) {
        for (Store.Order o : c.store.orders) {
            if (o.uid == c.user.uid && (ref.equals(o.orderId) || ref.equals(o.orderNumber))) return o;
        }
        return null;
    }

    static void checkUpgrade(Store store, Store.Order old, JsonObject target) {
        if (!Api.strings(set(store, old.setId), "upgrade_to").contains(Api.str(target, "set_id"))) {
            throw new Fail("该订单不能升级到所选课程");
        }
    }

    static JsonObject orderBean(Store.Order o) {
        long left = Math.max(0, o.deadline - System.currentTimeMillis()) / 1000;
        String status = o.paid ? "1" : left == 0 ? "3" : "0";
        return Api.obj("order_id", o.orderId, "order_number", o.orderNumber, "order_status", status,
                "order_outTime", String.valueOf(left),
                "pay_deadline", TIME.format(Instant.ofEpochMilli(o.deadline).atZone(ZoneId.systemDefault())),
                "create_time", TIME.format(Instant.ofEpochMilli(o.createdAt).atZone(ZoneId.systemDefault())),
                "set_id", o.setId, "class_id", o.classId, "course_title", o.courseTitle, "course_img", o.courseImg,
                "course_price", o.price, "course_originalPrice", o.originalPrice, "class_campus", o.classCampus,
                "class_time", o.classTime, "class_type", o.classType, "card_quota", o.cardQuota, "card_id", o.cardId,
                "is_show_tag", o.isShowTag, "is_up_gradeable", o.upgradeable, "upgrade_from", o.upgradeFrom,
                "remarks", o.remarks);
    }

    static JsonObject card(Store store, String id) {
        for (JsonObject card : Api.list(store.data, "cards")) if (id.equals(Api.str(card, "card_id"))) return card;
        return null;
    }

    static boolean isNewUserCard(JsonObject card) {
        return card.has("new_user") && card.get("new_user").getAsBoolean();
    }

    static boolean expired(JsonObject card) {
        String until = Api.str(card, "valid_until");
        return until != null && LocalDate.now().isAfter(LocalDate.parse(until));
    }

    /** "0" usable, "1" expired, "2" used. */
    static String cardStatus(Store.User u, JsonObject card) {
        if ("2".equals(u.cards.get(Api.str(card, "card_id")))) return "2";
        return expired(card) ? "1" : "0";
    }

    static boolean cardFitsSet(JsonObject card, JsonObject set) {
        List<String> only = Api.strings(card, "set_ids");
        return only.isEmpty() || only.contains(Api.str(set, "set_id"));
    }

    static boolean cardFits(JsonObject card, JsonObject set, BigDecimal price) {
        return cardFitsSet(card, set) && price.compareTo(Api.money(Api.str(card, "min_price"))) >= 0;
    }

    /** The price after the card. */
    static BigDecimal applyCard(JsonObject card, BigDecimal price) {
        BigDecimal faceValue = Api.money(Api.str(card, "card_facevalue"));
        BigDecimal after = "3".equals(Api.str(card, "card_type")) ? price.multiply(faceValue).movePointLeft(1) : price.subtract(faceValue);
        return after.max(BigDecimal.ZERO);
    }

    /** CardListsBean (also CinfirmOrderbean.CardBean when status is null). */
    static JsonObject cardBean(JsonObject card, String status) {
        return Api.obj("card_id", Api.str(card, "card_id"), "card_type", Api.str(card, "card_type"),
                "card_title", Api.str(card, "card_title"), "card_facevalue", Api.str(card, "card_facevalue"),
                "card_count", Api.str(card, "card_count"), "card_validity", "有效期至" + Api.str(card, "valid_until"),
                "card_scope", Api.str(card, "card_scope"), "card_status", status);
    }

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}

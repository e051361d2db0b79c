/*
 * Keeps all account state in the shared Store. issue() makes a code and a 32-hex-digit token, and
 * check() enforces expiry and the try limit. A passed check only records a timestamp in
 * verifiedMobiles, which smsLogin or bindMobile removes on use within the same time window.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import backend.Api.Call;
import backend.Api.Fail;
import backend.Api.Result;

/**
 * Sign-in, sign-out and the account calls (gaokaoriyu/user/..., facetf/user/...).
 *
 * SMS codes are 4 digits (1000-9999) and are written to the log as
 * "SMS code 4821 for 13800138000". A code is good for settings.sms_code_minutes and
 * settings.sms_max_tries wrong guesses.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static final SecureRandom RANDOM = new SecureRandom();

    // ---- SMS login, gaokaoriyu ------------------------------------------------------------

    /** Step 1: mobile, nationcode, timestr, authstr = md5(mobile + salt + timestr) -> token. */
    static Result smsCode(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        String timestr = c.need("timestr", "缺少时间戳");
        String authstr = c.need("authstr", "签名错误");
        String expected = md5(mobile + c.store.setting("sms_salt") + timestr);
        if (!expected.equalsIgnoreCase(authstr)) throw new Fail("签名错误");
        Store.Sms sms = issue(c.store, mobile);
        c.store.smsByToken.put(sms.token, sms);
        return Result.ok("验证码已发送", sms.token);
    }

    /** Step 2: val = token, code = the SMS code; marks the token's mobile verified. */
    static Result smsCheck(Call c) {
        String token = c.need("val", "请先获取验证码");
        String code = c.need("code", "请输入验证码");
        Store.Sms sms = c.store.smsByToken.get(token);
        check(c.store, sms, code);
        c.store.smsByToken.remove(token);
        c.store.verifiedMobiles.put(sms.mobile, System.currentTimeMillis());
        return Result.ok("验证成功", null);
    }

    /** Step 3: a mobile verified by checkcode -> its user (made on first login), signed in. */
    static Result smsLogin(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        Long at = c.store.verifiedMobiles.get(mobile);
        if (at == null || System.currentTimeMillis() - at > codeMillis(c.store)) {
            c.store.verifiedMobiles.remove(mobile);
            throw new Fail("请先验证手机号");
        }
        c.store.verifiedMobiles.remove(mobile);
        Store.User u = c.store.userByMobile(mobile);
        if (u == null) u = c.store.newUser(mobile);
        c.store.signIn(u, "sms");
        return Result.ok("登录成功", Store.userBean(u));
    }

    static Result logout(Call c) {
        c.store.event("logout uid=" + c.user.uid);
        c.store.current = null;
        return Result.ok("退出成功", null);
    }

    static Result deleteUser(Call c) {
        c.store.users.remove(c.user.uid);
        c.store.orders.removeIf(o -> o.uid == c.user.uid);
        c.store.current = null;
        c.store.event("deluser uid=" + c.user.uid + (c.user.mobile.isEmpty() ? "" : " " + c.user.mobile));
        return Result.ok("账号已注销", null);
    }

    // ---- older account calls, facetf ------------------------------------------------------

    /** mobile, nationcode -> a code for that mobile (no signature); data is a token. */
    static Result code(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        Store.Sms sms = issue(c.store, mobile);
        c.store.smsByMobile.put(mobile, sms);
        return Result.ok("验证码已发送", sms.token);
    }

    /** val = mobile, code -> checks the latest code sent to that mobile. */
    static Result checkCode(Call c) {
        String mobile = c.need("val", "请输入手机号");
        String code = c.need("code", "请输入验证码");
        Store.Sms sms = c.store.smsByMobile.get(mobile);
        check(c.store, sms, code);
        c.store.smsByMobile.remove(mobile);
        c.store.verifiedMobiles.put(mobile, System.currentTimeMillis());
        return Result.ok("验证成功", null);
    }

    /** mobile, checked by facetf/user/checkcode -> the signed-in user's mobile. */
    static Result bindMobile(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        Long at = c.store.verifiedMobiles.remove(mobile);
        if (at == null || System.currentTimeMillis() - at > codeMillis(c.store)) throw new Fail("请先验证手机号");
        Store.User other = c.store.userByMobile(mobile);
        if (other != null && other != c.user) throw new Fail("该手机号已被绑定");
        c.user.mobile = mobile;
        c.store.event("bindmobile uid=" + c.user.uid + " " + mobile);
        return Result.ok("手机号绑定成功", null);
    }

    /** username (mobile), password of an account -> the signed-in user's third-party login moves to it. */
    static Result relation(Call c) {
        String mobile = c.need("username", "请输入账号");
        String password = c.need("password", "请输入密码");
        Store.User u = c.store.userByMobile(mobile);
        if (u == null || u.password == null || !u.password.equals(password)) throw new Fail("账号或密码错误");
        if (u != c.user) {
            u.openid = c.user.openid;
            u.loginType = c.user.loginType;
            c.user.openid = null;
        }
        c.store.event("relation uid=" + c.user.uid + " -> uid=" + u.uid);
        return Result.ok("关联成功", null);
    }

    static Result register(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        String password = c.need("password", "请输入密码");
        if (c.store.userByMobile(mobile) != null) throw new Fail("该手机号已注册");
        Store.User u = c.store.newUser(mobile);
        u.password = password;
        c.store.event("register " + mobile + " uid=" + u.uid);
        c.store.signIn(u, "register");
        return Result.ok("注册成功", Store.userBean(u));
    }

    static Result login(Call c) {
        String mobile = c.need("username", "请输入账号");
        String password = c.need("password", "请输入密码");
        Store.User u = c.store.userByMobile(mobile);
        if (u == null || u.password == null || !u.password.equals(password)) throw new Fail("账号或密码错误");
        c.store.signIn(u, "password");
        return Result.ok("登录成功", Store.userBean(u));
    }

    /** type (platform), name, head, openid, sex, access_token -> the openid's user, signed in. */
    static Result loginOther(Call c) {
        String openid = c.need("openid", "授权信息不完整");
        c.need("access_token", "授权信息不完整");
        String type = c.opt("type");
        Store.User u = c.store.userByOpenid(openid);
        if (u == null) {
            u = c.store.newUser("");
            u.openid = openid;
            u.loginType = type;
            if (c.opt("name") != null) u.nickname = c.opt("name");
            if (c.opt("head") != null) u.headimg = c.opt("head");
            if (c.opt("sex") != null) u.info.put("sex", c.opt("sex"));
        }
        c.store.signIn(u, "third-party " + (type == null ? "" : type));
        return Result.ok("登录成功", Store.userBean(u));
    }

    static Result forgetPass(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        String password = c.need("password", "请输入新密码");
        Store.User u = c.store.userByMobile(mobile);
        if (u == null) throw new Fail("该手机号未注册");
        u.password = password;
        c.store.event("forgetpass " + mobile + " uid=" + u.uid);
        return Result.ok("密码已重置", null);
    }

    /**
     * Called twice by the change-password screen: first with the old password (a check), then,
     * after a successful check, with the new one.
     */
    static Result updPass(Call c) {
        String password = c.need("password", "请输入密码");
        Store.User u = c.user;
        if (!u.oldPasswordChecked) {
            if (u.password == null || !u.password.equals(password)) throw new Fail("原密码错误");
            u.oldPasswordChecked = true;
            return Result.ok("原密码正确", null);
        }
        u.password = password;
        u.oldPasswordChecked = false;
        c.store.event("updpass uid=" + u.uid);
        return Result.ok("密码修改成功", null);
    }

    /** Any query parameters: nickname and headimg change the UserBean, the rest is kept. */
    static Result updInfo(Call c) {
        int changed = 0;
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            String k = e.getKey(), v = e.getValue() == null ? "" : e.getValue().trim();
            if (k.equals("uid") || k.equals("mobile") || k.equals("password")) continue;
            if (k.equals("nickname")) {
                if (v.isEmpty()) throw new Fail("昵称不能为空");
                c.user.nickname = v;
            } else if (k.equals("headimg")) {
                c.user.headimg = v;
            } else {
                c.user.info.put(k, v);
            }
            changed++;
        }
        if (changed == 0) throw new Fail("没有要修改的信息");
        c.store.event("updinfo uid=" + c.user.uid + " " + c.params);
        return Result.ok("修改成功", null);
    }

    /** types (1 product, 2 course, 3 apply, 4 other), conts (the text). */
    static Result feedback(Call c) {
        String types = c.opt("types");
        String conts = c.need("conts", "请输入反馈内容");
        c.store.record("feedback", Api.obj("uid", c.user.uid, "types", types, "conts", conts));
        c.store.event("feedback uid=" + c.user.uid + " types=" + types + " conts=" + conts);
        return Result.ok("感谢您的反馈", null);
    }

    // ---- helpers --------------------------------------------------------------------------

    static Store.Sms issue(Store store, String mobile) {
        Store.Sms sms = new Store.Sms();
        sms.mobile = mobile;
        sms.code = String.valueOf(1000 + RANDOM.nextInt(9000));
        sms.token = hex(16);
        sms.issuedAt = System.currentTimeMillis();
        store.event("SMS code " + sms.code + " for " + mobile);
        return sms;
    }

    /** Fails unless the code matches a live ticket; wrong guesses use up the ticket. */
    static void check(Store store, Store.Sms sms, String code) {
        if (sms == null) throw new Fail("验证码错误");
        if (System.currentTimeMillis() - sms.issuedAt > codeMillis(store)) throw new Fail("验证码已过期，请重新获取");
        if (sms.tries >= store.setting("sms_max_tries", 5)) throw new Fail("验证码错误次数过多，请重新获取");
        if (!sms.code.equals(code)) {
            sms.tries++;
            throw new Fail("验证码错误");
        }
    }

    static long codeMillis(Store store) {
        return store.setting("sms_code_minutes", 5) * 60_000L;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) s.append(String.format("%02x", x & 0xff));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

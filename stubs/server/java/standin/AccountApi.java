/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Users and sessions: SMS codes (logged, never sent), logins that issue tokens, token checks; the
 * account screens' calls (passwords, mobile, nickname, avatar, feedback, points and coins).
 */
final class AccountApi {

    private AccountApi() {
    }

    /** The logged-in user as the app keeps it (UserInfoEntity). */
    static JsonObject userInfo(Call c, World.User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("id", u.id);
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", c.url(u.avatar));
        // PWDtype other than 0 makes the app ask the user to set a password
        o.addProperty("PWDtype", u.password == null ? 1 : 0);
        o.addProperty("inviteUrl", c.url("page/invite?uid=" + u.id));
        return o;
    }

    static String mobile(Call c, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Reply.fail(1, "请输入正确的手机号");
        }
        return mobile;
    }

    @Route("api/sms/captcha/get/{mobile}")
    static Reply sendSms(Call c) {
        c.world.sendSms(mobile(c, c.pathVar("mobile")));
        return Reply.ok().msg("验证码已发送");
    }

    @Route("api/sms/captcha/check/{mobile}/{captcha}")
    static Reply verifySms(Call c) {
        if (!c.world.checkSms(c.pathVar("mobile"), c.pathVar("captcha"))) {
            throw Reply.fail(1, "验证码错误");
        }
        return Reply.ok().msg("验证成功");
    }

    /** SMS login; an unknown number becomes a new user. */
    @Route("api/unis/Myself/loginUser")
    static Reply smsLogin(Call c) {
        String mobile = mobile(c, c.str("mobile"));
        if (!c.world.checkSms(mobile, c.str("captcha"))) {
            throw Reply.fail(1, "验证码错误");
        }
        World.User u = c.world.userOrNew(mobile);
        return Reply.ok(userInfo(c, u, c.world.login(u))).msg("登录成功");
    }

    /** Password login; the app sends the password as lowercase hex MD5. */
    @Route("api/unis/Myself/loginPassword")
    static Reply passwordLogin(Call c) {
        World.User u = c.world.userByMobile(mobile(c, c.str("mobile")));
        if (u == null || u.password == null || !u.password.equalsIgnoreCase(c.str("password", ""))) {
            throw Reply.fail(1, "手机号或密码错误");
        }
        return Reply.ok(userInfo(c, u, c.world.login(u))).msg("登录成功");
    }

    @Route("api/unis/Myself/checkTokenValid")
    static Reply checkTokenValid(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("tokenValid", c.user() != null ? 1 : 0);
        return Reply.ok(o);
    }

    // ---- the account screens: passwords, mobile, nickname, avatar, feedback, balances ----

    /** An MD5 password as the app sends it (32 hex digits); anything else is refused. */
    static String md5Password(Call c) {
        String password = c.str("password", "");
        if (!password.matches("[0-9a-fA-F]{32}")) {
            throw Reply.fail(1, "请输入密码");
        }
        return password.toLowerCase();
    }

    /** A first password for an account that has none (one made by SMS login). */
    @Route("api/unis/Myself/setPassword")
    static Reply setPassword(Call c) {
        World.User u = c.needUser();
        String password = md5Password(c);
        if (u.password != null) {
            throw Reply.fail(1, "已设置过密码，如需修改请使用忘记密码");
        }
        u.password = password;
        return Reply.ok().msg("设置成功");
    }

    /** A new password for the account of the mobile number, with the SMS code sent to it. */
    @Route("api/unis/Myself/updatePassword")
    static Reply updatePassword(Call c) {
        String mobile = mobile(c, c.str("mobile"));
        if (!c.world.checkSms(mobile, c.str("captcha"))) {
            throw Reply.fail(1, "验证码错误");
        }
        World.User u = c.world.userByMobile(mobile);
        if (u == null) {
            throw Reply.fail(1, "该手机号尚未注册");
        }
        u.password = md5Password(c);
        return Reply.ok().msg("密码修改成功");
    }

    /** Binds another mobile number, with the SMS code sent to the new number. */
    @Route("api/unis/Myself/updateMobile")
    static Reply updateMobile(Call c) {
        World.User u = c.needUser();
        String mobile = mobile(c, c.str("mobile"));
        if (!c.world.checkSms(mobile, c.str("captcha"))) {
            throw Reply.fail(1, "验证码错误");
        }
        if (mobile.equals(u.mobile)) {
            throw Reply.fail(1, "新手机号与当前手机号相同");
        }
        if (c.world.userByMobile(mobile) != null) {
            throw Reply.fail(1, "该手机号已绑定其他账号");
        }
        u.mobile = mobile;
        return Reply.ok().msg("修改成功");
    }

    @Route("api/unis/Myself/updateName")
    static Reply updateName(Call c) {
        World.User u = c.needUser();
        String name = c.str("name", "").trim();
        if (name.isEmpty()) {
            throw Reply.fail(1, "昵称不能为空");
        }
        if (name.length() > 16) {
            throw Reply.fail(1, "昵称不能超过16个字");
        }
        u.nickname = name;
        return Reply.ok().msg("修改成功");
    }

    /**
     * The avatar upload: one multipart part named file. The new avatar's address is made from the
     * user and the picture's bytes, and is answered next to retCode.
     */
    @Route("api/unis/Myself/updatePhoto")
    static Reply updatePhoto(Call c) {
        World.User u = c.needUser();
        List<byte[]> files = c.files.get("file");
        if (files == null || files.isEmpty() || files.get(0).length == 0) {
            throw Reply.fail(1, "请选择图片");
        }
        u.avatar = "img/avatar/" + u.id + "-" + World.md5(new String(files.get(0), StandardCharsets.ISO_8859_1)).substring(0, 12) + ".png";
        return Reply.ok().top("avatar", c.url(u.avatar)).msg("头像已更新");
    }

    /**
     * Feedback on the app (type 1) or on a store (type 2, storeId), with up to 4 pictures in parts
     * named file. It is kept in the feedback section, with the user when one is logged in.
     */
    @Route("api/unis/Myself/insertFeedback")
    static Reply insertFeedback(Call c) {
        World.User u = c.user();
        int type = c.num("type", 1);
        int storeId = c.num("storeId", 0);
        String content = c.str("content", "").trim();
        if (content.isEmpty()) {
            throw Reply.fail(1, "内容不能为空");
        }
        if (type == 2 && c.world.find("stores", "store_id", storeId) == null) {
            throw Reply.fail(1, "门店不存在");
        }
        List<byte[]> files = c.files.get("file");
        int pictures = files == null ? 0 : files.size();
        if (pictures > 4) {
            throw Reply.fail(1, "最多上传4张图片");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", c.world.rows("feedback").size() + 1);
        f.addProperty("type", type);
        f.addProperty("storeId", type == 2 ? storeId : 0);
        f.addProperty("userId", u == null ? 0 : u.id);
        f.addProperty("content", content);
        f.addProperty("contact", c.str("contact", ""));
        f.addProperty("pictures", pictures);
        f.addProperty("add_time", World.now());
        c.world.rows("feedback").add(f);
        System.out.println("[standin] feedback " + f);
        return Reply.ok().msg("感谢您的反馈");
    }

    /** The user's points and online coins, next to retCode. */
    @Route("api/unis/Myself/findScoreCoin")
    static Reply findScoreCoin(Call c) {
        World.User u = c.needUser();
        return Reply.ok().top("score", u.score).top("coin", u.coin);
    }
}

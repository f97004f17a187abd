/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonObject;

/**
 * Users and sessions: SMS codes (logged, never sent), logins that issue tokens, token checks.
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
}

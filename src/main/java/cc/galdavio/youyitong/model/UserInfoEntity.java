/*
 * Holds the logged-in user's fields with getters and setters only; an unset PWDtype reads as 0,
 * which by the rule above counts as a password being set.
 */
package cc.galdavio.youyitong.model;

/**
 * The logged-in user as returned by login. PWDtype other than 0 means no password has been set.
 */
public class UserInfoEntity extends Entity {

    /**
     * NetUtil.get_u_id returns this id, and gives 0 instead when there is no user.
     */
    private int id;
    /**
     * Token handed back by login; nothing here checks or refreshes it.
     */
    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private int PWDtype;
    private String inviteUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPWDtype() {
        return PWDtype;
    }

    public void setPWDtype(int PWDtype) {
        this.PWDtype = PWDtype;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}

/*
 * Holds a user shown in a praise list; the constructor sets all three fields at once.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class PraiseUser implements Serializable{

    public int userid;
    public String avatar;
    public String nickname;

    public PraiseUser(int userid, String avatar, String nickname) {
        this.userid = userid;
        this.avatar = avatar;
        this.nickname = nickname;
    }
}

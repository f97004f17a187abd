/*
 * Holds one user search result; fields are public and may be assigned directly.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class SearchUserEntity implements Serializable{

    public String remarkName;
    public int userid;
    public String nickname;
    public int notYybUser;
    public String mobile;
    public String avatar;
    public String firstPiny;
    public int isFriend;


    /**
     * Builds an entry from only a nickname and mobile and sets notYybUser to 1; userid and
     * isFriend stay 0 and the other strings stay null.
     */
    public SearchUserEntity(String nickname, String mobile) {
        this.nickname = nickname;
        this.mobile = mobile;
        this.notYybUser = 1;
    }


}

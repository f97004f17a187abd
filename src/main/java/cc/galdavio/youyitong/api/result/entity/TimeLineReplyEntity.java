/*
 * Holds one reply with its own author fields plus the parent author's avatar and nickname.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class TimeLineReplyEntity implements Serializable{

    public String parentAvatar;
    public String parentNickname;
    public int id;
    public String content;
    public String time;
    public String avatar;
    public String nickname;
}

/*
 * Holds one friend request with a message, the sender's details and an integer processStatus kept
 * raw.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class RequestFriendEntity implements Serializable{

    public String time;
    public String msg;
    public int id;
    public int processStatus;
    public String mobile;
    public String nickname;
    public int userid;
    public String avatar;
}

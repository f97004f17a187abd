/*
 * Holds one timeline post with its author, text, image strings and the list of users who praised
 * it.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TimeLineEntity implements Serializable {

    public String time;
    public int countPraise;
    public int isMe;
    public int id;
    public TimeLineUserEntity user;
    public String content;
    /**
     * Unless something assigns them, both lists stay null, so readers must allow for that.
     */
    public ArrayList<String> images;
    public ArrayList<PraiseUser> praiseUsers;
}

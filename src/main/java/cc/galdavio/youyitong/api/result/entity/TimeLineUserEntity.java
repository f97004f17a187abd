/*
 * Holds a timeline author: nickname, avatar and url strings.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class TimeLineUserEntity implements Serializable {

    public String nickname;
    public String avatar;
    public String url;

}

/*
 * Holds one activity message record as public fields; getTime is the only accessor.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class ActivityMessageItemEntity implements Serializable {

    public String title;
    public int noticeId;
    public String description;
    public String time;

    public String getTime() {
        return time;
    }
}

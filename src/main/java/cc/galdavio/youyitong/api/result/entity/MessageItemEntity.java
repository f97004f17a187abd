/*
 * Holds one message record; noticeId here is a string.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class MessageItemEntity implements Serializable {

    public String time;
    public String title;
    public int isRead;
    public String noticeId;
    public String description;

    /**
     * True only when isRead equals exactly 1.
     */
    public boolean isRead() {
        return isRead == 1;
    }
}

/*
 * A message row holding id, title, send time and a read flag, each with a plain getter and setter.
 */
package cc.galdavio.youyitong.model;

/**
 * Message list item. isRead 1 means read; sendtime is in epoch seconds.
 */
public class MyMessageEntity extends Entity {

    private int messageId;
    private String title;
    private long sendtime;
    /**
     * An int, not a boolean, so any value other than 1, including the default 0, reads as unread.
     */
    private int isRead;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}

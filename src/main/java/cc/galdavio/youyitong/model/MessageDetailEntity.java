/*
 * One message held as id, title, body text and send time, with a getter and setter for each and no
 * logic between them.
 */
package cc.galdavio.youyitong.model;

/**
 * One message of the message centre. sendtime is in epoch seconds.
 */
public class MessageDetailEntity extends Entity {

    private int messageId;
    private String title;
    private String content;
    /**
     * A long in seconds; multiply by 1000 before handing it to java.util.Date, which counts
     * milliseconds.
     */
    private long sendtime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }
}

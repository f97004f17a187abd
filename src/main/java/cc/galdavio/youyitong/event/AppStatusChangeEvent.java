/*
 * Event whose type code marks a move to the background (1) or the foreground (2).
 */
package cc.galdavio.youyitong.event;

public class AppStatusChangeEvent {
    public static final int APP_STATUS_BACKGROUND = 1;
    public static final int APP_STATUS_FOREGROUND = 2;
    public int type;
    public AppStatusChangeEvent(int type) {
        this.type = type;
    }
}

/*
 * Event holding an integer type code; LAUNCH_AD is the only defined code.
 */
package cc.galdavio.youyitong.event;

public class LaunchAdEvent {
    public static final int LAUNCH_AD = 101;
    public int type;

    public LaunchAdEvent(int type) {
        this.type = type;
    }
}

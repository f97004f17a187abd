/*
 * Event holding an integer type code for login success, logout or token time-out.
 */
package cc.galdavio.youyitong.event;

public class LoginEvent {

    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGOUT = 2;
    public static final int TOKEN_TIME_OUT = 3;
    public int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}

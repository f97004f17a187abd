package cc.galdavio.baseyyb.api;

/**
 * A failed answer of the server: ret is its retCode, the message its retMsg.
 */
public class ApiException extends RuntimeException {

    private int ret;

    public ApiException(int ret, String message) {
        super(message);
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }
}

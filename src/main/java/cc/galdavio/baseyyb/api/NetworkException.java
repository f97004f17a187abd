/*
 * An unchecked exception carrying a numeric code beside its message, for an unusable network.
 */
package cc.galdavio.baseyyb.api;

/**
 * The network cannot be used.
 */
public class NetworkException extends RuntimeException {

    private int code;

    public NetworkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

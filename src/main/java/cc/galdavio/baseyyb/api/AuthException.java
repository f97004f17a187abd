package cc.galdavio.baseyyb.api;

/**
 * The login has expired.
 */
public class AuthException extends RuntimeException {
}

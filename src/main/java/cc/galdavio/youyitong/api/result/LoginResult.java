/*
 * Returns the login token string beside the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 登录
 *
 */
public class LoginResult extends BaseResult {
    public String token;
}

/*
 * Carries a token string on top of the BaseResult fields.
 */
package cc.galdavio.youyitong.api.result;

public class RegisterResult extends BaseResult {
    public String token;
}

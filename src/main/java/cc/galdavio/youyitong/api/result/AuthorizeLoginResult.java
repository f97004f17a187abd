/*
 * Returns a single code string from authorized login, plus the status code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 授权登录
 *
 */
public class AuthorizeLoginResult extends BaseResult {
    public String code;
}

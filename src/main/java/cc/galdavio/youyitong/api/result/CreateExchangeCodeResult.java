/*
 * Returns an exchange code and its deadline, both as strings.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 获取兑换码
 *
 */
public class CreateExchangeCodeResult extends BaseResult {
    public String code;
    public String deadline;
}

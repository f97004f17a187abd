/*
 * Declares no fields, so it carries only what BaseResult defines.
 */
package cc.galdavio.youyitong.api.result;

public class SendSmsCodeResult extends BaseResult {
}

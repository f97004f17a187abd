/*
 * Carries a single avatar string on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

public class UploadAvatarResult extends BaseResult {
    public String avatar;
}

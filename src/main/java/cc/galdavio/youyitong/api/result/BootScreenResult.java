/*
 * Holds the boot screen advertisement's image string plus the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 开机广告
 *
 */
public class BootScreenResult extends BaseResult {
    public String image;
}

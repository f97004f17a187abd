package cc.galdavio.youyitong.model;

import cc.galdavio.baseyyb.result.BaseResult;

/**
 * Result of an avatar upload; avatar (the new image URL) sits next to retCode and retMsg.
 */
public class SetPhoEntity extends cc.galdavio.baseyyb.result.BaseResult {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

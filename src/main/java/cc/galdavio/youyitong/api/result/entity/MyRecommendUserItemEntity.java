/*
 * Holds one recommended user: nickname and addtime text.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class MyRecommendUserItemEntity implements Serializable{

    public String nickname;
    public String addtime;
}

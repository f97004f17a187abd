/*
 * Holds one package listing; two accessors turn its raw integers into booleans.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class PackageItemEntity implements Serializable {

    public double price;
    public int goodsId;
    public int count;
    public String startTime;
    public String name;
    public String description;
    public String image;
    public int isSeckill;
    public String shareLink;
    public int limitNum;
    public String exchangeDeadline;

    // 是否秒杀
    public boolean isSeckill() {
        return isSeckill == 1;
    }

    // 是否限购
    public boolean isLimit(){
        return limitNum > 0;
    }
}

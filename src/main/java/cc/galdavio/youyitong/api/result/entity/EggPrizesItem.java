/*
 * Holds one prize entry with its name, image string and count.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class EggPrizesItem implements Serializable {

    public String name;
    public String img;
    public int count;
}

/*
 * Holds a province entry with sort letters, province id and count.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class ProvinceStore implements Serializable {

    public String name;
    public String sortLetters;
    public int provinceId;
    public int count;
}

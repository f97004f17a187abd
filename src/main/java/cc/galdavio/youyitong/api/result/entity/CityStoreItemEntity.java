/*
 * Holds a city entry with a sort letter string and an integer count.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class CityStoreItemEntity implements Serializable{

    public String name;
    public String sortLetters;
    public int cityId;
    public int count;
}

/*
 * Holds one area record with its own id and a parent id; toString returns only the name, so a list
 * of areas shows names.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class AreaEntity implements Serializable{

    public int areaId;
    public String name;
    public int parentId;

    @Override
    public String toString() {
        return name;
    }
}

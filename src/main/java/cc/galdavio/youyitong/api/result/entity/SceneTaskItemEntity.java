/*
 * Holds one scene task; integral is a string here, unlike the int used in other classes.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class SceneTaskItemEntity implements Serializable {

    public String beginTime;
    public String endTime;
    public String address;
    public int activityId;
    public String integral;
    public int isComplete;
    public String name;

    /**
     * True only when isComplete equals 1.
     */
    public boolean isComplete() {
        return isComplete == 1;
    }
}

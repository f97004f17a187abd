/*
 * Holds one game task with its reward, completion flag and the list of games it covers.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GameTaskItemEntity implements Serializable{

    public int receiveIntegral;
    public String description;
    public int isComplete;
    public int taskId;
    public ArrayList<GameItemEntity> gameList;

    /**
     * True only when isComplete equals 1; any other value reads as not complete.
     */
    public boolean isComplete() {
        return isComplete == 1;
    }
}

/*
 * Holds the list of game task items with the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.GameTaskItemEntity;

import java.util.ArrayList;

/**
 * 游戏任务
 *
 */
public class GameTaskResult extends BaseResult {
    public ArrayList<GameTaskItemEntity> list;
}

/*
 * Holds the game center's list of game category entities plus the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.GameCategoryEntity;

import java.util.ArrayList;

/**
 * 游戏中心
 *
 */
public class GameCategoryResult extends BaseResult {
    public ArrayList<GameCategoryEntity> list;
}

/*
 * Holds a list of game items with the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.GameItemEntity;

import java.util.ArrayList;

/**
 * 游戏列表
 *
 */
public class GameListResult extends BaseResult {
    public ArrayList<GameItemEntity> list;
}

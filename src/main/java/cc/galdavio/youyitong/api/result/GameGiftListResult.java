/*
 * Holds a list of game gift package items with the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.GameGiftItemEntity;

import java.util.ArrayList;

/**
 * 游戏礼包列表
 *
 */
public class GameGiftListResult extends BaseResult {
    public ArrayList<GameGiftItemEntity> list;
}

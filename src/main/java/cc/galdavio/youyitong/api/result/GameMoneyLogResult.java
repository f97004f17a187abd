/*
 * Holds a coin value and the list of game coin transaction records.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.GameMoneyEntity;

import java.util.ArrayList;

/**
 * 游戏金币交易记录
 *
 */
public class GameMoneyLogResult extends BaseResult {
    public int coin;
    public ArrayList<GameMoneyEntity> list;
}

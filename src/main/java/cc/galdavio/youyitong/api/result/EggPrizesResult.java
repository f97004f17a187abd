/*
 * Holds the scores used and a list of egg prize items, plus the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.EggPrizesItem;

import java.util.ArrayList;

public class EggPrizesResult extends BaseResult{
    public int useScores;
    public ArrayList<EggPrizesItem> prizes;
}

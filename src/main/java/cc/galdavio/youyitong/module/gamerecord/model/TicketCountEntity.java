/*
 * Wraps a single integer, MGL_Num_Count, which starts at 0. It has no access modifier, so code in
 * this package can also reach it directly.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.model.Entity;

/**
 * 描述：票数次数
 */

public class TicketCountEntity extends Entity {
    int MGL_Num_Count;

    public int getMGL_Num_Count() {
        return MGL_Num_Count;
    }

    public void setMGL_Num_Count(int MGL_Num_Count) {
        this.MGL_Num_Count = MGL_Num_Count;
    }
}

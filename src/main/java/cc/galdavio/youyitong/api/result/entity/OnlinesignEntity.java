/*
 * Holds three integer values: score, day3 and day15.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class OnlinesignEntity implements Serializable {

    public int score;
    public int day3;
    public int day15;
}

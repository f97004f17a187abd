/*
 * Holds four separate integer score values, egg1 through egg4, plus the status code.
 */
package cc.galdavio.youyitong.api.result;

public class EggConsumeScores extends BaseResult {
    public int egg1;
    public int egg2;
    public int egg3;
    public int egg4;
}

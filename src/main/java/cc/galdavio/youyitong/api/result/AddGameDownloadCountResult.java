/*
 * Returns a game's download count together with the inherited return code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 增加游戏下载次数
 *
 */
public class AddGameDownloadCountResult extends BaseResult {
    public int count;
}

package cc.galdavio.youyitong.api;

/**
 * 用来实现改变activity 或者 fragment 的状态屏
 */

public interface ILoadData {
    /**
     * message may be null when the error carries no text.
     */
    void  showErrorMessage( String message);
}

/*
 * Callback through which a native method returns its string result later.
 */
package cc.galdavio.youyitong.dsbridge;

public interface CompletionHandler {
    public void complete(String retValue);
}

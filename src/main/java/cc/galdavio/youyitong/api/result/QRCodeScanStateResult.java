/*
 * The isStoreprocess method is true only when the flag equals 1.
 */
package cc.galdavio.youyitong.api.result;

public class QRCodeScanStateResult extends BaseResult {
    public int isStoreprocess;

    public boolean isStoreprocess() {
        return isStoreprocess == 1;
    }
}

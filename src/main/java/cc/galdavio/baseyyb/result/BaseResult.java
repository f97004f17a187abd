package cc.galdavio.baseyyb.result;

import java.io.Serializable;

/**
 * Envelope of every server answer: retCode 0 is success, retMsg the text shown to the user.
 */
public class BaseResult implements Serializable {

    private int retCode;
    private String retMsg;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public boolean isSuccess() {
        return retCode == 0;
    }
}

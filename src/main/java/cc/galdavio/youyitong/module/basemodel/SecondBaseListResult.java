/*
 * Adds a list-valued data field to SecondBaseResult; the list stays null until it is set.
 */
package cc.galdavio.youyitong.module.basemodel;

import java.util.List;

/**
 * Envelope whose data is a list.
 */
public class SecondBaseListResult<T> extends SecondBaseResult {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

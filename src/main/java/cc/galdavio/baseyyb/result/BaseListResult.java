package cc.galdavio.baseyyb.result;

import java.util.List;

/**
 * Envelope whose data is a list.
 */
public class BaseListResult<T> extends BaseResult {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

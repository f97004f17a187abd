package cc.galdavio.youyitong.module.basemodel;

/**
 * Envelope whose data is one value: an object, a list or a number.
 */
public class WrapperResult<T> extends SecondBaseResult {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

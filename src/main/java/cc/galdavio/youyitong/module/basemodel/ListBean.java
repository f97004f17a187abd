package cc.galdavio.youyitong.module.basemodel;

import cc.galdavio.youyitong.model.Entity;

import java.util.List;

/**
 * Payload that carries its rows in list.
 */
public class ListBean<T> extends Entity {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}

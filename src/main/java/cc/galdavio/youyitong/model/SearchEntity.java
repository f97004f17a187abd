package cc.galdavio.youyitong.model;

import java.util.List;

/**
 * One group of the "all" search results: id 1 stores, 2 machines, 3 information, with the number
 * of hits and the hits themselves.
 */
public class SearchEntity extends Entity {

    private int id;
    private String name;
    private int count;
    private List<?> datas;

    public SearchEntity(int id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public List<?> getDatas() {
        return datas;
    }

    public void setDatas(List<?> datas) {
        this.datas = datas;
    }
}

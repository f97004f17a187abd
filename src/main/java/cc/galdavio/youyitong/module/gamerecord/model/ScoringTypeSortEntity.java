/*
 * Holds a season label as a string and two lists of ScoringTypeSortItemEntity rows, lists and
 * lists_uid. Both lists are plain references that stay null until set, and no order is enforced on
 * their rows here.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.model.Entity;

import java.util.List;

public class ScoringTypeSortEntity extends Entity {

    private String season;
    private List<ScoringTypeSortItemEntity> lists_uid;
    private List<ScoringTypeSortItemEntity> lists;

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public List<ScoringTypeSortItemEntity> getLists_uid() {
        return lists_uid;
    }

    public void setLists_uid(List<ScoringTypeSortItemEntity> lists_uid) {
        this.lists_uid = lists_uid;
    }

    public List<ScoringTypeSortItemEntity> getLists() {
        return lists;
    }

    public void setLists(List<ScoringTypeSortItemEntity> lists) {
        this.lists = lists;
    }
}

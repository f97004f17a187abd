/*
 * Serializable result holding two lists of HomeFunctionModuleEntity, front and middle. Either list
 * stays null unless it is set, so readers need a null check before iterating.
 */
package cc.galdavio.youyitong.model;

import java.util.List;

public class HomeFunctionModuleResult extends Entity {

    private List<HomeFunctionModuleEntity> front;
    private List<HomeFunctionModuleEntity> middle;

    public List<HomeFunctionModuleEntity> getFront() {
        return front;
    }

    public void setFront(List<HomeFunctionModuleEntity> front) {
        this.front = front;
    }

    public List<HomeFunctionModuleEntity> getMiddle() {
        return middle;
    }

    public void setMiddle(List<HomeFunctionModuleEntity> middle) {
        this.middle = middle;
    }

}

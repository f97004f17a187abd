/*
 * Response model that adds a list of ActivityEntity items to the BaseResult fields. The list is
 * null until it is set.
 */
package cc.galdavio.youyitong.result;

import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.ActivityEntity;

import java.util.List;

public class GetActivityResult  extends BaseResult {

    private List<ActivityEntity> activitys;

    public List<ActivityEntity> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivityEntity> activitys) {
        this.activitys = activitys;
    }
}

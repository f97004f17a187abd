/*
 * Describes one activity in the paged list that CloundScoreAdapter renders, one card per entity.
 * Besides the plain fields, it turns the numeric status into the label text the card shows.
 * yun_activity_id is the key that a click on the card passes to the detail screen.
 */
package cc.galdavio.youyitong.module.cloundscore;

import cc.galdavio.youyitong.model.Entity;

public class CloundScoreEntity extends Entity {
    private String name;
    private String start_time;
    private int activity_type;
    private String bususer_name;
    private int yun_activity_id;

    /**
     * Maps status code 1 to the in-progress label, 2 to not started and 3 to ended. Any other
     * value, including the default 0, yields an empty string, so the status view shows nothing.
     */
    public String getActivityTypeStr() {
        switch (activity_type) {
            case 1:
                return "进行中";
            case 2:
                return "未开始";
            case 3:
                return "已结束";
            default:
                return "";
        }
    }

    public int getYun_activity_id() {
        return yun_activity_id;
    }

    public void setYun_activity_id(int yun_activity_id) {
        this.yun_activity_id = yun_activity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getBususer_name() {
        return bususer_name;
    }

    public void setBususer_name(String bususer_name) {
        this.bususer_name = bususer_name;
    }
}

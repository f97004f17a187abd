/*
 * Carries the full detail of one score activity, which CloundScoreDetailPresenter receives and
 * hands to CloundScoreDetailActvivity. Its text fields fill the screen's labels, prize_list feeds
 * ActivityPriceAdapter and RankingList feeds InTimeRankingAdapter. total_awards sets how many
 * periods the spinner offers. The activity reads one instance per response and replaces both lists
 * wholesale each time.
 */
package cc.galdavio.youyitong.module.cloundscore;

import cc.galdavio.youyitong.model.Entity;

import java.util.List;

public class CloundScoreDetailEntity extends Entity {
    private String                   name;
    private String                   rule;
    private String                   start_time;
    private String                   end_time;
    private int                      activity_type;
    private String                   bususer_name;
    private List<ActivityPrizeEntity> prize_list;
    /**
     * Rankings for the period that was requested, shown by InTimeRankingAdapter below its header
     * row.
     */
    private List<InTimeRankingEntity> RankingList;
    private int                      total_awards;//最大期数


    /**
     * The detail screen lists periods 0 through this value inclusive, so a value of 3 gives four
     * choices: 0, 1, 2 and 3.
     */
    public int getTotal_awards() {
        return total_awards;
    }

    public void setTotal_awards(int total_awards) {
        this.total_awards = total_awards;
    }

    private int yun_activity_id;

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

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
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

    public List<ActivityPrizeEntity> getPrize_list() {
        return prize_list;
    }

    public void setPrize_list(List<ActivityPrizeEntity> prize_list) {
        this.prize_list = prize_list;
    }

    public List<InTimeRankingEntity> getRankingList() {
        return RankingList;
    }

    public void setRankingList(List<InTimeRankingEntity> rankingList) {
        RankingList = rankingList;
    }
}

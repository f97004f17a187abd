/*
 * Holds a team's result: its place, name and total score, plus a list of
 * MGL_DetailsEntity.RankingBean rows under log. The fields are plain values set and read through
 * accessors with no checks or defaults.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import java.util.List;

public class GroupFightBean {
    private int TeamRanking;
    private String team_name;
    private int TotalScore;
    /**
     * Null until setLog is called; no empty list is created here.
     */
    private List<MGL_DetailsEntity.RankingBean> log;

    public int getTeamRanking() {
        return TeamRanking;
    }

    public void setTeamRanking(int teamRanking) {
        TeamRanking = teamRanking;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public List<MGL_DetailsEntity.RankingBean> getLog() {
        return log;
    }

    public void setLog(List<MGL_DetailsEntity.RankingBean> log) {
        this.log = log;
    }
}

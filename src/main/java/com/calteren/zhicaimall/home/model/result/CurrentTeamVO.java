/*
 * Groups two nested objects: the team and the current user's membership details. Each getter
 * returns the stored instance itself, so changes made through it show up here.
 */
package com.calteren.zhicaimall.home.model.result;

import com.brarerix.api_base.model.TeamInfoBean;

/**
 * 当前团队信息（userCurrentTeam/queryInfo）：团队本身 + 当前用户在团队中的信息。
 */
public class CurrentTeamVO {
    private TeamInfoBean teamInfo;
    private TeamUserInfoVO teamUserInfo;

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(TeamInfoBean teamInfo) {
        this.teamInfo = teamInfo;
    }

    public TeamUserInfoVO getTeamUserInfo() {
        return teamUserInfo;
    }

    public void setTeamUserInfo(TeamUserInfoVO teamUserInfo) {
        this.teamUserInfo = teamUserInfo;
    }
}

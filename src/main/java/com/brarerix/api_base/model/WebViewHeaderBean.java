/*
 * Gathers the session data an H5 page needs into one object: user id, token, team and company ids,
 * the user profile, button permissions, both dictionaries, the current team, the app type and the
 * app version. It is turned into JSON by field name, so each field name is the key the page reads.
 * Renaming any field, including purchaseormarket, changes what the page receives. The nested beans
 * travel whole, so their own field names become keys under userInfo and teamInfo.
 */
package com.brarerix.api_base.model;

import com.brarerix.api_base.model.result.DictDataVO;
import com.brarerix.api_base.model.result.DictTreeDataVO;

import java.util.List;

/**
 * 页面加载完成后通过 javascript:header(...) 传给 H5 的登录与团队信息，按字段名转成 JSON。
 */
public class WebViewHeaderBean {

    /**
     * The flat teamId and companyId duplicate the same-named fields inside userInfo; nothing here
     * keeps the two in step.
     */
    private String userId;
    private String token;
    private String teamId;
    private String companyId;
    private UserInfoBean userInfo;
    /**
     * 按钮权限
     */
    private List<String> buttonSet;
    /**
     * 数据字典
     */
    private List<DictDataVO> systemDic;
    /**
     * 树形数据字典
     */
    private List<DictTreeDataVO> treeDic;
    /**
     * Nested whole, so its fields, including versionList and the locally set msgCount, appear
     * under teamInfo.
     */
    private TeamInfoBean teamInfo;
    /**
     * 应用类型（PushConstant.COMPANY_APP_TYPE）
     */
    private int purchaseormarket;
    /**
     * App版本名
     */
    private String version;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<String> getButtonSet() {
        return buttonSet;
    }

    public void setButtonSet(List<String> buttonSet) {
        this.buttonSet = buttonSet;
    }

    public List<DictDataVO> getSystemDic() {
        return systemDic;
    }

    public void setSystemDic(List<DictDataVO> systemDic) {
        this.systemDic = systemDic;
    }

    public List<DictTreeDataVO> getTreeDic() {
        return treeDic;
    }

    public void setTreeDic(List<DictTreeDataVO> treeDic) {
        this.treeDic = treeDic;
    }

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(TeamInfoBean teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     * A primitive int, so an unset value reads as 0.
     */
    public int getPurchaseormarket() {
        return purchaseormarket;
    }

    public void setPurchaseormarket(int purchaseormarket) {
        this.purchaseormarket = purchaseormarket;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

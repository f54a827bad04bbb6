/*
 * One goods review as parsed from the server: reviewer logo and company, time, score, text and
 * attached pictures.
 */
package com.calteren.zhicaimall.mall.goods.model.result;

import com.brarerix.api_base.model.BaseFileModel;

import java.util.List;

/**
 * 商品评价. score is text and is parsed into stars by the adapter.
 */
public class MallGoodsEvaluationListVO {

    private String logo;
    private String companyName;
    private String createTime;
    private String score;
    /**
     * 评价内容
     */
    private String proposal;
    /**
     * 评价图片
     */
    private List<BaseFileModel> fileInfoVOList;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * createTime is kept as the server's text and is not parsed or reformatted here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Parse the score before drawing stars: Float.parseFloat("4.5") gives 4.5, while null or
     * non-numeric text makes the parse throw, so guard it.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getProposal() {
        return proposal;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    /**
     * Null or empty when the review has no pictures; each BaseFileModel is one image.
     */
    public List<BaseFileModel> getFileInfoVOList() {
        return fileInfoVOList;
    }

    public void setFileInfoVOList(List<BaseFileModel> fileInfoVOList) {
        this.fileInfoVOList = fileInfoVOList;
    }
}

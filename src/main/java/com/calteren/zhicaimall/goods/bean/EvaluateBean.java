/*
 * Holds one list of RecordsDTO, each a flat group of optional fields: company name, picture, a
 * boxed score, text and a list of BaseFileModel attachments. No method computes anything; the list
 * and every field may be null when absent.
 */
package com.calteren.zhicaimall.goods.bean;

import com.brarerix.api_base.model.BaseFileModel;

import java.util.List;

/**
 * 商品评价分页结果. The detail screen shows the number of records and the first one.
 */
public class EvaluateBean {

    /**
     * Null until set, so counting records or reading index 0 needs a null and empty check first.
     */
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    /**
     * One evaluation: the evaluating company, its picture, the star score, the text and the
     * attached images.
     */
    public static class RecordsDTO {

        private String companyName;
        private String masterPicture;
        /**
         * 评分，null 显示为 0 星
         */
        private Double score;
        /**
         * 评价内容
         */
        private String proposal;
        /**
         * 评价图片
         */
        private List<BaseFileModel> fileInfoVOList;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getMasterPicture() {
            return masterPicture;
        }

        public void setMasterPicture(String masterPicture) {
            this.masterPicture = masterPicture;
        }

        /**
         * Returns the boxed value; assigning it straight to a double throws NullPointerException
         * when no score was given.
         */
        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        /**
         * May be null or empty; a caller showing the images must handle both.
         */
        public List<BaseFileModel> getFileInfoVOList() {
            return fileInfoVOList;
        }

        public void setFileInfoVOList(List<BaseFileModel> fileInfoVOList) {
            this.fileInfoVOList = fileInfoVOList;
        }
    }
}

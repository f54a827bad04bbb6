/*
 * Groups the types for a recommended-lead list. The outer class has no fields and only serves as a
 * namespace for DataBean, which holds one page of RecordsBean rows. RecordsBean implements
 * Serializable, so a single row can be passed on its own, for example as an Android Intent extra,
 * while DataBean does not. Every class is a plain mutable holder with no logic.
 */
package com.calteren.zhicaimall.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐线索（apply/clue/queryPage）。
 */
public class HomeClueDataMarketBean {
    /**
     * 一页线索。
     */
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * 一条线索：model 采购方式（0 询价，1 商城，2 竞价，3 咨询，5 竞争性谈判），clueSource 来源（2 按线索 id 打开详情），
         * endTime 截止时间 "yyyy-MM-dd HH:mm:ss"。
         */
        public static class RecordsBean implements Serializable {
            private String id;
            private String applyId;
            private String title;
            private String companyName;
            private String address;
            /**
             * A primitive int, so a missing model reads as 0, the same as the first listed mode.
             */
            private int model;
            private String businessType;
            private String businessRelStatus;
            /**
             * A boxed Integer that can be null; comparing it with == 2 or unboxing it into an int
             * throws NullPointerException when it is unset, while
             * Integer.valueOf(2).equals(clueSource) does not.
             */
            private Integer clueSource;
            /**
             * Kept as text; a countdown or expiry check must parse it with the stated pattern and
             * handle null.
             */
            private String endTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getModel() {
                return model;
            }

            public void setModel(int model) {
                this.model = model;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getBusinessRelStatus() {
                return businessRelStatus;
            }

            public void setBusinessRelStatus(String businessRelStatus) {
                this.businessRelStatus = businessRelStatus;
            }

            public Integer getClueSource() {
                return clueSource;
            }

            public void setClueSource(Integer clueSource) {
                this.clueSource = clueSource;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}

/*
 * The outer class has no fields or methods and only acts as a namespace for the nested types.
 * DataBean holds the supplier counts and a ranked list of SupplierSortListBean entries. Both
 * nested classes are static, so they are created without an outer instance, for example with new
 * HomeGysBean.DataBean().
 */
package com.calteren.zhicaimall.home.model.result;

import java.util.List;

/**
 * 供应商发展数据（businessRel/businessRelSort）。
 */
public class HomeGysBean {
    /**
     * 供应商总数、本月新增、待审核、协议供应商数，以及按交易金额排序的供应商。
     */
    public static class DataBean {
        /**
         * The four counts are boxed Integer, so each stays null when never set, and unboxing a
         * null count into an int throws NullPointerException.
         */
        private Integer businessSum;
        private Integer thisMonthAddSum;
        private Integer pendingBusinessSum;
        private Integer protocolNum;
        /**
         * The getter returns the stored list itself, so sorting or editing it changes this object.
         * The order is whatever the setter was given; nothing here re-sorts it.
         */
        private List<SupplierSortListBean> businessSortList;

        public Integer getBusinessSum() {
            return businessSum;
        }

        public void setBusinessSum(Integer businessSum) {
            this.businessSum = businessSum;
        }

        public Integer getThisMonthAddSum() {
            return thisMonthAddSum;
        }

        public void setThisMonthAddSum(Integer thisMonthAddSum) {
            this.thisMonthAddSum = thisMonthAddSum;
        }

        public Integer getPendingBusinessSum() {
            return pendingBusinessSum;
        }

        public void setPendingBusinessSum(Integer pendingBusinessSum) {
            this.pendingBusinessSum = pendingBusinessSum;
        }

        public Integer getProtocolNum() {
            return protocolNum;
        }

        public void setProtocolNum(Integer protocolNum) {
            this.protocolNum = protocolNum;
        }

        public List<SupplierSortListBean> getBusinessSortList() {
            return businessSortList;
        }

        public void setBusinessSortList(List<SupplierSortListBean> businessSortList) {
            this.businessSortList = businessSortList;
        }

        /**
         * 排行中的一个供应商：交易金额 sumAmount；select 只在本地记录是否选中。
         */
        public static class SupplierSortListBean {
            private String companyId;
            private String companyName;
            /**
             * Primitive double, so an unset amount reads 0.0 rather than null, and a zero amount
             * cannot be told apart from a missing one.
             */
            private double sumAmount;
            /**
             * Primitive boolean that defaults to false; flipping it changes only this entry.
             */
            private boolean select;

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public double getSumAmount() {
                return sumAmount;
            }

            public void setSumAmount(double sumAmount) {
                this.sumAmount = sumAmount;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

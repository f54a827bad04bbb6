/*
 * A mutable result bean for an approval record, with three levels of nesting. The top level holds
 * record details and a list of progress steps (ApproveProgressVOListBean). Each step holds a list
 * of per-approver entries (ApproveNodeListBean). Every field is reached only through a plain
 * getter and setter pair, with no validation. Each list setter stores the very list it is given,
 * so later changes to that list show through the bean.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.model.result;

import java.util.List;

public class PurchaserApplyApproveVO {

    private Long id;
    private Long relationId;
    /**
     * Typed as Object, so any value can be stored, and callers must check or cast its type before
     * using it.
     */
    private Object documentsNo;
    private String businessType;
    private String receiptType;
    /**
     * A wrapper Integer that stays null until set, so unboxing it into an int comparison throws
     * NullPointerException.
     */
    private Integer status;
    private Long createBy;
    private String createByName;
    private String createTime;
    /**
     * Progress steps nested under this record; null until set, and the getter returns the stored
     * list itself.
     */
    private List<ApproveProgressVOListBean> approveProgressVOList;
    /**
     * Object-typed like documentsNo, unlike the String description of each progress step.
     */
    private Object description;
    /**
     * Held as one String, not a List, even though the sibling approveProgressVOList is a real
     * list.
     */
    private String approveUserList;
    /**
     * Object-typed and separate from the commentList kept in each progress step.
     */
    private Object commentList;
    /**
     * A Boolean wrapper, so it reads as null when unset, and an if on getNeedCheck() then throws
     * NullPointerException.
     */
    private Boolean needCheck;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public Object getDocumentsNo() {
        return documentsNo;
    }

    public void setDocumentsNo(Object documentsNo) {
        this.documentsNo = documentsNo;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ApproveProgressVOListBean> getApproveProgressVOList() {
        return approveProgressVOList;
    }

    public void setApproveProgressVOList(List<ApproveProgressVOListBean> approveProgressVOList) {
        this.approveProgressVOList = approveProgressVOList;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getApproveUserList() {
        return approveUserList;
    }

    public void setApproveUserList(String approveUserList) {
        this.approveUserList = approveUserList;
    }

    public Object getCommentList() {
        return commentList;
    }

    public void setCommentList(Object commentList) {
        this.commentList = commentList;
    }

    public Boolean getNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(Boolean needCheck) {
        this.needCheck = needCheck;
    }

    /**
     * One entry of approveProgressVOList. It is static, so it can be created and filled without an
     * enclosing PurchaserApplyApproveVO instance.
     */
    public static class ApproveProgressVOListBean {

        private String approveProcessName;
        /**
         * An Integer, so it can be null, and any ordering built on it has to handle the unset
         * case.
         */
        private Integer approveProcessSort;
        /**
         * Object-typed here, whereas the outer record and each node keep status as an Integer.
         */
        private Object status;
        private Object signType;
        /**
         * Per-approver entries of this step, stored and returned by reference like the outer list.
         */
        private List<ApproveNodeListBean> approveNodeList;
        private String nodeType;
        private Object noneActionerAction;
        private String description;
        private Integer enableStatus;
        /**
         * A step-level comment list, independent of the record-level commentList.
         */
        private Object commentList;

        public String getApproveProcessName() {
            return approveProcessName;
        }

        public void setApproveProcessName(String approveProcessName) {
            this.approveProcessName = approveProcessName;
        }

        public Integer getApproveProcessSort() {
            return approveProcessSort;
        }

        public void setApproveProcessSort(Integer approveProcessSort) {
            this.approveProcessSort = approveProcessSort;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getSignType() {
            return signType;
        }

        public void setSignType(Object signType) {
            this.signType = signType;
        }

        public List<ApproveNodeListBean> getApproveNodeList() {
            return approveNodeList;
        }

        public void setApproveNodeList(List<ApproveNodeListBean> approveNodeList) {
            this.approveNodeList = approveNodeList;
        }

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public Object getNoneActionerAction() {
            return noneActionerAction;
        }

        public void setNoneActionerAction(Object noneActionerAction) {
            this.noneActionerAction = noneActionerAction;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getEnableStatus() {
            return enableStatus;
        }

        public void setEnableStatus(Integer enableStatus) {
            this.enableStatus = enableStatus;
        }

        public Object getCommentList() {
            return commentList;
        }

        public void setCommentList(Object commentList) {
            this.commentList = commentList;
        }

        /**
         * One approver entry inside approveNodeList. It is static, so it can be built on its own.
         */
        public static class ApproveNodeListBean {

            private Long approveUserId;
            private String approveUserName;
            private String approveUserImage;
            /**
             * A nullable Integer, to be checked before it is unboxed.
             */
            private Integer status;
            /**
             * Object-typed, unlike approveUserImage, which is a String.
             */
            private Object pictureUrl;
            private String approveOpinion;
            /**
             * Kept as raw text; nothing here parses or checks its format.
             */
            private String updateTime;

            public Long getApproveUserId() {
                return approveUserId;
            }

            public void setApproveUserId(Long approveUserId) {
                this.approveUserId = approveUserId;
            }

            public String getApproveUserName() {
                return approveUserName;
            }

            public void setApproveUserName(String approveUserName) {
                this.approveUserName = approveUserName;
            }

            public String getApproveUserImage() {
                return approveUserImage;
            }

            public void setApproveUserImage(String approveUserImage) {
                this.approveUserImage = approveUserImage;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Object getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(Object pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getApproveOpinion() {
                return approveOpinion;
            }

            public void setApproveOpinion(String approveOpinion) {
                this.approveOpinion = approveOpinion;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}

/*
 * Extends Extra with a notice text and a nested holder for an operation type, so one parsed notice
 * extra carries the notice together with all the sender and receiver fields.
 */
package com.calteren.zhicaimall.home.fragment.message.model.request;

import com.calteren.zhicaimall.home.base.Extra;

/**
 * 群通知消息（RC:InfoNtf）的 extra：通知内容 + 通知附加信息，以及与 Extra 相同的双方信息。
 */
public class GroupInform extends Extra {
    private String noticeContent;
    private NoticeExtraBean noticeExtra;

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public NoticeExtraBean getNoticeExtra() {
        return noticeExtra;
    }

    public void setNoticeExtra(NoticeExtraBean noticeExtra) {
        this.noticeExtra = noticeExtra;
    }

    public static class NoticeExtraBean {
        /**
         * Boxed Integer that stays null when unset, so check for null or compare with equals
         * before unboxing.
         */
        private Integer operationType;

        public Integer getOperationType() {
            return operationType;
        }

        public void setOperationType(Integer operationType) {
            this.operationType = operationType;
        }
    }
}

/*
 * Response holder for unread counts per team. The outer class only scopes DataBean, whose list has
 * one entry per team with the team id and its purchase total. Values are filled through setters
 * and read back through getters, with no checks and no derived fields.
 */
package com.calteren.zhicaimall.home.model.result;

import java.util.List;

/**
 * 各团队未读消息汇总（manage/msg/queryTotal）。
 */
public class UnreadMsgAllVO {
    public static class DataBean {
        private List<MessageAndTaskTeamTotalVOSBean> messageAndTaskTeamTotalVOS;

        public List<MessageAndTaskTeamTotalVOSBean> getMessageAndTaskTeamTotalVOS() {
            return messageAndTaskTeamTotalVOS;
        }

        public void setMessageAndTaskTeamTotalVOS(List<MessageAndTaskTeamTotalVOSBean> messageAndTaskTeamTotalVOS) {
            this.messageAndTaskTeamTotalVOS = messageAndTaskTeamTotalVOS;
        }

        public static class MessageAndTaskTeamTotalVOSBean {
            private String teamId;
            /**
             * A primitive int, so an entry whose total was never set reads 0.
             */
            private int purchaseTotal;

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public int getPurchaseTotal() {
                return purchaseTotal;
            }

            public void setPurchaseTotal(int purchaseTotal) {
                this.purchaseTotal = purchaseTotal;
            }
        }
    }
}

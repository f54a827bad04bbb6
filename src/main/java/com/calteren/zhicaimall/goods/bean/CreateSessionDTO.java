/*
 * Carries the parameters for a session-creation request: receiver id and team, business and
 * conversation type codes, a receive type and a service-message operation type, all as strings
 * with plain accessors and no validation.
 */
package com.calteren.zhicaimall.goods.bean;

public class CreateSessionDTO {

    private String receiverId;
    /**
     * Type codes here are Strings, while CreateSessionBean stores the matching codes as Integer,
     * so values moving between the two need converting, and an unset field stays null.
     */
    private String receiverBusinessType;
    private String convBusinessType;
    private String receiveType;
    private String receiverTeamId;

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }

    public String getServiceMsgOperationType() {
        return serviceMsgOperationType;
    }

    public void setServiceMsgOperationType(String serviceMsgOperationType) {
        this.serviceMsgOperationType = serviceMsgOperationType;
    }

    /**
     * Declared after its accessors; position does not matter. Unlike CreateSessionBean this class
     * is not Serializable.
     */
    private String serviceMsgOperationType;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public String getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(String convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }
}

/*
 * Mutable holder for a group's display state and the current member's relation to that group,
 * filled through setters and read through getters. The flag and code fields are plain ints, so any
 * one never set reads as 0, which is the "no", "member" or "ordinary group" value in the codes
 * their comments give. No setter checks ranges or nulls: a code outside its listed values is
 * stored as given. The notice text, its author's name and head image, and its creation time are
 * separate fields, and nothing here keeps them consistent with each other.
 */
package com.calteren.zhicaimall.chat.model.result;

import java.util.List;

/**
 * @description 群信息
 */
public class GroupInfo {

    /**
     * 群id
     */
    private Long id;
    /**
     * 群名称
     */
    private String groupName;
    /**
     * 群头像
     */
    private String groupUrl;
    /**
     * 群公告
     */
    private String groupNotice;
    /**
     * 是否有权限使用投票or接龙功能(0-没有，1-有)
     */
    private int isGroupAuthentication;
    /**
     * 是否全员禁言
     */
    private int isAllMute;
    /**
     * 当前成员角色(0-成员，1-群主)
     */
    private int currentMemberRole;
    /**
     * 当前成员是否存在群内(0-不存在，1-存在)
     */
    private int currentMemberIsExistGroup;
    /**
     * 当前成员是否被禁言(0-否，1-是)
     */

    private int currentMemberIsMute;
    /**
     * 当前成员是否置顶(0，1)
     */
    private int currentMemberIsTop;
    /**
     * 当前成员是否保存到通讯录(0-否，1-是)
     */
    private int currentMemberIsSaveAddressBook;
    /**
     * 群成员数
     */
    private int memberNum;
    /**
     * 群类型(0-普通群，1-商品群，2-交易群)
     */
    private int groupType;

    /**
     * No code meaning is documented for this value; as a nullable Long it can be absent (null)
     * rather than defaulting to 0 like the int fields.
     */
    private Long teamId;

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * 群类型(0-普通群，1-商品群，2-交易群)
     */

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }


    /**
     * 最新群公告由某个成员发布的头像
     */

    private String groupNoticeCreateByHead;

    /**
     * Paired with groupNoticeCreateByName and groupNoticeCreateTime to describe who posted the
     * latest notice; each is set on its own, so any of them may be null while groupNotice is set.
     */
    public String getGroupNoticeCreateByHead() {
        return groupNoticeCreateByHead;
    }

    public void setGroupNoticeCreateByHead(String groupNoticeCreateByHead) {
        this.groupNoticeCreateByHead = groupNoticeCreateByHead;
    }

    /**
     * The id is a Long, so it is null until set, unlike the int fields, which start at 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public int getIsGroupAuthentication() {
        return isGroupAuthentication;
    }

    public void setIsGroupAuthentication(int isGroupAuthentication) {
        this.isGroupAuthentication = isGroupAuthentication;
    }

    public int getIsAllMute() {
        return isAllMute;
    }

    public void setIsAllMute(int isAllMute) {
        this.isAllMute = isAllMute;
    }

    public int getCurrentMemberIsExistGroup() {
        return currentMemberIsExistGroup;
    }

    public void setCurrentMemberIsExistGroup(int currentMemberIsExistGroup) {
        this.currentMemberIsExistGroup = currentMemberIsExistGroup;
    }

    public int getCurrentMemberRole() {
        return currentMemberRole;
    }

    public void setCurrentMemberRole(int currentMemberRole) {
        this.currentMemberRole = currentMemberRole;
    }

    public int getCurrentMemberIsMute() {
        return currentMemberIsMute;
    }

    public void setCurrentMemberIsMute(int currentMemberIsMute) {
        this.currentMemberIsMute = currentMemberIsMute;
    }

    public int getCurrentMemberIsTop() {
        return currentMemberIsTop;
    }

    public int getCurrentMemberIsSaveAddressBook() {
        return currentMemberIsSaveAddressBook;
    }

    public void setCurrentMemberIsSaveAddressBook(int currentMemberIsSaveAddressBook) {
        this.currentMemberIsSaveAddressBook = currentMemberIsSaveAddressBook;
    }

    public void setCurrentMemberIsTop(int currentMemberIsTop) {
        this.currentMemberIsTop = currentMemberIsTop;
    }

    /**
     * A standalone count; nothing ties it to the size of groupTopTenMemberList, so the two can
     * differ.
     */
    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    /**
     * Name of the member who posted the latest notice, kept alongside the head-image field above.
     */
    private String groupNoticeCreateByName;

    public String getGroupNoticeCreateByName() {
        return groupNoticeCreateByName;
    }

    public void setGroupNoticeCreateByName(String groupNoticeCreateByName) {
        this.groupNoticeCreateByName = groupNoticeCreateByName;
    }

    /**
     * 最新群公告创建时间
     */
    private String groupNoticeCreateTime;

    /**
     * Kept as a String, so no date format is parsed or enforced here.
     */
    public String getGroupNoticeCreateTime() {
        return groupNoticeCreateTime;
    }

    public void setGroupNoticeCreateTime(String groupNoticeCreateTime) {
        this.groupNoticeCreateTime = groupNoticeCreateTime;
    }


    /**
     * The setter stores the caller's list reference without copying it and without limiting its
     * length, so later changes the caller makes to that list show through the getter, and null is
     * stored if passed.
     */
    private List<GroupMemberInfo> groupTopTenMemberList;

    public List<GroupMemberInfo> getGroupTopTenMemberList() {
        return groupTopTenMemberList;
    }

    public void setGroupTopTenMemberList(List<GroupMemberInfo> groupTopTenMemberList) {
        this.groupTopTenMemberList = groupTopTenMemberList;
    }
}

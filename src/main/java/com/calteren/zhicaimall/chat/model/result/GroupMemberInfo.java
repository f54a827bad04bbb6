/*
 * Member record that can cross process or screen boundaries either through Java serialization or
 * as an Android Parcel. writeToParcel and the Parcel constructor form a matched pair: the
 * constructor must read exactly the values written, in the same order and with the same types, or
 * every later field is misread. CREATOR is the static hook Android uses to rebuild instances and
 * arrays from a parcel. Besides the server fields, the record carries UI selection state
 * (isSelect, isJoin, selectStatus), which is parceled too, so it survives the transfer.
 */
package com.calteren.zhicaimall.chat.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @description 群成员信息
 */
public class GroupMemberInfo implements Serializable, Parcelable {
    /**
     * Returns 0, declaring that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is four strings, two ints, one string, two flag bytes, then the optional
        // selectStatus; the constructor below reads in exactly this order.
        dest.writeString(this.memberName);
        dest.writeString(this.memberNickname);
        dest.writeString(this.memberId);
        dest.writeString(this.memberUrl);
        dest.writeInt(this.managerPermission);
        dest.writeInt(this.memberRole);
        dest.writeString(this.memberPosition);
        // Each boolean goes out as a single byte, 1 for true and 0 for false; the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isJoin ? (byte) 1 : (byte) 0);
        // selectStatus is a nullable Integer, so a presence byte comes first: null writes just 0,
        // while -1 writes 1 and then -1. This lets the reader restore null instead of unboxing it.
        if (this.selectStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.selectStatus);
        }
    }

    /**
     * Leaves the strings and selectStatus null, the ints 0 and the booleans false.
     */
    public GroupMemberInfo() {
    }

    protected GroupMemberInfo(Parcel in) {
        this.memberName = in.readString();
        this.memberNickname = in.readString();
        this.memberId = in.readString();
        this.memberUrl = in.readString();
        this.managerPermission = in.readInt();
        this.memberRole = in.readInt();
        this.memberPosition = in.readString();
        this.isSelect = in.readByte() != 0;
        this.isJoin = in.readByte() != 0;
        // Mirrors the presence byte written for selectStatus: 0 means null, anything else means an
        // int follows.
        if (in.readByte() == 0) {
            this.selectStatus = null;
        } else {
            this.selectStatus = in.readInt();
        }
    }

    public static final Parcelable.Creator<GroupMemberInfo> CREATOR = new Parcelable.Creator<GroupMemberInfo>() {
        @Override
        public GroupMemberInfo createFromParcel(Parcel source) {
            return new GroupMemberInfo(source);
        }

        @Override
        public GroupMemberInfo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new GroupMemberInfo[size];
        }
    };

    /**
     * 成员名称（即用户名称）
     */
    private String memberName;
    /**
     * 成员昵称
     */
    private String memberNickname;
    /**
     * 成员id
     */
    private String memberId;
    /**
     * 成员头像
     */
    private String memberUrl;

    //管理员权限：0普通成员，1群主，2管理员
    private int managerPermission;

    public int getManagerPermission() {
        return managerPermission;
    }

    public void setManagerPermission(int managerPermission) {
        this.managerPermission = managerPermission;
    }


    /**
     * No code meaning is documented for this field; it is parceled separately from
     * managerPermission, so both values survive.
     */
    private int memberRole;

    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    /**
     * 成员职位
     */
    private String memberPosition;

    public String getMemberPosition() {
        return memberPosition;
    }

    public void setMemberPosition(String memberPosition) {
        this.memberPosition = memberPosition;
    }

    private boolean isSelect;
    private boolean isJoin;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public Integer getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(Integer selectStatus) {
        this.selectStatus = selectStatus;
    }

    /**
     * A tri-state value that can also be null, held separately from the isSelect boolean; nothing
     * here keeps the two consistent.
     */
    private Integer selectStatus;//0默认，1选中，-1半选中

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

}

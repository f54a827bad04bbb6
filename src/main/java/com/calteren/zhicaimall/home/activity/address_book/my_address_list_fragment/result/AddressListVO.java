/*
 * Inherits every person field from RecordsBean and adds two; unionId is a String and viewFlag a
 * boxed Integer, so a missing flag reads null, which is neither 0 nor 1, and unboxing it throws.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result;

import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.RecordsBean;

/**
 * 通讯录联系人（联系人 / 供应商客户 / 我看过的 / 看过我的 / 加好友搜索结果的一行）：人员字段同全局搜索的
 * RecordsBean，另有通讯录关系 id 与访客已读标记。
 */
public class AddressListVO extends RecordsBean {

    //通讯录关系id（删除、访客已读用）
    private String unionId;
    //访客是否已查看：0 未查看，1 已查看
    private Integer viewFlag;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public Integer getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(Integer viewFlag) {
        this.viewFlag = viewFlag;
    }
}

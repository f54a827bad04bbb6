/*
 * Defines the calls between the user details screen and its presenter: a contact check, an add
 * request, a relation check and a company lookup, each answered by one view callback. The company
 * flow is chained, since requestEachAddSuccess triggers searchSupplierById, which returns the
 * IsEachVO it was given alongside the company data.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.activity.address_book.request.SupplierByIdDTO;
import com.calteren.zhicaimall.home.activity.address_book.result.ImContactsAddDTO;
import com.calteren.zhicaimall.home.activity.address_book.result.IsEachVO;
import com.calteren.zhicaimall.home.activity.address_book.result.SupplierByIdVO;

/**
 * 用户详情
 */
public class UserDetailsContract {

    interface View extends BaseView {
        //是否已经是好友
        void requestUserDetailsSuccess(Boolean data);
        //添加好友
        void requestImAddFriendSuccess(Boolean data);
        //工厂是否有合作
        void requestEachAddSuccess(IsEachVO teams);
        //搜索供应商详情
        void requestsearchSupplierByIdSuccess(SupplierByIdVO supplierByIdVO, IsEachVO isEachVO);
    }

    interface Presenter extends BasePresenter<View> {
        //查询是否是好友
        void queryIsFriend(String teamId,String userId);
        //添加好友
        void addImFriend(ImContactsAddDTO imContactsAddDTO);
        //工厂是否有合作
        void queryIsEachAdd(String id);

        void searchSupplierById(IsEachVO teams, SupplierByIdDTO params);
    }

}

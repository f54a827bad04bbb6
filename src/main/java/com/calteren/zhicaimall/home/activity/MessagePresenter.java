/*
 * Sends the message screen's network calls and passes each result to the attached view. The calls
 * fetch a page of notifications, fetch unread counts, mark one or all notifications read, and
 * delete one. Each request is tagged with the view's network tag and posts a body to its endpoint.
 * Results come back only through view callbacks, and the class declares no fields of its own.
 */
package com.calteren.zhicaimall.home.activity;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.calteren.zhicaimall.home.model.request.MessageDelDTO;
import com.calteren.zhicaimall.home.model.request.MessageUnReadNumDTO;
import com.calteren.zhicaimall.home.model.request.UnMessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {

    @Override
    public void requestData(MessageDTO requestDTO, SmartRefreshLayout refreshLayout) {
        // The response is parsed as a page of MessageBean. Only the page from getData reaches the
        // view, and failures go to the separate failure callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<MessageBean>>>() {
        }.getType(), (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.requestDataFailure(failure);
                })
                .url("https://api.mall.example/api-manage/api/manage/msg/queryPage")
                .post(requestDTO);
    }

    /**
     * 消息列表未读消息数
     */
    @Override
    public void requestMessageNum(UnMessageDTO messageDTO) {
        // The count is parsed as an Integer. A failed request is also reported through
        // requestMessageNumSuccess, with null, so the view must treat null as "no count" rather
        // than zero.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {}.getType(),
                        (request, response) -> mView.requestMessageNumSuccess(response.getData()))
                .onFailure(failure -> mView.requestMessageNumSuccess(null))
                .url("https://api.mall.example/api-business/api/imRecord/getAllUnread")
                .post(messageDTO);
    }

    /**
     * 全部通知未读消息
     */
    @Override
    public void requestUnReadNum() {
        // The "SHOP" scope with task set to false selects what this count covers. The read-all
        // call below uses the same scope but leaves task null. No failure handler is attached, so
        // a failed request produces no view callback.
        MessageUnReadNumDTO messageUnReadNumDTO = new MessageUnReadNumDTO("SHOP");
        messageUnReadNumDTO.setTask(false);
        // The count arrives typed as String and is handed to the view without conversion.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> {
                    mView.requestUnReadNumSuccess(response.getData());
                })
                .url("https://api.mall.example/api-manage/api/manage/msg/unread/num")
                .post(messageUnReadNumDTO);
    }

    /**
     * 消息通知已读
     */
    @Override
    public void requestReadMessage(String id) {
        // The notification id travels in the URL path, so the posted body carries no fields.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> {
                    mView.requestReadMessageSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-manage/api/manage/msg/view/" + id)
                .post(new Object());
    }

    /**
     * 消息通知全部已读
     */
    @Override
    public void requestReadAllMessage() {
        MessageUnReadNumDTO messageUnReadNumDTO = new MessageUnReadNumDTO("SHOP");
        messageUnReadNumDTO.setTask(null);
        // Success is reported through the same requestReadMessageSuccess as a single read, so the
        // view cannot tell the two apart from the callback alone.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> {
                    mView.requestReadMessageSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-manage/api/manage/msg/oneKeyView")
                .post(messageUnReadNumDTO);
    }

    /**
     * 消息通知删除
     */
    @Override
    public void requestReadDel(String id, int position) {
        // The endpoint takes a list of ids, so the single id is wrapped in a one-element list. The
        // position is never sent and is only carried into the success callback, so the view knows
        // which row was deleted.
        MessageDelDTO messageDelDTO = new MessageDelDTO();
        List<String> list = new ArrayList<>();
        list.add(id);
        messageDelDTO.setMsgIds(list);
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> {
                    mView.requestDeteleMessageSuccess(position);
                })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-manage/api/manage/msg/del")
                .post(messageDelDTO);
    }
}

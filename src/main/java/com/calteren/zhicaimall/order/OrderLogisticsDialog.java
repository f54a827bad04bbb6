/*
 * Shows an order's shipment tracking as a full-width dialog anchored to the bottom of the screen.
 * The constructor runs three steps in a fixed order: window setup, then view lookup, then data
 * binding. The binding step needs the views found in the step before it. It puts the carrier name
 * and number in the header, parses the bean's list into LogisticsContentBean items with Gson, and
 * hands them to OrderLogisticsRlvAdapter.
 */
package com.calteren.zhicaimall.order;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.widget.BaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.LogisticsBean;
import com.calteren.zhicaimall.order.bean.LogisticsContentBean;

import java.util.ArrayList;

/**
 * 订单详情物流信息
 */

public class OrderLogisticsDialog extends BaseDialog {
    private ImageView mClose;
    private TextView mLogisticsInfo;
    private RecyclerView mRecyclerView;

    private LogisticsBean mLogisticsBean;
    private ArrayList<LogisticsContentBean> mList;

    public OrderLogisticsDialog(Context context, LogisticsBean logisticsBean) {
        super(context, R.layout.app_order_logistics_dialog_layout);
        mLogisticsBean = logisticsBean;
        // initData dereferences the views found by initView, so swapping these two calls would
        // throw a NullPointerException.
        initDialog();
        initView();
        initData();
    }

    private void initDialog() {
        setWidth(1.0f);
        setHeight(597);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mClose = findViewById(R.id.close);
        mLogisticsInfo = findViewById(R.id.logistics_info);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    private void initData() {
        mClose.setOnClickListener(view -> {
            dismiss();
        });
        // String concatenation renders a null name or number as the text "null".
        mLogisticsInfo.setText(mLogisticsBean.getCname() + " " + mLogisticsBean.getNo());
        // When there is no list, the RecyclerView gets neither layout manager nor adapter and
        // stays empty under the header.
        if (mLogisticsBean.getList() != null) {
            // The anonymous TypeToken subclass keeps the ArrayList<LogisticsContentBean> element
            // type, which erasure would otherwise lose.
            mList = new Gson().fromJson(mLogisticsBean.getList(), new TypeToken<ArrayList<LogisticsContentBean>>() {
            }.getType());
            OrderLogisticsRlvAdapter adapter = new OrderLogisticsRlvAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            adapter.setNewData(mList);
        }
    }

}

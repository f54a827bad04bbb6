/*
 * Bottom single-choice list with caption buttons. Tapping a row switches that item on and every
 * other item in the list passed to setList off, and keeps a copy of the tapped item's fields. The
 * confirm button hands that copy to its listener, or null if no row was tapped. Either button
 * first dismisses the dialog. leftText and rightText set the captions and listeners, and make the
 * buttons visible.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseBottomSelectedAdapter;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

import java.util.List;

/**
 * description: 底部弹出框
 */
public class BottomCommonDialog extends BaseDialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvCancel;
    private final TextView tvSure;
    private final View view;
    private final RecyclerView recyclerView;
    private BaseBottomSelectedAdapter mAdapter;
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;
    /**
     * A fresh copy made on each row tap, so later changes to list items do not change it. It stays
     * null until the first tap.
     */
    private DialogSelectedCommonBean bean; //选中了的数据
    /**
     * The same list reference given to the adapter. setList must be called before any row tap,
     * because the click handler walks this list.
     */
    private List<DialogSelectedCommonBean> voList;

    public BottomCommonDialog(@NonNull Context context) {
        super(context, R.layout.base_dialog_bottom_common);
        initDialog();

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        initAdapter();
    }

    private void initDialog() {
        setWidth(1f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }


    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new BaseBottomSelectedAdapter();
        recyclerView.setAdapter(mAdapter);
        // Walks the whole list on each tap so that only one item stays switched on. Example: three
        // rows, tap position 1, switches become false, true, false, and bean copies item 1.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int s = 0; s < voList.size(); s++) {
                if (position == s) {
                    voList.get(s).setSwitch(true);
                    bean = new DialogSelectedCommonBean();
                    bean.setName(voList.get(s).getName());
                    bean.setId(voList.get(s).getId());
                    // The position copied here is the item's own field, not the adapter position
                    // that was tapped.
                    bean.setPosition(voList.get(s).getPosition());
                    bean.setSwitch(voList.get(s).getSwitch());
                } else {
                    voList.get(s).setSwitch(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 设置列表数据
     */
    public BottomCommonDialog setList(List<DialogSelectedCommonBean> list) {
        mAdapter.setNewInstance(list);
        voList = list;
        return this;
    }

    /**
     * 设置是否允许返回
     */
    public BottomCommonDialog setBack(boolean showBack) {
        if (showBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public BottomCommonDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * 设置左侧文字及点击监听
     */
    public BottomCommonDialog leftText(String leftText, OnCancelClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(leftText);
        this.cancelListener = listener;
        return this;
    }

    /**
     * 设置右侧文字及点击监听
     */
    public BottomCommonDialog rightText(String sureText, OnSureClickListener sureListener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(sureText);
        this.sureListener = sureListener;
        return this;
    }

    public interface OnSureClickListener {

        void onRightClick(DialogSelectedCommonBean bean);
    }

    public interface OnCancelClickListener {

        void onLeftClick();
    }

    @Override
    public void onClick(View v) {
        // One double-tap guard covers both buttons, and a filtered tap neither dismisses nor
        // notifies.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // The dialog closes on any click that passes the guard. Views are matched through the ids
        // of the two caption views.
        dismiss();
        if (v.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (v.getId() == tvSure.getId()) {
            if (sureListener != null) {
                // bean is null when confirm is tapped before any row.
                sureListener.onRightClick(bean);
            }
        }
    }

    /**
     * Returns this unchanged and has no other effect.
     */
    public BottomCommonDialog showSingle() {
        return this;
    }

}

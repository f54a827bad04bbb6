/*
 * Bottom list that reports a choice on the tap itself instead of on a confirm button. Tapping a
 * row dismisses the dialog and passes that item from the list given to setList, together with its
 * adapter position, to the listener. The close icon only dismisses. Unlike BottomCommonDialog, no
 * selection flag or copied item is kept.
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
import com.brarerix.api_base.widget.NoDoubleClickImageView;

import java.util.List;

/**
 * description: 底部弹出框 跟BottomCommonDialog唯一的区别 点击选择后直接可以了事
 */
public class BottomNoButtonDialog extends BaseDialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final View view;
    private final NoDoubleClickImageView vDelete;
    private final RecyclerView recyclerView;
    private BaseBottomSelectedAdapter mAdapter;
    private OnSureClickListener sureListener;
    /**
     * The same list reference given to the adapter; it must be set before a row can be tapped.
     */
    private List<DialogSelectedCommonBean> voList;

    public BottomNoButtonDialog(@NonNull Context context) {
        super(context, R.layout.base_dialog_bottom_common_new);
        initDialog();

        tvTitle = (TextView) findViewById(R.id.tv_title);
        view = findViewById(R.id.view);
        vDelete = (NoDoubleClickImageView) findViewById(R.id.img_delete);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);

        initAdapter();

        vDelete.setOnClickListener(this);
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
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Row taps that come too soon after the previous one are dropped, so the listener
            // fires at most once per accepted tap.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            dismiss();
            if (sureListener != null) {
                // The listener gets the list's own item object rather than a copy, so any change
                // it makes shows up in the caller's list.
                sureListener.onRightClick(voList.get(position), position);
            }
            // Refreshes the rows after the listener returns, which also runs after the dialog has
            // started closing.
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 设置列表数据
     */
    public BottomNoButtonDialog setList(List<DialogSelectedCommonBean> list) {
        mAdapter.setNewInstance(list);
        voList = list;
        return this;
    }

    /**
     * 设置是否允许返回
     */
    public BottomNoButtonDialog setBack(boolean showBack) {
        // Passing true stops outside taps and the back key from closing the dialog; passing false
        // leaves the current settings unchanged.
        if (showBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public BottomNoButtonDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }


    /**
     * 添加确定点击事件监听
     */
    public BottomNoButtonDialog setOnclick(OnSureClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public interface OnSureClickListener {

        void onRightClick(DialogSelectedCommonBean bean, int position);
    }


    @Override
    public void onClick(View v) {
        // Only the close icon is wired to this handler, so rows are handled entirely by the
        // adapter listener.
        if (v.getId() == R.id.img_delete) {
            dismiss();
        }
    }

}

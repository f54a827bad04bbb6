/*
 * Lists versions for single selection and reports the chosen name through the confirm callback.
 * setList hands the list to the adapter and keeps the same reference. Tapping a row turns on the
 * switch flag for that row only, records its name and redraws. Cancel and confirm both close the
 * dialog first, then call their listener if one is set; confirm passes the recorded name, which is
 * empty when no row was tapped. A double-click guard drops rapid repeat taps.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseVersionAdapter;
import com.brarerix.api_base.model.VersionVO;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

import java.util.List;

public class VersionSwitchDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final TextView tvCancel;
    private final TextView tvSure;
    private final View view;
    private final RecyclerView recyclerView;
    /**
     * Name of the last tapped row; it stays "" until a row is tapped.
     */
    private String name = "";
    private BaseVersionAdapter mAdapter;
    /**
     * The same list object the adapter shows, so flag changes made here appear after
     * notifyDataSetChanged.
     */
    private List<VersionVO> voList;

    /**
     * 取消
     */
    public interface OnCancelClickListener {
        void onLeftClick();
    }

    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;

    public VersionSwitchDialog setBack(boolean isBack) {
        // Only true has an effect: the dialog then closes only through its buttons. false leaves
        // the current settings.
        if (isBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }


        return this;
    }

    /**
     * Call this before rows can be tapped, since the row click handler walks this list.
     */
    public VersionSwitchDialog setList(List<VersionVO> voList) {
        mAdapter.setNewInstance(voList);
        this.voList = voList;
        return this;
    }

    public VersionSwitchDialog(Context context) {
        super(context, R.layout.base_dialog_version_switch);
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);

        recyclerView = findViewById(R.id.recycleview);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        initAdapter();

    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new BaseVersionAdapter();
        recyclerView.setAdapter(mAdapter);

        // Example: with three rows, tapping position 1 turns row 1 on and rows 0 and 2 off, and
        // name becomes row 1's name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int j = 0; j < voList.size(); j++) {
                if (position == j) {
                    voList.get(j).setSwitch(true);
                    name = voList.get(j).getName();
                } else {
                    voList.get(j).setSwitch(false);
                }
            }
            // A full refresh covers both rows that change: the new choice and the previous one.
            mAdapter.notifyDataSetChanged();
        });

    }

    /**
     * 设置标题内容
     *
     * @param content
     */
    public VersionSwitchDialog setTitle(String content) {
        // An empty or null title hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(content)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(content);
        }
        return this;
    }

    /**
     * 设置左侧按钮
     *
     * @param pContent
     * @param listener
     */
    public VersionSwitchDialog leftText(String pContent, OnCancelClickListener listener) {
        // The button becomes visible here and keeps this listener for its tap.
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(pContent);
        cancelListener = listener;
        return this;
    }

    /**
     * 设置右侧按钮
     *
     * @param pContent
     * @param listener
     */
    public VersionSwitchDialog rightText(String pContent, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(pContent);
        sureListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Taps within the guard's interval are ignored.
        if (DoubleClickUtil.isDoubleClick())
            return;
        // Dismisses before calling back, so the listener runs while the dialog is already closing.
        dismiss();
        if (view.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (view.getId() == tvSure.getId()) {
            // Passes the recorded name, or "" when no row was picked.
            if (sureListener != null) sureListener.onRightClick(name);
        }
    }

    public VersionSwitchDialog showSingle() {
        return this;
    }

    /**
     * 确认
     */
    public interface OnSureClickListener {
        void onRightClick(String name);
    }
}

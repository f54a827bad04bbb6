/*
 * Dialog that lists goods through InvalidGoodsAdapter and asks the user to confirm. The
 * constructor inflates the layout through BaseDialog, binds the views, then attaches the adapter.
 * Callers chain setList, setDialogListener and setIsLapse, and each one returns the dialog. The
 * status given to setIsLapse is kept in mIsLapse and read again in onClick, so it decides both the
 * wording shown and whether the sure button reaches the listener.
 */
package com.calteren.zhicaimall.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.InvalidGoodsAdapter;
import com.calteren.zhicaimall.order.InvalidGoodsStatusEnum;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;

import java.util.List;

public class InvalidGoodsDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTextView;
    private RecyclerView mRecyclerView;
    private TextView mTvCancel;
    private TextView mTvSure;
    private OnDialogClickListener mDialogListener;
    private InvalidGoodsAdapter mInvalidGoodsAdapter;
    /**
     * Status code from setIsLapse; it stays 0 until that setter is called.
     */
    private int mIsLapse;

    public InvalidGoodsDialog(Context context) {
        super(context, R.layout.app_dialog_invalid_goods);

        // initView must run first because initAdapter uses the recycler view it looks up.
        initView();
        initAdapter();
    }

    private void initAdapter() {
        mInvalidGoodsAdapter = new InvalidGoodsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mInvalidGoodsAdapter);
    }

    public InvalidGoodsDialog setList(List<InvalidGoodsBean.ShopGoodsListBean> list) {
        mInvalidGoodsAdapter.setNewInstance(list);
        return this;
    }

    public InvalidGoodsDialog setDialogListener(OnDialogClickListener listener) {
        this.mDialogListener = listener;
        return this;
    }

    public InvalidGoodsDialog setIsLapse(int isLapse) {
        this.mIsLapse = isLapse;
        // Only the all-lapsed status changes the views; any other value leaves the layout's
        // default text and both buttons, and a later call with another value does not restore
        // them.
        if (isLapse == InvalidGoodsStatusEnum.ALL_LAPSE.getIsLapse()) {
            mTextView.setText("该订单商品以已全部卖光，无法再次购买");
            mTvCancel.setVisibility(View.GONE);
            mTvSure.setText("知道了");
        }
        return this;
    }

    private void initView() {
        mTextView = findViewById(R.id.textView);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvSure = findViewById(R.id.tv_sure);
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is dropped before dismiss, so the dialog stays open for it.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Dismissing before the id check means both buttons close the dialog; only the sure button
        // goes on to the listener.
        dismiss();

        int i = v.getId();
        if (i == R.id.tv_sure) {
            if (mIsLapse == InvalidGoodsStatusEnum.ALL_LAPSE.getIsLapse()) {// 全部卖光
                return;
            }
            // The listener field is used without a null check, so setDialogListener must have been
            // called before the sure button is tapped in any status other than all-lapsed.
            mDialogListener.onSureClick();
        }
    }

    public interface OnDialogClickListener {
        void onSureClick();
    }
}

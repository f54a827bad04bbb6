/*
 * A centered dialog for editing one quantity. It starts at count and lets the user step the value
 * with the reduce and add buttons or type a number, keeping mCount within mMinCount to mMaxCount.
 * Confirm sends mCount to OnUpdateClickListener and closes the dialog; cancel just closes it. The
 * buttons' selected state serves as their enabled flag, and refreshNumberButtonStatus refreshes it
 * after every change.
 */
package com.calteren.zhicaimall.shopping_cart;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;

public class UpdateShoppingCartDialog extends BaseDialog {


    /**
     * Optional; while it is null, confirm only dismisses the dialog.
     */
    private OnUpdateClickListener OnUpdateClickListener;

    public void setOnUpdateClickListener(UpdateShoppingCartDialog.OnUpdateClickListener onUpdateClickListener) {
        OnUpdateClickListener = onUpdateClickListener;
    }

    public interface OnUpdateClickListener {
        void onUpdateConfirmClickListener(int number);
    }

    private Context mContext;

    private ImageView numberReduce;
    private EditText numberEdit;
    private ImageView numberAdd;
    private NoDoubleClickTextView cancelButton;
    private NoDoubleClickTextView confirmButton;
    /**
     * Current quantity, and the value confirm reports.
     */
    private int mCount;
    private int mMinCount;
    private int mMaxCount;

    /**
     * 构造函数中的参数应该有以下几个
     * 当前的数量 count
     * 最小的数量 minCount
     * 最大的数量 maxCount
     *
     */
    public UpdateShoppingCartDialog(Context context, int count, int minCount, int maxCount) {
        super(context, R.layout.app_dialog_update_shopping_cart_layout);
        mContext = context;

        this.mCount = count;
        this.mMinCount = minCount;
        this.mMaxCount = maxCount;

        // initView must run first, because the listeners attach to the views it looks up.
        initView();
        initListener();
    }

    private void initView() {
        numberReduce = findViewById(R.id.number_reduce);
        numberEdit = findViewById(R.id.number_edit);
        numberAdd = findViewById(R.id.number_add);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            //设置对话框显示的位置
            window.setGravity(Gravity.CENTER);
        }
        // 根据传进来的数量设置加减按钮是否可点击
        refreshNumberButtonStatus();

        numberEdit.setText(String.valueOf(mCount));
        // The keyboard is shown through a 100 ms delayed post on the edit view, not right away.
        numberEdit.postDelayed(() -> AppUtils.showKeyBoard(numberEdit), 100);
        // Puts the cursor after the initial number.
        numberEdit.setSelection(numberEdit.getText().toString().trim().length());
    }

    private void initListener() {
        numberReduce.setOnClickListener(view -> {
            // An unselected button means its bound is reached; for example, at mMinCount the
            // reduce tap is ignored.
            boolean selected = numberReduce.isSelected();
            if (!selected) {
                return;
            }

            mCount--;
            // setText fires afterTextChanged, which sees the value equal to mCount and returns
            // without changes.
            numberEdit.setText(String.valueOf(mCount));
            refreshNumberButtonStatus();
        });

        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = numberEdit.getText().toString().trim();
                // Cleared text leaves mCount at its last value, so confirming then reports the
                // previous number.
                if (TextUtils.isEmpty(text)) { // 空的话不处理
                    return;
                }

                // 如果次数和原来没有发生变化的话
                int changedNumber = Integer.parseInt(text);
                if (mCount == changedNumber) {
                    return;
                }

                // Out-of-range input is clamped and written back. With a minimum of 1 and a
                // maximum of 50, typing 80 sets the field to 50 and typing 0 sets it to 1. The
                // nested afterTextChanged then sees mCount equal to the text and stops.
                if (changedNumber < mMinCount) {
                    ToastUtils.showShort("不能小于最小购买数量");
                    mCount = mMinCount;
                    numberEdit.setText(String.valueOf(mCount));
                } else if (changedNumber > mMaxCount) {
                    ToastUtils.showShort("库存不足,已为您写入最大数量");
                    mCount = mMaxCount;
                    numberEdit.setText(String.valueOf(mCount));
                } else {
                    mCount = changedNumber;
                }
                refreshNumberButtonStatus();
            }
        });

        numberAdd.setOnClickListener(view -> {
            boolean selected = numberAdd.isSelected();
            if (!selected) {
                return;
            }
            mCount++;
            numberEdit.setText(String.valueOf(mCount));
            refreshNumberButtonStatus();
        });

        cancelButton.setOnClickListener(view -> {
            dismiss();
        });

        confirmButton.setOnClickListener(view -> {
            if (OnUpdateClickListener != null) {
                // Reports mCount, which is always within range because of the clamping above.
                OnUpdateClickListener.onUpdateConfirmClickListener(mCount);
            }
            dismiss();
        });

    }

    private void refreshNumberButtonStatus() {
        // Reduce is enabled only above the minimum and add only below the maximum; if the two are
        // equal, both are disabled.
        numberReduce.setSelected(mCount > mMinCount);
        numberAdd.setSelected(mCount < mMaxCount);
    }


}

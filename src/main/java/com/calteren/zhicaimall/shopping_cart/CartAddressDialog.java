/*
 * Shows a full-width address sheet at the bottom of the screen. It lists the given addresses and
 * marks the row whose id matches the given id. The constructor copies the records, then sets up
 * the window, finds the views, binds the adapter and wires the listeners, in that order, because
 * each step uses fields the step before it filled. Tapping a row passes that row's address and
 * index to UpdateShoppingCartCallBack, while the confirm button calls updateAddressCallBack
 * instead. Both actions, and the close icon, dismiss the sheet. The callback can be set after
 * construction because it is only read when a click happens.
 */
package com.calteren.zhicaimall.shopping_cart;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.result.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class CartAddressDialog extends BaseDialog {
    private ImageView  close;
    private RecyclerView rlv;
    private TextView tvEmpty;
    private NoDoubleClickTextView btnConfirm;
    /**
     * The adapter receives this same list through setNewInstance, so the click positions it
     * reports index straight into this list.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private CartAddressRlvAdapter mRlvAdapter;
    private String mSelectedId = "";
    /**
     * 地址未选中状态
     */
    public static final int NOT_SELECTED = 2;
    /**
     * 地址选中状态
     */
    public static final int SELECTED = 1;
    private UpdateShoppingCartCallBack updateShoppingCartCallBack;

    public CartAddressDialog(Context context, List<AddressBean> records,String id) {
        super(context, R.layout.app_dialog_cart_address);
        addressList.clear();
        addressList.addAll(records);

        mSelectedId = id;
        initDialog();
        initView();
        initData();
        initListener();
    }

    public void setUpdateShoppingCartCallBack(UpdateShoppingCartCallBack updateShoppingCartCallBack) {
        this.updateShoppingCartCallBack = updateShoppingCartCallBack;
    }

    private void initDialog() {
        setWidth(1.0f);
        Window window = getWindow();
        // getWindow can return null, so gravity and animation are applied only when a window
        // exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        close = findViewById(R.id.close);
        rlv = findViewById(R.id.rlv);
        tvEmpty = findViewById(R.id.tv_empty);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    private void initData() {
        mRlvAdapter = new CartAddressRlvAdapter(mSelectedId);
        BaseUtils.initFlexboxLayoutManager(context, rlv);
        // The runnable runs after layout, when getHeight returns the measured height. It caps the
        // list at 500 pixels so a long list scrolls inside the sheet. For example, a measured
        // height of 800 becomes 500, while 300 is left as it is.
        rlv.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlv.getLayoutParams();
                int h = rlv.getHeight();
                int maxH = 500;
                if (h > maxH) {
                    layoutParams.height = maxH;
                    rlv.setLayoutParams(layoutParams);
                }
            }
        });
        rlv.setAdapter(mRlvAdapter);
        mRlvAdapter.setNewInstance(addressList);
        // An empty list shows tv_empty, and one or more addresses hide it.
        tvEmpty.setVisibility(addressList.size() > 0 ? View.GONE : View.VISIBLE);

    }

    private void initListener() {
        close.setOnClickListener(view -> dismiss());
        mRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (updateShoppingCartCallBack != null) {
                updateShoppingCartCallBack.updateShoppingCartCallBack(addressList.get(position), position);
            }
            dismiss();
        });

        btnConfirm.setOnClickListener(view -> {
            if (updateShoppingCartCallBack != null) {
                updateShoppingCartCallBack.updateAddressCallBack();
            }
            dismiss();

        });
    }

    public interface UpdateShoppingCartCallBack {

        void updateShoppingCartCallBack(AddressBean address, int selectPosition);

        void updateAddressCallBack();
    }

}

/*
 * Shows the shopping cart, split into two tabs of supplier groups by mall type ("1" on the left
 * tab, "2" on the right), and lets the user select items, see a running total, delete items,
 * change counts or specs, pick a delivery address and go on to order confirmation. Each presenter
 * list response rebuilds mLeftList and mRightList, and mList, which the adapter displays, is
 * refilled from whichever tab is active. Because these lists share the same bean objects,
 * selection flags set through mList stay on the beans kept in the tab lists. Count changes are
 * applied locally at once, while spec changes, deletions and failed updates reload the list from
 * the presenter. Cart ids received by EventBus are held until the next list load and then marked
 * as selected.
 */
package com.calteren.zhicaimall.shopping_cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickLinearLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.goods.GoodsSpecificationDialog;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.order.OrderStatusEnum;
import com.calteren.zhicaimall.pay_order.OrderConfirmActivity;
import com.calteren.zhicaimall.pay_order.result.AddressBean;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmAddressBean;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.shopping_cart.bean.UpdateShoppingCartDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：购物车
 */
public class ShoppingCartFragment extends BaseMVPFragment<ShoppingCartContract.View, ShoppingCartPresenter> implements ShoppingCartContract.View, View.OnClickListener, ShoppingCartRlvAdapter.OnShoppingCartItemCallBack {

    /**
     * Tag used for every debug log in this fragment.
     */
    private static final String TAG = "ShoppingCartFragment";

    private Context mContext;
    private NoDoubleClickTextView mTitleBarRight, mClearInvalidProductsText, mBtnBuyNow, mBtnDelete, mBtnApply;
    private ImageView mIvAllSelect;
    private NoDoubleClickLinearLayout mLlTitleAddress;
    private RecyclerView mRecyclerView;
    private RadioGroup mRadioGroup;
    private RadioButton mRBLeft;
    private RadioButton mRBRight;
    private LinearLayout mAmountLayout;
    private TextView mAmountText;

    /**
     * Groups of the active tab and the adapter's backing list; it is cleared and refilled in place
     * so the adapter keeps the same list object.
     */
    private ArrayList<ShoppingCartBean> mList = new ArrayList<>();
    /**
     * Groups whose mall type is "2"; rebuilt on each list load.
     */
    private ArrayList<ShoppingCartBean> mRightList = new ArrayList<>();
    /**
     * Groups whose mall type is "1"; rebuilt on each list load.
     */
    private ArrayList<ShoppingCartBean> mLeftList = new ArrayList<>();
    /**
     * Sku ids collected for deletion, kept index-aligned with mDeleteCartIds and emptied by
     * clearDeleteData before each collection.
     */
    private ArrayList<Number> mDeleteSkuIds = new ArrayList<>();
    /**
     * Cart item ids collected for deletion; entry i belongs to the same item as mDeleteSkuIds
     * entry i.
     */
    private ArrayList<Number> mDeleteCartIds = new ArrayList<>();
    private ShoppingCartRlvAdapter mShoppingCartRlvAdapter;
    /**
     * True while in manage mode, where delete controls replace the amount and order buttons.
     */
    private boolean mManageStatus;
    /**
     * Cart item whose spec dialog was requested; set before the goods details request so
     * onGoodsDetailsSuccess can read it when the response arrives.
     */
    private ShoppingCartBean.CartsDTO cartsDTO;
    private ShoppingCartBean.CartsDTO.SkuDTO mSkuDTO;
    /**
     * Update built by the spec dialog callback and sent to the presenter.
     */
    private UpdateShoppingCartDTO updateShoppingCartDTO;
    /**
     * Set when a spec change is sent so onUpdateSuccess reloads the list even on success; cleared
     * by the next list load.
     */
    private boolean isRefreshList;
    /**
     * Cart ids as strings from the SELECT_ADD_SHOPPING_CART event, applied once by refreshAddCart
     * and then reset to null.
     */
    private ArrayList<String> addCartMode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart_layout;
    }

    @Override
    protected void initView(View mRootView) {
        // Binds every view used later; the left tab starts checked so the left list is the default
        // view.
        mContext = getContext();
        mTitleBarRight = mRootView.findViewById(R.id.tv_right);
        mLlTitleAddress = mRootView.findViewById(R.id.ll_addess);
        mTvTitleAddress = mRootView.findViewById(R.id.tv_address);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mIvAllSelect = mRootView.findViewById(R.id.iv_all_select);
        mAmountText = mRootView.findViewById(R.id.amount_text);
        mAmountLayout = mRootView.findViewById(R.id.amount_layout);
        mClearInvalidProductsText = mRootView.findViewById(R.id.clear_invalid_products_text);
        mBtnBuyNow = mRootView.findViewById(R.id.btn_buy_now);
        mBtnDelete = mRootView.findViewById(R.id.btn_delete);
        mBtnApply = mRootView.findViewById(R.id.btn_apply);
        mRadioGroup = mRootView.findViewById(R.id.radiogroup);
        mRBLeft = mRootView.findViewById(R.id.rbtn_left);
        mRBRight = mRootView.findViewById(R.id.rbtn_right);
        mRadioGroup.check(mRBLeft.getId());
        mRBLeft.setChecked(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration lets getEventBusData receive the added-cart event.
        EventBus.getDefault().register(this);
        mShoppingCartRlvAdapter = new ShoppingCartRlvAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mShoppingCartRlvAdapter.setEmptyView(BaseUtils.getEmptyView(mContext, false, "暂无商品"));
        // Handing mList to the adapter means later changes to mList followed by
        // notifyDataSetChanged update the screen.
        mShoppingCartRlvAdapter.setNewInstance(mList);
        mRecyclerView.setAdapter(mShoppingCartRlvAdapter);
        mTvTitleAddress.setText("请选择地址");
    }

    /**
     * Address label in the title bar; shows a placeholder until an address is known.
     */
    TextView mTvTitleAddress;

    @Override
    protected void initListener() {
        mTitleBarRight.setText(getString(R.string.shopping_cart_manage));
        mTitleBarRight.setTextColor(getResources().getColor(R.color.color_1d2129));
        // Each tap flips between manage and normal mode and redraws the bottom bar.
        mTitleBarRight.setOnClickListener(v -> {
            mManageStatus = !mManageStatus;
            refreshManageStatus();
        });
        mLlTitleAddress.setOnClickListener(v -> {
            // The dialog gets the current address list and chosen id so it can mark the current
            // choice.
            CartAddressDialog cartAddressDialog = new CartAddressDialog(mContext, addressList, addressId);
            cartAddressDialog.show();
            cartAddressDialog.setUpdateShoppingCartCallBack(new CartAddressDialog.UpdateShoppingCartCallBack() {
                @Override
                public void updateShoppingCartCallBack(AddressBean selectedAddressBean, int cartItemIndex) {
                    // The address is taken from addressList by cartItemIndex, not from the passed
                    // bean, and saved under "cart_address" so onResume restores it.
                    AddressBean addressBean = addressList.get(cartItemIndex);
                    ShoppingCartFragment.this.selectedAddressBean = addressBean;
                    mTvTitleAddress.setText(addressBean.getAreaAddress() + " " + addressBean.getAddress());
                    addressId = addressBean.getId();
                    MMKVUtils.putData("cart_address", addressBean);
                }

                @Override
                public void updateAddressCallBack() {
                    // Adding an address opens a web page with type "add"; the new address shows
                    // after the next address request.
                    Map<String, Object> mHashMap = new HashMap<>();
                    mHashMap.put("type", "add");
                    String url = "pages_purchase/pages/purchase_apply/components/site";
                    BaseUtils.jumpToWebView(getContext(), url, mHashMap);
                }
            });
        });
        mIvAllSelect.setOnClickListener(this);
        mBtnBuyNow.setOnClickListener(this);
        mBtnApply.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mClearInvalidProductsText.setOnClickListener(this);
        mShoppingCartRlvAdapter.setOnShoppingCartItemCallBack(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs copies that tab's groups into mList, then the all-select icon and
                // total are recomputed for the new tab.
                if (checkedId == mRBLeft.getId()) {
                    mList.clear();
                    mList.addAll(mLeftList);
                    mShoppingCartRlvAdapter.setList(mList);
                    mShoppingCartRlvAdapter.notifyDataSetChanged();
                } else if (checkedId == mRBRight.getId()) {
                    mList.clear();
                    mList.addAll(mRightList);
                    mShoppingCartRlvAdapter.setList(mList);
                    mShoppingCartRlvAdapter.notifyDataSetChanged();
                }
                // All-select is true only for a non-empty list where every group is selected; for
                // example an empty tab gives false.
                boolean allSelected = !mList.isEmpty();
                for (ShoppingCartBean bean : mList) {
                    if (!bean.getMallSupAndCoopVO().isSelectedStatus()) {
                        allSelected = false;
                        break;
                    }
                }
                mIvAllSelect.setSelected(allSelected);
                mAmountText.setText(calculatePrice());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the saved address, with an empty AddressBean as fallback, before requesting
        // addresses so onRequestAddressSuccess can prefer it.
        selectedAddressBean = (AddressBean) MMKVUtils.getData("cart_address", new AddressBean());
        mPresenter.requestAddress();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        LogUtils.d(TAG, "setMenuVisibility menuVisible = " + menuVisible);
        // On becoming visible the cart leaves manage mode and reloads both the list and the
        // addresses.
        if (menuVisible) {
            mManageStatus = false;
            refreshManageStatus();
            mPresenter.requestList();
            mPresenter.requestAddress();
        }
    }

    /**
     * Manage mode shows the delete button and clear-invalid text; normal mode shows the amount,
     * buy-now and apply buttons.
     */
    private void refreshManageStatus() {
        String userType = (String) MMKVUtils.getData("login_way", "");
        mTitleBarRight.setText(getString(mManageStatus ? R.string.shopping_cart_complete : R.string.shopping_cart_manage));
        mTitleBarRight.setTextColor(mContext.getResources().getColor(mManageStatus ? R.color.color166BFF : R.color.color_1d2129));
        mAmountLayout.setVisibility(mManageStatus ? View.GONE : View.VISIBLE);
        mClearInvalidProductsText.setVisibility(mManageStatus ? View.VISIBLE : View.GONE);
        mBtnBuyNow.setVisibility(mManageStatus ? View.GONE : View.VISIBLE);
        // Apply stays hidden in manage mode and whenever the stored login_way is "1".
        mBtnApply.setVisibility(mManageStatus ? View.GONE : ("1".equals(userType) ? View.GONE : View.VISIBLE));
        mBtnDelete.setVisibility(mManageStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // All-select affects only the groups in mList, so the other tab keeps its own selection.
        if (v.getId() == mIvAllSelect.getId()) {
            mIvAllSelect.setSelected(!mIvAllSelect.isSelected());
            refreshSelectedStatus(mIvAllSelect.isSelected());
        } else if (v.getId() == mBtnBuyNow.getId()) {
            // 去下单
            goGenerateOrderPage(1);
        } else if (v.getId() == mBtnApply.getId()) {
            // 采购申请
            goGenerateOrderPage(2);
        } else if (v.getId() == mBtnDelete.getId()) {
            // 通过选中状态，过滤当前分组选中的商品
            clearDeleteData();
            // Only valid items (isInvalid 0) that are selected in the active tab are gathered for
            // deletion.
            for (ShoppingCartBean shoppingCartBean : mList) {
                List<ShoppingCartBean.CartsDTO> carts = shoppingCartBean.getCarts();
                for (ShoppingCartBean.CartsDTO cartsDTO : carts) {
                    if (cartsDTO.getIsInvalid() == 0) {
                        if (cartsDTO.isSelectedStatus()) {
                            mDeleteCartIds.add(cartsDTO.getId());
                            mDeleteSkuIds.add(cartsDTO.getSkuId());
                        }
                    }
                }
            }
            if (CollectionUtil.isEmpty(mDeleteCartIds) || CollectionUtil.isEmpty(mDeleteSkuIds)) {
                ToastUtils.showShort("请勾选后删除");
            } else {
                // 确认删除
                DialogUtils.showWarningDialog(mContext, "提示", "确认删除商品么？", "取消", "确定", mContext.getResources().getColor(R.color.color166BFF), () -> {
                    mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds);
                });
            }
        } else if (v.getId() == mClearInvalidProductsText.getId()) {
            // 清空失效商品
            clearDeleteData();
            // Invalid items (isInvalid 1) are gathered whether or not they are selected, and are
            // deleted without a confirmation dialog.
            for (ShoppingCartBean shoppingCartBean : mList) {
                for (ShoppingCartBean.CartsDTO cartsDTO : shoppingCartBean.getCarts()) {
                    if (cartsDTO.getIsInvalid() == 1) {
                        mDeleteCartIds.add(cartsDTO.getId());
                        mDeleteSkuIds.add(cartsDTO.getSkuId());
                    }
                }
            }
            if (CollectionUtil.isEmpty(mDeleteCartIds) || CollectionUtil.isEmpty(mDeleteSkuIds)) {
                ToastUtils.showShort("暂无无效商品");
            } else {
                mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds);
            }
        }
    }

    @Override
    public void onItemSelectedClickListener(boolean isSelected, int groupPosition) {
        LogUtils.d(TAG, "onItemSelectedClickListener isSelected = " + isSelected + ", position = " + groupPosition);
        // 更新全选状态
        mList.get(groupPosition).getMallSupAndCoopVO().setSelectedStatus(isSelected);
        // Unchecking any group always clears all-select.
        if (!isSelected) {
            if (mIvAllSelect.isSelected()) {
                mIvAllSelect.setSelected(false);
            }
        }
        // Checking a group sets all-select only if every group in mList is now selected; for
        // example, with three groups and one still unchecked it stays off.
        if (isSelected) {
            boolean status = true;
            for (ShoppingCartBean findIsSelected : mList) {
                if (!findIsSelected.getMallSupAndCoopVO().isSelectedStatus()) {
                    status = false;
                    LogUtils.d(TAG, "onItemSelectedClickListener isSelected = " + status);
                    break;
                }
            }
            LogUtils.d(TAG, "onItemSelectedClickListener isSelected = " + status);
            mIvAllSelect.setSelected(status);
        }
        mAmountText.setText(calculatePrice());
    }

    @Override
    public void onItemDeleteClickListener(int groupPosition, int childPosition) {
        // A single item is deleted at once, without confirmation, using the same id lists as the
        // bulk delete.
        clearDeleteData();
        ShoppingCartBean shoppingCartBean = mList.get(groupPosition);
        ShoppingCartBean.CartsDTO cartsDTO = shoppingCartBean.getCarts().get(childPosition);
        mDeleteCartIds.add(cartsDTO.getId());
        mDeleteSkuIds.add(cartsDTO.getSkuId());
        mPresenter.deleteData(mDeleteCartIds, mDeleteSkuIds);
    }

    @Override
    public void onNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int groupPosition, int childPosition) {
        // The count is also applied locally so the total updates at once; a failed update reloads
        // the list and restores the server's count.
        mPresenter.updateData(updateShoppingCartDTO);
        mList.get(groupPosition).getCarts().get(childPosition).setCount(updateShoppingCartDTO.getCount());
        mAmountText.setText(calculatePrice());
    }

    @Override
    public void showGoodsSpecificationDialogListener(int groupPosition, int childPosition) {
        // The item is remembered before the async details request, and its dialog opens in
        // onGoodsDetailsSuccess.
        cartsDTO = mList.get(groupPosition).getCarts().get(childPosition);
        mPresenter.requestGoodsDetails(cartsDTO.getSpuId());
    }

    @Override
    public void goGoodsDetailsPageListener(Long spuId, Long skuId) {
        Intent intent = new Intent();
        intent.putExtra("GOODS_DETAILS_TYPE", 1);
        intent.putExtra("spu_id", spuId);
        intent.putExtra("sku_id", skuId);
        // Coming back from details always reloads the cart and, in HomeActivity, the badge count.
        startActivityForResult(intent, GoodsDetailsActivity.class, result -> {
            LogUtils.d(TAG, "goGoodsDetailsPageListener");
            mPresenter.requestList();
            // 更新购物车数量
            if (requireActivity() instanceof HomeActivity) ((HomeActivity) requireActivity()).requestCartNum();
        });
    }

    /**
     * orderType is 1 for buy-now and 2 for purchase apply; an empty cart does nothing, and a cart
     * with no selection shows a toast.
     */
    private void goGenerateOrderPage(int orderType) {
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }
        if (!mPresenter.hasSelectedGoods(mList)) {
            ToastUtils.showShort("请先选择商品");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("CONFIRM_ORDER_TYPE", orderType);
        // The total passed on is the text currently shown, so it matches what the user saw.
        intent.putExtra("CONFIRM_ORDER_PRICE", mAmountText.getText().toString().trim());
        intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) mPresenter.getConfirmOrder(mList));
        // After confirmation returns, the cart and badge are refreshed and the order list opens on
        // its "all" tab.
        startActivityForResult(intent, OrderConfirmActivity.class, result -> {
            mPresenter.requestList();
            // 更新购物车数量
            if (requireActivity() instanceof HomeActivity) ((HomeActivity) requireActivity()).requestCartNum();
            Intent orderIntent = new Intent();
            orderIntent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
            startActivity(orderIntent, OrderActivity.class);
        });
    }

    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> shoppingCartBean) {
        // Any pending spec-change reload is now done.
        if (isRefreshList) {
            isRefreshList = false;
        }
        // 请求到数据时，先清空数据，再添加数据
        if (CollectionUtil.isNotEmpty(mList)) {
            mList.clear();
        }
        if (CollectionUtil.isNotEmpty(mRightList)) {
            mRightList.clear();
        }
        if (CollectionUtil.isNotEmpty(mLeftList)) {
            mLeftList.clear();
        }

        // Groups with no mall info, or a mall type other than "1" or "2", are dropped from both
        // tabs.
        for (ShoppingCartBean cartBean : shoppingCartBean) {
            if (cartBean.getMallSupAndCoopVO() != null) {
                if ("1".equals(cartBean.getMallSupAndCoopVO().getMallType())) {
                    mLeftList.add(cartBean);
                } else if ("2".equals(cartBean.getMallSupAndCoopVO().getMallType())) {
                    mRightList.add(cartBean);
                }
            }

        }
        // With no left groups the right list is shown and the tabs are hidden; if both are empty
        // this branch still runs and shows an empty list.
        if (!CollectionUtil.isNotEmpty(mLeftList)) {
            mList.addAll(mRightList);
            mRadioGroup.setVisibility(View.GONE);
            // If the checked tab changes, the tab listener refills mList from the same source
            // list, so the shown content stays the same.
            mRadioGroup.check(mRBRight.getId());
            mRBRight.setChecked(true);
        } else if (!CollectionUtil.isNotEmpty(mRightList)) {
            mList.addAll(mLeftList);
            mRadioGroup.setVisibility(View.GONE);
            mRadioGroup.check(mRBLeft.getId());
            mRBLeft.setChecked(true);
        } else {
            // With both kinds present the tabs appear and the left tab is shown first.
            mList.addAll(mLeftList);
            mRadioGroup.setVisibility(View.VISIBLE);
            mRadioGroup.check(mRBLeft.getId());
            mRBLeft.setChecked(true);
        }

        mShoppingCartRlvAdapter.setList(mList);
        mShoppingCartRlvAdapter.notifyDataSetChanged();
        // A reload resets the all-select icon and the shown total; refreshAddCart may then select
        // newly added items and recompute the total.
        mIvAllSelect.setSelected(false);
        mAmountText.setText("0.00");
        refreshAddCart();
    }

    /*****选中指定添加的购物车商品**/
    private void refreshAddCart() {
        if (addCartMode == null) {
            return;
        }
        // A set gives fast lookups; ids are compared as strings through String.valueOf.
        Set<String> stringSet = new HashSet<String>(addCartMode);
        boolean newCartAdded1 = false;
        boolean newCartAdded2 = false;
        if (CollectionUtil.isNotEmpty(mLeftList)) {
            for (ShoppingCartBean cartBean : mLeftList) {
                boolean groupSelected = true;
                for (ShoppingCartBean.CartsDTO cartItem : cartBean.getCarts()) {
                    if (stringSet.contains(String.valueOf(cartItem.getId()))) {
                        cartItem.setSelectedStatus(true);
                        newCartAdded1 = true;
                    }
                    // 检查是否全部选中
                    if (!cartItem.isSelectedStatus()) {
                        groupSelected = false;
                    }
                }
                cartBean.getMallSupAndCoopVO().setSelectedStatus(groupSelected);
            }
            // 如果有新添加的商品，切换到左侧选项卡
            if (newCartAdded1) {
                mRadioGroup.check(mRBLeft.getId());
                mRBLeft.setChecked(true);
                mList.clear();
                mList.addAll(mLeftList);
            }
        }
        if (CollectionUtil.isNotEmpty(mRightList)) {
            for (ShoppingCartBean cartBean : mRightList) {
                boolean groupSelected = true;
                for (ShoppingCartBean.CartsDTO cartItem : cartBean.getCarts()) {
                    if (stringSet.contains(String.valueOf(cartItem.getId()))) {
                        cartItem.setSelectedStatus(true);
                        newCartAdded2 = true;
                    }
                    // 检查是否全部选中
                    if (!cartItem.isSelectedStatus()) {
                        groupSelected = false;
                    }
                }
                cartBean.getMallSupAndCoopVO().setSelectedStatus(groupSelected);
            }
            // 如果有新添加的商品，切换到右侧选项卡
            if (newCartAdded2) {
                mRadioGroup.check(mRBRight.getId());
                mRBRight.setChecked(true);
                mList.clear();
                mList.addAll(mRightList);
            }
        }
        // 重新计算并更新显示的总价
        mAmountText.setText(calculatePrice());
        mShoppingCartRlvAdapter.notifyDataSetChanged();
        // Cleared so the ids are applied only to the first list load after the event.
        addCartMode = null;
    }


    @Override
    public void onRequestListFailure(String errorMsg) {

    }

    @Override
    public void onDeleteSuccess(boolean deleteSuccess) {
        // A successful delete refreshes the home badge and reloads the cart.
        if (deleteSuccess) {
            ToastUtils.showShort(R.string.shopping_cart_delete_success);
            if (requireActivity() instanceof HomeActivity) ((HomeActivity) requireActivity()).requestCartNum();
            mPresenter.requestList();
        }
    }

    @Override
    public void onDeleteFailure(String errorMsg) {
        ToastUtils.showShort(R.string.shopping_cart_delete_failure);
    }

    @Override
    public void onUpdateSuccess(boolean updateSuccess) {
        LogUtils.d(TAG, "onUpdateSuccess isUpdateSuccess = " + updateSuccess);
        // A plain count change is already shown locally, so a reload happens only when the server
        // reports false or after a spec change.
        if (!updateSuccess || isRefreshList) {
            mPresenter.requestList();
        }
    }

    @Override
    public void onUpdateFailure(String errorMsg) {
        // Reloading discards the optimistic count set in onNumberStateClickListener.
        mPresenter.requestList();
    }

    @Override
    public void onGoodsDetailsSuccess(GoodsDetailsBean goodsDetailsBean) {
        if (goodsDetailsBean == null) {
            return;
        }
        // The dialog starts from the remembered item's sku, count and stock.
        GoodsSpecificationDialog goodsSpecificationDialog = new GoodsSpecificationDialog(mContext, goodsDetailsBean, cartsDTO.getSkuId(), cartsDTO.getCount(), cartsDTO.getStoreNum());
        goodsSpecificationDialog.show();
        goodsSpecificationDialog.setUpdateShoppingCartCallBack( (skuDTO, integer) -> {
            // An unchanged sku with an unchanged count sends nothing; for example, the same sku
            // with count 2 left at 2 returns early.
            if (Objects.equals(cartsDTO.getSkuId(), skuDTO.getId()) && cartsDTO.getCount().intValue() == integer) {
                LogUtils.d(TAG, "setUpdateShoppingCartCallBack return");
                return;
            }
            updateShoppingCartDTO = new UpdateShoppingCartDTO();
            updateShoppingCartDTO.setCompanyId(cartsDTO.getCompanyId());
            updateShoppingCartDTO.setId(cartsDTO.getId());
            updateShoppingCartDTO.setCount(integer);
            updateShoppingCartDTO.setSkuId(skuDTO.getId());
            updateShoppingCartDTO.setSpuId(skuDTO.getSpuId());
            // Set before sending so onUpdateSuccess reloads the list with the new spec.
            isRefreshList = true;
            mPresenter.updateData(updateShoppingCartDTO);
        });
    }

    @Override
    public void onGoodsDetailsFailure(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    /**
     * Address restored from storage in onResume; preferred over the first server record.
     */
    private AddressBean selectedAddressBean;
    /**
     * Id of the chosen address, passed to the address dialog; empty when none is known.
     */
    String addressId;
    /**
     * Addresses from the last address request, indexed by the dialog's callback.
     */
    List<AddressBean> addressList = new ArrayList<>();

    @Override
    public void onRequestAddressSuccess(OrderConfirmAddressBean result) {
        // The list and label are reset on every response, so stale addresses never show.
        addressList.clear();
        mTvTitleAddress.setText("请选择地址");
        if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
            addressList.addAll(result.getRecords());
            if (addressList.size() > 0) {
                // With no saved address the first record is shown, saved and chosen; otherwise the
                // saved one is shown.
                if (selectedAddressBean == null || TextUtils.isEmpty(selectedAddressBean.getId())) {
                    AddressBean addressBean = addressList.get(0);
                    mTvTitleAddress.setText(addressBean.getAreaAddress() + " " + addressBean.getAddress());
                    MMKVUtils.putData("cart_address", addressBean);
                    addressId = addressBean.getId();
                } else {
                    mTvTitleAddress.setText(selectedAddressBean.getAreaAddress() + " " + selectedAddressBean.getAddress());
                    addressId = selectedAddressBean.getId();
                }
            } else {
                if (selectedAddressBean == null || TextUtils.isEmpty(selectedAddressBean.getId())) {
                    addressId = "";
                } else {
                    addressId = selectedAddressBean.getId();
                }
            }
        } else {
            // Without records the label keeps the placeholder, and addressId falls back to the
            // saved id or "".
            if (selectedAddressBean == null || TextUtils.isEmpty(selectedAddressBean.getId())) {
                addressId = "";
            } else {
                addressId = selectedAddressBean.getId();
            }
        }

    }

    /**
     * Sets the flag on every group and item in mList, including invalid items.
     */
    private void refreshSelectedStatus(boolean selectedStatus) {
        for (ShoppingCartBean shoppingCartBean : mList) {
            shoppingCartBean.getMallSupAndCoopVO().setSelectedStatus(selectedStatus);
            for (ShoppingCartBean.CartsDTO cartsDTO : shoppingCartBean.getCarts()) {
                cartsDTO.setSelectedStatus(selectedStatus);
            }
        }
        mShoppingCartRlvAdapter.setList(mList);
        mShoppingCartRlvAdapter.notifyDataSetChanged();
        // When deselecting, the total is known to be zero, so calculatePrice is skipped.
        mAmountText.setText(selectedStatus ? calculatePrice() : "0.00");
    }

    /**
     * Sums price times count over selected valid items in mList. The price is the activity price
     * when the presenter reports an active activity for the sku, otherwise the show price; for
     * example 2 × 12.5 + 1 × 3.0 gives 28.0 before formatting.
     */
    private String calculatePrice() {
        Double localPrice = 0.0;
        for (ShoppingCartBean cartBean : mList) {
            for (ShoppingCartBean.CartsDTO cartsDTO : cartBean.getCarts()) {
                if (cartsDTO.getIsInvalid() != 0) continue;
                if (!cartsDTO.isSelectedStatus()) continue;
                Double price = mPresenter.isActivityPrice(cartsDTO.getSku()) ? cartsDTO.getSku().getActivityPrice() : cartsDTO.getSku().getShowPrice();
                localPrice += (price * cartsDTO.getCount());
                LogUtils.d(TAG, "calculatePrice localPrice = " + localPrice);
            }
        }
        // A zero total is shown as the literal "0.00"; any other total goes through the shared
        // double format.
        return localPrice == 0.0 ? "0.00" : BaseUtils.getDoubleFormat().format(localPrice);
    }

    /**
     * Empties both id lists so each delete sends only the ids just collected.
     */
    private void clearDeleteData() {
        if (CollectionUtil.isNotEmpty(mDeleteCartIds)) {
            mDeleteCartIds.clear();
        }
        if (CollectionUtil.isNotEmpty(mDeleteSkuIds)) {
            mDeleteSkuIds.clear();
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // A null event is ignored.
        if (eventBusMode == null) {
            return;
        }
        if (eventBusMode.getEventBusType().equals("SELECT_ADD_SHOPPING_CART")) {
            // The ids are only stored here; they take effect in refreshAddCart on the next list
            // load.
            addCartMode = (ArrayList<String>) eventBusMode.getMode();
        }
    }
}

/*
 * Renders one row per supplier: a select icon, the supplier name and a nested RecyclerView of that
 * supplier's cart items, shown by ShoppingCartChildRlvAdapter. Selection works both ways. Tapping
 * the supplier icon sets every child item's selectedStatus, and a child selection change
 * recomputes the supplier icon. Either change is then reported through OnShoppingCartItemCallBack
 * with the row's current adapter position. Child delete, quantity, spec-dialog and details events
 * are forwarded with the supplier row position added. While no callback is set, these events are
 * dropped.
 */
package com.calteren.zhicaimall.shopping_cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.LogUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class ShoppingCartRlvAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    private static final String TAG = ShoppingCartRlvAdapter.class.getSimpleName();

    public ShoppingCartRlvAdapter() {
        super(R.layout.shopping_cart_rlv_item_layout);

    }

    public void setOnShoppingCartItemCallBack(OnShoppingCartItemCallBack onShoppingCartItemCallBack) {
        this.onShoppingCartItemCallBack = onShoppingCartItemCallBack;
    }

    /**
     * May be null; every use below checks it first.
     */
    private OnShoppingCartItemCallBack onShoppingCartItemCallBack;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShoppingCartBean item) {

        ImageView imageView = helper.getView(R.id.iv_select);
        TextView companyName = helper.getView(R.id.company_name);
        RecyclerView childRecyclerView = helper.getView(R.id.child_recycler_view);
        View divider = helper.getView(R.id.view);

        // The divider is visible only on the last row.
        divider.setVisibility(getItemCount() - 1 == helper.getAdapterPosition() ? View.VISIBLE : View.GONE);

        // Row views are recycled, so selection, listener, text and child adapter are reset first.
        // Without this, a row that returns early below would keep a previous supplier's state.
        imageView.setSelected(false);
        imageView.setOnClickListener(null);
        companyName.setText("");
        childRecyclerView.setAdapter(null);

        // 获取数据
        ShoppingCartBean.MallSupAndCoopVODTO supAndCoopVO = item.getMallSupAndCoopVO();
        // With no supplier info, the row stays blank and gets no click handling.
        if (supAndCoopVO == null) {
            return;
        }

        boolean isSelected = supAndCoopVO.isSelectedStatus();
        imageView.setSelected(isSelected);
        companyName.setText(supAndCoopVO.getSupplierName());

        List<ShoppingCartBean.CartsDTO> cart = item.getCarts();
        // A supplier with no items shows its name and icon, but the icon stays inert because no
        // listener is attached.
        if (CollectionUtil.isEmpty(cart)) {
            return;
        }

        childRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new child adapter is built on each bind. Parent and child work on the same CartsDTO
        // objects, so selection written here is what the child rows show.
        ShoppingCartChildRlvAdapter childRlvAdapter = new ShoppingCartChildRlvAdapter();
        childRlvAdapter.setNewInstance(cart);
        childRecyclerView.setAdapter(childRlvAdapter);

        // 点击选中
        imageView.setOnClickListener(view -> {
            // Toggles the icon and applies the new state to every item, including invalid ones,
            // and then redraws the child list.
            boolean selected = !imageView.isSelected();
            imageView.setSelected(selected);
            for (ShoppingCartBean.CartsDTO addOrderBean : cart) {
                addOrderBean.setSelectedStatus(imageView.isSelected());
            }
            childRlvAdapter.setList(cart);
            childRlvAdapter.notifyDataSetChanged();
            if (onShoppingCartItemCallBack != null) {
                // getAdapterPosition is read at click time, so it gives the row's current position
                // rather than the position at bind time.
                onShoppingCartItemCallBack.onItemSelectedClickListener(imageView.isSelected(), helper.getAdapterPosition());
            }
        });


        childRlvAdapter.setOnChildItemClickCallBack(new ShoppingCartChildRlvAdapter.OnChildItemClickCallBack() {
            @Override
            public void onChildItemSelectedClickListener(boolean isSelected, int position) {
                LogUtils.d(TAG, "onItemSelectedClickListener isSelected = " + isSelected + ", position = " + position);

                // 手动给数据加上选中情况
                ShoppingCartBean.CartsDTO cartsDTO = cart.get(position);
                cartsDTO.setSelectedStatus(isSelected);

                // 子项选中
                if (!isSelected) { // 先处理不选中的情况

                    if (imageView.isSelected()) { // 如果当前为选中状态, 子项取消选中, 父项也需要取消
                        imageView.setSelected(false);
                    }
                }

                // 子项都选中时, 调整父项的选中状态
                if (isSelected) {
                    // The supplier icon is selected only when every valid item is selected;
                    // invalid items are ignored. For items A (valid, selected), B (valid,
                    // unselected) and C (invalid), the result is false; once B is selected, it
                    // becomes true.
                    boolean allSelected = true;

                    // 遍历判断有效子项是否都是选中的, 据此修改父项的选中状态
                    for (ShoppingCartBean.CartsDTO cartsDTO2 : cart) {
                        // 有效商品才会进行判断是否全选
                        if (cartsDTO2.getIsInvalid() == 0) {
                            if (!cartsDTO2.isSelectedStatus()) {
                                allSelected = false;
                                LogUtils.d(TAG, "isSelected = false");
                                break;
                            }
                        }
                    }

                    LogUtils.d(TAG, "isSelected = " + allSelected);
                    imageView.setSelected(allSelected);
                }
                // The supplier state is reported whether the child was selected or deselected.
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.onItemSelectedClickListener(imageView.isSelected(), helper.getAdapterPosition());
                }

            }

            @Override
            public void onChildItemDeleteClickListener(int position) {
                if (onShoppingCartItemCallBack != null) {
                    // The child position is passed on together with the supplier row position so
                    // the host can find the exact item.
                    onShoppingCartItemCallBack.onItemDeleteClickListener(helper.getAdapterPosition(), position);
                }
            }

            @Override
            public void onChildItemNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int childPosition) {
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.onNumberStateClickListener(updateShoppingCartDTO, helper.getAdapterPosition(), childPosition);
                }
            }

            @Override
            public void showGoodsSpecificationDialogListener(int position) {
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.showGoodsSpecificationDialogListener(helper.getAdapterPosition(), position);
                }
            }

            @Override
            public void goGoodsDetailsPageListener(Long spuId, Long skuId) {
                if (onShoppingCartItemCallBack != null) {
                    onShoppingCartItemCallBack.goGoodsDetailsPageListener(spuId, skuId);
                }
            }
        });


    }

    /**
     * Host-side hooks. Every method except goGoodsDetailsPageListener receives the supplier row
     * position from getAdapterPosition at event time.
     */
    public interface OnShoppingCartItemCallBack {
        /**
         * 子项选择
         */
        void onItemSelectedClickListener(boolean isSelected, int groupPosition);

        /**
         * 子项删除
         */
        void onItemDeleteClickListener(int groupPosition, int childPosition);

        /**
         * 子项加减
         */
        void onNumberStateClickListener(UpdateShoppingCartDTO cart, int groupPosition, int childPosition);

        /**
         * 顯示規格選擇Dialog框
         */
        void showGoodsSpecificationDialogListener(int groupPosition, int childPosition);

        /**
         * 跳转到商品详情
         */
        void goGoodsDetailsPageListener(Long spuId, Long skuId);
    }
}

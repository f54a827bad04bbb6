/*
 * Binds each cart line: picture, name, model text, a price split into two parts, a
 * minimum-purchase hint and a quantity stepper. Rows whose isInvalid equals LOSE_EFFICACY are
 * greyed out, lose the stepper and ignore the select toggle, and picture and description taps act
 * only when isInvalid equals NOT_EFFICACY. Each bind creates one AtomicInteger for the row's
 * count, shared by the minus, plus and count-edit handlers, so a change made through one is seen
 * by the others without a rebind. Accepted quantity changes and select and delete taps go to
 * OnChildItemClickCallBack with the holder's current adapter position.
 */
package com.calteren.zhicaimall.shopping_cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 普通商品：0， 失效：1
 */
public class ShoppingCartChildRlvAdapter extends BaseQuickAdapter<ShoppingCartBean.CartsDTO, BaseViewHolder> {
    public static final int NOT_EFFICACY = 0;
    public static final int LOSE_EFFICACY = 1;

    public ShoppingCartChildRlvAdapter() {
        super(R.layout.shopping_cart_child_rlv_item_layout);
    }

    private OnChildItemClickCallBack onChildItemClickCallBack;
    /**
     * Holds the last request built by setUpdateData. Each call replaces it with a new object, so a
     * callback that keeps an earlier request does not see later changes.
     */
    private UpdateShoppingCartDTO updateShoppingCartDTO;

    public void setOnChildItemClickCallBack(OnChildItemClickCallBack onChildItemClickCallBack) {
        this.onChildItemClickCallBack = onChildItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.CartsDTO item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        SimpleDraweeView commodityPicture = helper.getView(R.id.commodity_picture);
        TextView loseEfficacy = helper.getView(R.id.lose_efficacy);
        TextView commodityName = helper.getView(R.id.commodity_name);
        LinearLayout commodityDescLayout = helper.getView(R.id.commodity_desc_layout);
        TextView commodityDesc = helper.getView(R.id.commodity_desc);
        TextView minNumber = helper.getView(R.id.min_number);
        TextView priceSymbol = helper.getView(R.id.price_symbol);
        TextView priceFront = helper.getView(R.id.price_front);
        TextView priceAfter = helper.getView(R.id.price_after);
        NoDoubleClickImageView numberReduce = helper.getView(R.id.number_reduce);
        TextView numberText = helper.getView(R.id.number_text);
        NoDoubleClickImageView numberAdd = helper.getView(R.id.number_add);
        TextView btnDelete = helper.getView(R.id.btn_delete);
        ShoppingCartBean.CartsDTO.SkuDTO sku = item.getSku();

        // Each view set in one branch is also set in the other, because holders are recycled and a
        // row would otherwise keep the look of the item bound there before.
        if (item.getIsInvalid() == LOSE_EFFICACY) {
            numberReduce.setVisibility(View.GONE);
            numberText.setVisibility(View.GONE);
            numberAdd.setVisibility(View.GONE);
            loseEfficacy.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(R.drawable.ic_lose_efficacy);
            priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
        } else {
            loseEfficacy.setVisibility(View.GONE);
            numberReduce.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.VISIBLE);
            numberAdd.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(R.drawable.app_shopping_cart_selected);
            priceSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            priceFront.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            priceAfter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
        }
        // The selection comes from the item, not from the view, so a recycled holder shows this
        // item's state.
        ivSelect.setSelected(item.isSelectedStatus());
        Integer minBuyCount = item.getMinBuyCount();

        if (sku != null) {

            FrescoUtil.loadImage(commodityPicture, BaseUtils.getHttps(sku.getAbsolutePath()));
            commodityName.setText(sku.getSpuName());
            // A blank model shows 默认, and each &nbsp; entity is replaced with an ideographic
            // space.
            commodityDesc.setText((TextUtils.isEmpty(sku.getModel()) ? "默认" : sku.getModel()).replaceAll("&nbsp;", "　"));
            // The activity price is used when isActivityPrice holds, otherwise the show price.
            // Part 0 goes through the shopping_cart_front_price format and part 1 is shown as it
            // is.
            String[] split = BaseUtils.splitPrice(isActivityPrice(sku) ? sku.getActivityPrice() : sku.getShowPrice());
            priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), split[0]));
            priceAfter.setText(split[1]);
            minNumber.setText(String.format(getContext().getString(R.string.shopping_cart_min_number), minBuyCount + sku.getPrimaryUmo()));

        }

        // A lambda can only capture effectively final locals, so the count lives in a mutable
        // AtomicInteger shared by this bind's handlers. A rebind creates a fresh one from
        // getCount.
        AtomicInteger localCount = new AtomicInteger(item.getCount());
        numberText.setText(String.valueOf(localCount.get()));
        // Minus is enabled only above the minimum and plus only below the stock. With minimum 2
        // and stock 5, a count of 2 gives minus off and plus on, and a count of 5 gives minus on
        // and plus off.
        numberReduce.setSelected(localCount.get() > minBuyCount);
        numberAdd.setSelected(!(localCount.get() >= item.getStoreNum()));

        commodityPicture.setOnClickListener(view -> {
            if (onChildItemClickCallBack != null) {
                if (item.getIsInvalid() == NOT_EFFICACY) {
                    onChildItemClickCallBack.goGoodsDetailsPageListener(item.getSpuId(), item.getSkuId());
                }
            }
        });

        commodityDescLayout.setOnClickListener(v -> {
            if (onChildItemClickCallBack != null) {
                if (item.getIsInvalid() == NOT_EFFICACY) {
                    // getAdapterPosition is read at click time, so it reflects moves since the
                    // bind. It is RecyclerView.NO_POSITION (-1) if the row has been removed.
                    onChildItemClickCallBack.showGoodsSpecificationDialogListener(helper.getAdapterPosition());
                }
            }
        });

        // The listener gets the same counter and views as the plus and edit handlers, so all three
        // stay in step.
        numberReduce.setOnClickListener(new ShoppingCartChildClickListener(this, numberReduce, localCount, minBuyCount, numberText, numberAdd, item, helper));

        numberText.setOnClickListener(view -> {
            // The dialog opens with the counter's current value and is given the minimum and the
            // stock.
            UpdateShoppingCartDialog updateShoppingCartDialog = new UpdateShoppingCartDialog(view.getContext(), localCount.get(), minBuyCount, item.getStoreNum());
            updateShoppingCartDialog.show();
            updateShoppingCartDialog.setOnUpdateClickListener(newCount -> {
                // Entering the same count does nothing: no view changes, no request and no
                // callback.
                if (localCount.get() == newCount) {
                    LogUtils.d("ShoppingCartChildAdapter", "setOnUpdateClickListener 数量未发生变化");
                    return;
                }
                // The new count is used as given. Both button states are then recomputed from it,
                // the same way as in the plus and minus handlers.
                localCount.set(newCount);
                LogUtils.d("ShoppingCartChildRlvAdapter", "localCount = " + localCount.get());
                numberText.setText(String.valueOf(newCount));
                numberReduce.setSelected(newCount > minBuyCount);
                numberAdd.setSelected(newCount < item.getStoreNum());
                if (onChildItemClickCallBack != null) {
                    onChildItemClickCallBack.onChildItemNumberStateClickListener(setUpdateData(item, newCount), helper.getAdapterPosition());
                }
            });
        });

        numberAdd.setOnClickListener(view -> {
            // A deselected plus button ignores the tap. The stock check then shows 已无库存 instead of
            // letting the count go past getStoreNum.
            if (!numberAdd.isSelected()) {
                return;
            }
            if (localCount.get() >= item.getStoreNum()) {
                ToastUtils.showShort("已无库存");
                return;
            }
            LogUtils.d("TAG", "localCount++ = " + localCount.get());

            // incrementAndGet updates the shared counter first, so the minus and edit handlers see
            // the new value. With minimum 2 and stock 5, a count of 4 becomes 5: minus stays on
            // and plus turns off.
            int newCount = localCount.incrementAndGet();
            numberText.setText(String.valueOf(newCount));
            numberReduce.setSelected(newCount > minBuyCount);
            numberAdd.setSelected(newCount < item.getStoreNum());
            if (onChildItemClickCallBack != null) {
                onChildItemClickCallBack.onChildItemNumberStateClickListener(setUpdateData(item, newCount), helper.getAdapterPosition());
            }

        });

        //当商品失效时不可选中
        ivSelect.setOnClickListener(v -> {
            if (item.getIsInvalid() == LOSE_EFFICACY) {
                return;
            }
            // Only the view's state is flipped and reported. item.isSelectedStatus is left as it
            // is, so the next bind shows whatever the item holds.
            ivSelect.setSelected(!ivSelect.isSelected());
            if (onChildItemClickCallBack != null) {
                onChildItemClickCallBack.onChildItemSelectedClickListener(ivSelect.isSelected(), helper.getAdapterPosition());
            }
        });

        btnDelete.setOnClickListener(v -> {
            if (onChildItemClickCallBack != null) {
                onChildItemClickCallBack.onChildItemDeleteClickListener(helper.getAdapterPosition());
            }
        });

    }


    /**
     * Click of the minus button, bound through ShoppingCartChildClickListener with the values of
     * the row's bind.
     */
    void _lambda$convert$2$ShoppingCartChildRlvAdapter(NoDoubleClickImageView numberReduce, AtomicInteger localCount, Integer minBuyCount, TextView numberText, NoDoubleClickImageView numberAdd, ShoppingCartBean.CartsDTO item, BaseViewHolder helper, View view) {
        if (!numberReduce.isSelected()) {
            return;
        }

        LogUtils.d("TAG", "localCount-- = " + localCount.get());
        // At or below the minimum the tap shows a toast and changes nothing. Otherwise the count
        // drops by one, both buttons are refreshed and the change is reported. With minimum 2 and
        // stock 5, a count of 3 becomes 2: minus turns off and plus turns on.
        if (localCount.get() <= minBuyCount) {
            ToastUtils.showShort("商品数量不能低于最小购买数量");
            return;
        }
        int newCount = localCount.decrementAndGet();
        numberText.setText(String.valueOf(newCount));
        numberReduce.setSelected(newCount > minBuyCount);
        numberAdd.setSelected(newCount < item.getStoreNum());
        if (onChildItemClickCallBack != null) {
            onChildItemClickCallBack.onChildItemNumberStateClickListener(setUpdateData(item, newCount), helper.getAdapterPosition());
        }
    }


    /**
     * Builds the request from the row's ids, company id and the new count. The item's own count is
     * not changed here.
     */
    private UpdateShoppingCartDTO setUpdateData(ShoppingCartBean.CartsDTO item, int newCount) {
        LogUtils.d("ShoppingCartChildAdapter", "setUpdateData count = " + newCount);
        updateShoppingCartDTO = new UpdateShoppingCartDTO();
        updateShoppingCartDTO.setId(item.getId());
        updateShoppingCartDTO.setSpuId(item.getSpuId());
        updateShoppingCartDTO.setSkuId(item.getSkuId());
        updateShoppingCartDTO.setCount(newCount);
        updateShoppingCartDTO.setCompanyId(item.getCompanyId());
        return updateShoppingCartDTO;

    }

    /**
     * Requires at least one activity zone name and an application-display list containing "1".
     * CollectionUtil.isNotEmpty treats null lists as empty, so a missing list selects the show
     * price.
     */
    private boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO skuDTO) {
        return CollectionUtil.isNotEmpty(skuDTO.getActivityZoneNames()) && CollectionUtil.isNotEmpty(skuDTO.getApplicationDisplays())
                && skuDTO.getApplicationDisplays().contains("1");
    }


    /**
     * Receives every row action. All positions are adapter positions read when the click happens.
     */
    public interface OnChildItemClickCallBack {

        void onChildItemDeleteClickListener(int adapterPosition);

        /**
         * Called only for rows whose isInvalid equals NOT_EFFICACY.
         */
        void goGoodsDetailsPageListener(Long spuId, Long skuId);

        void showGoodsSpecificationDialogListener(int childClickPosition);

        /**
         * @param isSelectedItem 该条item 是否选中
         * @param position       该条item 位置
         */
        void onChildItemSelectedClickListener(boolean isSelectedItem, int position);

        /**
         * @param updateShoppingCartDTO 该条item 状态
         * @param position              该条item 位置
         */
        void onChildItemNumberStateClickListener(UpdateShoppingCartDTO updateShoppingCartDTO, int position);
    }
}

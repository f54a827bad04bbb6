/*
 * Bottom-sheet dialog that lets the user pick one SKU of a product and a quantity, then passes the
 * chosen SKU and count to a registered callback. The constructor runs initDialog, initView,
 * initData and initListener in that order: data binding needs the looked-up views, and the
 * listeners need the adapter that initData creates. Each SKU in mList carries a SELECTED or
 * NOT_SELECTED status, which the adapter reads to style its chip. refreshViewData reloads stock,
 * price and order code for the chosen SKU, and refreshNumberButtonStatus enables the +/- buttons
 * only between the minimum purchase and the stock.
 */
package com.calteren.zhicaimall.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;

import java.util.List;
import java.util.Objects;

/**
 * 规格弹出框
 */
@SuppressLint("NonConstantResourceId")
public class GoodsSpecificationDialog extends BaseDialog {

    private ImageView close;
    private ImageView commodityPicture;
    private TextView priceFront;
    private TextView priceAfter;
    private TextView commodityId;
    private TextView minNumber;
    private RecyclerView rlv;
    private NoDoubleClickImageView numberReduce;
    private EditText numberText;
    private NoDoubleClickImageView numberAdd;
    private NoDoubleClickTextView btnConfirm;

    /**
     * This list is also the adapter's data, so status changes made here appear once the adapter is
     * notified.
     */
    private List<GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO> mList;

    private GoodsSpecificationRlvAdapter mRlvAdapter;

    private GoodsDetailsBean mGoodsDetailsBean;
    /**
     * Holds the currently chosen SKU, and stays null if the passed skuId matches no entry.
     */
    private GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO;

    /**
     * The quantity mirrored in numberText; typed values are clamped between getMinBuyCount() and
     * mMaxCount by the text watcher.
     */
    private int mCount;
    /**
     * 最大库存数量
     */
    private int mMaxCount;
    /**
     * Compared with Objects.equals against each SKU id in initData, so a null id selects nothing
     * unless some SKU id is also null.
     */
    private Long mSkuId;

    /**
     * Read once, with a default of "1"; refreshViewData uses it to choose between the platform
     * price and the member price.
     */
    private String loginWay;

    /**
     * Status values written onto each SKU; the adapter draws any other value in a greyed style.
     */
    public static final int SELECTED = 1;
    public static final int NOT_SELECTED = 2;
    private UpdateShoppingCartCallBack updateShoppingCartCallBack;

    public GoodsSpecificationDialog(Context context, GoodsDetailsBean goodsDetailsBean, Long skuId, int count, int maxCount) {
        super(context, R.layout.app_dialog_commodity_details);
        this.mGoodsDetailsBean = goodsDetailsBean;
        this.mSkuId = skuId;
        this.mCount = count;
        this.mMaxCount = maxCount;
        // This must be read before initData, because refreshViewData reads loginWay.
        loginWay = (String) MMKVUtils.getData("login_way", "1");

        initDialog();
        initView();
        initData();
        initListener();
    }

    private void initDialog() {
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        close = findViewById(R.id.close);
        commodityPicture = findViewById(R.id.commodity_picture);
        priceFront = findViewById(R.id.price_front);
        priceAfter = findViewById(R.id.price_after);
        commodityId = findViewById(R.id.commodity_number);

        minNumber = findViewById(R.id.min_number);
        rlv = findViewById(R.id.rlv);

        numberReduce = findViewById(R.id.number_reduce);
        numberText = findViewById(R.id.number_text);
        numberAdd = findViewById(R.id.number_add);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    private void initData() {
        minNumber.setText(String.format(getContext().getString(R.string.commodity_details_min_number), mGoodsDetailsBean.getMinBuyCount() + mGoodsDetailsBean.getPrimaryUmo()));
        // This is set before initListener attaches the text watcher, so it does not trigger
        // clamping.
        numberText.setText(String.valueOf(mCount));

        mList = mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus();
        // Marks the matching SKU as selected and refreshes price and stock for it; refreshViewData
        // may lower mCount to that SKU's stock.
        for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO dto : mList) {
            if (Objects.equals(mSkuId, dto.getId())) {
                goodSkusDTO = dto;
                dto.setSkuStatus(SELECTED);
                refreshViewData(dto);
            } else {
                dto.setSkuStatus(NOT_SELECTED);
            }
        }

        mRlvAdapter = new GoodsSpecificationRlvAdapter();
        BaseUtils.initFlexboxLayoutManager(context, rlv);
        //动态设置RecyclerView的高度
        rlv.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlv.getLayoutParams();
                if (rlv.getHeight() > 500) {
                    layoutParams.height = 500;
                    rlv.setLayoutParams(layoutParams);
                }
            }
        });
        rlv.setAdapter(mRlvAdapter);
        mRlvAdapter.setNewInstance(mList);
    }

    private void initListener() {
        close.setOnClickListener(view -> dismiss());

        mRlvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the chip that is already selected does nothing.
            if (mList.get(position).getSkuStatus() == SELECTED) {
                LogUtils.d("TAG", "initListener getSkuStatus = 1");
                return;
            }
            for (int i = 0; i < mList.size(); i++) {
                GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO = mList.get(i);
                if (i == position) {
                    goodSkusDTO.setSkuStatus(SELECTED);
                } else {
                    goodSkusDTO.setSkuStatus(NOT_SELECTED);
                }
            }
            // The loop's local goodSkusDTO is out of scope here, so this assigns the field.
            goodSkusDTO = mList.get(position);
            refreshViewData(goodSkusDTO);
            mRlvAdapter.notifyDataSetChanged();
        });

        //减少按钮
        numberReduce.setOnClickListener(view -> {
            // The selected state doubles as the enabled flag set by refreshNumberButtonStatus, so
            // decrementing only happens while mCount is above the minimum.
            if (!numberReduce.isSelected()) {
                return;
            }
            mCount--;
            // setText fires the watcher, but it returns early because the parsed number already
            // equals mCount.
            numberText.setText(String.valueOf(mCount));
            refreshNumberButtonStatus();
        });

        //编辑框
        numberText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceType")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = numberText.getText().toString().trim();
                // An empty field is ignored so the user can clear it while typing; confirm then
                // falls back to the minimum.
                if (TextUtils.isEmpty(str)) {
                    return;
                }

                int num = Integer.parseInt(str);
                // This guard ends re-entry: the setText calls below invoke this method again,
                // which then sees num equal to mCount and returns.
                if (mCount == num) {
                    return;
                }

                // For example, with a minimum of 5 and stock of 20, typing 3 becomes 5 with a
                // toast, typing 30 becomes 20 with a toast, and typing 12 is kept.
                if (num < mGoodsDetailsBean.getMinBuyCount()) {
                    ToastUtils.showShort("不能小于最小购买数量");
                    mCount = mGoodsDetailsBean.getMinBuyCount();
                    numberText.setText(String.valueOf(mCount));
                } else if (num > mMaxCount) {
                    ToastUtils.showShort("库存不足,已为您写入最大数量");
                    mCount = mMaxCount;
                    numberText.setText(String.valueOf(mCount));
                } else {
                    mCount = num;
                }

                refreshNumberButtonStatus();
            }
        });

        //增加按钮
        numberAdd.setOnClickListener(view -> {
            if (!numberAdd.isSelected()) {
                return;
            }
            mCount++;
            numberText.setText(String.valueOf(mCount));
            refreshNumberButtonStatus();
        });

        // The callback runs for each SELECTED SKU, which is at most one after any tap. If nothing
        // is selected, no callback runs, and the dialog is dismissed either way.
        btnConfirm.setOnClickListener(view -> {
            //输入框为空时默认使用最小购买数量
            String str = numberText.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                mCount = mGoodsDetailsBean.getMinBuyCount();
            }
            for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO dto : mList) {
                if (dto.getSkuStatus() == SELECTED) {
                    if (updateShoppingCartCallBack != null) {
                        updateShoppingCartCallBack.updateShoppingCartCallBack(dto, mCount);
                    }
                }
            }
            dismiss();
        });

    }

    private void refreshViewData(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO selGoodsSkuDTO) {
        //刷新库存
        mMaxCount = selGoodsSkuDTO.getGoodStock().getNum();
        if (mCount > mMaxCount) {
            mCount = mMaxCount;
            numberText.setText(String.valueOf(mCount));
        }

        // The image always comes from the product's master URL, whichever SKU is chosen.
        Glide.with(getContext())
                .load(BaseUtils.getHttps(mGoodsDetailsBean.getMasterUrl()))
                .placeholder(R.drawable.ic_commodity_default)
                .into(commodityPicture);

        Double price;
        //登录方式为"1"或商城类型为"2"时显示平台价，否则显示会员价
        if ("1".equals(loginWay) || "2".equals(mGoodsDetailsBean.getMallType())) {
            price = selGoodsSkuDTO.getPlatformPrice();
        } else {
            price = selGoodsSkuDTO.getMemberPrice();
        }

        // splitPrice yields two parts, shown in separate views as the front and back of the price.
        String[] split = BaseUtils.splitPrice(price);
        priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), split[0]));
        priceAfter.setText(split[1]);

        commodityId.setText("订货码:" + selGoodsSkuDTO.getSkuCode());

        // The buttons are refreshed because mMaxCount may have changed.
        refreshNumberButtonStatus();
    }

    private void refreshNumberButtonStatus() {
        // For example, with a minimum of 2 and a maximum of 5, a count of 2 disables reduce and
        // enables add, while a count of 5 disables add.
        numberReduce.setSelected(mCount > mGoodsDetailsBean.getMinBuyCount());
        numberAdd.setSelected(mCount < mMaxCount);
    }

    /**
     * Returns true only when the SKU has activity zone names, its application displays contain
     * "1", and its activity price is non-null.
     */
    private boolean isActivityPrice(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO skuDTO) {
        //是否设置活动信息（是否参加营销活动）
        if (CollectionUtil.isNotEmpty(skuDTO.getActivityZoneNames())
                && CollectionUtil.isNotEmpty(skuDTO.getApplicationDisplays())
                && skuDTO.getApplicationDisplays().contains("1")) {
            //是否有活动价
            if (skuDTO.getActivityPrice() != null) {
                return true;
            }
        }
        return false;
    }

    //------------------------------------加入购物车回调---------------------------------------------

    public interface UpdateShoppingCartCallBack {
        /**
         * Receives the selected SKU and the final quantity when confirm is pressed.
         */
        void updateShoppingCartCallBack(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO, int num);
    }

    /**
     * 加入购物车接口回调
     *
     * @param updateShoppingCartCallBack updateShoppingCartCallBack
     */
    public void setUpdateShoppingCartCallBack(UpdateShoppingCartCallBack updateShoppingCartCallBack) {
        // If no callback is set, confirm only dismisses the dialog.
        this.updateShoppingCartCallBack = updateShoppingCartCallBack;
    }

}

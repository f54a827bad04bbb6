/*
 * Bottom sheet that lets the user pick one SKU of a goods item and a quantity, then posts both to
 * the cart endpoint. The constructor builds it in a fixed order: window setup, view lookup, data,
 * then listeners. The SKU list in mData is shared with SpecificationAdapter. A tap moves the
 * single checked flag, and setGoodsData reloads the ids, image, price and code from the chosen
 * SKU. The submit button sends the quantity text along with the ids that setGoodsData last wrote.
 */
package com.calteren.zhicaimall.mall.goods.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mall.MallUrl;
import com.calteren.zhicaimall.mall.goods.model.request.MallGoodsAddCarDTO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 商品添加购物车
 **/
public class MallGoodsAddCarDialog extends BaseDialog {

    private ImageView mIvClose;
    private SimpleDraweeView mIvLogo;
    private TextView mTvPrice;
    private TextView mTvSerialNumber;
    private TextView mTvMinNumber;
    private RecyclerView mRvSpecification;
    private RelativeLayout mRlCut;
    private RelativeLayout mRlAdd;
    private EditText mEtNum;
    private BaseBottomButton mBtnBottom;

    /**
     * Holds the detail model's own SKU objects, so the setChecked calls made here change those
     * objects in place. The adapter draws this same list.
     */
    private List<MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO> mData = new ArrayList<>();
    private SpecificationAdapter mAdapter;
    /**
     * Both ids stay null until setGoodsData runs, and that only happens when at least one SKU
     * exists.
     */
    private String mSpuId;//商品id
    private String mSkuId;//规格id
    /**
     * Sets the starting quantity and the floor for the minus button.
     */
    private final int mMinNumber;
    private final String netTag;
    private MallGoodsDetailVO mallGoodsDetailVO;

    //最终价格
    private String price;

    /**
     * Bottom sheet that adds one chosen SKU to the cart. mallGoodsDetailVO must be non-null,
     * since initData reads it directly; without getGoodSkuNorms() no SKU is listed.
     */
    public MallGoodsAddCarDialog(Context context, String netTag,
                                 int minNumber, MallGoodsDetailVO.GoodSkuNormsVO goodSkuNormsVO, MallGoodsDetailVO mallGoodsDetailVO) {
        super(context, R.layout.app_dialog_mall_goods_add_car);
        mMinNumber = minNumber;
        this.netTag = netTag;
        this.mallGoodsDetailVO = mallGoodsDetailVO;
        // initView must run before initData, which writes to the views. initData must run before
        // initListener, which sets a click listener on the adapter that initData creates.
        initDialog();
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        setWidth(1f);
        setHeight(516f);
        Window window = this.getWindow();
        // getWindow can return null, and the bottom placement and animation are then skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        // A tap outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mIvClose = findViewById(R.id.img_delete);
        mIvLogo = findViewById(R.id.iv_logo);
        mTvPrice = findViewById(R.id.tv_price);
        mTvSerialNumber = findViewById(R.id.tv_serial_number);
        mTvMinNumber = findViewById(R.id.tv_min_number);

        mRvSpecification = findViewById(R.id.rv_specification);

        mRlCut = findViewById(R.id.rl_cut);
        mRlAdd = findViewById(R.id.rl_add);
        mEtNum = findViewById(R.id.et_number);
        mBtnBottom = findViewById(R.id.btn_bottom);
    }

    /**
     * Rebuilds mData from the detail model. The first SKU is checked and loaded into the header,
     * and every other SKU is unchecked, so exactly one is selected. With no SKUs the list stays
     * empty, and the ids and price stay null.
     */
    private void initData() {
        mData = new ArrayList<>();
        if (mallGoodsDetailVO.getGoodSkuNorms() != null && mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus() != null &&
                !BaseUtils.isEmptyList(mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus())) {
            for (int i = 0; i < mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().size(); i++) {
                if (i == 0) {
                    mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().get(i).setChecked(true);
                    setGoodsData(mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().get(i), 0);
                } else {
                    mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().get(i).setChecked(false);
                }
                mData.add(mallGoodsDetailVO.getGoodSkuNorms().getGoodSkus().get(i));
            }
        }


        // Both the label and the quantity field start from the minimum; for example, a minimum of
        // 10 puts 10 in the field.
        mTvMinNumber.setText("最小购买量  " + mMinNumber);
        mEtNum.setText(String.valueOf(mMinNumber));

        mAdapter = new SpecificationAdapter();
        BaseUtils.initFlexboxLayoutManager(context, mRvSpecification);
        mRvSpecification.setAdapter(mAdapter);

        // Hands mData to the adapter. Later checked-flag changes show up after
        // notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
    }

    private void initListener() {
        mIvClose.setOnClickListener(view -> {
            dismiss();
        });

        //商品规格
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO goodsSku = mData.get(i);
            // Tapping the SKU that is already selected does nothing, so there is no reload and no
            // redraw.
            if (goodsSku == null || goodsSku.isChecked()) {
                return;
            }
            // Only index i ends up checked; for example, tapping index 2 of 4 clears indexes 0, 1
            // and 3.
            for (int j = 0; j < mData.size(); j++) {
                mData.get(j).setChecked(j == i);
            }
            setGoodsData(goodsSku, i);
            // Uses a full refresh because two chips change style: the old selection and the new
            // one.
            mAdapter.notifyDataSetChanged();
        });


        mRlCut.setOnClickListener(view -> {
            String text = mEtNum.getText().toString();
            // The decrement stops at mMinNumber, and never goes below 1. Empty text is left alone.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // For example, with a minimum of 3, the text 5 becomes 4, while the text 3 would give
            // 2 and stay unchanged.
            int allNumber = Integer.parseInt(text) - 1;
            if (allNumber < Math.max(1, mMinNumber)) {
                return;
            }
            mEtNum.setText(String.valueOf(allNumber));
            // Puts the cursor back at the end of the new text.
            mEtNum.setSelection(mEtNum.getText().length());
        });
        mRlAdd.setOnClickListener(view -> {
            String text = mEtNum.getText().toString();
            // An empty field counts as 0, so the first tap gives 1; otherwise 7 becomes 8. No
            // upper bound is applied.
            String num = TextUtils.isEmpty(text) ? "0" : text;
            int allNumber = Integer.parseInt(num) + 1;
            mEtNum.setText(String.valueOf(allNumber));
            mEtNum.setSelection(mEtNum.getText().length());
        });

        mBtnBottom.setBtnOnClickListener(view -> {

            // Only emptiness is checked here, and the count goes out as the raw field text.
            if (TextUtils.isEmpty(mEtNum.getText().toString())) {
                BaseUtils.toast("数量不能为空");
                return;
            }

            MallGoodsAddCarDTO mallGoodsAddCarDTO = new MallGoodsAddCarDTO();
            mallGoodsAddCarDTO.setCount(mEtNum.getText().toString());
            mallGoodsAddCarDTO.setSkuId(mSkuId);
            mallGoodsAddCarDTO.setSpuId(mSpuId);

            // Posts the DTO under the activity's net tag. The sheet shows a success toast and
            // closes only in the success callback, so otherwise it stays open with its values.
            HttpClient.request(netTag)
                    .onSuccess((request, response) -> {
                        BaseUtils.toast("加入购物车成功");
                        dismiss();
                    })
                    .showProgress(context)
                    .url(MallUrl.MALL_GOODS_ADD_CAR)
                    .post(mallGoodsAddCarDTO);
        });
    }

    /**
     * Records the SKU's spu and sku ids for submit, then loads its image, price and product code
     * into the header.
     */
    private void setGoodsData(MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO goodsSku, int position) {
        mSpuId = goodsSku.getSpuId();
        mSkuId = goodsSku.getId();
        FrescoUtil.loadImage(mIvLogo, goodsSku.getAbsolutePath());

        // Price rule per SKU. When the supplier flag is 0, origin 1 takes the SKU platform price
        // and any other origin takes the goods minimum price. When the flag is 1, the protocol
        // price is used unless it is null or empty (for example, an empty string falls back to
        // getPrice). Any other flag value takes the minimum price.
        if (mallGoodsDetailVO.getIsMySupplier() == 0) {
            if (mallGoodsDetailVO.getOrigin() == 1) {
                price = goodsSku.getPlatformPrice();
            } else {
                price = mallGoodsDetailVO.getMinPrice();
            }
        } else {
            if (mallGoodsDetailVO.getIsMySupplier() == 1) {
                if (goodsSku.getProtocolPrice() != null && !TextUtils.isEmpty(goodsSku.getProtocolPrice())) {
                    price = goodsSku.getProtocolPrice();
                } else {
                    price = goodsSku.getPrice();
                }
            } else {
                price = mallGoodsDetailVO.getMinPrice();
            }
        }
        String money = "¥" + StringUtils.keepNo(price, 2, 1);
        SpannableStringBuilder builder = new SpannableStringBuilder(money);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        // Only the leading ¥ gets the 14dp span; the true argument makes the size dp. The number
        // after it keeps the view's own size.
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(builder);

        mTvSerialNumber.setText("编号   " + BaseUtils.getText(goodsSku.getSpuCode()));
    }

    /**
     * Draws each SKU as a chip. The checked flag picks the accent colour and outline, or the plain
     * text colour and grey background.
     */
    public static class SpecificationAdapter extends BaseQuickAdapter<MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO, BaseViewHolder> {
        public SpecificationAdapter() {
            super(R.layout.app_item_mall_goods_specification);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO ballotOptionListBean) {
            // "&nbsp;" entities in the model text are shown as plain spaces. An empty model passes
            // null to BaseUtils.getText.
            baseViewHolder.setText(R.id.tv_name, BaseUtils.getText(!TextUtils.isEmpty(ballotOptionListBean.getModel()) ? ballotOptionListBean.getModel().replaceAll("&nbsp;", " ") : null));
            if (ballotOptionListBean.isChecked()) {
                baseViewHolder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.colorAccent));
                baseViewHolder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_stroke_accent_radius_4);
            } else {
                baseViewHolder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.text));
                baseViewHolder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_e5e6e8_radius_4);
            }
        }
    }
}

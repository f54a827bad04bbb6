/*
 * Goods detail screen. From initData it asks the presenter for the goods detail and for one
 * evaluation record, both keyed by the id from the intent, and fills its views in the matching
 * success callbacks. The detail result is kept in mDetailBean, which the add-to-cart button later
 * passes to MallGoodsAddCarDialog. The compare button asks the presenter to add the item, while
 * the compare list and cart links open web pages through BaseUtils.jumpToWebView. The headline
 * price follows the same supplier and origin rules as the cart dialog, applied to the first SKU.
 */
package com.calteren.zhicaimall.mall.goods.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HtmlImageGetter;
import com.brarerix.api_base.utils.StringUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mall.goods.evaluation.MallGoodsEvaluationActivity;
import com.calteren.zhicaimall.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsDetailVO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsEvaluationListVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 商品详情
 **/
public class MallGoodsDetailActivity extends BaseMVPActivity<MallGoodsDetailContract.View, MallGoodsDetailPresenter>
        implements MallGoodsDetailContract.View {

    /**
     * 商品id
     */
    private String mId;
    private ImageView mIvBack;
    private ViewPager2 mVpImages;
    private TextView mTvImagesLength;
    private TextView mTvMinPrice;
    private TextView mTvMaxPrice;
    private TextView mTvName;
    private TextView mTvSupplierName;
    private TextView mTvBrand;
    private TextView mTvClassify;
    private TextView mTvSpecification;
    private TextView mTvEvaluationTitle;
    private TextView mTvEvaluationMore;
    private RecyclerView mRvEvaluation;
    private View mViewEvaluation;
    private TextView mTvIntroduce;
    private Button mBtnAddCompare;
    private Button mBtnAddCar;
    private TextView mTvCompare;
    private TextView mTvCar;

    /**
     * This same list instance backs the image pager adapter, so it is cleared and refilled rather
     * than replaced.
     */
    private final List<BaseFileModel> mImageList = new ArrayList<>();
    private MallGoodsImageAdapter mImagesAdapter;
    private MallGoodsEvaluationAdapter mEvaluationAdapter;


    /**
     * Stays null until the detail callback runs; the cart button substitutes an empty model in
     * that case.
     */
    private MallGoodsDetailVO mDetailBean;

    @Override
    public void getBundle() {
        super.getBundle();
        // This one id serves as the detail id, the evaluation item id and the compare id. It is
        // also the extra passed on to the evaluation list screen.
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mVpImages = findViewById(R.id.vp_images);
        mTvImagesLength = findViewById(R.id.tv_images_length);
        mTvMinPrice = findViewById(R.id.tv_min_price);
        mTvMaxPrice = findViewById(R.id.tv_max_price);
        mTvName = findViewById(R.id.tv_name);
        mTvSupplierName = findViewById(R.id.tv_supplier_name);
        mTvBrand = findViewById(R.id.tv_brand);
        mTvClassify = findViewById(R.id.tv_classify);
        mTvSpecification = findViewById(R.id.tv_specification);
        mTvEvaluationTitle = findViewById(R.id.tv_evaluation_title);
        mTvEvaluationMore = findViewById(R.id.tv_evaluation_more);
        mRvEvaluation = findViewById(R.id.rv_evaluation);
        mViewEvaluation = findViewById(R.id.view_evaluation);
        mTvIntroduce = findViewById(R.id.tv_introduce);
        mBtnAddCompare = findViewById(R.id.btn_add_compare);
        mBtnAddCar = findViewById(R.id.btn_add_car);
        mTvCompare = findViewById(R.id.tv_compare);
        mTvCar = findViewById(R.id.tv_car);
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        // The adapters are created before the requests so the success callbacks find them in
        // place.
        initAdapter();
        //获取明细数据
        mPresenter.requestDetailData(mId);
        //获取评价数据
        MallGoodsEvaluationListDTO dto = new MallGoodsEvaluationListDTO();
        dto.setItemId(mId);
        // Page 1 with a size of 1 means one record is listed here, while the title shows the total
        // from the same response.
        dto.setCurrent(1);
        dto.setSize(1);
        mPresenter.requestEvaluationData(dto);
    }

    private void initAdapter() {
        mImagesAdapter = new MallGoodsImageAdapter(this, mImageList);
        mVpImages.setAdapter(mImagesAdapter);

        BaseUtils.initRecyclerView(this, mRvEvaluation, RecyclerView.VERTICAL);
        mEvaluationAdapter = new MallGoodsEvaluationAdapter();
        mRvEvaluation.setAdapter(mEvaluationAdapter);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(view -> finish());
        mTvEvaluationMore.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("id", mId);
            startActivity(intent, MallGoodsEvaluationActivity.class);
        });
        //加入比价
        mBtnAddCompare.setOnClickListener(view -> {
            mPresenter.requestAddCompare(mId);
        });
        //加入购物车
        mBtnAddCar.setOnClickListener(view -> {
            // If the button is tapped before the detail arrives, the dialog gets an empty model
            // and lists no SKUs.
            if (mDetailBean == null) {
                mDetailBean = new MallGoodsDetailVO();
            }
            MallGoodsAddCarDialog mallGoodsAddCarDialog =
                    new MallGoodsAddCarDialog(MallGoodsDetailActivity.this, getNetTag(), mDetailBean.getMinBuyCount(), mDetailBean.getGoodSkuNorms(), mDetailBean);
            mallGoodsAddCarDialog.show();
        });
        //比价列表
        mTvCompare.setOnClickListener(view -> {
            // Opens a web page by its route rather than a native screen; the cart link below works
            // the same way.
            BaseUtils.jumpToWebView(this, "pages_zhicaiMall/pages/contast/index");
        });
        //购物车
        mTvCar.setOnClickListener(view -> {
            BaseUtils.jumpToWebView(this, "pages_mall/pages/cart/index");
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_mall_goods_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * These are fields rather than locals, so their values carry over from one detail callback to
     * the next.
     */
    private String price;
    private String marketPrice;

    @Override
    public void requestDetailDataSuccess(MallGoodsDetailVO resultVO) {
        // A null result is replaced by an empty model so the rest of the method runs with default
        // values.
        if (resultVO == null) {
            resultVO = new MallGoodsDetailVO();
        }
        mDetailBean = resultVO;
        //轮播图
        int position = 0;
        mImageList.clear();
        if (!BaseUtils.isEmptyList(resultVO.getGoodAnnexes())) {
            position = 1;
            mImageList.addAll(resultVO.getGoodAnnexes());
        }
        mImagesAdapter.notifyDataSetChanged();
        mTvImagesLength.setText(position + "/" + mImageList.size());

        // Supplier flag 0 uses the platform price for origin 1 and the minimum price for other
        // origins. Flag 1 with at least one SKU uses the first SKU's protocol price, or its plain
        // price when the protocol price is null or empty.
        if(resultVO.getIsMySupplier()==0){
            //判断是否是平台商品
            if(resultVO.getOrigin()==1){
                List<MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO> goodsSkus = resultVO.getGoodSkuNorms().getGoodSkus();
                if(!BaseUtils.isEmptyList(goodsSkus)){
                    // The loop breaks after the first element, so only the first SKU's platform
                    // price is read.
                    for(MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO goodsSku : goodsSkus){
                        price = goodsSku.getPlatformPrice();
                        break;
                    }
                }
            }else{
                price = resultVO.getMinPrice();
            }
        }else{
            //判断是否是我的供应商
            if(resultVO.getIsMySupplier()==1 && resultVO.getGoodSkuNorms()!=null && !BaseUtils.isEmptyList(resultVO.getGoodSkuNorms().getGoodSkus())){
                //判断物品是否有协议价 无协议价显示普通价格
                if((resultVO.getGoodSkuNorms().getGoodSkus().get(0).getProtocolPrice()!=null)&&
                        (!TextUtils.isEmpty(resultVO.getGoodSkuNorms().getGoodSkus().get(0).getProtocolPrice()))){
                    price = resultVO.getGoodSkuNorms().getGoodSkus().get(0).getProtocolPrice();
                }else{
                    price = resultVO.getGoodSkuNorms().getGoodSkus().get(0).getPrice();
                }
            }else{
                // Covers a flag other than 0 or 1, and a flag of 1 when there are no SKU norms or
                // no SKUs.
                price = resultVO.getMinPrice();
            }
        }
        //价格
        String money = "¥" + StringUtils.keepNo(price, 2, 1);
        // Only the leading ¥ gets the 14dp span, as in the cart dialog.
        SpannableStringBuilder builder = new SpannableStringBuilder(money);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMinPrice.setText(builder);

        // The market price is read from the first SKU only. An empty value, "0" or "0.00" is
        // skipped and leaves marketPrice unchanged.
        List<MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO> goodsSkus = resultVO.getGoodSkuNorms() == null ? null : resultVO.getGoodSkuNorms().getGoodSkus();
        if(!BaseUtils.isEmptyList(goodsSkus)){
            for(MallGoodsDetailVO.GoodSkuNormsVO.GoodSkusVO goodsSku : goodsSkus){
                if((TextUtils.isEmpty(goodsSku.getMarketPrice()))||
                        ("0".equals(goodsSku.getMarketPrice()))||("0.00".equals(goodsSku.getMarketPrice()))){
                }else{
                    marketPrice = goodsSku.getMarketPrice();
                }
                break;
            }
        }
        // With a market price, the line reads 市场价¥ followed by the formatted value; otherwise the
        // view is hidden.
        if(marketPrice!=null){
            String maxPriceStr = "市场价¥" + StringUtils.keepNo(marketPrice, 2, 1);
            mTvMaxPrice.setText(maxPriceStr);
        }else{
            mTvMaxPrice.setVisibility(View.GONE);
        }
        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
        // it back on.
        mTvMaxPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvMaxPrice.getPaint().setAntiAlias(true);

        mTvName.setText(BaseUtils.getText(resultVO.getSpuName()));
        mTvSupplierName.setText(BaseUtils.getText(resultVO.getSupplierName()));
        mTvBrand.setText(BaseUtils.getText(resultVO.getBrandName()));
        mTvClassify.setText(BaseUtils.getText(resultVO.getClassifyName()));

        // Joins the norm names with single spaces, skipping null entries and empty names; for
        // example, Color, an empty name and Size give "Color Size".
        StringBuilder norms = new StringBuilder();
        if (resultVO.getGoodSkuNorms() != null && !BaseUtils.isEmptyList(resultVO.getGoodSkuNorms().getGoodNorms())) {
            for (MallGoodsDetailVO.GoodSkuNormsVO.GoodNormsVO norm : resultVO.getGoodSkuNorms().getGoodNorms()) {
                if (norm == null || TextUtils.isEmpty(norm.getNormName())) {
                    continue;
                }
                if(!TextUtils.isEmpty(norms)){
                    norms.append(" ");
                }
                norms.append(norm.getNormName());
            }
        }
        mTvSpecification.setText(BaseUtils.getText(norms.toString()));


        // Empty content goes through BaseUtils.getText. Otherwise it is parsed as HTML, and
        // HtmlImageGetter serves the img tags for mTvIntroduce.
        if(TextUtils.isEmpty(resultVO.getContent())){
            mTvIntroduce.setText(BaseUtils.getText(resultVO.getContent()));
        }else{
            mTvIntroduce.setText(Html.fromHtml(resultVO.getContent(), new HtmlImageGetter(this, mTvIntroduce), null));
        }
    }

    @Override
    public void requestEvaluationDataSuccess(PageVO<MallGoodsEvaluationListVO> resultVO) {
        // A null page is replaced by an empty PageVO before its total and records are read.
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }
        // Totals above 100 are capped in the title; for example, 250 shows 100+ and 42 shows 42.
        if(resultVO.getTotal()>100){
            mTvEvaluationTitle.setText("评价(100+)");
        }else{
            mTvEvaluationTitle.setText("评价(" + resultVO.getTotal() + ")");
        }
        mEvaluationAdapter.setNewInstance(resultVO.getRecords());
        // The empty-state view is shown only when the page has no records.
        mViewEvaluation.setVisibility(BaseUtils.isEmptyList(resultVO.getRecords()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestAddCompareSuccess() {
        // Only a toast is shown; nothing else on the screen changes.
        BaseUtils.toast("加入对比成功");
    }

}

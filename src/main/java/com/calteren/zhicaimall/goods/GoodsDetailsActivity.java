/*
 * Shows one product's detail page. The product and sku ids come from the launching intent, and the
 * presenter is asked for details, evaluations and the favorable rate, with each callback filling
 * its own views. The details callback is the hub: it stores the bean that the collect, compare,
 * spec dialog and chat paths all read, and when the user is logged in it starts the cart count,
 * compare count, collect state and service receiver queries. Buttons set addCartTag before opening
 * the specification dialog, and the dialog's callback branches on that tag to add to the cart, buy
 * now or compare. Buy now leads to order confirmation and then to the order list, whose result
 * closes this page with a goHome extra.
 */
package com.calteren.zhicaimall.goods;

import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseFileDetailView;
import com.brarerix.api_base.widget.NoDoubleClickLinearLayout;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.chat.model.GroupChatBean;
import com.calteren.zhicaimall.goods.bean.AddCollectDTO;
import com.calteren.zhicaimall.goods.bean.AddCompareDTO;
import com.calteren.zhicaimall.goods.bean.AddToBuyDTO;
import com.calteren.zhicaimall.goods.bean.CompareBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.goods.bean.EvaluateBean;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;
import com.calteren.zhicaimall.goods.bean.GoodsEvaluateBean;
import com.calteren.zhicaimall.goods.bean.ServiceReceiveBean;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.order.OrderStatusEnum;
import com.calteren.zhicaimall.pay_order.OrderConfirmActivity;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.shopping_cart.bean.UpdateShoppingCartDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, the one click listener for every tappable view, and the
 * specification dialog's callback, so all three routes read and write the same fields below.
 */
public class GoodsDetailsActivity extends BaseMVPActivity<GoodsDetailsContract.View, GoodsDetailsPresenter> implements GoodsDetailsContract.View, View.OnClickListener, GoodsSpecificationDialog.UpdateShoppingCartCallBack {

    private static final String TAG = "GoodsDetailsActivity";

    /**
     * 跳转订单页请求码
     */
    public static final int SHOPPING_TO_ORDER = 10001;
    /**
     * mBgDefault is the placeholder shown from initView until details arrive, when mBgLayout
     * replaces it.
     */
    private ImageView mBgDefault;
    private LinearLayout mBgLayout;
    private ViewPager2 mViewPager;
    private ImageView mBackImage;
    private ImageView mCollectImage;
    private TextView mPagerLength;
    private TextView mPriceFront;
    private TextView mPriceAfter;

    /**
     * Drawn struck through; setSpecsData shows it only when loginWay is "1".
     */
    private TextView mMarketPrice;
    /**
     * The member tag and original price are visible only in setSpecsData's member-price branch.
     */
    private TextView mMemberPriceTag;
    private TextView mOriginalPrice;

    private ImageView mPriceTrendImage;
    private TextView mPriceTrend;
    private TextView mGoodsName;
    private ImageView mGoodsTag;
    private LinearLayout mSpecsLayout;
    private ImageView mSpecsImage;
    private TextView mSpecsName;
    private ImageView mSpecsArrow;
    private TextView mBrandName;
    private TextView mUnitsName;
    private TextView mClassifyName;
    private TextView mSupplierName;
    private LinearLayout mEvaluateEmpty;

    /**
     * The empty-evaluation pair is shown instead of mEvaluateLayout when the evaluation query
     * returns no records.
     */
    private TextView mEvaluateSizeEmpty;
    private TextView mSeeMoreEmpty;

    private LinearLayout mEvaluateLayout;
    private TextView mEvaluateSize;

    /**
     * Holds the favorable rate text, for example "98" is shown as "98%好评".
     */
    private TextView mGoodsEvaluateSize;
    private TextView mSeeMore;
    private ImageView mMoreImage;
    private SimpleDraweeView mEvaluateImage;
    private TextView mEvaluateName;
    private RatingBar mRatingBar;
    private TextView mEvaluateContent;
    private BaseFileDetailView mFileDetailView;

    private LinearLayout mIntroduceLayout;
    private WebView mProductIntroduce;
    private LinearLayout mBottomLayout;
    private NoDoubleClickLinearLayout mServiceLayout;
    private NoDoubleClickRelativeLayout mCompareLayout;

    /**
     * The count badges stay INVISIBLE until a query returns a non-empty result.
     */
    private TextView mCompareLength;
    private NoDoubleClickRelativeLayout mCartLayout;
    private TextView mCartLength;
    /**
     * Despite its name, tapping it opens the specification dialog with addCartTag 0, which is the
     * add-to-cart path.
     */
    private NoDoubleClickTextView mBtnCompare;
    /**
     * Tapping it opens the specification dialog with addCartTag 1, the buy-now path.
     */
    private NoDoubleClickTextView mBtnCart;


    /**
     * Its background is picked from the mall type and credit period in onQueryDetailsSuccess, and
     * mDoodsSendTag's image from the time type.
     */
    private ImageView mDoodsPayment;
    private ImageView mDoodsSendTag;


    /**
     * Read from the intent with a default of 0, then replaced by the sku's spu id when the user
     * confirms in the dialog.
     */
    private Long mSpuId;
    /**
     * The selected sku; it locates mSkuData and is the key sent for collect, delete-collect,
     * compare and cart requests.
     */
    private Long mSkuId;
    private GoodsDetailsViewPagerAdapter mPagerAdapter;
    /**
     * The same list instance is handed to the pager adapter, so it is cleared and refilled in
     * place and the adapter is notified.
     */
    private ArrayList<GoodsDetailsBean.GoodAnnexesDTO> mPagerList = new ArrayList<>();
    /**
     * Reused for every delete-collect request and always refilled with exactly one sku id.
     */
    private ArrayList<Long> deleteList = new ArrayList<>();

    /**
     * Null until the first details success; showSpecsDialog and the compare tap check it and show
     * a toast rather than proceed.
     */
    private GoodsDetailsBean mGoodsDetailsBean;
    /**
     * Rebuilt for each web page jump, so parameters from one jump never leak into another.
     */
    private Map<String, Object> mParamsMap;
    private GoodsSpecificationDialog mGoodsSpecificationDialog;
    /**
     * The sku in the details bean whose id matches mSkuId, or null when none does; it is
     * recomputed on each render and each dialog open and read by the chat card.
     */
    private GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO mSkuData;
    /**
     * Null until onQueryServiceSuccess runs; the customer service tap needs it to build the
     * session request.
     */
    private ServiceReceiveBean mServiceReceiveBean;

    /**
     * Read from MMKV with a default of "1"; it picks which price setSpecsData shows and which
     * price the chat card carries.
     */
    private String loginWay;

    /**
     * Reset to the minimum buy count whenever the dialog opens, then set to the count the user
     * confirms.
     */
    private int mGoodsNumber;
    /**
     * 购物车页面类型
     */
    public static final int SHOPPING_CART_PAGE = 1;
    /*页面类型标记 1 购物车页请求需要返回数据*/
    private int mPageType;

    /**
     * 添加收藏DTO
     */
    private AddCollectDTO addCollectDTO;
    /**
     * 添加对比DTO
     */
    private AddCompareDTO mAddCompareDTO;
    /**
     * 添加购物车dto
     */
    private UpdateShoppingCartDTO updateShoppingCartDTO;
    /**
     * Its image switches to the success icon once a compare add succeeds.
     */
    private ImageView mIvAddCompare;


    /**
     * Missing extras fall back to 0, so a page opened without "spu_id" queries spu 0.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        if (getIntent() != null) {
            // getLongExtra returns a primitive that is boxed here, so with a non-null intent these
            // fields are never null.
            mSpuId = getIntent().getLongExtra("spu_id", 0L);
            mSkuId = getIntent().getLongExtra("sku_id", 0L);
            mPageType = getIntent().getIntExtra("GOODS_DETAILS_TYPE", 0);
            activitySources = getIntent().getIntExtra("activityGoGoods", 0);
            LogUtils.d(TAG,"getBundle mSpuId = " + mSpuId + ", mSkuId = " + mSkuId + ", mPageType = " + mPageType);
        }
    }
    //是否是活动跳转过来
    private int activitySources = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_goods_details;
    }

    /**
     * Binds every view and sets the loading state: the placeholder is visible, while content,
     * badges, market price, evaluations and the introduction are hidden and collect stays disabled
     * until details arrive.
     */
    @Override
    protected void initView() {
        mBgDefault = findViewById(R.id.bg_default);
        mBgLayout = findViewById(R.id.bg_layout);

        mViewPager = findViewById(R.id.view_pager);
        mBackImage = findViewById(R.id.back_image);
        mCollectImage = findViewById(R.id.collect_image);
        mPagerLength = findViewById(R.id.pager_length);
        mPriceFront = findViewById(R.id.price_front);
        mPriceAfter = findViewById(R.id.price_after);

        mMarketPrice = findViewById(R.id.market_price);
        mMemberPriceTag = findViewById(R.id.tv_member_price_tag);
        mOriginalPrice = findViewById(R.id.tv_original_price);

        mPriceTrendImage = findViewById(R.id.price_trend_image);
        mPriceTrend = findViewById(R.id.price_trend);
        mGoodsName = findViewById(R.id.goods_name);
        mGoodsTag = findViewById(R.id.iv_goods_tag);
        mSpecsLayout = findViewById(R.id.specs_layout);
        mSpecsImage = findViewById(R.id.specs_image);
        mSpecsName = findViewById(R.id.specs_name);
        mSpecsArrow = findViewById(R.id.specs_arrow);
        mBrandName = findViewById(R.id.brand_name);
        mUnitsName = findViewById(R.id.units_name);
        mClassifyName = findViewById(R.id.classify_name);
        mSupplierName = findViewById(R.id.supplier_name);
        mEvaluateEmpty = findViewById(R.id.evaluate_layout_empty);

        mEvaluateSizeEmpty = findViewById(R.id.evaluate_size_empty);
        mSeeMoreEmpty = findViewById(R.id.see_more_empty);

        mEvaluateLayout = findViewById(R.id.evaluate_layout);
        mEvaluateSize = findViewById(R.id.evaluate_size);

        mGoodsEvaluateSize = findViewById(R.id.goods_evaluate_size);
        mSeeMore = findViewById(R.id.see_more);
        mMoreImage = findViewById(R.id.more_image);
        mEvaluateImage = findViewById(R.id.evaluate_image);
        mEvaluateName = findViewById(R.id.evaluate_name);
        mRatingBar = findViewById(R.id.rating_bar);
        mEvaluateContent = findViewById(R.id.evaluate_content);
        mFileDetailView = findViewById(R.id.file_detail_view);

        mIntroduceLayout = findViewById(R.id.introduce_layout);
        mProductIntroduce = findViewById(R.id.product_introduce);
        mBottomLayout = findViewById(R.id.bottom_layout);
        mServiceLayout = findViewById(R.id.service_layout);
        mCompareLayout = findViewById(R.id.compare_layout);
        mCompareLength = findViewById(R.id.compare_length);
        mCartLayout = findViewById(R.id.cart_layout);
        mCartLength = findViewById(R.id.cart_length);
        mBtnCompare = findViewById(R.id.btn_compare);
        mBtnCart = findViewById(R.id.btn_cart);

        mDoodsPayment = findViewById(R.id.iv_goods_payment);
        mDoodsSendTag = findViewById(R.id.iv_goods_send_tag);
        mIvAddCompare = findViewById(R.id.iv_add_compare);



        mBgDefault.setVisibility(View.VISIBLE);
        mBgLayout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the badge's layout space while it has no count.
        mCompareLength.setVisibility(View.INVISIBLE);
        mCartLength.setVisibility(View.INVISIBLE);

        mMarketPrice.setVisibility(View.GONE);
        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
        // it back on.
        mMarketPrice.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
        mMarketPrice.getPaint().setAntiAlias(true);

        mEvaluateLayout.setVisibility(View.GONE);

        mEvaluateEmpty.setVisibility(View.GONE);

        mIntroduceLayout.setVisibility(View.GONE);

        // The collect tap builds its request from mGoodsDetailsBean, so it is made clickable again
        // only in onQueryDetailsSuccess.
        mCollectImage.setClickable(false);
        mCollectImage.setSelected(false);
    }

    /**
     * loginWay is read before any query because both setSpecsData and the chat card read it; the
     * adapter is bound first so the pager list is attached before the details callback fills it.
     */
    @Override
    protected void initData() {
        loginWay = (String) MMKVUtils.getData("login_way", "1");


        initAdapter();

        // The three queries are independent and their callbacks may arrive in any order, each
        // touching only its own views.
        mPresenter.queryDetailsData(mSpuId);
        mPresenter.queryEvaluateData(mSpuId);
        mPresenter.queryGoodsEvaluation(mSpuId);
    }

    @Override
    protected void initListener() {
        mBackImage.setOnClickListener(this);
        mBtnCompare.setOnClickListener(this);
        mPriceTrendImage.setOnClickListener(this);
        mPriceTrend.setOnClickListener(this);
        mBtnCart.setOnClickListener(this);
        mSpecsLayout.setOnClickListener(this);
        mSpecsArrow.setOnClickListener(this);
        mServiceLayout.setOnClickListener(this);
        mCompareLayout.setOnClickListener(this);
        mCartLayout.setOnClickListener(this);
        mSeeMoreEmpty.setOnClickListener(this);
        mSeeMore.setOnClickListener(this);
        mMoreImage.setOnClickListener(this);
        mCollectImage.setOnClickListener(this);
        mIvAddCompare.setOnClickListener(this);


        // Keeps the counter in "current/total" form: the third of five images shows "3/5".
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mPagerLength.setText((position + 1) + "" + "/" + mPagerList.size());
            }
        });
    }


    /**
     * Handles every click by comparing view ids, after a login gate that sends logged-out users to
     * the web login page.
     */
    @Override
    public void onClick(View view) {
        // While logged out, only back, see more, the more arrow, the specs row and the specs arrow
        // pass the gate; any other tap opens the login page and stops here.
        if (!AppUtils.isLogin() && !(view.getId() == mBackImage.getId()
                || view.getId() == mSeeMore.getId() || view.getId() == mMoreImage.getId()
                || view.getId() == mSpecsLayout.getId() || view.getId() == mSpecsArrow.getId())){
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/login");
            startActivity(intent);
            return;
        }

        if (view.getId() == mBackImage.getId()) {
            // RESULT_OK is returned only when the page was opened as the cart page type, letting
            // that caller know to refresh.
            if(mPageType == SHOPPING_CART_PAGE){
                setResult(RESULT_OK);
            }
            finish();
        } else if (view.getId() == mCollectImage.getId()) {
            //点击事件标记是否收藏  收藏成功 设置图标
            if (mCollectImage.isSelected()) {
                mPresenter.deleteCollect(getDeleteCollectData());
            } else {
                mPresenter.addCollect(getAddCollectDTO());
            }
        } else if (view.getId() == mPriceTrendImage.getId()) {
            //去查看价格趋势
            toPriceTrendWebView();
        } else if (view.getId() == mPriceTrend.getId()) {
            //去查看价格趋势
            toPriceTrendWebView();
        } else if (view.getId() == mSpecsLayout.getId()) {
            // Tag 0 makes the dialog's confirm add the chosen sku to the cart.
            addCartTag = 0;//添加购物车标记
            //选择规格
            showSpecsDialog();
        } else if (view.getId() == mSpecsArrow.getId()) {
            addCartTag = 0;//添加购物车标记
            //选择规格
            showSpecsDialog();
        } else if (view.getId() == mSeeMoreEmpty.getId()) {
            //查看更多评价 H5
            toEvaluatePageWebView();
        } else if (view.getId() == mSeeMore.getId()) {
            toEvaluatePageWebView();
        } else if (view.getId() == mMoreImage.getId()) {
            toEvaluatePageWebView();
        } else if (view.getId() == mServiceLayout.getId()) {
            // The receiver is loaded only after details arrive and only when the user is logged
            // in, so an early tap shows this toast.
            if (mServiceReceiveBean == null) {
                ToastUtils.showShort("未查询到接收人信息");
                return;
            }
            CreateSessionDTO dto = new CreateSessionDTO();
            // The business, operation and receive types are fixed strings; only the receiver user
            // and team ids come from the service lookup.
            dto.setConvBusinessType("0");
            dto.setReceiverBusinessType("1");
            dto.setServiceMsgOperationType("1");
            dto.setReceiveType("3");
            dto.setReceiverId(String.valueOf(mServiceReceiveBean.getUserId()));
            dto.setReceiverTeamId(String.valueOf(mServiceReceiveBean.getTeamId()));
            mPresenter.createSession(dto);
        } else if (view.getId() == mCompareLayout.getId()) {
            // Opens the compare list page in a web view.
            BaseUtils.jumpToWebView(this, "pages_zhicaiMall/pages/contast/index");
        } else if (view.getId() == mIvAddCompare.getId()) {
            // Tag 2 is recorded, but the compare request is sent directly here without opening the
            // dialog.
            addCartTag = 2;//对比
            if (mGoodsDetailsBean == null) {
                ToastUtils.showShort(R.string.goods_details_add_compare_failure);
                return;
            }
            mPresenter.addCompare(getAddCompareDTO());
        } else if (view.getId() == mCartLayout.getId()) {
            //购物车
            setResult(RESULT_OK);
            // Returns RESULT_OK whatever the page type, so the caller can show its cart.
            finish();
        } else if (view.getId() == mBtnCompare.getId()) {
            // Tag 0 makes the dialog's confirm add to the cart.
            addCartTag = 0;//加入购物车
            showSpecsDialog();
        } else if (view.getId() == mBtnCart.getId()) {
            // Tag 1 makes the dialog's confirm go straight to order confirmation.
            addCartTag = 1;//立即购买
            showSpecsDialog();
        }
    }

    /**
     * For the cart page type the back key sets RESULT_OK before the default handling closes the
     * page, matching the back image tap.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(mPageType == SHOPPING_CART_PAGE){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the specification dialog for the current sku, starting at the minimum buy count with
     * that sku's stock; for example a minimum of 5 and stock of 120 start the dialog at 5 of 120.
     */
    private void showSpecsDialog() {
        if (mGoodsDetailsBean == null) {
            ToastUtils.showShort("暂时无法加入购物车");
            return;
        }
        mSkuData = mPresenter.getSkuData(mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus(), mSkuId);
        mGoodsNumber = mGoodsDetailsBean.getMinBuyCount();
        // When no sku matches mSkuId the dialog receives a stock of 0.
        mGoodsSpecificationDialog = new GoodsSpecificationDialog(this, mGoodsDetailsBean, mSkuId, mGoodsNumber, ObjectUtil.isEmpty(mSkuData) ? 0 : mSkuData.getGoodStock().getNum().intValue());
        mGoodsSpecificationDialog.show();
        // Registers this activity so that confirming in the dialog calls
        // updateShoppingCartCallBack.
        mGoodsSpecificationDialog.setUpdateShoppingCartCallBack(this);
    }


    /**
     * Acts on the dialog's confirmed sku and count according to addCartTag.
     */
    @Override
    public void updateShoppingCartCallBack(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO skusData, int GoodsNumber) {
        // Login is checked again because the specs row and arrow open the dialog even for
        // logged-out users.
        if (AppUtils.isLogin()) {
            if (addCartTag == 0) {
                // Marks that details must be reloaded once the cart add succeeds, since the chosen
                // sku may differ from the one shown.
                isRefreshDetails = true;
                mGoodsNumber = GoodsNumber;
                // Overwriting the ids makes later collect, compare and chat actions use the sku
                // picked in the dialog.
                mSkuId = skusData.getId();
                mSpuId = skusData.getSpuId();
                mPresenter.addCart(getAddShoppingCartDTO());
            } else if (addCartTag == 1) {
                mGoodsNumber = GoodsNumber;
                mSkuId = skusData.getId();
                mSpuId = skusData.getSpuId();

                // Buy now skips the cart and sends only sku, spu and count; the result arrives in
                // onQueryAddToBuySuccess.
                AddToBuyDTO addToBuyDTO = new AddToBuyDTO();
                addToBuyDTO.setSkuId(mSkuId);
                addToBuyDTO.setSpuId(mSpuId);
                addToBuyDTO.setCount(mGoodsNumber);

                mPresenter.queryAddToBuyData(addToBuyDTO);
            } else if (addCartTag == 2) {  //对比
                // Tag 2 is only set by the compare icon tap, which sends its request directly, so
                // this branch runs only if the dialog opened from there.
                if (mGoodsDetailsBean == null) {
                    ToastUtils.showShort(R.string.goods_details_add_compare_failure);
                    return;
                }
                mPresenter.addCompare(getAddCompareDTO());
            }
        } else {
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/login");
            startActivity(intent);
        }
    }

    /**
     * The adapter keeps a reference to mPagerList, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    private void initAdapter() {
        mPagerAdapter = new GoodsDetailsViewPagerAdapter(mPagerList, this);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Set only by the add-to-cart branch and cleared by onAddCartSuccess when it triggers the
     * single reload.
     */
    private boolean isRefreshDetails;

    /**
     * Renders the product and starts the follow-up queries; a null bean is ignored and leaves the
     * placeholder showing.
     */
    @Override
    public void onQueryDetailsSuccess(GoodsDetailsBean goodsDetailsBean) {
        if (goodsDetailsBean == null) {
            return;
        }
        mGoodsDetailsBean = goodsDetailsBean;
        // Mall type "2" always gets one payment tag; otherwise a credit period of 1 picks one tag
        // and any other value, including null, picks the other.
        if ("2".equals(mGoodsDetailsBean.getMallType())) {
            mDoodsPayment.setBackgroundResource(R.mipmap.app_goods_detail_xx_tag);
        } else {
            // The null check comes before == 1 because comparing a null Integer with an int would
            // throw on unboxing.
            if (mGoodsDetailsBean != null && mGoodsDetailsBean.getUseCreditPeriod() != null && mGoodsDetailsBean.getUseCreditPeriod() == 1) {
                mDoodsPayment.setBackgroundResource(R.mipmap.app_goods_detail_zq_tag);//账期
            } else {
                mDoodsPayment.setBackgroundResource(R.mipmap.app_goods_detail_xj_tag);//现金
            }
        }

        // Time types "1", "2" and "3" map to the 12h, 24h and 72h images; any other value leaves
        // the image unchanged.
        if (!TextUtils.isEmpty(mGoodsDetailsBean.getTimeType())) {
            if ("1".equals(mGoodsDetailsBean.getTimeType())) {
                mDoodsSendTag.setImageResource(R.mipmap.app_goods_detail_send_12h);
            } else if ("2".equals(mGoodsDetailsBean.getTimeType())) {
                mDoodsSendTag.setImageResource(R.mipmap.app_goods_detail_send_24h);
            } else if ("3".equals(mGoodsDetailsBean.getTimeType())) {
                mDoodsSendTag.setImageResource(R.mipmap.app_goods_detail_send_72h);
            }
        }


        // These queries need a login, so logged-out users see no badges, an unselected collect
        // icon and no service receiver.
        if (AppUtils.isLogin()) {
            mPresenter.queryCartData();
            mPresenter.queryCompareData();
            // Collect status is looked up by sku id, the same key later used to add or delete it.
            mPresenter.queryCollect(mSkuId);
            mPresenter.queryServiceReceive(mGoodsDetailsBean.getTeamId());
        }

        getTopBarView().fullScreen();
        mBgDefault.setVisibility(View.GONE);
        mBgLayout.setVisibility(View.VISIBLE);

        // Clearing before refilling keeps a reload after a cart add from duplicating images.
        if (CollectionUtil.isNotEmpty(mPagerList)) {
            mPagerList.clear();
        }
        if (CollectionUtil.isNotEmpty(mGoodsDetailsBean.getGoodAnnexes())) {
            mPagerList.addAll(mGoodsDetailsBean.getGoodAnnexes());
            mPagerAdapter.notifyDataSetChanged();
            // Resets the counter to the first page, so four images show "1/4".
            mPagerLength.setText("1" + "/" + mPagerList.size());
        }
        // Collect becomes usable now that getAddCollectDTO can read the bean id.
        mCollectImage.setClickable(true);
        setSpecsData();

        // An empty content string hides the whole introduction section.
        if (TextUtils.isEmpty(mGoodsDetailsBean.getContent())) {
            mIntroduceLayout.setVisibility(View.GONE);
        } else {
            String sb = "<html><head><p align=\"center\" style=\"font-size:14px; color:#333333\"></p>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                    "<style>" +
                    "img{max-width: 100%; width:auto; height:auto;}" +
                    " body{word-break:break-all;}" +
                    "</style></head>" +
                    mGoodsDetailsBean.getContent()
                            .replaceAll("src=\"//", "src=\"http://")
                            .replaceAll("src=\"\\/\\/", "src=\"http://") +
                    "</html>";
            // With no base URL given, image sources in the content must already be absolute, which
            // the rewrite above provides.
            mProductIntroduce.loadDataWithBaseURL(null, sb, "text/html", "UTF-8", null);
            mIntroduceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryDetailsFailure(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * A false result from the server shows the failure toast; a true one refreshes the compare
     * badge and swaps the icon.
     */
    @Override
    public void onAddCompareSuccess(boolean isCompare) {
        if (isCompare) {
            ToastUtils.showShort(R.string.goods_details_add_compare_success);
            //刷新对比数量
            mPresenter.queryCompareData();
            //改变按钮点击状态
            mIvAddCompare.setImageResource(R.mipmap.app_ic_add_compare_success);
        } else {
            ToastUtils.showShort(R.string.goods_details_add_compare_failure);
        }
    }

    @Override
    public void onAddCompareFailure(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * On success, posts an event keyed "UPDATE_SHOPPING_CART_NUM" so subscribers can update their
     * cart count, refreshes this page's badge and reloads details once when the dialog changed the
     * sku.
     */
    @Override
    public void onAddCartSuccess(boolean isAdd) {
        if (isAdd) {
            ToastUtils.showShort(R.string.goods_details_add_cart_success);
            EventBusMode<String> eventBusMode = new EventBusMode<>("UPDATE_SHOPPING_CART_NUM");
            EventBus.getDefault().post(eventBusMode);
            mPresenter.queryCartData();
            if (isRefreshDetails) {
                isRefreshDetails = false;
                mPresenter.queryDetailsData(mSpuId);
            }
        } else {
            ToastUtils.showShort(R.string.goods_details_add_cart_failure);
        }
    }

    /**
     * A false result shows the member-only dialog; otherwise tag 1 buys the current sku at the
     * minimum count without the dialog, and any other tag opens the dialog.
     */
    @Override
    public void onQueryShopIsOpenSuccess(Boolean openSuccess) {
        if (openSuccess) {
            if (addCartTag == 1) {
                mSkuData = mPresenter.getSkuData(mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus(), mSkuId);
                mGoodsNumber = mGoodsDetailsBean.getMinBuyCount();
                AddToBuyDTO addToBuyDTO = new AddToBuyDTO();
                addToBuyDTO.setSkuId(mSkuData.getId());
                addToBuyDTO.setSpuId(mSkuData.getSpuId());
                addToBuyDTO.setCount(mGoodsDetailsBean.getMinBuyCount());
                mPresenter.queryAddToBuyData(addToBuyDTO);
            } else {
                //选择规格
                showSpecsDialog();
            }
        } else {
            showConfirmationDialog("该商品是会员专享商品，点击按钮立即开通，享5大超值权益");
        }
    }

    /**
     * Code 10300 shows the same member-only dialog as a shop that is not open; any other code
     * shows the server message.
     */
    @Override
    public void onAddCartFailure(int code, String msg) {
        if (code == 10300) {
            showConfirmationDialog("该商品是会员专享商品，点击按钮立即开通，享5大超值权益");
        } else {
            ToastUtils.showShort(msg);
        }
    }


    /**
     * The badge counts cart lines across all groups, not quantities: groups holding 3 and 2 lines
     * give 5. A null or empty result leaves the badge as it was.
     */
    @Override
    public void onQueryCartSuccess(List<ShoppingCartBean> result) {
        if (result != null) {
            if (CollectionUtil.isNotEmpty(result)) {
                int mCartLengthNum = 0;
                for (ShoppingCartBean al : result) {
                    if (CollectionUtil.isNotEmpty(al.getCarts())) {
                        mCartLengthNum += al.getCarts().size();
                    }
                }
                mCartLength.setVisibility(View.VISIBLE);
                mCartLength.setText(String.valueOf(mCartLengthNum));
            }
        }
    }

    /**
     * Shows a warning dialog with a blank title; the confirm button opens the membership web page.
     */
    private void showConfirmationDialog(String content) {
        DialogUtils.showWarningDialog(getContext(), " ", content, "取消", "立即开通", ContextCompat.getColor(getContext(), R.color.color166BFF),
                () -> BaseUtils.jumpToWebView(this, "pages_zhicaiMall/pages/vip/index"));
    }

    /**
     * Failures are ignored and the badge keeps its last value.
     */
    @Override
    public void onQueryCartFailure(String message) {
    }

    /**
     * The badge shows the size of the compare list; an empty or missing list leaves it unchanged.
     */
    @Override
    public void onQueryCompareSuccess(CompareBean compareBean) {
        if (compareBean != null) {
            if (CollectionUtil.isNotEmpty(compareBean.getShopGoodsCompareVOS())) {
                mCompareLength.setVisibility(View.VISIBLE);
                mCompareLength.setText(String.valueOf(compareBean.getShopGoodsCompareVOS().size()));
            }

        }
    }

    /**
     * Failures leave the compare badge unchanged.
     */
    @Override
    public void onQueryCompareFailure(String message) {
    }




    /**
     * Shows the first returned record as a sample, with a count that becomes "100+" above 100
     * records; 37 records show "评价（37)". With no records the empty layout shows a count of 0.
     */
    @Override
    public void onQueryEvaluateSuccess(EvaluateBean evaluateBean) {
        if (evaluateBean == null) {
            return;
        }
        if (CollectionUtil.isNotEmpty(evaluateBean.getRecords())) {
            mEvaluateLayout.setVisibility(View.VISIBLE);
            mEvaluateEmpty.setVisibility(View.GONE);
            List<EvaluateBean.RecordsDTO> records = evaluateBean.getRecords();
            mEvaluateSize.setText(records.size() > 100 ? "评价（100+)":"评价（" + records.size() + ")");
            EvaluateBean.RecordsDTO dto = records.get(0);
            FrescoUtil.loadImage(mEvaluateImage, BaseUtils.getHttps(dto.getMasterPicture()));
            mEvaluateName.setText(dto.getCompanyName());
            // A null score becomes 0 stars, since parsing "null" would throw.
            mRatingBar.setStar(Float.parseFloat(dto.getScore() == null ? "0" : String.valueOf(dto.getScore())));
            // An empty proposal is replaced with placeholder text so the row is never blank.
            mEvaluateContent.setText(TextUtils.isEmpty(dto.getProposal()) ? "此用户没有填写评价" : dto.getProposal());
            mFileDetailView.setImageList(dto.getFileInfoVOList());
        } else {
            mEvaluateLayout.setVisibility(View.GONE);
            mEvaluateEmpty.setVisibility(View.VISIBLE);
            mEvaluateSizeEmpty.setText("评价（0)");
        }
    }

    /**
     * Failures leave both evaluation layouts hidden, as initView set them.
     */
    @Override
    public void onQueryEvaluateFailure(String message) {
    }

    /**
     * An empty rate returns early, leaving the view's layout text in place.
     */
    @Override
    public void onQueryGoodsEvaluationSuccess(GoodsEvaluateBean favorableRate) {
        if (favorableRate != null) {
            if(TextUtils.isEmpty(favorableRate.getFavorableRate())){
                return;
            }
            mGoodsEvaluateSize.setText(favorableRate.getFavorableRate() + "%好评");
        }
    }

    /**
     * Sets the icon straight from the server's answer, with no toast.
     */
    @Override
    public void onQueryCollectSuccess(boolean isCollect) {
        mCollectImage.setSelected(isCollect);
    }

    @Override
    public void onQueryCollectFailure(String message) {
    }

    /**
     * Only a true result marks the item collected; false keeps the icon and shows the failure
     * toast.
     */
    @Override
    public void onAddCollectSuccess(boolean isCollect) {
        if (isCollect) {
            ToastUtils.showShort(R.string.goods_details_collect_success);
            mCollectImage.setSelected(true);
        } else {
            ToastUtils.showShort(R.string.goods_details_collect_failure);
        }
    }

    /**
     * The server message is not shown; a fixed failure string is used instead.
     */
    @Override
    public void onAddCollectFailure(String message) {
        ToastUtils.showShort(R.string.goods_details_collect_failure);
    }

    @Override
    public void onDeleteCollectSuccess(boolean isDelete) {
        if (isDelete) {
            ToastUtils.showShort(R.string.goods_details_cancel_collect_success);
            // Deselecting makes the next tap add the collect entry again.
            mCollectImage.setSelected(false);
        } else {
            ToastUtils.showShort(R.string.goods_details_cancel_collect_failure);
        }
    }

    @Override
    public void onDeleteCollectFailure(String message) {
        // Uses a fixed failure string rather than the server message.
        ToastUtils.showShort(R.string.goods_details_cancel_collect_failure);
    }

    /**
     * Stores the receiver, which may be null, for the next customer service tap.
     */
    @Override
    public void onQueryServiceSuccess(ServiceReceiveBean receiveDTO) {
        mServiceReceiveBean = receiveDTO;
    }

    /**
     * On failure mServiceReceiveBean stays null, so a service tap shows the not-found toast.
     */
    @Override
    public void onQueryServiceFailure(String message) {
    }

    /**
     * Opens the chat screen for the new session, passing ids, names, logos and titles from the
     * session's extra data as keyed strings; each key is passed exactly as written, so renaming
     * one changes what the chat screen can look up.
     */
    @Override
    public void onCreateSessionSuccess(CreateSessionBean result) {
        if (result == null) {
            return;
        }
        Intent intent = new Intent(this, GroupChatActivity.class);
        CreateSessionBean.ExtraDTO extra = result.getExtra();
        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);
        intent.putExtra("id", result.getTargetId());
        intent.putExtra("senderRcId", extra.getSenderRcId());
        intent.putExtra("relceive_rc_id", extra.getReceiverRcId());
        intent.putExtra("relceive_id", extra.getReceiverId());
        intent.putExtra("relceive_name", extra.getReceiverName());
        intent.putExtra("relceive_path", extra.getReceiverLogoUrl());
        intent.putExtra("senderName", extra.getSenderName());
        intent.putExtra("senderPath", extra.getSenderLogoUrl());
        intent.putExtra("send_mes_title", extra.getSenderMsgTitle());
        intent.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());
        intent.putExtra("sender_team_name", extra.getSenderTeamName());
        intent.putExtra("relceive_team_name", extra.getReceiverTeamName());
        intent.putExtra("imRoomInfo", extra.getImRoomInfo());
        intent.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());
        intent.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());

        intent.putExtra("receiverUserId", extra.getReceiverId());
        intent.putExtra("receiverTeamId", extra.getReceiverTeamId());
        intent.putExtra("ConvBusinessType", "0");
        intent.putExtra("cleanMes", true);
        // The product card carries the ids and, when an sku is known, its name, image and price,
        // using the same rule as setSpecsData: platform price for loginWay "1" or mall type "2",
        // member price otherwise.
        GroupChatBean data = new GroupChatBean();
        // Concatenating with "" turns the Long ids into strings.
        data.setSkuId(mSkuId + "");
        data.setSpuId(mSpuId + "");
        if (mSkuData != null) {
            data.setSpuName(mSkuData.getSpuName());
            if (mGoodsDetailsBean != null && !TextUtils.isEmpty(mGoodsDetailsBean.getMasterUrl())) {
                data.setMasterUrl(BaseUtils.getHttps(mGoodsDetailsBean.getMasterUrl()));
            }
            if ("1".equals(loginWay) || "2".equals(mGoodsDetailsBean.getMallType())) {
                data.setGoodsPrice(mSkuData.getPlatformPrice() + "");
            } else {
                data.setGoodsPrice(mSkuData.getMemberPrice() + "");
            }
        }
        intent.putExtra("msg_pass_serializable", data);
        startActivity(intent);
    }

    @Override
    public void onCreateSessionFailure(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Builds a one-group cart from the buy-now result and opens order confirmation with its total;
     * an empty cart list does nothing.
     */
    @Override
    public void onQueryAddToBuySuccess(ShoppingCartBean goodsDetailsBean) {
        if (goodsDetailsBean == null) {
            return;
        }
        if (goodsDetailsBean.getCarts() != null && goodsDetailsBean.getCarts().size() > 0) {
            ShoppingCartBean.MallSupAndCoopVODTO mallSupAndCoopVODTO = new ShoppingCartBean.MallSupAndCoopVODTO();
            // The supplier comes from the first line's sku and is set on the group for the
            // confirmation page.
            mallSupAndCoopVODTO.setSupplierId(goodsDetailsBean.getCarts().get(0).getSku().getSupplierId());
            mallSupAndCoopVODTO.setSupplierName(goodsDetailsBean.getCarts().get(0).getSku().getSupplierName());
            goodsDetailsBean.setMallSupAndCoopVO(mallSupAndCoopVODTO);
            List<ShoppingCartBean> list = new ArrayList<>();
            list.add(goodsDetailsBean);
            // Sums only lines whose isInvalid is 0, using the activity price when the presenter
            // says it applies and the show price otherwise; lines of 12.5 x 4 and 3.0 x 2 total
            // 56.0 before formatting.
            Double localPrice = 0.00;
            for (ShoppingCartBean.CartsDTO cartsDTO : goodsDetailsBean.getCarts()) {
                if (cartsDTO.getIsInvalid() == 0) {
                    Double price;
                    if (mPresenter.isActivityPrice2(cartsDTO.getSku())) {
                        price = cartsDTO.getSku().getActivityPrice();
                    } else {
                        price = cartsDTO.getSku().getShowPrice();
                    }
                    localPrice += price * cartsDTO.getCount();
                    com.brarerix.api_base.utils.LogUtils.d(TAG, "calculatePrice localPrice = " + localPrice);
                }
            }

            Intent intent = new Intent();
            intent.putExtra("CONFIRM_ORDER_TYPE", 1);
            intent.putExtra("CONFIRM_ORDER_PRICE", BaseUtils.getDoubleFormat().format(localPrice));
            intent.putExtra("CONFIRM_ORDER_DATA", (Serializable) mPresenter.getConfirmOrder(list));
            // When confirmation returns, the order list opens on the all-orders tab under
            // SHOPPING_TO_ORDER, so onActivityResult then closes this page.
            startActivityForResult(intent, OrderConfirmActivity.class, result -> {
                Intent intent1 = new Intent(getContext(), OrderActivity.class);
                intent1.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                startActivityForResult(intent1, SHOPPING_TO_ORDER);
            });
        }
    }

    /**
     * Code 10300 opens the member-only dialog; other codes show the server message.
     */
    @Override
    public void onQueryAddToBuyFailure(int code, String message) {
        if (code == 10300) {
            showConfirmationDialog("该商品是会员专享商品，点击按钮立即开通，享5大超值权益");
        } else {
            ToastUtils.showShort(message);
        }
    }



    /**
     * Finds the sku matching mSkuId and fills the price, name, tag, image, model, brand and unit
     * views; classify and supplier names are set even when no sku matches.
     */
    private void setSpecsData() {
        mSkuData = mPresenter.getSkuData(mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus(), mSkuId);
        if (mSkuData != null) {
            Double showPriceNum;
            Double marketPriceNum;
            if (mPresenter.isActivityPrice(mSkuData)) {
                showPriceNum = mSkuData.getActivityPrice();
                marketPriceNum = mSkuData.getMarketPrice();
            } else {
                showPriceNum = mSkuData.getShowPrice();
                marketPriceNum = mSkuData.getMarketPrice();
            }

            // loginWay "1" shows the platform price with a struck-through market price and hides
            // the member tag and original price.
            if ("1".equals(loginWay)) {
                showPriceNum = mSkuData.getPlatformPrice();
                marketPriceNum = mSkuData.getMarketPrice();
                mMarketPrice.setVisibility(View.VISIBLE);
                mOriginalPrice.setVisibility(View.GONE);
                mMemberPriceTag.setVisibility(View.GONE);
                mMarketPrice.setText("市场价¥" + StringUtils.keepNo(marketPriceNum + "", 2, 4));
            }else if("2".equals(mGoodsDetailsBean.getMallType())){
                showPriceNum = mSkuData.getPlatformPrice();
                marketPriceNum = mSkuData.getPlatformPrice();
                mMarketPrice.setVisibility(View.GONE);
                mOriginalPrice.setVisibility(View.GONE);
                mMemberPriceTag.setVisibility(View.GONE);
                mOriginalPrice.setText("原价¥" + StringUtils.keepNo(marketPriceNum + "", 2, 4));
            } else {
                showPriceNum = mSkuData.getMemberPrice();
                marketPriceNum = mSkuData.getPlatformPrice();
                mMarketPrice.setVisibility(View.GONE);
                mOriginalPrice.setVisibility(View.VISIBLE);
                mMemberPriceTag.setVisibility(View.VISIBLE);
                mOriginalPrice.setText("原价¥" + StringUtils.keepNo(marketPriceNum + "", 2, 4));
            }
            // splitPrice returns two parts; index 0 is put into the front price resource string
            // and index 1 is shown as is.
            String[] split = BaseUtils.splitPrice(showPriceNum);
            mPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), split[0]));
            mPriceAfter.setText(split[1]);

            // A non-empty mall type prefixes the name with full-width spaces, four on displays
            // whose density exceeds 3 and two otherwise, and sets the tag image for "0", for "2",
            // or for any other value.
            if (!TextUtils.isEmpty(mGoodsDetailsBean.getMallType())) {

                if (getResources().getDisplayMetrics().density > 3) {
                    mGoodsName.setText("　　　　" + mSkuData.getSpuName());
                } else {
                    mGoodsName.setText("　　" + mSkuData.getSpuName());
                }
                if ("0".equals(mGoodsDetailsBean.getMallType())) {
                    mGoodsTag.setImageResource(R.mipmap.app_goods_detail_pp_tag);
                } else if("2".equals(mGoodsDetailsBean.getMallType())){
                    mGoodsTag.setImageResource(R.mipmap.app_goods_detail_ziyou_tag);
                }else {
                    mGoodsTag.setImageResource(R.mipmap.app_goods_detail_zy_tag);
                }

            } else {
                mGoodsName.setText(mSkuData.getSpuName());
            }
            // Glide shows the default commodity drawable until the sku image has loaded.
            Glide.with(getContext()).load(BaseUtils.getHttps(mSkuData.getAbsolutePath())).placeholder(R.drawable.ic_commodity_default).into(mSpecsImage);
            // An empty model shows "默认". HTML "&nbsp;" entities become full-width spaces, because
            // the text view does not render them.
            String specsName = TextUtils.isEmpty(mSkuData.getModel()) ? "默认" : mSkuData.getModel();
            specsName = specsName.replaceAll("&nbsp;","　");
            mSpecsName.setText(specsName);
            mBrandName.setText(mSkuData.getBrandName());
            mUnitsName.setText(mSkuData.getPrimaryUmo());
        }
        // These come from the product bean, not the sku, so they fill in even without a matching
        // sku.
        mClassifyName.setText(mGoodsDetailsBean.getClassifyName());
        mSupplierName.setText(mGoodsDetailsBean.getSupplierName());
    }

    /**
     * Opens the price trend page with the product's spuId as its only parameter.
     */
    private void toPriceTrendWebView() {
        mParamsMap = new HashMap<>();
        mParamsMap.put("spuId", mSpuId);
        BaseUtils.jumpToWebView(this, "pages_mall/pages/goodsDetails/priceTrends", mParamsMap);
    }

    /**
     * Opens the evaluation page with the product id and the ifdef flag set to true.
     */
    private void toEvaluatePageWebView() {
        mParamsMap = new HashMap<>();
        mParamsMap.put("id", mSpuId);
        mParamsMap.put("ifdef", true);
        BaseUtils.jumpToWebView(this, "pages_mall/pages/goodsDetails/evaluation", mParamsMap);
    }

    /**
     * Builds the compare request from the sku matching mSkuId; Objects.equals is used because ==
     * on two Long objects compares references. If no sku matches, only spu, sku and origin are
     * set.
     */
    private AddCompareDTO getAddCompareDTO() {
        mAddCompareDTO = new AddCompareDTO();
        mAddCompareDTO.setSpuId(mSpuId);
        mAddCompareDTO.setSkuId(mSkuId);
        mAddCompareDTO.setOrigin(1);//商品来源  1. 商品详情
        for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO skus : mGoodsDetailsBean.getGoodSkuNorms().getGoodSkus()) {
            if (!Objects.equals(mSkuId, skus.getId())) {
                continue;
            }
            mAddCompareDTO.setId(skus.getId());
            mAddCompareDTO.setCoopId(skus.getCoopId());
            mAddCompareDTO.setCoopName(skus.getCoopName());
            mAddCompareDTO.setPrimaryUmo(skus.getPrimaryUmo());
            mAddCompareDTO.setSupplierId(skus.getSupplierId());
            mAddCompareDTO.setSupplierName(skus.getSupplierName());
            mAddCompareDTO.setAbsolutePath(skus.getAbsolutePath());
            mAddCompareDTO.setBrandId(skus.getBrandId());
            mAddCompareDTO.setBrandName(skus.getBrandName());
            mAddCompareDTO.setModel(skus.getModel());
            mAddCompareDTO.setPrice(skus.getPrice());
            mAddCompareDTO.setShowPrice(skus.getShowPrice());
            mAddCompareDTO.setSpuCode(skus.getSpuCode());
            mAddCompareDTO.setSpuName(skus.getSpuName());
            break;
        }
        return mAddCompareDTO;
    }

    /**
     * The company id is stored as a string with a default of "0" and parsed here; a non-numeric
     * value would throw NumberFormatException.
     */
    private UpdateShoppingCartDTO getAddShoppingCartDTO() {
        updateShoppingCartDTO = new UpdateShoppingCartDTO();
        updateShoppingCartDTO.setCompanyId(Long.parseLong((String) MMKVUtils.getData("company_id", "0")));
        updateShoppingCartDTO.setCount(mGoodsNumber);
        updateShoppingCartDTO.setSpuId(mSpuId);
        updateShoppingCartDTO.setSkuId(mSkuId);
        return updateShoppingCartDTO;
    }

    /**
     * Reads the bean id, so it may only run after details have loaded; it shares the company id
     * parsing of the cart request.
     */
    private AddCollectDTO getAddCollectDTO() {
        addCollectDTO = new AddCollectDTO();
        addCollectDTO.setSpuId(mSpuId);
        addCollectDTO.setSkuId(mSkuId);
        addCollectDTO.setId(mGoodsDetailsBean.getId());
        addCollectDTO.setCompanyId(Long.parseLong((String) MMKVUtils.getData("company_id", "0")));
        return addCollectDTO;
    }

    /**
     * Clears the shared list and puts only the current sku id in it, so each delete request names
     * one sku.
     */
    private ArrayList<Long> getDeleteCollectData() {
        if (CollectionUtil.isNotEmpty(deleteList)) {
            deleteList.clear();
        }
        deleteList.add(mSkuId);
        return deleteList;
    }


    /**
     * 0 means add to cart, 1 buy now and 2 compare; the dialog callback and
     * onQueryShopIsOpenSuccess branch on it.
     */
    private int addCartTag = 0;

    /**
     * No title is given, leaving the full-screen top bar without text.
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Only the order list's return is handled: a null result intent is replaced so the goHome
     * extra can be added, and this page then closes with RESULT_OK, passing the extra on to its
     * caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOPPING_TO_ORDER) {
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("goHome","YES");
            setResult(RESULT_OK,data);
            finish();
        }
    }

}

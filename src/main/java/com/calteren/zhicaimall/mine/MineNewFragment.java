/*
 * Builds and runs the account page. It binds the views and wires the click handlers. On each
 * resume it asks the presenter to reload user, order-count, credit, benefit-card and
 * recommended-goods data, and the success callbacks below write those results into the views. Most
 * entries first check AppUtils.isLogin() and open the web login page if that fails. The stored
 * login_way value, cached in loginWay, splits the layout: "1" shows the benefit-card panel, and
 * any other value shows the credit, team, approval and authority tiles. The goods grid pages
 * through pageCurrent and goodsList, and a customer-service click runs a three-step presenter
 * chain that ends in GroupChatActivity.
 */
package com.calteren.zhicaimall.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.BottomCommonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickLinearLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.approve.OrderApprovalActivity;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.chat.model.GroupChatBigNeedBean;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentOpenActivity;
import com.calteren.zhicaimall.home.fragment.mine.fragment.BillVO;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.invoice.InvoiceActivity;
import com.calteren.zhicaimall.mine.bean.MineGoodsRecordBean;
import com.calteren.zhicaimall.mine.bean.PurchaseOrderNumBean;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;
import com.calteren.zhicaimall.mine.credit_payment_authority.CreditPaymentAuthorityActivity;
import com.calteren.zhicaimall.mine.settings.MineSettingsActivity;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.order.OrderStatusEnum;
import com.calteren.zhicaimall.order.PaymentApprovalActivity;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;
import com.calteren.zhicaimall.search_good.ChoiceNessGoodActivity;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MineNewContract.View so that MineNewPresenter can deliver results back to it.
 * initView must run before initData and initListener, because both use the view fields that
 * initView fills in.
 */
public class MineNewFragment extends BaseMVPFragment<MineNewContract.View, MineNewPresenter> implements
        MineNewContract.View {

    //******************顶部功能控件******************
    private ConstraintLayout clTitle;
    private TextView tvTitle;
    /**
     * The settings icon opens MineSettingsActivity. The second icon starts the customer-service
     * chat chain with bigNeedTag set to 0.
     */
    private NoDoubleClickImageView ivTitleSettings, ivTitleKefu;

    //刷新
    private SmartRefreshLayout refreshLayout;

    //******************功能******************
    private NoDoubleClickTextView tvGoodsCollect, tvIMServices, tvGoodsHistorys, tvVipDetail;
    private NestedScrollView nestedScrollView;
    private SimpleDraweeView ivLogo;
    private NoDoubleClickTextView tvToLogin;
    private TextView tvName;
    private NoDoubleClickImageView ivVip;
    private NoDoubleClickTextView tvCompany;
    /**
     * Only one of these two panels is visible at a time. onResume shows clFreeca when loginWay is
     * "1" and clCredit otherwise.
     */
    private ConstraintLayout clCredit, clFreeca;

    //******************数据******************
    private NoDoubleClickTextView tvCreditAll;
    /**
     * Each clickable wrapper opens the credit pages. Which page opens depends on
     * isOpenCreditPeriod.
     */
    private NoDoubleClickLinearLayout llCreditLimit, llCreditExtension, llCreditUnsettled, llCreditUsed;
    /**
     * The *Num views hold formatted amounts filled in by the credit and bill callbacks. The four
     * description views get fixed labels in initData.
     */
    private TextView tvCreditLimitNum, tvCreditExtensionNum, tvCreditUnsettledNum, tvCreditUsedNum, tvCreditLimit, tvCreditExtension, tvCreditUnsettled, tvCreditUsed;

    /**
     * Filled by requeBenefitCardPaySuccess. A missing field is shown as "0.00元".
     */
    private TextView tvFreecaLimit, tvFreecaExtensionNul, tvFreecaUnsettledNum, tvFreecaUsedNum;

    //******************订单相关******************
    private NoDoubleClickTextView tvOrderAll, tvOrderDeliver, tvOrderReceive, tvOrderEvaluate, tvOrderSale;
    /**
     * Count badges driven by initNum, which hides a badge whenever its count is empty, non-numeric
     * or not above zero.
     */
    private TextView vOrderDeliverNum, vOrderReceiveNum, vOrderEvaluateNum, vOrderSaleNum;

    //******************其他功能******************
    private ConstraintLayout clOther;
    /**
     * Badge views for the other-function tiles. Each badge's text and visibility go through
     * initNum.
     */
    private TextView tvOtherTeamsNum, tvOtherOrderApproveNum, tvOtherInvoiceNum, tvOrderPayNum, tvOtherApprovePayNum;
    /**
     * The three flOtherEmpty frames are shown when loginWay is "1" and hidden otherwise.
     * flOtherEmpty1 is shown again when the authority tile is hidden.
     */
    private FrameLayout flOtherOrderApprove, flOtherJoinTeams, flOtherEmpty1, flOtherEmpty2, flOtherEmpty3;
    private FrameLayout flOtherApprovePay, flOtherAuthority;
    private NoDoubleClickTextView tvOrderPay, tvOtherOrderApprove, tvOtherJoinTeams, tvOtherChosen, tvOtherInvoice, tvOtherApprovePay, tvOtherAuthority, tvOtherIM;
    private NoDoubleClickTextView tvOtherTeams, tvOtherBenefits, tvOtherChangedTeams;
    private FrameLayout flOtherTeams, flOtherIM, flOtherBenefits;


    /**
     * Cached from MMKV "login_way" in onResume. upData, the click handlers and
     * onQueryShopIsOpenSuccess read it to choose behaviour for the "1" case.
     */
    private String loginWay;

    //商品模块
    private RecyclerView rvGoods;
    private TextView tvGoodsTitle;
    /**
     * Created in initData, so setOnItemClickListener in initListener depends on initData having
     * run first.
     */
    private MyGoodsAdapter myAdapter;
    /**
     * The backing list handed to the adapter in initData. requestQueryyGoodsListSuccess clears it
     * on page 1 and appends records on later pages, then notifies the adapter.
     */
    private List<MineGoodsRecordBean.RecordsBean> goodsList = new ArrayList<>();
    /**
     * 1-based page number for the goods query. onResume, pull-to-refresh and a team switch reset
     * it to 1; load-more increments it.
     */
    private int pageCurrent = 1;
    /**
     * The scroll distance in pixels at which the title bar becomes fully opaque. initData sets it
     * to 200dp.
     */
    private int defCsrollHeight;
    private ImageView ivToTop;


    private ImageView ivBanner;

    /**
     * Width in pixels of one goods column, computed in initView and passed to MyGoodsAdapter.
     */
    private int width;

    //切换团队
    private List<TeamInfoBean> listTeam = new ArrayList<>();
    /**
     * Reused for every team dialog. DialogListAdd clears it and refills it from listTeam.
     */
    private List<DialogSelectedCommonBean> selectedTeamList = new ArrayList();

    /**
     * Set by the credit-period callback. Every credit click handler reads it to choose between
     * CreditPaymentOpenActivity and CreditPaymentActivity. It keeps its previous value if the
     * callback receives null.
     */
    private boolean isOpenCreditPeriod;//是否开通账期

    //账单信息
    private String extensionId;
    /**
     * These times and ids, with extensionId above, are recorded from bills 1, 0 and 2 of the list
     * in requestQueryPeriodsBillSuccess. A missing start time is stored as "--".
     */
    private String extensionTime;
    private String unsettledId;
    private String unsettledTime;
    private String usedId;
    private String usedTime;

    /**
     * Records which entry started the customer-service chain. The top icon sets 0; the IM tile and
     * the banner set 1. onCreateSessionSuccess reads it later, so the most recent click decides
     * whether the bulk-purchase inquiry card is attached.
     */
    private int bigNeedTag = 0;


    @Override
    protected void initView(View mRootView) {
        // Looks up every view exactly once. Until this runs the fields are null and every other
        // method would fail on them.
        clTitle = mRootView.findViewById(R.id.cl_title);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        ivTitleSettings = mRootView.findViewById(R.id.iv_title_settings);
        ivTitleKefu = mRootView.findViewById(R.id.iv_title_kefu);
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        tvGoodsCollect = mRootView.findViewById(R.id.tv_goods_collect);
        tvIMServices = mRootView.findViewById(R.id.tv_im_services);
        tvGoodsHistorys = mRootView.findViewById(R.id.tv_goods_history);
        tvVipDetail = mRootView.findViewById(R.id.tv_vip_detail);
        nestedScrollView = mRootView.findViewById(R.id.nested_scroll_view);
        ivLogo = mRootView.findViewById(R.id.iv_logo);
        tvToLogin = mRootView.findViewById(R.id.tv_to_login);
        tvName = mRootView.findViewById(R.id.tv_name);
        ivVip = mRootView.findViewById(R.id.iv_vip);
        tvCompany = mRootView.findViewById(R.id.tv_company);
        clCredit = mRootView.findViewById(R.id.cl_credit);
        clFreeca = mRootView.findViewById(R.id.cl_freeca);

        tvCreditAll = mRootView.findViewById(R.id.tv_credit_all);
        llCreditLimit = mRootView.findViewById(R.id.ll_tv_credit_limit_num);
        tvCreditLimitNum = mRootView.findViewById(R.id.tv_credit_limit_num);
        tvCreditLimit = mRootView.findViewById(R.id.tv_credit_limit_desc);

        tvFreecaLimit = mRootView.findViewById(R.id.tv_freeca_limit_num);
        tvFreecaExtensionNul = mRootView.findViewById(R.id.tv_freeca_extension_num);
        tvFreecaUsedNum = mRootView.findViewById(R.id.tv_freeca_used_num);
        tvFreecaUnsettledNum = mRootView.findViewById(R.id.tv_freeca_unsettled_num);

        llCreditExtension = mRootView.findViewById(R.id.ll_credit_extension_num);
        tvCreditExtensionNum = mRootView.findViewById(R.id.tv_credit_extension_num);
        tvCreditExtension = mRootView.findViewById(R.id.tv_credit_extension_desc);
        llCreditUnsettled = mRootView.findViewById(R.id.ll_credit_unsettled_num);
        tvCreditUnsettledNum = mRootView.findViewById(R.id.tv_credit_unsettled_num);
        tvCreditUnsettled = mRootView.findViewById(R.id.tv_credit_unsettled_desc);
        llCreditUsed = mRootView.findViewById(R.id.ll_credit_used_num);
        tvCreditUsedNum = mRootView.findViewById(R.id.tv_credit_used_num);
        tvCreditUsed = mRootView.findViewById(R.id.tv_credit_used_desc);

        tvOrderAll = mRootView.findViewById(R.id.tv_order_all);
        vOrderDeliverNum = mRootView.findViewById(R.id.tv_order_waited_deliver_num);
        vOrderReceiveNum = mRootView.findViewById(R.id.tv_order_waited_receive_num);
        vOrderEvaluateNum = mRootView.findViewById(R.id.tv_order_waited_evaluate_num);
        vOrderSaleNum = mRootView.findViewById(R.id.tv_order_sale_num);
        tvOrderDeliver = mRootView.findViewById(R.id.tv_order_waited_deliver);
        tvOrderReceive = mRootView.findViewById(R.id.tv_order_waited_receive);
        tvOrderEvaluate = mRootView.findViewById(R.id.tv_order_waited_evaluate);
        tvOrderSale = mRootView.findViewById(R.id.tv_order_sale_after);
        clOther = mRootView.findViewById(R.id.cl_other);

        tvOtherTeamsNum = mRootView.findViewById(R.id.tv_other_teams_num);

        flOtherOrderApprove = mRootView.findViewById(R.id.fl_other_order_approve);
        tvOtherOrderApprove = mRootView.findViewById(R.id.tv_other_order_approve);
        flOtherJoinTeams = mRootView.findViewById(R.id.fl_other_join_teams);
        tvOtherJoinTeams = mRootView.findViewById(R.id.tv_other_join_teams);
        tvOtherOrderApproveNum = mRootView.findViewById(R.id.tv_other_order_approve_num);
        tvOtherInvoice = mRootView.findViewById(R.id.tv_other_invoice);
        tvOtherInvoiceNum = mRootView.findViewById(R.id.tv_other_invoice_num);
        tvOrderPay = mRootView.findViewById(R.id.tv_order_waited_pay);
        tvOrderPayNum = mRootView.findViewById(R.id.tv_order_waited_pay_num);
        tvOtherChosen = mRootView.findViewById(R.id.tv_other_staff_benefits);

        flOtherEmpty1 = mRootView.findViewById(R.id.fl_other_empty1);
        flOtherEmpty2 = mRootView.findViewById(R.id.fl_other_empty2);
        flOtherEmpty3 = mRootView.findViewById(R.id.fl_other_empty3);

        flOtherApprovePay = mRootView.findViewById(R.id.fl_other_approve_pay);
        tvOtherApprovePay = mRootView.findViewById(R.id.tv_other_approve_pay);
        tvOtherApprovePayNum = mRootView.findViewById(R.id.tv_other_approve_pay_num);
        flOtherAuthority = mRootView.findViewById(R.id.fl_other_authority);
        tvOtherAuthority = mRootView.findViewById(R.id.tv_other_authority);
        flOtherTeams = mRootView.findViewById(R.id.fl_other_teams);
        tvOtherTeams = mRootView.findViewById(R.id.tv_other_teams);
        flOtherIM = mRootView.findViewById(R.id.fl_other_im);
        tvOtherIM = mRootView.findViewById(R.id.tv_other_im);
        flOtherBenefits = mRootView.findViewById(R.id.fl_other_benefits);
        tvOtherBenefits = mRootView.findViewById(R.id.tv_other_benefits);
        tvOtherChangedTeams = mRootView.findViewById(R.id.tv_other_changed_teams);

        //商品模块
        rvGoods = mRootView.findViewById(R.id.rv_goods);
        tvGoodsTitle = mRootView.findViewById(R.id.tv_list_title);
        ivToTop = mRootView.findViewById(R.id.iv_to_top);
        ivBanner = mRootView.findViewById(R.id.iv_banner);

        //商品模块展示的宽度
        width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 14)) / 2;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Matches the scroll listener's state at scrollY 0: a fully transparent white title bar
        // with the title text hidden.
        clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        tvTitle.setVisibility(View.INVISIBLE);
        // Converts 200dp to pixels. At density 3 this gives 600, so the title bar reaches full
        // opacity after 600px of scrolling.
        defCsrollHeight = DensityUtils.dpToPx(getContext(), 200);
        // Passing null makes initNum hide each badge and set it to "0" until real counts arrive
        // from requestPurchaseOrderNumSuccess.
        initNum(null, vOrderDeliverNum);
        initNum(null, vOrderReceiveNum);
        initNum(null, vOrderEvaluateNum);
        initNum(null, vOrderSaleNum);
        initNum(null, tvOtherTeamsNum);
        initNum(null, tvOtherOrderApproveNum);
        initNum(null, tvOtherInvoiceNum);
        initNum(null, tvOrderPayNum);
        initNum(null, tvOtherApprovePayNum);

        // A two-column grid. The adapter's second size argument takes 34dp instead of 14dp, so on
        // a 1080px density-3 screen it is (1080 - 102) / 2 = 489.
        BaseUtils.initGridLayoutManager(getContext(), rvGoods, 2);
        myAdapter = new MyGoodsAdapter(width, (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 34)) / 2);
        rvGoods.setAdapter(myAdapter);
        myAdapter.setNewInstance(goodsList);

        // Fixed labels for the four credit figures. The amounts for the same rows are filled in by
        // the credit callbacks.
        tvCreditLimit.setText("信用额度");
        tvCreditExtension.setText("已用额度");
        tvCreditUnsettled.setText("可用额度");
        tvCreditUsed.setText("待结账单");
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initListener() {
        // Pull-to-refresh restarts at page 1 and reloads everything. Load-more only asks for the
        // next goods page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment must come before the request, because
                // requestQueryyGoodsListSuccess reads pageCurrent to decide whether to clear the
                // list or append to it.
                pageCurrent++;
                mPresenter.requestQueryGoodsList(pageCurrent + "");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageCurrent = 1;
                upData();
                // Called right after the requests are issued, so the refresh indicator closes
                // without waiting for any of the responses.
                refreshLayout.finishRefresh();
            }
        });

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //标题栏背景透明度随滑动距离变化
            if (scrollY > oldScrollY) {
                if (scrollY == 0) {
                    clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvTitle.setVisibility(View.INVISIBLE);
                    ivToTop.setVisibility(View.GONE);
                } else if (scrollY >= defCsrollHeight) {
                    clTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tvTitle.setVisibility(View.VISIBLE);
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    // Alpha grows linearly with the scroll distance, and integer division
                    // truncates it. For example, with defCsrollHeight 600 and scrollY 150, the
                    // alpha is 150 * 255 / 600 = 63.
                    int color = scrollY * 255 / defCsrollHeight;
                    clTitle.setBackgroundColor(Color.argb(color, 255, 255, 255));
                    tvTitle.setVisibility(View.INVISIBLE);
                    ivToTop.setVisibility(View.GONE);
                }
            }

            // Repeats the same three-way mapping for upward scrolling, so that moving back toward
            // the top fades the bar out again and hides the back-to-top button.
            if (scrollY < oldScrollY) {
                if (scrollY == 0) {
                    clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvTitle.setVisibility(View.INVISIBLE);
                    ivToTop.setVisibility(View.GONE);
                } else if (scrollY >= defCsrollHeight) {
                    clTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tvTitle.setVisibility(View.VISIBLE);
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    int color = scrollY * 255 / defCsrollHeight;
                    clTitle.setBackgroundColor(Color.argb(color, 255, 255, 255));
                    tvTitle.setVisibility(View.INVISIBLE);
                    ivToTop.setVisibility(View.GONE);
                }
            }

            View contentView = scrollView.getChildAt(0);
            int height = contentView.getMeasuredHeight();
            int scrollHeight = scrollView.getMeasuredHeight();
        });


        //回到顶部
        ivToTop.setOnClickListener(v -> {
            // Jumps straight to the top. The button is hidden here as well because the scroll
            // listener may not report a change that lands exactly on zero.
            nestedScrollView.scrollTo(0, 0);
            ivToTop.setVisibility(View.GONE);
        });


        //设置
        ivTitleSettings.setOnClickListener(v -> startActivity(new Intent(), MineSettingsActivity.class));

        //客服
        ivTitleKefu.setOnClickListener(v -> {
            // bigNeedTag is set before the request so that onCreateSessionSuccess knows this chain
            // started from the title icon and sends no inquiry card.
            if (AppUtils.isLogin()) {
                bigNeedTag = 0;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        });


        //在线客服
        tvOtherIM.setOnClickListener(v -> {
            // Same chain as the title icon, but with bigNeedTag set to 1, so the opened chat
            // carries the bulk-purchase inquiry card.
            if (AppUtils.isLogin()) {
                bigNeedTag = 1;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        });

        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the item through the adapter's current data, which is goodsList.
            MineGoodsRecordBean.RecordsBean item = myAdapter.getData().get(position);
            MineGoodsRecordBean.RecordsBean.SpuBean spu = item.getSpu();
            // Items without an SPU are ignored. Otherwise the SPU id and its minimum SKU id are
            // passed as longs under "spu_id" and "sku_id".
            if (null != spu) {
                Intent intent = new Intent();
                intent.putExtra("spu_id", Long.valueOf(spu.getId()));
                intent.putExtra("sku_id", Long.valueOf(spu.getMinSkuId()));
                // When the detail page returns a result, the home screen opens the shopping cart.
                startActivityForResult(intent, GoodsDetailsActivity.class, o -> {
                    ((HomeActivity) getActivity()).showShoppingCartPage();
                });
            }
        });

        // The login check comes first. When logged in, the stored credit-period flag picks the
        // opened-credit page or the application page.
        tvCreditAll.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if (isOpenCreditPeriod) {
                    startActivity(CreditPaymentOpenActivity.class);
                } else {
                    startActivity(CreditPaymentActivity.class);
                }
            } else {
                goToLogin();
            }
        });

        //信用额度
        llCreditLimit.setOnClickListener(v -> {
            // Same routing as tvCreditAll. All four credit rows open the same two pages under the
            // same conditions.
            if (AppUtils.isLogin()) {
                if (isOpenCreditPeriod) {
                    startActivity(CreditPaymentOpenActivity.class);
                } else {
                    startActivity(CreditPaymentActivity.class);
                }
            } else {
                goToLogin();
            }
        });

        //已用额度
        llCreditExtension.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if (isOpenCreditPeriod) {
                    startActivity(new Intent(), CreditPaymentOpenActivity.class);
                } else {
                    startActivity(CreditPaymentActivity.class);
                }
            } else {
                goToLogin();
            }
        });
        //可用额度
        llCreditUnsettled.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if (isOpenCreditPeriod) {
                    startActivity(new Intent(), CreditPaymentOpenActivity.class);
                } else {
                    startActivity(CreditPaymentActivity.class);
                }
            } else {
                goToLogin();
            }
        });

        //待结账单
        llCreditUsed.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                if (isOpenCreditPeriod) {
                    startActivity(new Intent(), CreditPaymentOpenActivity.class);
                } else {
                    startActivity(CreditPaymentActivity.class);
                }
            } else {
                goToLogin();
            }
        });

        // Opens the order list on the tab given by OrderStatusEnum.ALL. The shortcuts below pass
        // fixed tab positions: 1 for pay, 2 for deliver, 3 for receive and 4 for evaluate.
        tvOrderAll.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });

        //待发货
        tvOrderDeliver.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                // Literal tab index under "order_tab_pos". It must stay in step with the tab order
                // that OrderActivity reads.
                intent.putExtra("order_tab_pos", 2);
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });

        //待收货
        tvOrderReceive.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", 3);
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });

        //待评价
        tvOrderEvaluate.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", 4);
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });

        //售后退换
        tvOrderSale.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // After-sales runs as a web page. The path is handed to BaseUtils.jumpToWebView,
                // like the other web-backed entries below.
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/afterSales/index");
            } else {
                goToLogin();
            }
        });

        //我的收藏
        tvGoodsCollect.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/collect/index");
            } else {
                goToLogin();
            }
        });

        //地址维护
        tvIMServices.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/addressmaintenance/index");
            } else {
                goToLogin();
            }
        });

        //浏览历史
        tvGoodsHistorys.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/browsingHistory/index");
            } else {
                goToLogin();
            }
        });

        //banner
        ivBanner.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // When loginWay is "1", the banner opens the goods zone with id "99". Any other
                // login way starts the customer-service chain with the inquiry card attached.
                if ("1".equals(loginWay)) {
                    Intent intent = new Intent();
                    intent.putExtra("search_shop_zone_id", "99");
                    startActivity(intent, ChoiceNessGoodActivity.class);
                } else {
                    bigNeedTag = 1;
                    mPresenter.requestServiceZcReceiver();
                }
            } else {
                goToLogin();
            }
        });

        //去登录
        tvToLogin.setOnClickListener(v -> goToLogin());

        //个人中心的团队管理
        tvOtherTeams.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // Team management does nothing when loginWay is "1", and onResume hides its tile
                // in that case.
                if (!"1".equals(loginWay)) {
                    BaseUtils.jumpToWebView(getContext(), "pages/company_info/teamManagement/index");
                }
            } else {
                goToLogin();
            }
        });

        tvOtherChosen.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("search_shop_zone_id", "99");
                startActivity(intent, ChoiceNessGoodActivity.class);
            } else {
                goToLogin();
            }
        });

        //订单审批
        tvOtherOrderApprove.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // Order approval is ignored when loginWay is "1". Otherwise it opens
                // OrderApprovalActivity on tab position 1.
                if (!"1".equals(loginWay)) {
                    Intent intent = new Intent();
                    intent.putExtra("order_tab_pos", 1);
                    startActivity(intent, OrderApprovalActivity.class);
                }
            } else {
                goToLogin();
            }
        });

        //获取发票
        tvOtherInvoice.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                // The invoice page reuses the "order_tab_pos" key with the DELIVERED index from
                // OrderStatusEnum.
                intent.putExtra("order_tab_pos", OrderStatusEnum.DELIVERED.getIndex());
                startActivity(intent, InvoiceActivity.class);
            } else {
                goToLogin();
            }
        });

        //待付款
        tvOrderPay.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", 1);
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });

        //切换团队
        tvOtherChangedTeams.setOnClickListener(v -> {
            // The cast requires this fragment to be hosted by HomeActivity, which runs the
            // team-switch flow. Any other host would throw ClassCastException here.
            if (AppUtils.isLogin()) {
                ((HomeActivity) getActivity()).getChangedTeams();
            } else {
                goToLogin();
            }
        });

        //加入团队
        tvOtherJoinTeams.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages/company_info/joinTeam/index");
            } else {
                goToLogin();
            }
        });

        //授权
        tvOtherAuthority.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                startActivity(CreditPaymentAuthorityActivity.class);
            } else {
                goToLogin();
            }
        });

        //付款审批
        tvOtherApprovePay.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                // When the approval page returns a result, the login is checked again, because it
                // may have changed while that page was open. If still logged in, the full order
                // list opens.
                startActivityForResult(PaymentApprovalActivity.class, o -> {
                    if (AppUtils.isLogin()) {
                        Intent intent = new Intent();
                        intent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                        startActivity(intent, OrderActivity.class);
                    } else {
                        goToLogin();
                    }
                });
            } else {
                goToLogin();
            }
        });

        //福卡
        tvOtherBenefits.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                StringBuilder stringBuilder = new StringBuilder();
                Intent intent = new Intent();
                // Opens the benefit-card web page built from the web base URL. When it returns a
                // result, the host switches to the shopping cart.
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_zhicaiMall/pages/cart/benefitCard/index" + stringBuilder);
                startActivityForResult(intent, BaseWebViewActivity.class, o -> {
                    ((HomeActivity) getActivity()).showShoppingCartPage();
                });
            } else {
                goToLogin();
            }
        });

        //        福卡
        clFreeca.setOnClickListener(v -> {
            // The benefit-card panel shown when loginWay is "1" opens the same page with the same
            // result handling as tvOtherBenefits.
            if (AppUtils.isLogin()) {
                StringBuilder stringBuilder = new StringBuilder();
                Intent intent = new Intent();
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_zhicaiMall/pages/cart/benefitCard/index" + stringBuilder);
                startActivityForResult(intent, BaseWebViewActivity.class, o -> {
                    ((HomeActivity) getActivity()).showShoppingCartPage();
                });
            } else {
                goToLogin();
            }
        });
    }

    private void goToLogin() {
        Intent intent = new Intent();
        // Login is a web page. It is built from the login base URL plus a fixed path and opened in
        // BaseWebViewActivity.
        intent.putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/login");
        startActivity(intent, BaseWebViewActivity.class);
    }

    /**
     * 初始化个数
     *
     * @param mText
     * @param textView
     */
    private void initNum(String mText, TextView textView) {
        // Normalises a count for a badge: empty or non-numeric input hides the badge, 1 to 99
        // shows the number, and anything above 99 shows "99+". The text is always set, and it is
        // "0" whenever the badge is hidden.
        String num = "0";
        // TextUtils.isEmpty treats both null and "" as empty, which is why initData and the
        // null-result path can pass null.
        if (TextUtils.isEmpty(mText)) {
            textView.setVisibility(View.GONE);
            num = "0";

        } else if (TextUtils.isDigitsOnly(mText)) {
            // For example, "150" gives "99+" and is shown, "7" gives "7" and is shown, and "0" is
            // hidden. A digit string beyond int range makes Integer.valueOf throw
            // NumberFormatException.
            if (Integer.valueOf(mText) > 99) {
                num = "99+";
                textView.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(mText) > 0) {
                num = mText + "";
                textView.setVisibility(View.VISIBLE);
            } else {
                num = "0";
                textView.setVisibility(View.GONE);
            }

        } else {
            num = "0";
            textView.setVisibility(View.GONE);
        }
        textView.setText(num);
    }

    /**
     * 设置部门名称
     *
     * @param text 部门名称
     */
    public void setDeptText(String text) {
        // Reads login_way from MMKV directly rather than from the loginWay field, so it gives the
        // right text even if called before onResume has cached the field.
        String loginWay = (String) MMKVUtils.getData("login_way", "");
        if ("1".equals(loginWay)) {
            tvCompany.setText("您正以个人身份登录示例商城商家端");
        } else {
            tvCompany.setText(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reapplies the whole login-dependent layout and reloads the data, so
        // returning from login, logout or settings updates the page.
        if (AppUtils.isLogin()) {

            pageCurrent = 1;
            // loginWay must be assigned before upData runs, because upData reads it to decide
            // whether to query the shop status.
            loginWay = (String) MMKVUtils.getData("login_way", "");
            upData();

            tvToLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvCompany.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(true);
            clOther.setVisibility(View.VISIBLE);

            // The "1" layout shows the benefit-card panel in place of credit, hides the team,
            // approval, authority and pay-approval tiles, and shows the placeholder frames and the
            // join-team tile.
            if ("1".equals(loginWay)) {
                clCredit.setVisibility(View.GONE);
                clFreeca.setVisibility(View.VISIBLE);

                flOtherOrderApprove.setVisibility(View.GONE);
                tvOtherOrderApproveNum.setVisibility(View.GONE);
                flOtherTeams.setVisibility(View.GONE);
                flOtherAuthority.setVisibility(View.GONE);
                flOtherApprovePay.setVisibility(View.GONE);

                flOtherEmpty1.setVisibility(View.VISIBLE);
                flOtherEmpty2.setVisibility(View.VISIBLE);
                flOtherEmpty3.setVisibility(View.VISIBLE);

                flOtherJoinTeams.setVisibility(View.VISIBLE);

                tvGoodsHistorys.setVisibility(View.VISIBLE);

                tvVipDetail.setVisibility(View.GONE);
                ivVip.setVisibility(View.GONE);

                // The address entry uses a different top icon in each layout, so the drawable is
                // set again on every resume.
                tvIMServices.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(tvIMServices.getContext(), R.mipmap.app_ic_mine_delivery_address), null, null);
            } else {
                clFreeca.setVisibility(View.GONE);
                clCredit.setVisibility(View.VISIBLE);
                flOtherOrderApprove.setVisibility(View.VISIBLE);
                // initNum in requestPurchaseOrderNumSuccess also sets this badge's visibility, so
                // whichever of the two runs last decides whether it shows.
                tvOtherOrderApproveNum.setVisibility(View.INVISIBLE);

                flOtherTeams.setVisibility(View.VISIBLE);
                flOtherApprovePay.setVisibility(View.VISIBLE);

                flOtherJoinTeams.setVisibility(View.GONE);

                flOtherEmpty1.setVisibility(View.GONE);
                flOtherEmpty2.setVisibility(View.GONE);
                flOtherEmpty3.setVisibility(View.GONE);

                tvGoodsHistorys.setVisibility(View.GONE);

                tvVipDetail.setVisibility(View.VISIBLE);
                ivVip.setVisibility(View.VISIBLE);

                tvIMServices.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(tvIMServices.getContext(), R.mipmap.app_ic_mine_delivery_address_new), null, null);

                // The authority tile appears only when both stored ids are non-empty and equal.
                // For example, "12" and "12" show it, while "12" and "" hide it and bring back
                // flOtherEmpty1, which was hidden a few lines above.
                String teamMasterAdminUserId = (String) MMKVUtils.getData("team_master_admin_user_id", "");
                String userId = (String) MMKVUtils.getData("user_id", "");
                if (TextUtils.isEmpty(teamMasterAdminUserId) || TextUtils.isEmpty(userId) || !teamMasterAdminUserId.equals(userId)) {
                    flOtherAuthority.setVisibility(View.GONE);
                    flOtherEmpty1.setVisibility(View.VISIBLE);
                } else {
                    flOtherAuthority.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // When logged out, the credit figures are reset to zero and the user-only areas are
            // hidden. Load-more is disabled so that no goods pages are requested.
            tvCreditLimitNum.setText("0.00元");
            tvCreditExtensionNum.setText("0.00元");
            tvCreditUnsettledNum.setText("0.00元");
            tvCreditUsedNum.setText("0.00元");
            tvToLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
            tvGoodsTitle.setVisibility(View.GONE);

            clOther.setVisibility(View.GONE);
            tvGoodsHistorys.setVisibility(View.VISIBLE);
            tvVipDetail.setVisibility(View.GONE);
        }
    }

    private void upData() {
        // Only issues requests when logged in. The user-info, order-count, credit, benefit-card
        // and goods-page queries always go out; the shop-status query is added unless loginWay is
        // "1".
        if (AppUtils.isLogin()) {
            mPresenter.requestUserInfo();
            mPresenter.requestPurchaseOrderNum();
            mPresenter.requestPurchaseCreditPeriodDetails();

            //福卡信息
            mPresenter.requestBenefitCardPay();

            // Sends the current page number as a string. Every caller resets pageCurrent to 1
            // first, so this always fetches the first page.
            mPresenter.requestQueryGoodsList(pageCurrent + "");

            if (!"1".equals(loginWay)) {
                mPresenter.shopIsOpen();
            }
        }
    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean resultVO) {
        // A null result leaves the previous name and avatar on screen.
        if (null == resultVO) {
            return;
        }

        // The bean is stored under "user_info" so that onCreateSessionSuccess can later read the
        // phone number for the inquiry card.
        MMKVUtils.putData("user_info", resultVO);
        tvName.setText(resultVO.getName());
        FrescoUtil.loadImage(ivLogo, resultVO.getAvatar());
    }

    @Override
    public void requestPurchaseOrderNumSuccess(PurchaseOrderNumBean result) {
        // A null result hides the six badges listed here. The after-sales and team badges are not
        // touched in either branch.
        if (null == result) {
            initNum(null, vOrderDeliverNum);
            initNum(null, vOrderReceiveNum);
            initNum(null, vOrderEvaluateNum);
            initNum(null, tvOtherOrderApproveNum);
            initNum(null, tvOrderPayNum);
            initNum(null, tvOtherApprovePayNum);
        } else {
            // Each count goes through initNum, so server strings such as "0" or "120" become a
            // hidden badge or "99+".
            initNum(result.getWaitSendNum(), vOrderDeliverNum);
            initNum(result.getWaitReceiveNum(), vOrderReceiveNum);
            initNum(result.getWaitEvaluateNum(), vOrderEvaluateNum);
            initNum(result.getApprovingNum(), tvOtherOrderApproveNum);
            initNum(result.getWaitPayNum(), tvOrderPayNum);

            initNum(result.getWaitPayNum(), tvOtherApprovePayNum);
        }
    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO periodDetails) {
        // All four amounts are reset first, so a null or not-opened response never leaves old
        // figures on screen.
        tvCreditLimitNum.setText("0.00元");
        tvCreditExtensionNum.setText("0.00元");
        tvCreditUnsettledNum.setText("0.00元");
        tvCreditUsedNum.setText("0.00元");

        if (null != periodDetails) {
            // A periodStatus of exactly 1 counts as opened. Any other value, including null,
            // clears the flag. In both cases the flag is persisted under "Ccreate".
            if (null != periodDetails.getPeriodStatus() && periodDetails.getPeriodStatus().intValue() == 1) {
                isOpenCreditPeriod = true;
                MMKVUtils.putData("Ccreate", true);
                // A null amount falls back to "0.00". The result is then rebuilt as
                // keepNo(getDataValue(s), 2, 1) followed by getDataUnit(s), the same pattern used
                // for every amount in this class.
                String periodAmount = null == periodDetails.getPeriodAmount() ? "0.00" : periodDetails.getPeriodAmount();
                periodAmount = StringUtils.keepNo(StringUtils.getDataValue(periodAmount), 2, 1) + StringUtils.getDataUnit(periodAmount);
                tvCreditLimitNum.setText(periodAmount);

                String usedAmount = null == periodDetails.getUsedAmount() ? "0.00" : periodDetails.getUsedAmount();
                usedAmount = StringUtils.keepNo(StringUtils.getDataValue(usedAmount), 2, 1) + StringUtils.getDataUnit(usedAmount);
                tvCreditExtensionNum.setText(usedAmount);

                String usableAmount = null == periodDetails.getUsableAmount() ? "0.00" : periodDetails.getUsableAmount();
                usableAmount = StringUtils.keepNo(StringUtils.getDataValue(usableAmount), 2, 1) + StringUtils.getDataUnit(usableAmount);
                tvCreditUnsettledNum.setText(usableAmount);

                // Unlike the other three amounts, this one is numeric and is first formatted with
                // "%.2f", so 1234.5 becomes "1234.50". String.format uses the default locale, so
                // the decimal separator follows the device locale.
                String unsettledAmount = null == periodDetails.getUnsettledAmount() ? "0.00" : String.format("%.2f", periodDetails.getUnsettledAmount());
                unsettledAmount = StringUtils.keepNo(StringUtils.getDataValue(unsettledAmount), 2, 1) + StringUtils.getDataUnit(unsettledAmount);
                tvCreditUsedNum.setText(unsettledAmount);
            } else {
                // Only reached for a non-null response. A null response changes neither
                // isOpenCreditPeriod nor the stored "Ccreate" value.
                isOpenCreditPeriod = false;
                MMKVUtils.putData("Ccreate", false);
            }
        }
    }

    @Override
    public void requestQueryPeriodsBillSuccess(List<BillVO> voList) {
        // Clears the three bill-backed rows. The credit-limit row is not touched here.
        tvCreditExtensionNum.setText("0.00元");
        tvCreditUnsettledNum.setText("0.00元");
        tvCreditUsedNum.setText("0.00元");

        if (!BaseUtils.isEmptyList(voList)) {
            // Each index is guarded by its own size check: bill 1 feeds the extension row, bill 0
            // the unsettled row and bill 2 the used row. For example, a two-bill list fills the
            // first two rows and leaves the used row at "0.00元".
            if (voList.size() > 1) {
                BillVO billVO = voList.get(1);
                if (null != billVO) {
                    extensionId = billVO.getId();
                    extensionTime = TextUtils.isEmpty(billVO.getBillStartTime()) ? "--" : billVO.getBillStartTime();
                    // A null or zero amount becomes "0.00". Any other amount is formatted to two
                    // decimals, for example 88.8 becomes "88.80", before the StringUtils
                    // value-and-unit step.
                    String amount = billVO.getAmount() == null || billVO.getAmount() == 0 ? "0.00" : String.format("%.2f", billVO.getAmount());
                    amount = StringUtils.keepNo(StringUtils.getDataValue(amount), 2, 1) + StringUtils.getDataUnit(amount);
                    tvCreditExtensionNum.setText(amount);
                }
            }

            if (voList.size() > 0) {
                BillVO billVO = voList.get(0);
                if (null != billVO) {
                    unsettledId = billVO.getId();
                    unsettledTime = TextUtils.isEmpty(billVO.getBillStartTime()) ? "--" : billVO.getBillStartTime();
                    String amount = billVO.getAmount() == null || billVO.getAmount() == 0 ? "0.00" : String.format("%.2f", billVO.getAmount());
                    amount = StringUtils.keepNo(StringUtils.getDataValue(amount), 2, 1) + StringUtils.getDataUnit(amount);
                    tvCreditUnsettledNum.setText(amount);
                }
            }

            if (voList.size() > 2) {
                BillVO billVO = voList.get(2);
                if (null != billVO) {
                    usedId = billVO.getId();
                    usedTime = TextUtils.isEmpty(billVO.getBillStartTime()) ? "--" : billVO.getBillStartTime();
                    String amount = billVO.getAmount() == null || billVO.getAmount() == 0 ? "0.00" : String.format("%.2f", billVO.getAmount());
                    amount = StringUtils.keepNo(StringUtils.getDataValue(amount), 2, 1) + StringUtils.getDataUnit(amount);
                    tvCreditUsedNum.setText(amount);
                }
            }
        }
    }

    @Override
    public void requestQueryyGoodsListSuccess(MineGoodsRecordBean result) {
        // Load-more is closed before the result is checked, so the footer stops spinning even on a
        // null result.
        refreshLayout.finishLoadMore();
        if (null != result) {
            // On page 1, load-more is enabled again and the old goods are cleared, so a refresh
            // replaces the list instead of appending to it.
            if (pageCurrent == 1) {
                refreshLayout.setEnableLoadMore(true);
                goodsList.clear();
            }

            final List<MineGoodsRecordBean.RecordsBean> records = result.getRecords();
            // A non-empty page is appended and the adapter is notified. The section title appears
            // only when page 1 has items.
            if (null != records && records.size() > 0) {
                goodsList.addAll(records);
                myAdapter.notifyDataSetChanged();
                if (pageCurrent == 1) {
                    tvGoodsTitle.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty page ends paging by disabling load-more. On page 1 it also hides the
                // title, because there are no goods to show.
                refreshLayout.setEnableLoadMore(false);
                if (pageCurrent == 1) {
                    tvGoodsTitle.setVisibility(View.GONE);
                }
            }
        } else {
            // A null result is handled like an empty page.
            refreshLayout.setEnableLoadMore(false);
            if (pageCurrent == 1) {
                tvGoodsTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestMultiTeamDataSuccess(List<TeamInfoBean> result) {
        // Replaces the cached teams with the new result before building the dialog, so a previous
        // switch's entries never remain.
        listTeam.clear();
        listTeam.addAll(result);

        // Converts the teams into dialog entries and shows the selection dialog. Confirming an
        // entry calls requestChangeTeam with that team's id.
        DialogListAdd(selectedTeamList, listTeam, "切换团队");
    }

    @Override
    public void requestChangeTeamSuccess() {
        //团队切换之后需要重新刷新
        pageCurrent = 1;
        // Reloads all data for the newly selected team.
        upData();

        // Restores the logged-in header state and load-more, which onResume also sets for a
        // logged-in user.
        tvToLogin.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvCompany.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void requestServiceZcReceiverSuccess(ServiceZCReceiveBean result) {
        // A null response ends the chain without a message. Otherwise a session request is built
        // for the returned user and team.
        if (null != result) {
            CreateSessionDTO dto = new CreateSessionDTO();
            // Fixed type codes for the session request. They are sent as strings together with the
            // receiver's user and team ids.
            dto.setConvBusinessType("0");
            dto.setReceiverBusinessType("1");
            dto.setServiceMsgOperationType("1");
            dto.setReceiveType("3");

            // Appending "" turns the ids into strings, so a null id would be sent as "null".
            dto.setReceiverId(result.getUserId() + "");
            dto.setReceiverTeamId(result.getTeamId() + "");

            mPresenter.requestCreateRoom(dto);
        }
    }

    @Override
    public void onCreateSessionSuccess(CreateSessionBean result) {
        // A null session result opens no chat.
        if (null == result) {
            return;
        }
        // Every session detail is passed as an extra. Changing any key string changes what the
        // started activity can look up.
        Intent intent = new Intent();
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

        // Only a chain started with bigNeedTag 1 attaches the bulk-purchase inquiry card, with the
        // user's phone number and a fixed image link.
        if (bigNeedTag == 1) {
            // Reads the bean saved in requestUserInfoSuccess, with a new empty bean as the
            // default. A null bean gives an empty phone number.
            UserInfoBean data = (UserInfoBean) MMKVUtils.getData("user_info", new UserInfoBean());
            String phone = null == data ? "" : data.getPhone();
            GroupChatBigNeedBean groupChatBigNeedBean = new GroupChatBigNeedBean();
            groupChatBigNeedBean.setDesContent("我有大宗商品采购需求咨询");
            groupChatBigNeedBean.setPhoneNum(phone);
            groupChatBigNeedBean.setMasterUrl("https://static.example/im/msg.png");
            intent.putExtra("msg_big_need_serializable", groupChatBigNeedBean);
        }

        startActivity(intent, GroupChatActivity.class);
    }

    @Override
    public void onCreateSessionFailure(String message) {
        // Shows the presenter's failure message as a short toast.
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void onQueryShopIsOpenSuccess(Boolean isSuccess) {
        // The VIP badge image reflects the shop status only when loginWay is not "1", because the
        // "1" layout hides ivVip.
        if (!"1".equals(loginWay)) {
            ivVip.setBackgroundResource(isSuccess ? R.mipmap.ic_mine_vip_open : R.mipmap.ic_mine_vip_no_open);
        }
    }

    @Override
    public void requeBenefitCardPaySuccess(PayBenefitCardBean result) {
        if (null != result) {
            // Each value is shown as it arrives, with "0.00元" in place of a null field. The ""
            // prefix turns the value into a String for setText.
            tvFreecaLimit.setText("" + (result.getBalance() != null ? result.getBalance() : "0.00元"));
            tvFreecaExtensionNul.setText("" + (result.getUsedAmount() != null ? result.getUsedAmount() : "0.00元"));
            tvFreecaUnsettledNum.setText("" + (result.getAmount() != null ? result.getAmount() : "0.00元"));
            tvFreecaUsedNum.setText("" + (result.getAmount() != null ? result.getAmount() : "0.00元"));
        }
    }

    public void updateInfo() {
    }

    /**
     * 刷新数据
     */
    public void onRefreshData() {
        // Reuses onResume so that an external refresh reloads the data and reapplies the
        // login-dependent layout in one call.
        onResume();
    }

    private void DialogListAdd(List<DialogSelectedCommonBean> list, List<TeamInfoBean> result, String title) {
        // The given list is cleared in place, so selectedTeamList is refilled rather than replaced
        // between dialogs.
        if (null != list) {
            list.clear();
        } else {
            list = new ArrayList();
        }
        // Builds one dialog entry per team. Each entry carries the team id, the team name, its
        // index in the team list, and setSwitch(false).
        for (int i = 0; i < result.size(); i++) {
            TeamInfoBean info = result.get(i);
            DialogSelectedCommonBean bean = new DialogSelectedCommonBean();
            bean.setId(info.getId());
            bean.setName((info.getTeamName()));
            bean.setSwitch(false);
            bean.setPosition(i);
            list.add(bean);
        }
        // The same title is passed on, and showDialog returns without a dialog if the list ends up
        // empty.
        showDialog(list, title);
    }

    public void showDialog(final List<DialogSelectedCommonBean> list, String title) {
        // No dialog is shown for a null or empty list, so an empty team list gives no feedback.
        if (list == null || list.size() == 0) {
            return;
        }

        BottomCommonDialog selectedBottomDialog = new BottomCommonDialog(getContext());
        // The left button only dismisses the dialog. The right button passes the chosen entry to
        // the callback, and a null entry is ignored.
        selectedBottomDialog.setTitle(title).setList(list).leftText("取消", null).rightText("确定", bean -> {
            if (null != bean) {
                // Only the team id is sent. requestChangeTeamSuccess then reloads the page for the
                // new team.
                mPresenter.requestChangeTeam(bean.getId());
            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        // The layout inflated for this fragment. initView looks up every id it uses in this
        // layout.
        return R.layout.fragment_mine_list;
    }
}

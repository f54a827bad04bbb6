/*
 * Drives the home screen as an MVP view: it binds widgets, wires click handlers, asks
 * HomePagePresenter for data and draws each ...Success callback into its section. The global
 * PushConstant.COMPANY_APP_TYPE (1 purchase side, 2 sales side, 0 neither) is set in
 * requestModuleDataSuccess and read almost everywhere else to pick layouts, colours, requests and
 * targets. A module response typed refresh_all runs the full side setup, while onResume asks only
 * for module data; module tiles reach the adapter only after the per-module to-do counts come
 * back. Permission flags from the module tree, MMKV values and standardStatus checks gate most
 * clicks, which open native activities or web pages through BaseUtils.jumpToWebView.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.common.WeakDataHolder;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.home_page.agent.AgentListActivity;
import com.calteren.zhicaimall.home.fragment.home_page.home_module_more.HomeModuleMoreActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentOpenActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.home.model.HomeClueDataMarketBean;
import com.calteren.zhicaimall.home.model.HomeCompanyTypeBean;
import com.calteren.zhicaimall.home.model.HomeDataBean;
import com.calteren.zhicaimall.home.model.HomeIngDataPurchaseBean;
import com.calteren.zhicaimall.home.model.HomeModuleBean;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.HomeDataDTO;
import com.calteren.zhicaimall.home.model.request.HomeModuleAgentNumDTO;
import com.calteren.zhicaimall.home.model.request.HomeRecordBehaviorTimeDTO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.calteren.zhicaimall.home.model.result.CompanyDetailsVO;
import com.calteren.zhicaimall.home.model.result.EconomizeReportVO;
import com.calteren.zhicaimall.home.model.result.HomeBriefingHistoryVO;
import com.calteren.zhicaimall.home.model.result.HomeDataVO;
import com.calteren.zhicaimall.home.model.result.HomeGysBean;
import com.calteren.zhicaimall.home.model.result.HomeModuleAgentNumVO;
import com.calteren.zhicaimall.home.model.result.HomeModuleVO;
import com.calteren.zhicaimall.home.model.result.RecommentCustomerVO;
import com.calteren.zhicaimall.home.search.HomeSearchActivity;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.calteren.zhicaimall.home_menu.purcha_need.list.PurchaNeedActivity;
import com.calteren.zhicaimall.home_menu.purchaser_order.list.PurchaserOrderListActivity;
import com.calteren.zhicaimall.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.calteren.zhicaimall.utils.AppUtil;
import com.calteren.zhicaimall.utils.FastDialogUtils;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.calteren.zhicaimall.utils.VersionDialogUtils;
import com.calteren.zhicaimall.utils.piechatview.PieData;
import com.calteren.zhicaimall.utils.piechatview.PieView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
@Deprecated
public class HomePageFragment extends BaseMVPFragment<HomePageContract.View,HomePagePresenter> implements HomePageContract.View {


    /**
     * Supplies the layout the base fragment inflates; every findViewById in initView relies on the
     * ids defined in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_page;
    }

    private NoDoubleClickRelativeLayout mRlAgent;
    private DragBadgeView mTvAgentNum,mTvMessageNum,mTvModulePurchaseAgentNum1;
    private RecyclerView mRvModule,mRvData;
    private TextView mTvDataDate;
    private TextView mTvDataDateDevelopment;
    private ImageView dragBadgeCompany;
    private TextView mTvIngTitle,mTvIngMore;
    private ConstraintLayout mClPurchase, mClMarket;
    private NoDoubleClickTextView mTvModelPurchase1,mTvModelPurchase2,mTvModelPurchase3,mTvModelPurchase4;
    private NoDoubleClickTextView mTvModelMarket0, mTvModelMarket1,mTvModelMarket2,mTvModelMarket3,mTvModelMarket4,tvModuleMarket12;
    private ViewPager2 mVpIng;
    private SmartRefreshLayout mRefreshLayout,mRefreshLayoutClue;
    private HomeModuleAdapter mModuleAdapter;
    private HomeDataAdapter mDataAdapter;
    /**
     * Page index of the in-progress list; requestIngData resets it to 1 on refresh and increments
     * it on load-more, then sends it to the presenter.
     */
    private int mPage;
    private View view2,view3;
    //信息类
    private EditText mEtSearch;
    private ImageView mIvCompanyLogo,imgBanner;
    private RelativeLayout mLayoutClear;
    private View llViewPagerEmpty,llViewPager;
    private LinearLayout llViewPagerEmptyRelease,layoutClueData,layoutClueEmpty,layoutGysByxz,layoutGysDsh,layoutGysGyszs,layoutGysXygys;
    private TextView tvSend,tvClueMore,btnClueAdd,tvGysMore,tvGysByxz,tvGysDsh,tvGysXygys,tvGysZs;
    private ConstraintLayout layoutClue,layoutGys,layoutGysAdd,clDataReport,clRecommendCustomers;
    private ViewPager viewPagerClue;
    private RecyclerView rcGys;
    private PieView pieChartView;

    /**
     * Slices built from the last supplier ranking response; the ranking row click handler reuses
     * them so the chart can highlight another company without a new request.
     */
    private List<PieData> listPieData;

    private ImageView ivTop;
    private TextView tvNoMoreMacket,tvNoMore;
    private NoDoubleClickRelativeLayout rlMessage;
    private ConstraintLayout clProcessBottom;
    private RecyclerView rvProcess;
    private HomeProcessAdapter homeProcessAdapter;
    private RecyclerView rvRecommendCustomers,rvRecommendClue;
    private TextView tvCustomMore;
    private ImageView ivCapitalReport;
    private RecommendCustomersAdapter customersAdapter;
    private RecommendClueAdapter clueAdapter;
    private HomeModuleGysAdapter adapterGys;
    MyAdapter myAdapter;
    /**
     * Rows of the supplier ranking shown in rcGys; requestGysDataSuccess refills it and pads it to
     * seven entries, and the row click handler indexes it by adapter position, so it must stay the
     * same list that was given to adapterGys.
     */
    private List<HomeGysBean.DataBean.SupplierSortListBean> listGys = new ArrayList<>();
    //模块权限状态，1为有权限
    private int supplierManagementStatus = 0;
    private int supplierDevelopmentStatus = 0;
    private int mallPurchaserStatus = 0;
    private int supplierNeedStatus = 0;
    private int waitOrderStatus = 0;
    private int warehouseManagementStatus = 0;
    private int supplierApplyStatus = 0;
    private int supplierProcessStatus = 0;


    @Override
    protected void initView(View mRootView) {
        // Only looks up views; initAdapter and initListener dereference these fields without null
        // checks, so every id used here must exist in the inflated layout.
        mIvCompanyLogo = mRootView.findViewById(R.id.iv_company_logo);
        mEtSearch = mRootView.findViewById(R.id.et_search);
        mRlAgent = mRootView.findViewById(R.id.rl_agent);
        mTvAgentNum = mRootView.findViewById(R.id.tv_agent_num);
        mTvMessageNum = mRootView.findViewById(R.id.tv_message_num);

        //采购端模块
        mClPurchase = mRootView.findViewById(R.id.cl_module_purchase);
        mTvModelPurchase1 = mRootView.findViewById(R.id.tv_module_purchase_1);
        mTvModelPurchase2 = mRootView.findViewById(R.id.tv_module_purchase_2);
        mTvModelPurchase3 = mRootView.findViewById(R.id.tv_module_purchase_3);
        mTvModelPurchase4 = mRootView.findViewById(R.id.tv_module_purchase_4);
        mTvModulePurchaseAgentNum1 = mRootView.findViewById(R.id.tv_module_purchase_agent_num_1);

        //销售端模块
        mClMarket = mRootView.findViewById(R.id.cl_module_market);
        mTvModelMarket0 = mRootView.findViewById(R.id.tv_module_market_0);
        mTvModelMarket1 = mRootView.findViewById(R.id.tv_module_market_1);
        mTvModelMarket2 = mRootView.findViewById(R.id.tv_module_market_2);
        mTvModelMarket3 = mRootView.findViewById(R.id.tv_module_market_3);
        mTvModelMarket4 = mRootView.findViewById(R.id.tv_module_market_4);
        tvModuleMarket12 = mRootView.findViewById(R.id.tv_module_market_12);

        mRvModule = mRootView.findViewById(R.id.rv_module);
        mTvDataDate = mRootView.findViewById(R.id.tv_data_date);
        mTvDataDateDevelopment = mRootView.findViewById(R.id.tv_data_date_development);
        mRvData = mRootView.findViewById(R.id.rv_data);
        mTvIngTitle = mRootView.findViewById(R.id.tv_ing_title);
        mTvIngMore = mRootView.findViewById(R.id.tv_ing_more);
        mVpIng = mRootView.findViewById(R.id.view_pager);
        dragBadgeCompany = mRootView.findViewById(R.id.tv_company_red);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);


        view2 = mRootView.findViewById(R.id.view2);
        view3 = mRootView.findViewById(R.id.view3);
        llViewPagerEmpty = mRootView.findViewById(R.id.ll_view_pager_empty);
        llViewPagerEmptyRelease = mRootView.findViewById(R.id.ll_view_pager_empty_release);

        llViewPager = mRootView.findViewById(R.id.ll_view_pager);
        tvSend = mRootView.findViewById(R.id.tv_send);
        mLayoutClear = mRootView.findViewById(R.id.layout_clear);
        imgBanner = mRootView.findViewById(R.id.iv_banner);
        tvClueMore = mRootView.findViewById(R.id.tv_clue_more);
        layoutClue = mRootView.findViewById(R.id.layout_clue);
        layoutClueData = mRootView.findViewById(R.id.ll_view_pager_clue);
        layoutClueEmpty = mRootView.findViewById(R.id.ll_view_pager_empty_clue);
        viewPagerClue = mRootView.findViewById(R.id.view_pager_clue);
        btnClueAdd = mRootView.findViewById(R.id.btn_home_clue_add);

        layoutGys = mRootView.findViewById(R.id.layout_gys);
        layoutGysAdd = mRootView.findViewById(R.id.layout_gys_add);
        layoutGysByxz = mRootView.findViewById(R.id.layout_home_gys_byxz);
        layoutGysDsh = mRootView.findViewById(R.id.layout_home_gys_dsh);
        layoutGysGyszs = mRootView.findViewById(R.id.layout_home_gys_gyszs);
        layoutGysXygys = mRootView.findViewById(R.id.layout_home_gys_xygys);
        tvGysMore = mRootView.findViewById(R.id.tv_gys_more);
        tvGysByxz = mRootView.findViewById(R.id.tv_gys_byxz);
        tvGysDsh = mRootView.findViewById(R.id.tv_gys_dsh);
        tvGysXygys = mRootView.findViewById(R.id.tv_gys_xygys);
        tvGysZs = mRootView.findViewById(R.id.tv_gys_zs);
        rcGys = mRootView.findViewById(R.id.rc_home_gys);
        pieChartView = mRootView.findViewById(R.id.layout_cicle);

        rlMessage = mRootView.findViewById(R.id.rl_message);
        rvProcess = mRootView.findViewById(R.id.recycleview_process);
        clProcessBottom = mRootView.findViewById(R.id.cl_bottom);
        tvNoMoreMacket = mRootView.findViewById(R.id.tv_no_more_macket);
        tvNoMore = mRootView.findViewById(R.id.tv_no_more);
        ivTop = mRootView.findViewById(R.id.iv_top);
        clRecommendCustomers = mRootView.findViewById(R.id.cl_recommend_customers);
        clDataReport = mRootView.findViewById(R.id.cl_data_report);
        rvRecommendCustomers = mRootView.findViewById(R.id.rv_recommend_customers);
        rvRecommendClue = mRootView.findViewById(R.id.rv_recommend_clue);
        tvCustomMore = mRootView.findViewById(R.id.tv_custom_more);
        mRefreshLayoutClue = mRootView.findViewById(R.id.refresh_layout_clue);
        ivCapitalReport = mRootView.findViewById(R.id.iv_capital_report);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this fragment on the default EventBus, the same bus that carries the drawer,
        // refresh and company-type events posted by this class.
        EventBus.getDefault().register(this);
        //垂直
        mVpIng.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        //设置ViewPager
        viewPagerClue.setPageMargin(DensityUtils.dpToPx(viewPagerClue.getContext(), 12));


        // The adapters must exist before initListener runs, since it attaches item listeners to
        // them directly.
        initAdapter();


        //获取字典表
        HttpUtils.getDictData(getContext(), getNetTag(), "TimeEnum", p -> {
            // The callback clears both period lists first so a repeated delivery does not
            // duplicate entries. Both lists then hold the same TypeModel objects, so the month
            // renaming done by setDateDictData also appears in the development list and the other
            // way round.
            mDateList.clear();
            mDevelopmentDateList.clear();
            if (!BaseUtils.isEmptyList(p)){
                mDateList.addAll(p);
                mDevelopmentDateList.addAll(p);
            }
        });

    }

    /**
     * Switches the layout between the sales side (type 2) and every other type. The sales branch
     * shows recommended customers and clues and requests both; the other branch shows the data
     * report and supplier sections, reloads the briefing, resets the supplier-development period
     * to the whole current year and then requests that data.
     */
    public void updateForTeamType() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            clRecommendCustomers.setVisibility(View.VISIBLE);
            clDataReport.setVisibility(View.GONE);

            imgBanner.setImageResource(R.mipmap.app_ic_home_banner_xs);
            layoutClue.setVisibility(View.VISIBLE);
            layoutClueData.setVisibility(View.GONE);
            // Badge colours are swapped per side, red text on white for sales and white text on
            // red for purchase, to contrast with the header background that setTheme sets.
            mTvAgentNum.setTextColor(Color.RED);
            mTvAgentNum.setBgColor(Color.WHITE);
            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_home_circle_e01b2f));
            requestClueData();
            mPresenter.requestRecommendCustomer();
            layoutGys.setVisibility(View.GONE);
        } else {
            clDataReport.setVisibility(View.VISIBLE);
            clRecommendCustomers.setVisibility(View.GONE);

            imgBanner.setImageResource(R.mipmap.app_ic_home_banner_cg);
            layoutClue.setVisibility(View.GONE);
            layoutGys.setVisibility(View.VISIBLE);
            mTvAgentNum.setTextColor(Color.WHITE);
            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_circle_e01b2f));
            mTvAgentNum.setBgColor(Color.RED);
            // Passing true drops the cached period picker and first fetches the last stored
            // period; the briefing data itself is requested from
            // requestDataBriefingHistorySuccess.
            requestDataData(true);
            mTvDataDateDevelopment.setText(DateUtils.getCurrDate("yyyy") + " 整年");
            // These fields must be set before requestGysData below, which builds its request from
            // mDevelopmentDateYear and mDevelopmentDateMonth.
            mDevelopmentDateYear = DateUtils.getCurrentYear() + "";
            mDevelopmentDateMonth = "WHOLE_YEAR";
            mDevelopmentDateYearName =DateUtils.getCurrDate("yyyy");
            mDevelopmentDateMonthName = BaseUtils.getCurrentMonthDict("WHOLE_YEAR");
            //获取供应商发展数据
            requestGysData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //已选团队和公司时刷新
        if (!MMKVUtils.getData("team_id", "").equals("") && !MMKVUtils.getData("company_id", "").equals("") ){
            requestData("refresh_functional_area");
            // requestClueData sends nothing unless the sales side is active.
            requestClueData();
        }
    }

    /**
     * Module tiles use a four-column grid and briefing figures a three-column grid; the process
     * list gets only a layout manager here because setIngData creates a new HomeProcessAdapter for
     * each response.
     */
    private void initAdapter() {
        //模块
        BaseUtils.initGridLayoutManager(getContext(),mRvModule,4);
        mModuleAdapter = new HomeModuleAdapter();
        mRvModule.setAdapter(mModuleAdapter);
        //数据
        BaseUtils.initGridLayoutManager(getContext(),mRvData,3);
        mDataAdapter = new HomeDataAdapter();
        mRvData.setAdapter(mDataAdapter);


        //推荐采购商
        BaseUtils.initRecyclerView(getContext(), rvRecommendCustomers, 1);
       customersAdapter = new RecommendCustomersAdapter();
        rvRecommendCustomers.setAdapter(customersAdapter);
        //线索


        BaseUtils.initRecyclerView(getContext(), rvRecommendClue, 1);
        clueAdapter = new RecommendClueAdapter();
        rvRecommendClue.setAdapter(clueAdapter);

        BaseUtils.initRecyclerView(getContext(),rvProcess,1);
        LinearLayoutManager layoutManagerGys = new LinearLayoutManager(getContext());
        rcGys.setLayoutManager(layoutManagerGys);
        adapterGys = new HomeModuleGysAdapter();
        rcGys.setAdapter(adapterGys);

    }

    /**
     * Most handlers follow one pattern: a standardStatus check that shows the version-expiry
     * dialog and stops, then a permission flag from setModuleData that shows a toast and stops,
     * then navigation. The order of the two checks differs between buttons, which decides which
     * message appears when both fail.
     */
    @Override
    protected void initListener() {
        //打开抽屉
        mIvCompanyLogo.setOnClickListener(v -> {
            // The drawer is opened by whichever receiver handles OPEN_DRAWER_LAYOUT; this fragment
            // only posts the event.
            EventBusMode mode = new EventBusMode<>("OPEN_DRAWER_LAYOUT");
            EventBus.getDefault().post(mode);
        });
        tvCustomMore.setOnClickListener(v -> BaseUtils.jumpToWebView(getContext(),"pages_market/pages/customerDevelopment/market_customerDevelopment"));

        //搜索--点键盘搜索方法
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED is accepted as well, so a key event that reports no specific
            // action also searches. For empty input the keyboard is still closed, and returning
            // false leaves the event unconsumed.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                //收起键盘
                closeKeyboard();
                //非空判断
                if (TextUtils.isEmpty(mEtSearch.getText())) {
                    return false;
                }
                // The purchase side opens the native search screen with the trimmed text as
                // searchKey; every other type, including 0, searches platform customers in a web
                // page. Clearing the field afterwards also hides the clear button through the
                // TextWatcher below.
                if (PushConstant.COMPANY_APP_TYPE == 1) {
                    String s = mEtSearch.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("searchKey", s);
                    startActivity(intent,HomeSearchActivity.class);
                    mEtSearch.setText("");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("serchValue", mEtSearch.getText().toString().trim());
                    BaseUtils.jumpToWebView(getContext(), "pages_market/pages/platformCustomer/index", map);
                    mEtSearch.setText("");
                }
                return true;
            }
            return false;
        });


        //代办
        mRlAgent.setOnClickListener(v -> {
            if( standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            startActivity(AgentListActivity.class);
        });
        //消息通知
        rlMessage.setOnClickListener( v -> {
            if( standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            BaseUtils.jumpToWebView(getContext(),"pages/receive_message/index");
        } );
        //=================================采购端模块===========================================
        //供应商管理
        mTvModelPurchase1.setOnClickListener(v -> {
            // Here the version check runs before the permission check; the supplier-development,
            // mall and cart buttons check the permission flag first.
            if( standardStatus("供应商管理")) {
                VersionExpireDialog();
                return;
            }
            if ( supplierManagementStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            }
            BaseUtils.jumpToWebView(getContext(),"pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement");
        });
        //供应商发展
        mTvModelPurchase2.setOnClickListener(v -> {
            if ( supplierDevelopmentStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            }
            if( standardStatus("供应商发展")) {
                VersionExpireDialog();
                return;
            }
            // The current search-box text is forwarded as serchValue, so text the user typed but
            // did not submit is passed along too.
            Map<String, Object> map = new HashMap<>();
            map.put("serchValue", mEtSearch.getText().toString().trim());
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/buy_source/index", map);
        });
        //商城采购
        mTvModelPurchase3.setOnClickListener(v -> {
            if ( mallPurchaserStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            }
            if ( standardStatus("商城采购")) {
                VersionExpireDialog();
                return;
            }

            BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/home/index");
        });
        //购物车
        mTvModelPurchase4.setOnClickListener(v -> {
            if ( mallPurchaserStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            }
            if( standardStatus("购物车")) {
                VersionExpireDialog();
                return;
            }
            BaseUtils.jumpToWebView(getContext(),"pages_mall/pages/cart/index");
        });

         //=================================销售端模块===========================================
        //商品管理
        mTvModelMarket0.setOnClickListener(v -> BaseUtils.jumpToWebView(getContext(),"pages_market/pages/product_management/index"));
        //客户管理
        mTvModelMarket1.setOnClickListener(v -> BaseUtils.jumpToWebView(getContext(), "pages_market/pages/customerManagement/market_customerManagement"));
        //客户开发
        tvModuleMarket12.setOnClickListener(v -> BaseUtils.jumpToWebView(getContext(),"pages_market/pages/customerDevelopment/market_customerDevelopment"));
        // Opens the same customer-development page as the button above, adding
        // pageSource=readMine. Sales-side buttons have none of the version or permission checks
        // used on the purchase side.
        mTvModelMarket3.setOnClickListener(v -> BaseUtils.jumpToWebView(getContext(),"pages_market/pages/customerDevelopment/market_customerDevelopment?pageSource=readMine"));
        //线索管理
        mTvModelMarket4.setOnClickListener(v -> BaseUtils.jumpToWebView(getContext(),"pages_market/pages/clueManagement/index?tabEnum=7"));

        //=================================模块===========================================
        //模块item点击
        mModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Special names are matched before the app path is looked at: 发起采购 opens the
            // quick-purchase dialog, 功能版本 the version scheme screen, and 信用账期 a credit screen
            // chosen by the isOpenCreditPeriod flag.
            HomeModuleBean homeModuleBean = mModuleAdapter.getData().get(position);
            if (homeModuleBean == null) {
                return;
            }
            if ( TextUtils.equals("发起采购",homeModuleBean.getMenuName())) {
                fastPurchaserDialog();
                return;
            }
            // 功能版本自定义
            if ( TextUtils.equals("功能版本",homeModuleBean.getMenuName())) {
                startActivity(VersionSchemeNewActivity.class);
                return;
            }
            // Read on every tap, so a change to the stored flag takes effect without rebuilding
            // the tiles.
            boolean isOpenCreditPeriod = (boolean) MMKVUtils.getData("isOpenCreditPeriod", false);
            //信用账期自定义
            if ( TextUtils.equals("信用账期",homeModuleBean.getMenuName())) {
                if (isOpenCreditPeriod){
                    startActivity(CreditPaymentOpenActivity.class);
                }else{
                    startActivity(CreditPaymentActivity.class);
                }
                return;
            }
            // 询价采购 、竞价采购、和竞争性谈判 功能跳转自定义
            String menuName = homeModuleBean.getMenuName();
            // The three process names map to PURCHASER_PROCESS_TYPE_1, _2 and _3 in the order
            // listed, and all open the same list screen.
            if(  TextUtils.equals("询价采购",menuName) ||  TextUtils.equals("竞价采购",menuName) ||  TextUtils.equals("竞争性谈判",menuName)) {
                Intent intent = new Intent();
                switch (menuName){
                    case "询价采购":
                        intent.putExtra("PURCHASER_PROCESS_TYPE","PURCHASER_PROCESS_TYPE_1");
                        startActivity(intent,PurchaserProcessListActivity.class);
                        break;
                    case "竞价采购":
                        intent.putExtra("PURCHASER_PROCESS_TYPE","PURCHASER_PROCESS_TYPE_2");
                        startActivity(intent,PurchaserProcessListActivity.class);
                        break;
                    case "竞争性谈判":
                        intent.putExtra("PURCHASER_PROCESS_TYPE","PURCHASER_PROCESS_TYPE_3");
                        startActivity(intent,PurchaserProcessListActivity.class);
                        break;
                }
                return;
            }
            //自定义跳转
            if (TextUtils.isEmpty(homeModuleBean.getAppPath())) {
                if (PushConstant.COMPANY_APP_TYPE == 2) {
                    // The cut point must match setModuleAdapter, which shows 8 sales tiles, or the
                    // overflow screen would repeat or skip modules. With 11 sales modules, entries
                    // 8 to 10 are passed on.
                    if (mMarketModuleList.size() > 8) {
                        List<HomeModuleBean> homeSell = mMarketModuleList.subList(8, mMarketModuleList.size());
                        //设置点击弱引用
                        WeakDataHolder.getInstance().saveData("list", homeSell);
                    } else {
                        WeakDataHolder.getInstance().saveData("list", mMarketModuleList);
                    }
                } else {
                    // Same version-to-count table as setModuleAdapter: 0 gives 7 tiles, 3 gives
                    // 12, 1 or 4 gives 11, anything else 4. For version 0 and 10 purchase modules,
                    // subList(7, 10) hands three modules to the overflow screen.
                    int versionType = (int) MMKVUtils.getData("version_type", -1);
                    int  subLength= 11;
                    if(versionType == 0){
                        subLength= 7;
                    }else if(versionType == 3){
                        subLength= 12;
                    }else if (versionType == 4 || versionType == 1) {
                        subLength= 11;
                    }else{
                        subLength= 4;
                    }
                    if (mPurchaseModuleList.size() > subLength) {
                        List<HomeModuleBean> homeSell = mPurchaseModuleList.subList(subLength, mPurchaseModuleList.size());
                        //设置点击弱引用
                        WeakDataHolder.getInstance().saveData("list", homeSell);
                    } else {
                        WeakDataHolder.getInstance().saveData("list", mPurchaseModuleList);
                    }
                }
                startActivity(HomeModuleMoreActivity.class);
            } else {
                // 协议采购 and 单一来源 open the native order list with activityType 3 and 2 respectively;
                // any other name goes to AppUtil.moduleJumpTo with its app path.
                switch (homeModuleBean.getMenuName()) {
                    case "协议采购":
                        Intent intent = new Intent();
                        intent.putExtra("activityType", 3);
                        startActivity(intent,PurchaserOrderListActivity.class);
                        break;
                    case "单一来源":
                        Intent itSingle = new Intent();
                        itSingle.putExtra("activityType", 2);
                        startActivity(itSingle,PurchaserOrderListActivity.class);
                        break;
                    default:
                        AppUtil.moduleJumpTo(getContext(), homeModuleBean.getMenuName(), homeModuleBean.getAppPath());
                        break;
                }

            }
        });
        //=================================数据===========================================
        //切换数据日期
        mTvDataDate.setOnClickListener(v -> {
            // Only the purchase side is gated here; the sales side always opens the picker.
            if (PushConstant.COMPANY_APP_TYPE == 1 && standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            showDatePeriodPicker();
        });
        //切换数据日期
        mTvDataDateDevelopment.setOnClickListener(v -> {
            if (PushConstant.COMPANY_APP_TYPE == 1 && standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            showDevelopmentDatePeriodPicker();
        });
        // Purchase-side tiles are routed by app path, not by name; 已采金额, 预算金额 and 节资率 all carry
        // purchase_order, so they open the same confirmed-order list.
        mDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeDataBean homeDataBean = mDataAdapter.getData().get(position);
            //当为功能包体验点击是提示版本过期
            if ((PushConstant.COMPANY_APP_TYPE == 1 && standardStatus(homeDataBean.getName()))) {
                VersionExpireDialog();
                return;
            }

            if (homeDataBean.getAppPath().equals("purchase_plan")) {
                // Both native-backed paths stop silently unless solution_version equals 1, before
                // the permission toast is considered.
                if (!((int)MMKVUtils.getData("solution_version",0)==1)){
                    return;
                }
                if ( supplierNeedStatus != 1) {
                    ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                startActivity(intent, PurchaNeedActivity.class);
                return;
            }
            // Unlike purchase_plan, passing both checks here does not return; the tile falls
            // through to the generic web jump at the end with its own app path.
            if (homeDataBean.getAppPath().equals("pages_purchase/pages/stay_list/index")) {
                if (!((int)MMKVUtils.getData("solution_version",0)==1)){
                    return;
                }
                if ( waitOrderStatus != 1) {
                    ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                    return;
                }
            }
            //采购订单-已确认
            if (homeDataBean.getAppPath().equals("purchase_order")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                intent.putExtra("status", "CONFIRMED");
                intent.putExtra("identification", "1");
                startActivity(intent,PurchaserOrderListActivity.class);
                return;
            }
            // 订单采购额
            if (homeDataBean.getAppPath().equals("purchase_order_num")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                startActivity(intent,PurchaserOrderListActivity.class);
                return;
            }
            // 订单采购量
            if (homeDataBean.getAppPath().equals("purchase_order_number")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                intent.putExtra("dataScope", "ALL");
                startActivity(intent,PurchaserOrderListActivity.class);
                return;
            }
            // Generic web jump: the map gets at most one tab key chosen by the tile name
            // (activeName, tabStatus or tabEnum), then the period and the fixed status and from
            // keys that every target receives. For 线索数 it holds tabEnum=7, year, timeEnum,
            // status=CONFIRMED and from=home.
            Map<String, Object> map = new HashMap<>();
            if (TextUtils.equals(homeDataBean.getName(), "订单金额")
                    || TextUtils.equals(homeDataBean.getName(), "订单数")) {
                map.put("activeName", "CONFIRMED");
            } else if (
                    TextUtils.equals(homeDataBean.getName(), "待支付金额")
                            || TextUtils.equals(homeDataBean.getName(), "待收货数量")
            ) {
                map.put("tabStatus", "1");
            } else if (
                TextUtils.equals(homeDataBean.getName(), "线索数")
            ) {
                map.put("tabEnum", "7");
            }
            map.put("year", mDateYear);
            map.put("timeEnum", mDateMonth);
            map.put("status", "CONFIRMED");
            map.put("from", "home");
            BaseUtils.jumpToWebView(requireContext(),  homeDataBean.getAppPath(), map);
        });
        //=================================推荐采购商===========================================
        customersAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The check applies only on the purchase side and passes an empty name to
            // standardStatus.
            if ((PushConstant.COMPANY_APP_TYPE == 1 && standardStatus("") )) {
                VersionExpireDialog();
                return;
            }
            // The detail page receives the customer's id, name and state fields as params;
            // certificationState is sent under both isStatus and certificationState.
            RecommentCustomerVO data = customersAdapter.getData().get(position);
            if (data != null) {
                Map<String,Object> params = new HashMap<>();
                params.put("id",data.getId());
                params.put("type","applyAudit");
                params.put("isStatus",data.getCertificationState());
                params.put("tabIndex",0);
                params.put("name",data.getName());
                params.put("headerTitle","采购商详情");
                params.put("isShowHeader",1);
                params.put("status",data.getRelationStatus());
                params.put("teamId",data.getTeamId());
                params.put("avgScore",data.getAvgScore());
                params.put("logo",data.getLogo());
                params.put("certificationState",data.getCertificationState());
                BaseUtils.jumpToWebView(requireContext(),"pages_market/pages/customerDevelopment/market_customerDevelopmentDetail",params);
            }
        });

        //=================================推荐线索====
        clueAdapter.setOnItemClickListener((adapter,view,position) -> {
            HomeClueDataMarketBean.DataBean.RecordsBean recordsBean = clueAdapter.getData().get(position);
            Map<String, Object> map = new HashMap<>();

            // A null clue source takes the else branch, so only clues with source 2 open by id;
            // all others open by applyId with btnshow 6.
            if (recordsBean.getClueSource() != null && recordsBean.getClueSource()== 2) {
                map.put("id", recordsBean.getId());
                map.put("status", 1);
            } else {
                map.put("btnshow", 6);
                map.put("businessRelStatus", recordsBean.getBusinessRelStatus());
                map.put("applyId", recordsBean.getApplyId());
            }
            BaseUtils.jumpToWebView(getContext(), "pages_market/pages/clueManagement/detail", map);
        });
        //进行中列表的更多
        mTvIngMore.setOnClickListener(v -> {
            // The sales side opens the business page with no version check; every other type is
            // gated and opens the native process list.
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                BaseUtils.jumpToWebView(getContext(), "pages_market/pages/business_management/index");
            }else{
                if( standardStatus("")) {
                    VersionExpireDialog();
                    return;
                }
                startActivity(PurchaserProcessListActivity.class);
            }
        });

        //下拉刷新
        mRefreshLayout.setEnableLoadMore(false);
        // The spinner is finished at once; the reload itself is left to the receivers of
        // REFRESH_HOME_DATA and is not awaited here.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            EventBusMode eventBusMode = new EventBusMode<>("REFRESH_HOME_DATA");
            EventBus.getDefault().post(eventBusMode);
            BaseUtils.finishRefresh(mRefreshLayout);
        });
        tvSend.setOnClickListener(v -> {
            if( standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            fastPurchaserDialog();
        });
        // Keeps the clear button in step with the text: visible for any content, gone when empty,
        // including after the programmatic clears in the search handler.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){
                    mLayoutClear.setVisibility(View.GONE);
                }else{
                    mLayoutClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mLayoutClear.setOnClickListener(v -> {
            mEtSearch.setText("");
        });
        adapterGys.setOnItemClickListener((adapter, view, position) -> {
            if( standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            // A row is selectable only with a company id and a positive amount; padding rows added
            // by requestGysDataSuccess fail this, so tapping them passes -100, a position no row
            // has, and draws the single placeholder slice.
            if (listGys != null && listGys.get(position).getCompanyId() !=null && listGys.get(position).getSumAmount()>0) {
                adapterGys.updateState(position);
                // The chart key is the company id joined with the company name, the same key
                // requestGysDataSuccess uses for the first row.
                pieChartView.updatePieChartView(listPieData,listGys.get(position).getCompanyId()+listGys.get(position).getCompanyName());
            }else{
                adapterGys.updateState(-100);
                ArrayList<PieData> listPieDataX = new ArrayList<>();
                listPieDataX.add(new PieData("", "", 100, 100, getContext().getResources().getColor(R.color.color_home_no1,null), 100));
                pieChartView.setDatas(listPieDataX);

            }

        });
        tvClueMore.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                BaseUtils.jumpToWebView(getContext(), "pages_market/pages/clueManagement/index?tabEnum=7");
            }
        });

        btnClueAdd.setOnClickListener(v -> BaseUtils.jumpToWebView(getContext(), "pages_market/pages/clueManagement/index"));

        tvGysMore.setOnClickListener(v -> {
            if( standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            if ( supplierManagementStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            }
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement");
        });

        // Adding suppliers needs the development permission, not the management one checked by the
        // neighbouring tiles.
        layoutGysAdd.setOnClickListener(v -> {
            if( standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            if ( supplierDevelopmentStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            }
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/buy_source/index");
        });

        // Opens the supplier management page like the more link, adding status=3 in the query; the
        // pending tile below passes status 7 through the params map instead.
        layoutGysGyszs.setOnClickListener(view -> {
            if( standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            if ( supplierManagementStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            }
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement?status=3");
        });

        layoutGysDsh.setOnClickListener(view -> {
            if( standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            if ( supplierManagementStatus != 1) {
                ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                return;
            }
            Map<String,Object> map = new HashMap<>();
            map.put("status", 7);
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement",map);
        });

        // The banner opens a share page on the sales side and a different page on every other
        // type.
        imgBanner.setOnClickListener(v -> {
            if(PushConstant.COMPANY_APP_TYPE == 2) {
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/share/index");
            }else{
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/laXin/index");
            }
        });

        //加载更多
        mRefreshLayoutClue.setOnLoadMoreListener(refreshLayout -> requestIngData(false));

        // Passes the briefing period currently chosen in the data picker, so the report covers the
        // same period as the figures on screen.
        ivCapitalReport.setOnClickListener( v -> {
            Map<String,Object> params = new HashMap<>();
            params.put("timeEnum",mDateMonth);
            params.put("year",mDateYear);
            BaseUtils.jumpToWebView(getActivity(),"pages_purchase/pages/home/dataReport/index",params);
        });

    }

    /**
     * Takes a team logo and a message count. The literal string logo skips image loading, and -100
     * leaves the company badge as it is; otherwise a positive count shows the badge and zero or
     * less hides it.
     */
    public void setTeamData(String teamLogo, int msgCount) {
        //设置头像
        if (mIvCompanyLogo != null && !"logo".equals(teamLogo)) {
            Glide.with(getActivity()).load(teamLogo).circleCrop().error(R.mipmap.app_ic_company_default_logo_new)
                    .placeholder(R.mipmap.app_ic_company_default_logo_new)
                    .into(mIvCompanyLogo);
        }
        if (null != dragBadgeCompany && -100 != msgCount) {
            if (msgCount > 0) {
                dragBadgeCompany.setVisibility(View.VISIBLE);
            } else {
                dragBadgeCompany.setVisibility(View.GONE);
            }

        }
    }



    /**
     * Shows the shared version-expiry dialog, then sets the button listener on the
     * VersionDialogUtils instance; confirming opens VersionSchemeNewActivity, and either button
     * dismisses the dialog.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils instance = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog( requireContext());
        instance.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheck) {
                startActivity(new Intent(requireContext(),VersionSchemeNewActivity.class));
                dialog.dismiss();
            }
            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheck) {
                dialog.dismiss();
            }
        });

    }

    //切换日期
    private final List<TypeModel> mDateList = new ArrayList<>();
    /**
     * Period options for the supplier-development picker, filled from the same dictionary response
     * as mDateList.
     */
    private final List<TypeModel> mDevelopmentDateList = new ArrayList<>();

    /**
     * Index into the 39-entry year column; set when each picker is built and on every confirm, so
     * the next opening starts on the last choice.
     */
    private int curYearPos = 0;
    private int curDevelopmentYearPos = 0;
    /**
     * Cached pickers; pickerView is rebuilt after requestDataData(true) sets it to null.
     */
    OptionsPickerView<TypeModel> pickerView;
    OptionsPickerView<TypeModel> developmentPickerView;
    /**
     * Selected briefing period: the id fields go into requests and screen params, the name fields
     * label the savings report in requestEconomizeReportSuccess.
     */
    private String mDateYear,mDateYearName,mDateMonthName;
    /**
     * Month-column index of the briefing picker, set to the default entry by setDateDictData and
     * to the chosen entry by each confirm.
     */
    private int mDateOption2;


    private String mDevelopmentDateYear,mDevelopmentDateYearName,mDevelopmentDateMonthName;
    private int mDevelopmentDateOption2;
    /**
     * Builds the picker once and reuses it until requestDataData(true) clears it. The year column
     * runs from startYear - giveYears + 1 up to startYear: with 2050 and 39, i = 39 gives 2012 and
     * i = 1 gives 2050, 39 years in all. Every year shares mDateList as its month column, and the
     * current year's index becomes the default.
     */
    private void showDatePeriodPicker() {
        if (pickerView == null) {
            // Runs before the picker is built so the month names are already two-digit and
            // mDateOption2 points at the default month or the 整年 entry.
            setDateDictData();
            List<TypeModel> yearList = new ArrayList<>();
            List<List<TypeModel>> monthList = new ArrayList<>();
            int currentYear = DateUtils.getCurrentYear();
            int startYear = 2050;
            int giveYears = 39;
            for (int i = giveYears; i > 0; i--) {
                yearList.add(new TypeModel(String.valueOf(startYear - i + 1), String.valueOf(startYear - i + 1)));
                monthList.add(mDateList);
                if (currentYear == startYear - i + 1) {
                    //当前年
                    curYearPos = yearList.size() - 1;
                }
            }
            pickerView = new OptionsPickerBuilder(requireContext(), (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                TypeModel tx = yearList.get(options1);
                // Stores the ids sent to the server and the display names, then reloads the
                // briefing for the new period and records the choice through requestBehaviorData.
                curYearPos = options1;
                mDateYear = tx.getId();
                mDateYearName = tx.getName();
                TypeModel typeModel = mDateList.get(option2);
                mDateMonth = typeModel.getId();
                mDateMonthName = typeModel.getName();
                mDateOption2 = option2;
                mTvDataDate.setText(tx.getName() + "-" + typeModel.getName());
                requestDataData(false);
                mPresenter.requestBehaviorData(new HomeRecordBehaviorTimeDTO(mDateYear, mDateMonth));//埋点
            })
                    .setTitleBgColor(Color.WHITE)
                    .setDividerColor(ContextCompat.getColor(requireContext(), R.color.colorEEE))
                    .setCancelColor(ContextCompat.getColor(requireContext(), R.color.color999))
                    .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.text))
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(2.2f)
                    .isCenterLabel(false)
                    .setDividerColor(Color.LTGRAY)
                    .build();
            pickerView.setPicker(yearList, monthList, null);
        }
        // Reapplied on every opening, so the picker starts at the last confirmed year and month.
        pickerView.setSelectOptions(curYearPos, mDateOption2);
        pickerView.show();
    }


    /**
     * Same construction as showDatePeriodPicker, but for supplier-development data: it uses
     * mDevelopmentDateList and its own position fields, confirming calls only requestGysData, and
     * nothing in this class clears developmentPickerView, so it is built once per fragment
     * instance.
     */
    private void showDevelopmentDatePeriodPicker() {
        if (developmentPickerView == null) {
            setDevelopmentDateDictData();
            List<TypeModel> yearList = new ArrayList<>();
            List<List<TypeModel>> monthList = new ArrayList<>();
            int currentYear = DateUtils.getCurrentYear();
            int startYear = 2050;
            int giveYears = 39;
            for (int i = giveYears; i > 0; i--) {
                yearList.add(new TypeModel(String.valueOf(startYear - i + 1), String.valueOf(startYear - i + 1)));
                monthList.add(mDevelopmentDateList);
                if (currentYear == startYear - i + 1) {
                    //当前年
                    curDevelopmentYearPos = yearList.size() - 1;
                }
            }
            developmentPickerView = new OptionsPickerBuilder(requireContext(), (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                TypeModel tx = yearList.get(options1);
                curDevelopmentYearPos = options1;
                mDevelopmentDateYear = tx.getId();
                mDevelopmentDateYearName = tx.getName();
                TypeModel typeModel = mDevelopmentDateList.get(option2);
                mDevelopmentDateMonth = typeModel.getId();
                mDevelopmentDateMonthName = typeModel.getName();
                mDevelopmentDateOption2 = option2;
                mTvDataDateDevelopment.setText(tx.getName() + "-" + typeModel.getName());
                requestGysData();
            })
                    .setTitleBgColor(Color.WHITE)
                    .setDividerColor(ContextCompat.getColor(requireContext(), R.color.colorEEE))
                    .setCancelColor(ContextCompat.getColor(requireContext(), R.color.color999))
                    .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.text))
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(2.2f)
                    .isCenterLabel(false)
                    .setDividerColor(Color.LTGRAY)
                    .build();
            developmentPickerView.setPicker(yearList, monthList, null);
        }
        developmentPickerView.setSelectOptions(curDevelopmentYearPos, mDevelopmentDateOption2);
        developmentPickerView.show();
    }

    //金刚区模块名称
    @Override
    public void requestModuleDataSuccess(HomeModuleVO resultVO, String type) {
        // Returns without changes when the response, its button set or its module tree is empty,
        // so flags and module lists keep their previous values.
        if (null == resultVO || BaseUtils.isEmptyList(resultVO.getButtonSet()) || BaseUtils.isEmptyList(resultVO.getModuleTree())){
            return;
        }
        // All permission flags are cleared before the tree walk, so a module that left the tree
        // also loses its flag; setModuleData sets back to 1 only those it still finds.
        supplierManagementStatus = 0;
        supplierDevelopmentStatus = 0;
        mallPurchaserStatus = 0;
        supplierNeedStatus = 0;
        waitOrderStatus = 0;
        warehouseManagementStatus = 0;
        supplierApplyStatus = 0;
        supplierProcessStatus = 0;
        // Stored as JSON for fastPurchaserDialog, which checks it for CG_SQ or CG_GC.
        MMKVUtils.putData("button_set", GsonUtils.toString(resultVO.getButtonSet()));
        List<HomeCompanyTypeBean> listCompany = new ArrayList<>();
        String teamManageType = (String) MMKVUtils.getData("business_type", "");
        // 版本切换权限
        MMKVUtils.putData("is_version_switch", resultVO.getButtonSet().contains("GS_JC_GNPZ_PZ"));
        // With business type 2 the CG and XS button codes decide which side entries are announced,
        // and the stored business_type picks the active side: 1 gives type 2 and 0 gives type 1,
        // any other value leaves COMPANY_APP_TYPE unchanged. Without business type 2 the stored
        // value alone decides, and an unknown value sets type 0.
        if (resultVO.getBusinessType() == 2) {//采/销
            //判断采销端，并判断采销端权限
            boolean cg = resultVO.getButtonSet().contains("CG");
            boolean xs = resultVO.getButtonSet().contains("XS");
            //采购端
            if (cg) {
                listCompany.add(new HomeCompanyTypeBean(1, "采购端"));
            }
            //销售端
            if (xs) {
                listCompany.add(new HomeCompanyTypeBean(2, "销售端"));
            }
            if (TextUtils.equals(teamManageType, "1")) {
                PushConstant.COMPANY_APP_TYPE = 2;
            } else if (TextUtils.equals(teamManageType, "0")) {
                PushConstant.COMPANY_APP_TYPE = 1;
            }
        } else if (TextUtils.equals(teamManageType, "1")) {
            listCompany.add(new HomeCompanyTypeBean(2, "销售端"));
            PushConstant.COMPANY_APP_TYPE = 2;
        } else if (TextUtils.equals(teamManageType, "0")) {
            listCompany.add(new HomeCompanyTypeBean(1, "采购端"));
            PushConstant.COMPANY_APP_TYPE = 1;
        } else {
            PushConstant.COMPANY_APP_TYPE = 0;
        }
        // Only refresh_all runs this block. It must follow the COMPANY_APP_TYPE assignment above,
        // because every call in it branches on the type; the HOME_COMPANY_TYPE event carries the
        // side entries collected above.
        if (type.equals("refresh_all")) {
            //设置背景
            ((HomeActivity) getActivity()).setBottomBg();
            //改变UI
            updateForTeamType();
            //设置头部UI：采购或销售
            setTopModule();
            //设置主题 颜色
            setTheme();
            //请求代办数量
            requestAgentNum();

            requestIngData(true);

            //通知采购端/销售端类型：1/2
            EventBusMode eventBusMode = new EventBusMode<>("HOME_COMPANY_TYPE");
            eventBusMode.setMode(listCompany);
            EventBus.getDefault().post(eventBusMode);
        }
        // Top-level modules are sorted by path: /purchase and /company feed the purchase list
        // (company entries add only 功能版本), /market feeds the sales list, and other paths are
        // ignored. Both lists are rebuilt from scratch on each response.
        List<HomeModuleBean> home = new ArrayList<>();
        List<HomeModuleBean> homejm = new ArrayList<>();
        List<HomeModuleBean> homeSell = new ArrayList<>();
        for (HomeModuleBean moduleBean : resultVO.getModuleTree()) {
            if (TextUtils.equals("/purchase", moduleBean.getPath())) {
                home.add(moduleBean);
            } else if (TextUtils.equals("/market", moduleBean.getPath())) {
                homeSell.add(moduleBean);
            } else if (TextUtils.equals("/company", moduleBean.getPath())) {
                homejm.add(moduleBean);
            }
        }
        //遍历采购端
        mPurchaseModuleList = new ArrayList<>();
        int versionType = (int) MMKVUtils.getData("version_type", -1);
        for (HomeModuleBean moduleBean : home) {
            setModuleData(moduleBean,mPurchaseModuleList, versionType);
        }
        //遍历功能版本
        for (HomeModuleBean moduleBean : homejm) {
            setVersionModuleData(moduleBean, mPurchaseModuleList, versionType);
        }
        //遍历销售端
        mMarketModuleList = new ArrayList<>();
        for (HomeModuleBean moduleBean : homeSell) {
            setModuleData(moduleBean,mMarketModuleList, versionType);
        }
        // Without process permission the bottom list is hidden here; with it, visibility is left
        // to setIngData.
        if(supplierProcessStatus != 1){
            clProcessBottom.setVisibility(View.GONE);
        }


        // Tiles are pushed to the adapter only from requestModuleAgentNumSuccess, after the counts
        // arrive.
        requestModuleAgentNum();
    }

    /**
     * Tags a module with an approval type code chosen by its menu name; 合同管理 is tagged only under
     * the /purchase/contractManagement path. The module-code checks run afterwards, so XS_DSP and
     * XS_HT_HT override any name-based tag.
     */
    private void setModuleTypeName(HomeModuleBean moduleBean) {
        if (moduleBean==null || TextUtils.isEmpty(moduleBean.getMenuName())){
            return;
        }
        String menuName = moduleBean.getMenuName();
         switch (menuName){
             case "对账单": moduleBean.setModuleTypeName("PURCHASE_RECONCILIATION_APPROVE");break;
             case "采购订单": moduleBean.setModuleTypeName("PURCHASE_ORDER_APPROVE");break;
             case "供应商": moduleBean.setModuleTypeName("SUPPLIER_MEMBER_APPROVE");break;
             case "待采项目": moduleBean.setModuleTypeName("PURCHASE_SCHEME_APPROVE");break;
             case "采购立项": moduleBean.setModuleTypeName("PURCHASE_PLAN_APPROVE");break;
             case "采购预算": moduleBean.setModuleTypeName("PURCHASE_BUDGET_APPROVE");break;
             case "采购过程管理": moduleBean.setModuleTypeName("PURCHASE_APPLY_APPROVE");break;
             case "合同管理":
                 if(TextUtils.equals(moduleBean.getPath(),"/purchase/contractManagement")){
                     moduleBean.setModuleTypeName("PURCHASE_CONTRACT_APPROVE");
                 }
                 break;
             case "应付管理": moduleBean.setModuleTypeName("NEED_PAY_APPROVE");break;
             case "库存盘点": moduleBean.setModuleTypeName("STORE_CHECK_APPROVE");break;
             case "领用申请": moduleBean.setModuleTypeName("USE_APPROVE");break;
             default: break;
         }
        if(moduleBean.getModuleCode().equals("XS_DSP")){
            moduleBean.setModuleTypeName("SELL_ORDER_APPROVE");
        }else if(moduleBean.getModuleCode().equals("XS_HT_HT")){
            moduleBean.setModuleTypeName("SELL_CONTRACT_APPROVE");
        }
    }

    //设置主题
    public void setTheme() {
        // Only the active side's header background is set; the other side's header is left
        // untouched and is hidden by setTopModule.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            ivTop.setBackground(getResources().getDrawable(R.drawable.base_shape_bg_gradient_e7292f_e81d27));
            mClMarket.setBackground(getResources().getDrawable(R.drawable.base_shape_bg_gradient_e7292f_e43939));
        } else {
            ivTop.setBackgroundColor(getResources().getColor(R.color.purchaColor166BFF));
            mClPurchase.setBackgroundColor(getResources().getColor(R.color.purchaColor166BFF));
        }
    }

    //设置头部
    public void setTopModule() {
        // Type 0 takes the purchase branch, the same as type 1.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            if ( mEtSearch != null) {
                mEtSearch.setHint("搜索平台客户");
            }
            mClPurchase.setVisibility(View.GONE);
            mClMarket.setVisibility(View.VISIBLE);
        } else {
            if ( mEtSearch != null) {
                mEtSearch.setHint("搜索商品");
            }
            mClPurchase.setVisibility(View.VISIBLE);
            mClMarket.setVisibility(View.GONE);
        }
    }

    /**
     * 判断各个模块状态状态
     */
    private void setModuleData(HomeModuleBean homeModuleBean, List<HomeModuleBean> listModule, int versionType) {
        // A module counts only if isHidden() returns true, its menu type is not 2, its terminal is
        // 0 or 2 and it has an app path. Counting modules set permission flags by name; 供应商管理 and
        // 供应商发展 only set flags and never become tiles.
        if (homeModuleBean.isHidden() && homeModuleBean.getMenuType() != 2
                && (homeModuleBean.getApplicationTerminal() == 0 || homeModuleBean.getApplicationTerminal() == 2)
                && !TextUtils.isEmpty(homeModuleBean.getAppPath())) {
            setModuleTypeName(homeModuleBean);
            if (  homeModuleBean.getMenuName().equals("供应商管理")||
                    homeModuleBean.getMenuName().equals("供应商发展")){
                // 供应商管理
                if (homeModuleBean.getMenuName().equals("供应商管理")){
                    supplierManagementStatus = 1;
                }else if (homeModuleBean.getMenuName().equals("供应商发展")){
                    // 供应商发展
                    supplierDevelopmentStatus = 1;
                }
            }else {
                // These flags are set before the version filter below, so a module can grant a
                // permission even when its tile is filtered out.
                if (    homeModuleBean.getMenuName().equals("采购立项")){
                    // 采购立项
                    supplierNeedStatus = 1;
                }else if ( homeModuleBean.getMenuName().equals("待采清单")){
                    // 待采清单
                    waitOrderStatus = 1;
                }else if ( homeModuleBean.getMenuName().equals("库存管理")){
                    // 库存管理
                    warehouseManagementStatus = 1;
                }else if ( homeModuleBean.getMenuName().equals("待采项目")){
                    // 待采项目
                    supplierApplyStatus = 1;
                }else if ( homeModuleBean.getMenuName().equals("采购过程管理")){
                    // 采购过程管理
                    supplierProcessStatus = 1;
                }else if ( homeModuleBean.getMenuName().equals("商城采购")){
                    // 商城采购
                    mallPurchaserStatus = 1;
                }

                // 功能版本 对功能进行筛选
                if (versionType == 0) {
                    // Version 0 drops 协议采购, 单一来源, 发起采购 and 竞争性谈判; version 3 keeps 单一来源; versions 1
                    // and 4 drop only 发起采购; any other version, including the default -1, adds no
                    // tile, though flags are still set. The same filter applies to sales modules.
                    if (!(homeModuleBean.getMenuName().equals("协议采购")
                            || homeModuleBean.getMenuName().equals("单一来源")
                            || homeModuleBean.getMenuName().equals("发起采购")
                            || homeModuleBean.getMenuName().equals("竞争性谈判"))) {
                        listModule.add(homeModuleBean);
                    }
                }else if (versionType == 3) {
                    if (!(homeModuleBean.getMenuName().equals("协议采购")
                            || homeModuleBean.getMenuName().equals("发起采购")
                            || homeModuleBean.getMenuName().equals("竞争性谈判"))) {
                        listModule.add(homeModuleBean);
                    }
                }else if (versionType == 4 || versionType == 1) {
                    if (!(homeModuleBean.getMenuName().equals("发起采购"))) {
                        listModule.add(homeModuleBean);
                    }
                }
            }
        }
        // Children are visited whether or not the parent qualified, depth first, so a parent that
        // fails the test can still contribute its children.
        if (!BaseUtils.isEmptyList(homeModuleBean.getChild())) {
            for (HomeModuleBean bean : homeModuleBean.getChild()) {
                setModuleData(bean, listModule, versionType);
            }
        }
    }
    /**
     * 判断功能版本各个模块状态状态
     */
    private void setVersionModuleData(HomeModuleBean homeModuleBean, List<HomeModuleBean> listModule, int versionType) {
        // Walks the same tree but adds only qualifying entries named 功能版本, which land after the
        // purchase tiles; no permission flag is touched.
        if (homeModuleBean.isHidden() && homeModuleBean.getMenuType() != 2
                && (homeModuleBean.getApplicationTerminal() == 0 || homeModuleBean.getApplicationTerminal() == 2)
                && !TextUtils.isEmpty(homeModuleBean.getAppPath()) && homeModuleBean.getMenuName().equals("功能版本")) {
            listModule.add(homeModuleBean);
        }
        if (!BaseUtils.isEmptyList(homeModuleBean.getChild())) {
            for (HomeModuleBean bean : homeModuleBean.getChild()) {
                setVersionModuleData(bean, listModule, versionType);
            }
        }
    }
    //根据角色判断采购端还是销售端模块
    private List<HomeModuleBean> mPurchaseModuleList = new ArrayList<>();
    private List<HomeModuleBean> mMarketModuleList = new ArrayList<>();
    /**
     * Type 0 shows neither list, so the adapter keeps whatever tiles it had.
     */
    public void setModuleAdapterData() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            setModuleAdapter(mMarketModuleList,0);
        } else if(PushConstant.COMPANY_APP_TYPE == 1) {
            setModuleAdapter(mPurchaseModuleList,1);
        }
    }

    /**
     * Sales lists (index 0) show 8 tiles; purchase lists use the version table. Longer lists are
     * cut and a 更多 tile is appended whose to-do count is the sum of the hidden modules: 10 sales
     * modules whose last two have counts 3 and 2 give 8 tiles plus 更多 with 5. An empty list
     * returns early and leaves the old tiles.
     */
    private void setModuleAdapter(List<HomeModuleBean> moduleList, int index) {
        int versionType = (int) MMKVUtils.getData("version_type", -1);
        int subLength= 11;
        if(versionType == 0){
            subLength= 7;
        }else if(versionType == 3){
            subLength= 12;
        }else if (versionType == 4 || versionType == 1) {
            subLength= 11;
        }else{
            subLength= 4;
        }

        if (BaseUtils.isEmptyList(moduleList)) {
            return;
        }
        int length = 8;
        if (index != 0) {
            length = subLength;
        }
        if (moduleList.size() <= length) {
            mModuleAdapter.setList(moduleList);
        } else {
            // The shown part is copied, because appending 更多 to a subList view would insert it
            // into the source list; the hidden part stays a view and is only summed.
            List<HomeModuleBean> homes = new ArrayList<>(moduleList.subList(0, length));
            List<HomeModuleBean> homejm = moduleList.subList(length, moduleList.size());
            HomeModuleBean homeModuleBean = new HomeModuleBean("更多", null, "");
            int agentNum = 0;
            for (HomeModuleBean bean : homejm) {
                if (bean.getAgentNum() != 0) {
                    agentNum += bean.getAgentNum();
                }
            }
            homeModuleBean.setAgentNum(agentNum);
            homes.add(homeModuleBean);
            mModuleAdapter.setList(homes);
        }
    }

    //发起采购/意向采购
    private String path;
    /**
     * Shows the quick-purchase dialog first, then configures the FastDialogUtils instance: the
     * permission switch from the stored button set (left as is when none is stored), the version
     * type and the button listener. All handlers share one params map and the path field; every
     * option except the mall one stops at the version-expiry dialog when solution_version is 0,
     * leaving this dialog open.
     */
    private void fastPurchaserDialog() {
        Map<String, Object> params = new HashMap<>();
        FastDialogUtils instance = FastDialogUtils.getInstance();
        FastDialogUtils.showConfirmDialog(getActivity());

        String buttonSet = (String) MMKVUtils.getData("button_set", "");
        //0为功能包版本，点击时提示版本过期
        Integer solutionVersion = (Integer) MMKVUtils.getData("solution_version", 0);
        // The switch is on when the button set holds CG_SQ or CG_GC; a stored set of CG and CG_GC
        // turns it on.
        if (!TextUtils.isEmpty(buttonSet)) {
            List<String> buttons = GsonUtils.toList(buttonSet, String.class);
            if ( buttons.contains("CG_SQ") || buttons.contains("CG_GC") ) {
                instance.setPermissionSwitch(true);
            } else {
                instance.setPermissionSwitch(false);
            }
        }
        Integer versionType = (Integer) MMKVUtils.getData("version_type", -1);
        instance.setMinVersion(versionType);
        instance.setMonDialogButtonClickListener(new FastDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onConsultButtonClick(AlertDialog dialog) {
                if(solutionVersion==0) {
                    VersionExpireDialog();
                    return;
                }
                // Single-source order form, opened with type add and singleSource true.
                path = "pages_purchase/pages/purchase_order/addUpdate";
                params.put("type", "add");
                params.put("singleSource", true);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onInquiryButtonClick(AlertDialog dialog) {
                if(solutionVersion==0) {
                    VersionExpireDialog();
                    return;
                }
                // Three options open this same page and differ only by origin: 1 here, 2 for
                // bidding and 5 for negotiation.
                path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                params.put("origin", 1);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();

            }

            /**
             * 竞价采购
             */
            @Override
            public void onBidButtonClick(AlertDialog dialog) {
                if(solutionVersion==0) {
                    VersionExpireDialog();
                    return;
                }
                path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                params.put("origin", 2);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }
            /**
             * 商城采购
             */
            @Override
            public void onMallButtonClick(AlertDialog dialog) {
                // The mall option has no solution_version check.
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/home/index");
                dialog.dismiss();
            }
            /**
             * 协议采购
             */
            @Override
            public void onProtocolButtonClick(AlertDialog dialog) {
                // 协议采购
                if(solutionVersion==0) {
                    VersionExpireDialog();
                    return;
                }
                path= "pages_purchase/pages/purchase_apply/agreement_apply";
                params.put("type","add");
                BaseUtils.jumpToWebView(getContext(),path,params);
                dialog.dismiss();

            }

            @Override
            public void onNegotiationButtonClick(AlertDialog dialog) {
                // 竞争性谈判
                if(solutionVersion==0) {
                    VersionExpireDialog();
                    return;
                }
                path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                params.put("origin", 5);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onCloseButtonClick(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public void requestData(String type) {
        // Ignored while no presenter is attached.
        if (null != mPresenter) {
            mPresenter.requestModuleData(type);
        }
    }

    //请求模块代办数
    public void requestModuleAgentNum() {
        // Always asks for SHOP counts; requestModuleAgentNumSuccess matches the response to
        // modules by id.
        HomeModuleAgentNumDTO agentNumDTO = new HomeModuleAgentNumDTO();
        agentNumDTO.setType1("SHOP");
        mPresenter.requestModuleAgentNum(agentNumDTO);
    }

    //请求代办数
    public void requestAgentNum() {
        // Requests one record per page because requestAgentNumSuccess shows only the total.
        // Exceptions from the presenter call are printed and otherwise ignored.
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(1);
        messageDTO.setSize(1);
        messageDTO.setType1("SHOP");
        messageDTO.setTask(true);
        try {
            mPresenter.requestAgentNum(messageDTO);
        }catch (Exception e){e.printStackTrace();}
    }

    //请求首页数据
    public void requestDataData(boolean switchTeam) {
        // With switchTeam the cached briefing picker is dropped, so it is rebuilt with the new
        // side's default month, and the stored last period is fetched;
        // requestDataBriefingHistorySuccess then requests the data. Otherwise mDateYear and
        // mDateMonth are sent directly.
        if (switchTeam) {
            pickerView = null;
            mPresenter.requestDataBriefingHistory();//获取上次记录年
        } else {
            HomeDataDTO DTO = new HomeDataDTO(mDateYear, mDateMonth);
            mPresenter.requestDataData(DTO);
        }
    }

    //请求进度数据
    public void requestIngData(boolean isRefresh) {
        // The page counter changes even for type 0, where no request is sent.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        if (PushConstant.COMPANY_APP_TYPE == 1) {//采购端
            mTvIngTitle.setText("采购过程管理");
            mPresenter.requestIngPurchaseData(mPage);
        } else if(PushConstant.COMPANY_APP_TYPE == 2) {
            mTvIngTitle.setText("处理中的商机");
            mPresenter.requestIngMarketData(mPage);
        }
    }

    //请求销售端推荐线索数据
    private void requestClueData() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {

            mPresenter.requestClueData();
        }
    }


    //请求采购端供应商发展数据
    private void requestGysData() {
        // Only the purchase side asks; the period comes from the development fields that
        // updateForTeamType initialises and the development picker updates.
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            HomeDataDTO DTO = new HomeDataDTO(mDevelopmentDateYear, mDevelopmentDateMonth);
            mPresenter.requestGysData(DTO);

        }
    }

    @Override
    public void requestCompanyDetailsSuccess(CompanyDetailsVO resultVO, RecommentCustomerVO customerVO) {

    }

    @Override
    public void requestBehaviorDataSuccess(Object resultVO) {

    }



    //代办数
    @Override
    public void requestAgentNumSuccess(PageVO<MessageBean> resultVO) {
        // A null page is replaced by an empty one, so the total reads 0 and the badge is hidden.
        if (null == resultVO) {
            resultVO = new PageVO<>();
        }
        if (resultVO.getTotal() == 0) {
            mTvAgentNum.setText("0");
            mTvAgentNum.setVisibility(View.GONE);
        } else {
            mTvAgentNum.setText(String.valueOf(resultVO.getTotal()));
            mTvAgentNum.setVisibility(View.VISIBLE);
        }
    }

    //消息通知数
    @Override
    public void requestMessageNumSuccess(Integer num) {
        // Null and 0 both hide the badge; the text is still reset to 0 so a later show starts
        // clean.
        if (null == num || num == 0) {
            mTvMessageNum.setText("0");
            mTvMessageNum.setVisibility(View.GONE);
        } else {
            mTvMessageNum.setText(num+"");
            mTvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    //模块代办数
    @Override
    public void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> resultVO) {
        // Each module with an id takes the count of the first response entry with the same module
        // id; modules with no match keep their previous count. Only the active side's list is
        // updated, type 0 updating the purchase list, and setModuleAdapterData then redraws the
        // tiles.
        if (BaseUtils.isEmptyList(resultVO)) {
            resultVO = new ArrayList<>();
        }
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            for (HomeModuleBean resultBean : mMarketModuleList) {
                if (null != resultBean && !TextUtils.isEmpty(resultBean.getId())) {
                    for (HomeModuleAgentNumVO agentNumVO : resultVO) {
                        if (null != agentNumVO && resultBean.getId().equals(agentNumVO.getModuleId())) {
                            resultBean.setAgentNum(agentNumVO.getNum());
                            break;
                        }
                    }
                }
            }
        } else {
            for (HomeModuleBean resultBean : mPurchaseModuleList) {
                if (null != resultBean && !TextUtils.isEmpty(resultBean.getId())) {
                    for (HomeModuleAgentNumVO agentNumVO : resultVO) {
                        if (null != agentNumVO && resultBean.getId().equals(agentNumVO.getModuleId())) {
                            resultBean.setAgentNum(agentNumVO.getNum());
                            break;
                        }
                    }
                }
            }
        }
        setModuleAdapterData();
    }

    //推荐线索
    @Override
    public void requestClueDataSuccess(HomeClueDataMarketBean.DataBean resultVO) {
        // A null response changes nothing. Without records the whole clue block is hidden; with
        // records the block is shown but the pager and its empty view stay hidden and the list is
        // shown instead.
        if(resultVO == null){
            return;
        }

        if(resultVO.getRecords() == null || BaseUtils.isEmptyList(resultVO.getRecords())) {
            layoutClue.setVisibility(View.GONE);
            layoutClueData.setVisibility(View.GONE);
            layoutClueEmpty.setVisibility(View.GONE);
        }else {
            layoutClue.setVisibility(View.VISIBLE);
            layoutClueData.setVisibility(View.GONE);
            layoutClueEmpty.setVisibility(View.GONE);
            rvRecommendClue.setVisibility(View.VISIBLE);
            clueAdapter.setList(resultVO.getRecords());
        }

    }

    //推荐采购商
    @Override
    public void requestRecommendCustomerSuccess(PageVO<RecommentCustomerVO> resultVO) {
        // A null page is treated as empty, which hides the whole recommended-customers block.
        if (null == resultVO) {
            resultVO = new PageVO<>();
        }
       //如果data为空，不显示
       if( BaseUtils.isEmptyList(resultVO.getRecords()) ) {
            clRecommendCustomers.setVisibility(View.GONE);
       }else{
            clRecommendCustomers.setVisibility(View.VISIBLE);
            customersAdapter.setList(resultVO.getRecords());
       }

    }

    //供应商发展数据
    @Override
    public void requestGysDataSuccess( HomeGysBean.DataBean resultVO) {
        // Missing counters show 0. The ranking is padded with blank rows up to seven. The loop
        // finds the first row with a positive amount and marks it selected only if it is row 0; if
        // none is positive or the response had no ranking, the chart shows one full slice in
        // color_home_no1. Any exception ends the update without a message.
        try{
            if (resultVO == null) {
                resultVO = new HomeGysBean.DataBean();
            }
            tvGysZs.setText(resultVO.getBusinessSum() != null ? "" + resultVO.getBusinessSum() : "0");
            tvGysByxz.setText(resultVO.getThisMonthAddSum() != null ? "" + resultVO.getThisMonthAddSum() : "0");
            tvGysDsh.setText(resultVO.getPendingBusinessSum() != null ? "" + resultVO.getPendingBusinessSum() : "0");
            tvGysXygys.setText(resultVO.getProtocolNum() != null ? "" + resultVO.getProtocolNum() : "0");
            listGys.clear();
            if(resultVO.getBusinessSortList()!= null){
                listGys.addAll(resultVO.getBusinessSortList());
            }

            while (listGys.size()<7){
                HomeGysBean.DataBean.SupplierSortListBean bean = new HomeGysBean.DataBean.SupplierSortListBean();
                listGys.add(bean);
            }

            adapterGys.setList(listGys);
            boolean reset = true;
            for(int i = 0;i<listGys.size();i++){
                HomeGysBean.DataBean.SupplierSortListBean bean = listGys.get(i);
                if(bean.getSumAmount()>0){
                    reset = false;
                    if(i == 0){
                        bean.setSelect(true);
                    }
                    break;
                }
            }
            listPieData = new ArrayList<>();
            if (resultVO.getBusinessSortList() != null && resultVO.getBusinessSortList().size() > 0 && !reset) {
                listPieData.addAll(pieChartView.getDataBySelf(resultVO));
                // The highlighted slice always uses row 0's key, which matches the selection made
                // above only when row 0 is positive.
                pieChartView.updatePieChartView(listPieData,listGys.get(0).getCompanyId()+listGys.get(0).getCompanyName());
            } else {
                ArrayList<PieData> listPieDataX = new ArrayList<>();
                listPieDataX.add(new PieData("", "", 100, 100, getContext().getResources().getColor(R.color.color_home_no1,null), 100));
                pieChartView.setDatas(listPieDataX);
            }

        }catch (Exception e){}

    }
    //最后一次选择的年月
    @Override
    public void requestDataBriefingHistorySuccess(HomeBriefingHistoryVO resultVO) {
        // Restores the last stored period, or falls back to the current month for sales and the
        // whole current year for other types; that branch also sets the name fields used by the
        // savings report. The data request at the end runs in every case.
        if (null != resultVO) {
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                mTvDataDate.setText(resultVO.getYear()+"-"+BaseUtils.getCurrentMonthDict(resultVO.getTimeType()));
                mDateYear = resultVO.getYear() + "";
                mDateMonth = resultVO.getTimeType();
            } else {
                //采购端
                mTvDataDate.setText(resultVO.getYear()+"-"+BaseUtils.getCurrentMonthDict(resultVO.getTimeType()));
                mDateYear = resultVO.getYear() + "";
                mDateMonth = resultVO.getTimeType();
                mDateYearName = resultVO.getYear();
                mDateMonthName = BaseUtils.getCurrentMonthDict(resultVO.getTimeType());
            }
        } else {
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                mTvDataDate.setText(DateUtils.getCurrDate("yyyy-MM"));
                mDateYear = DateUtils.getCurrentYear() + "";
                mDateMonth = BaseUtils.getCurrentMonthDictId();
            } else {
                mTvDataDate.setText(DateUtils.getCurrDate("yyyy") + " 整年");
                mDateYear = DateUtils.getCurrentYear() + "";
                mDateMonth = "WHOLE_YEAR";
                mDateYearName =DateUtils.getCurrDate("yyyy");
                mDateMonthName = BaseUtils.getCurrentMonthDict("WHOLE_YEAR");
            }
        }

        HomeDataDTO DTO = new HomeDataDTO(mDateYear, mDateMonth);
        mPresenter.requestDataData(DTO);
    }

    //首页数据
    @Override
    public void requestDataDataSuccess(HomeDataVO resultVO) {
        // Builds six tiles per side, formatting money through StringUtils getDataValue and
        // getDataUnit, and sales counts default to 0 when empty. The saving rate goes through
        // keepNo with 1 and 4, then removeZero, shown with %. Type 0 gets an empty list, clearing
        // the tiles. Each tile's app path drives the routing in the data item click handler.
        List<HomeDataBean> mDataList = new ArrayList<>();
        if (null == resultVO) {
            resultVO =  new HomeDataVO();
        }
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mDataList.add(new HomeDataBean(R.mipmap.icon_sjjb_cgxq, "立项金额", StringUtils.getDataValue(resultVO.getDemandPlanMoney()), StringUtils.getDataUnit(resultVO.getDemandPlanMoney()), "purchase_plan"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_sjjb_dcje, "待采金额", StringUtils.getDataValue(resultVO.getHarvestedMoney()), StringUtils.getDataUnit(resultVO.getHarvestedMoney()), "pages_purchase/pages/stay_list/index"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_sjjb_ycje, "已采金额", StringUtils.getDataValue(resultVO.getTakenMoney()), StringUtils.getDataUnit(resultVO.getTakenMoney()), "purchase_order"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_sjjb_jzje, "预算金额", StringUtils.getDataValue(resultVO.getOrderPlanMoney()), StringUtils.getDataUnit(resultVO.getOrderPlanMoney()), "purchase_order"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_sjjb_kcje, "节资金额", StringUtils.getDataValue(resultVO.getSaveMoney()), StringUtils.getDataUnit(resultVO.getSaveMoney()), "purchase_order_num"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_sjjb_jzl, "节资率", StringUtils.removeZero(StringUtils.keepNo(resultVO.getSaveRate(),1,4)), "%", "purchase_order"));
        }  else if(PushConstant.COMPANY_APP_TYPE == 2) {
            mDataList.add(new HomeDataBean(R.mipmap.icon_xs_sjje, "商机金额", StringUtils.getDataValue(resultVO.getBusinessMoney()), StringUtils.getDataUnit(resultVO.getBusinessMoney()), "pages_market/pages/business_management/index"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_xs_ddje, "订单金额", StringUtils.getDataValue(resultVO.getOrderMoney()), StringUtils.getDataUnit(resultVO.getOrderMoney()), "pages_market/pages/order_management/index"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_xs_hkje, "回款金额", StringUtils.getDataValue(resultVO.getRemitMoney()), StringUtils.getDataUnit(resultVO.getRemitMoney()), "pages_market/pages/returnedMoney/index"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_xs_xss, "线索数", TextUtils.isEmpty(resultVO.getCustomerClueNum()) ? "0" : resultVO.getCustomerClueNum(), "条", "pages_market/pages/clueManagement/index"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_xs_sjs, "商机数", TextUtils.isEmpty(resultVO.getBusinessNum()) ? "0" : resultVO.getBusinessNum(), "条", "pages_market/pages/business_management/index"));
            mDataList.add(new HomeDataBean(R.mipmap.icon_xs_dds, "订单数", TextUtils.isEmpty(resultVO.getOrderNum()) ? "0" : resultVO.getOrderNum(), "笔", "pages_market/pages/order_management/index"));

        }

        mDataAdapter.setList(mDataList);
    }

    //进度信息--采购端数据
    @Override
    public void requestIngPurchaseDataSuccess(PageVO<HomeIngDataPurchaseBean> resultVO) {
        // Both in-progress callbacks treat a null page as empty and hand its records to
        // setIngData.
        if (null == resultVO) {
            resultVO = new PageVO<>();
        }

        setIngData(resultVO.getRecords());
    }

    //底部数据

    private void setIngData(List<HomeIngDataPurchaseBean> vo) {


        // Empty page: hides the list and shows the no-more label of the active side. Non-empty
        // without process permission: hides the list and shows the sales-side label on any side.
        // Otherwise a new HomeProcessAdapter is built from this page alone and replaces the
        // previous one.
        if (BaseUtils.isEmptyList(vo) ) {
            clProcessBottom.setVisibility(View.GONE);
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                tvNoMore.setVisibility(View.GONE);
                tvNoMoreMacket.setVisibility(View.VISIBLE);
            } else {
                tvNoMoreMacket.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.VISIBLE);
            }

        } else {
            if(supplierProcessStatus != 1) {
                tvNoMoreMacket.setVisibility(View.VISIBLE);
                clProcessBottom.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.GONE);
            }else{
                clProcessBottom.setVisibility(View.VISIBLE);
                tvNoMoreMacket.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.VISIBLE);
                homeProcessAdapter = new HomeProcessAdapter(getActivity(), vo, supplierApplyStatus, standardStatus(""));
                rvProcess.setAdapter(homeProcessAdapter);
            }

        }

    }


    //进度信息--销售端数据
    @Override
    public void requestIngMarketDataSuccess(PageVO<HomeIngDataPurchaseBean> resultVO) {
        if (null == resultVO) {
            resultVO = new PageVO<>();
        }

        setIngData(resultVO.getRecords());
    }


    //各页面刷新方法
    @Override
    public void getEventBusData(EventBusMode<HomePagePresenter> eventBusMode) {
        // The base class sees the event first; then HOME_ING_DATA_REFRESH reloads page 1 of the
        // in-progress list and AGENT_UN_READ_MESSAGE reloads the to-do badge.
        super.getEventBusData(eventBusMode);
        if (null!=eventBusMode&&!TextUtils.isEmpty(eventBusMode.getEventBusType())) {
            //刷新进度信息
            if (TextUtils.equals("HOME_ING_DATA_REFRESH", eventBusMode.getEventBusType())) {
                requestIngData(true);
            }
            //代办刷新
            if (TextUtils.equals(eventBusMode.getEventBusType(), "AGENT_UN_READ_MESSAGE")) {
                requestAgentNum();
            }
        }
    }

    /**
     * Period ids start empty and are filled by the briefing history or a picker confirm; a request
     * made before then sends an empty month.
     */
    private String mDateMonth = "";
    private String mDevelopmentDateMonth = "";

    /**
     * Renames the entries JANUARY to DECEMBER to 01 to 12 in place and records the index of the
     * default: the current month as MM on the sales side, the entry named 整年 otherwise. Other ids
     * keep their dictionary names. If nothing matches, mDateOption2 keeps its earlier value, 0 at
     * first. In March on the sales side, month is 03 and the MARCH entry becomes the default.
     */
    private void setDateDictData() {
        if (BaseUtils.isEmptyList(mDateList)) {
            return;
        }
        String month = DateUtils.getCurrDate("MM");
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            month = "整年";
        }
        for (int i = 0; i < mDateList.size(); i++) {
            TypeModel type = mDateList.get(i);
            if (!TextUtils.isEmpty(type.getId())) {
                switch (type.getId()) {
                    case "JANUARY":
                        type.setName("01");
                        break;
                    case "FEBRUARY":
                        type.setName("02");
                        break;
                    case "MARCH":
                        type.setName("03");
                        break;
                    case "APRIL":
                        type.setName("04");
                        break;
                    case "MAY":
                        type.setName("05");
                        break;
                    case "JUNE":
                        type.setName("06");
                        break;
                    case "JULY":
                        type.setName("07");
                        break;
                    case "AUGUST":
                        type.setName("08");
                        break;
                    case "SEPTEMBER":
                        type.setName("09");
                        break;
                    case "OCTOBER":
                        type.setName("10");
                        break;
                    case "NOVEMBER":
                        type.setName("11");
                        break;
                    case "DECEMBER":
                        type.setName("12");
                        break;
                }
                if (TextUtils.equals(month, type.getName())) {
                    mDateOption2 = i;
                }
            }
        }
    }
    /**
     * Mirror of setDateDictData for the development list; since both lists share TypeModel
     * objects, a second run repeats the same renaming and only sets mDevelopmentDateOption2.
     */
    private void setDevelopmentDateDictData() {
        if (BaseUtils.isEmptyList(mDevelopmentDateList)) {
            return;
        }
        String month = DateUtils.getCurrDate("MM");
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            month = "整年";
        }
        for (int i = 0; i < mDevelopmentDateList.size(); i++) {
            TypeModel type = mDevelopmentDateList.get(i);
            if (!TextUtils.isEmpty(type.getId())) {
                switch (type.getId()) {
                    case "JANUARY":
                        type.setName("01");
                        break;
                    case "FEBRUARY":
                        type.setName("02");
                        break;
                    case "MARCH":
                        type.setName("03");
                        break;
                    case "APRIL":
                        type.setName("04");
                        break;
                    case "MAY":
                        type.setName("05");
                        break;
                    case "JUNE":
                        type.setName("06");
                        break;
                    case "JULY":
                        type.setName("07");
                        break;
                    case "AUGUST":
                        type.setName("08");
                        break;
                    case "SEPTEMBER":
                        type.setName("09");
                        break;
                    case "OCTOBER":
                        type.setName("10");
                        break;
                    case "NOVEMBER":
                        type.setName("11");
                        break;
                    case "DECEMBER":
                        type.setName("12");
                        break;
                }
                if (TextUtils.equals(month, type.getName())) {
                    mDevelopmentDateOption2 = i;
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Cancels timers on the process adapter created by the latest setIngData; failures are
        // printed only.
        super.onDestroy();
        try {
            if(homeProcessAdapter!=null){
                homeProcessAdapter.cancelAllTimers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestEconomizeReportSuccess(EconomizeReportVO.DataBean dataBean) {
        // Wraps the report data in three identical entries tagged with the team name, page key
        // purchaserHome and the briefing period names, serialises them to JSON, URL-encodes the
        // JSON with UTF-8, passes it through AppUtils.encodeToString and opens the report page
        // with the result as params.
        List<EconomizeReportVO> result = new ArrayList<>();
        for (int i=0;i<3;i++){
            EconomizeReportVO vo = new EconomizeReportVO();
            vo.setData(dataBean);
            vo.setCompanyName((String) MMKVUtils.getData("team_name",""));
            vo.setPageKey("purchaserHome");
            vo.setIsHideOperate(false);
            vo.setTimeEnum(mDateMonthName);
            vo.setYear(mDateYearName);
            result.add(vo);
        }
        String s1 = GsonUtils.toString(result);
        String param = "";
        try {
            // Every Java platform must support UTF-8, so the catch is not expected to run; if it
            // did, param would stay the empty string.
            param = URLEncoder.encode(s1, "UTF-8");
            param = AppUtils.encodeToString(param);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String,Object> params = new HashMap<>();
        params.put("params",param);
        BaseUtils.jumpToWebView(getActivity(),"pages_purchase/pages/home/dataReport/index",params);
    }

}

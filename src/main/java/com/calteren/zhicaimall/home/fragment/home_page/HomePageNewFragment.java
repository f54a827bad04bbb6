/*
 * Drives a home screen with a grouped module menu, a six-card data briefing grid, to-do and
 * message badges and a search box. Everything switches on the global
 * PushConstant.COMPANY_APP_TYPE, where 1 is labelled the purchasing side (采购端) and 2 the sales
 * side (销售端). Module data arrives through the presenter in requestModuleDataSuccess, which sets
 * that global type from stored settings, filters the module tree into mPurchaseModuleList and
 * mMarketModuleList, and then asks for per-module to-do counts. requestModuleAgentNumSuccess
 * merges those counts, and setModuleAdapterData regroups the modules into titled sections by
 * appSort. The briefing grid and the pages opened from its cards share the year and period held in
 * mDateYear and mDateMonth, which come from the saved briefing history or the year-period picker.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.brarerix.api_base.widget.NoDoubleClickRelativeLayout;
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
import com.calteren.zhicaimall.home.model.HomeModuleAllBean;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP view for the home page, whose callbacks are driven by HomePageNewPresenter through
 * mPresenter. Most layout choices and click targets are decided at call time by
 * PushConstant.COMPANY_APP_TYPE, so the same instance changes behaviour when that global changes.
 */
@Deprecated
public class HomePageNewFragment extends BaseMVPFragment<HomePageNewContract.View, HomePageNewPresenter>
        implements HomePageNewContract.View {
    private ImageView mIvCompanyLogo;
    private EditText mEtSearch;
    private NoDoubleClickRelativeLayout mRlAgent;
    private DragBadgeView mTvAgentNum;
    private DragBadgeView mTvMessageNum;
    private RecyclerView mRvModule;
    private TextView mTvDataDate;
    private RecyclerView mRvData;
    private HomeTitleModuleAdapter mModuleAdapter;
    private HomeDataAdapter mDataAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Purchasing-side modules that pass the visibility and version filters, rebuilt as a new list
     * on every module response. It also receives the 功能版本 entries taken from the /company branch,
     * and its beans get their to-do counts written in place by requestModuleAgentNumSuccess.
     */
    private List<HomeModuleBean> mPurchaseModuleList = new ArrayList<>();
    /**
     * Sales-side modules filtered from the /market branch, rebuilt on every module response and
     * grouped into sections only when COMPANY_APP_TYPE is 2.
     */
    private List<HomeModuleBean> mMarketModuleList = new ArrayList<>();
    /**
     * Page counter for the in-progress data request; requestIngData resets it to 1 on refresh and
     * adds one otherwise.
     */
    private int mPage;
    private RelativeLayout mLayoutClear;

    private ImageView imgBanner;
    private NoDoubleClickRelativeLayout rlMessage;
    private TextView tvNoMore;

    private ImageView ivTop;
    private ImageView ivModuleBg;
    private ConstraintLayout clDataReport;
    private ImageView ivCapitalReport;

    /**
     * 选择的时间
     */
    private String mDateYear;
    /**
     * Display names for the chosen year and period. They are set by the picker and by the
     * non-sales branches of the briefing history callback, and are sent to the data report page by
     * requestEconomizeReportSuccess.
     */
    private String mDateYearName;
    private String mDateMonthName;
    /**
     * Period id (a TimeEnum dictionary id such as WHOLE_YEAR) sent together with mDateYear in
     * every briefing request and card navigation. It starts empty, and mDateYear starts null,
     * until the briefing history arrives or the picker is confirmed.
     */
    private String mDateMonth = "";
    /**
     * Built lazily on the first showDatePeriodPicker call and reused after that;
     * requestDataData(true) sets it back to null so the next open rebuilds it with fresh
     * dictionary data.
     */
    OptionsPickerView<TypeModel> pickerView;
    /**
     * TimeEnum dictionary entries used as the picker's second column for every year. The list
     * object itself is final and is cleared and refilled in place, so the picker's reference to it
     * stays the same list.
     */
    private final List<TypeModel> mDateList = new ArrayList<>();
    /**
     * mDateOption2 is the index of the chosen period in mDateList, and curYearPos is the index of
     * the chosen year in the picker's year column; both are fed to setSelectOptions so reopening
     * the picker restores the last choice.
     */
    private int mDateOption2, curYearPos = 0;
    // 主页公司信息
    private ImageView dragBadgeCompany;
    /**
     * Web page path last chosen from the quick-purchase dialog.
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_new_home_page;
    }

    /**
     * Looks up and caches every view reference. Later methods such as updateForTeamType, setTheme
     * and the listeners dereference these fields without null checks.
     */
    @Override
    protected void initView(View mRootView) {
        mIvCompanyLogo = (ImageView) mRootView.findViewById(R.id.iv_company_logo);
        mEtSearch = (EditText) mRootView.findViewById(R.id.et_search);
        mRlAgent = (NoDoubleClickRelativeLayout) mRootView.findViewById(R.id.rl_agent);
        mTvAgentNum = (DragBadgeView) mRootView.findViewById(R.id.tv_agent_num);
        mTvMessageNum = (DragBadgeView) mRootView.findViewById(R.id.tv_message_num);
        mRvModule = (RecyclerView) mRootView.findViewById(R.id.rv_module);
        mTvDataDate = (TextView) mRootView.findViewById(R.id.tv_data_date);
        mRvData = (RecyclerView) mRootView.findViewById(R.id.rv_data);
        dragBadgeCompany = (ImageView) mRootView.findViewById(R.id.tv_company_red);
        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refresh_layout);
        mLayoutClear = (RelativeLayout) mRootView.findViewById(R.id.layout_clear);
        imgBanner = (ImageView) mRootView.findViewById(R.id.iv_banner);
        rlMessage = (NoDoubleClickRelativeLayout) mRootView.findViewById(R.id.rl_message);
        tvNoMore = (TextView) mRootView.findViewById(R.id.tv_no_more);
        ivTop = mRootView.findViewById(R.id.iv_top);
        ivModuleBg = mRootView.findViewById(R.id.iv_module_bg);
        clDataReport = mRootView.findViewById(R.id.cl_data_report);
        ivCapitalReport = mRootView.findViewById(R.id.iv_capital_report);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is what lets getEventBusData receive the HOME_ING_DATA_REFRESH and
        // AGENT_UN_READ_MESSAGE events.
        EventBus.getDefault().register(this);
        initAdapter();

        // The dictionary loads asynchronously. If the picker is opened before the response
        // arrives, setDateDictData returns early and the second column is empty.
        requestDictData();
    }


    /**
     * Fetches the TimeEnum dictionary tagged with this fragment's network tag. The callback clears
     * before adding so a repeated fetch replaces the entries instead of duplicating them, and an
     * empty or null result leaves mDateList empty.
     */
    private void requestDictData() {
        HttpUtils.getDictData(getContext(), getNetTag(), "TimeEnum",
                list -> {
                    mDateList.clear();
                    if (!BaseUtils.isEmptyList(list)) {
                        mDateList.addAll(list);
                    }
                });
    }


    /**
     * Applies the per-side badge colours and starts the side-specific requests. Type 2 shows red
     * badge text on white and asks for recommended customers. Every other type shows white on red,
     * resets the picker and asks for the saved briefing period (which in turn loads the grid), and
     * calls requestGysData. Both branches hide the data report block, the capital report image and
     * the banner.
     */
    public void updateForTeamType() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            clDataReport.setVisibility(View.GONE);
            ivCapitalReport.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);
            imgBanner.setImageResource(R.mipmap.app_ic_home_banner_xs);
            mTvAgentNum.setTextColor(Color.RED);
            mTvAgentNum.setBgColor(Color.WHITE);
            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_home_circle_e01b2f));
            mPresenter.requestRecommendCustomer();
        } else {
            clDataReport.setVisibility(View.GONE);
            ivCapitalReport.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);
            imgBanner.setImageResource(R.mipmap.app_ic_home_banner_cg);
            mTvAgentNum.setTextColor(Color.WHITE);
            dragBadgeCompany.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_circle_e01b2f));
            mTvAgentNum.setBgColor(Color.RED);
            requestDataData(true);
            requestGysData();
        }
    }

    @Override
    public void onResume() {
        // Runs on each return to the screen, but only when both team_id and company_id are stored
        // in MMKV; otherwise no request is sent. It passes refresh_functional_area, so
        // requestModuleDataSuccess rebuilds the module lists but skips the refresh_all block that
        // redoes theme, badges and side type.
        super.onResume();
        if (!MMKVUtils.getData("team_id", "").equals("") && !MMKVUtils.getData("company_id", "").equals("")) {
            requestData("refresh_functional_area");
            requestClueData();
        }
    }

    /**
     * Sets up the module section list and the three-column briefing grid. The module adapter's
     * click callback decides where each module leads.
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvModule, 1);
        mModuleAdapter = new HomeTitleModuleAdapter(new HomeTitleModuleAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(HomeModuleBean def, int position,int type) {
                // The menu name decides the route in a fixed order: quick purchase and function
                // version are flagged with isNoView so the generic navigation below is skipped,
                // credit period and the four purchase process types return early, and everything
                // else goes to the more page or to the module's own path.
                List<HomeModuleAllBean> list = mModuleAdapter.getData();
                if(list == null) return;
                if(def == null) return;
                boolean isNoView = false;
                if(TextUtils.equals("发起采购", def.getMenuName())){
                    fastPurchaserDialog();
                    isNoView = true;
                }else if(TextUtils.equals("功能版本", def.getMenuName())){
                    startActivity(VersionSchemeNewActivity.class);
                    isNoView = true;
                }
                // The stored flag picks between the opened and not-yet-opened credit pages; the
                // false default keeps the cast from failing when nothing is stored.
                boolean openCreditPeriod = (boolean) MMKVUtils.getData("isOpenCreditPeriod", false);
                if(TextUtils.equals("信用账期",def.getMenuName())){
                    if (openCreditPeriod) {
                        startActivity(CreditPaymentOpenActivity.class);
                    } else {
                        startActivity(CreditPaymentActivity.class);
                    }
                    return;
                }
                // Each process type opens the same list activity with a different
                // PURCHASER_PROCESS_TYPE extra: 询价采购 gets 1, 竞价采购 gets 2, 竞争性谈判 gets 3 and 电子招投标
                // gets 4.
                if(TextUtils.equals("询价采购", def.getMenuName()) ||
                        TextUtils.equals("竞价采购", def.getMenuName()) ||
                        TextUtils.equals("电子招投标", def.getMenuName()) ||
                        TextUtils.equals("竞争性谈判", def.getMenuName())){
                    Intent intent = new Intent();
                    switch (def.getMenuName()){
                        case "询价采购":
                            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
                            startActivity(intent, PurchaserProcessListActivity.class);
                            break;
                        case "竞价采购":
                            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
                            startActivity(intent, PurchaserProcessListActivity.class);
                            break;
                        case "电子招投标":
                            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_4");
                            startActivity(intent, PurchaserProcessListActivity.class);
                            break;
                        case "竞争性谈判":
                            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
                            startActivity(intent, PurchaserProcessListActivity.class);
                            break;
                    }
                    return;
                }
                // A module without an app path is treated as a more entry: its section's modules
                // are handed to HomeModuleMoreActivity through WeakDataHolder under the key list,
                // and the activity is started.
                if (!isNoView) {
                    if (TextUtils.isEmpty(def.getAppPath())) {
                        // position indexes the section list, not the modules inside it. When it is
                        // out of range nothing is saved, but the more page is still started.
                        if (list.size() > 0 && list.size() > position) {
                            List<HomeModuleBean> moduleList = list.get(position).getModuleList();
                            // A section with more than four modules passes a subList view from
                            // index 3 onward. For example, 7 modules pass indices 3 to 6 (four
                            // items), while a section of exactly 4 passes all four.
                            if (moduleList.size() > 4) {
                                List<HomeModuleBean> list1 = moduleList.subList(3, moduleList.size());
                                WeakDataHolder.getInstance().saveData("list", list1);
                            } else {
                                WeakDataHolder.getInstance().saveData("list", moduleList);
                            }
                        }
                        startActivity(HomeModuleMoreActivity.class);
                    }else {
                        // app跳转处理
                        switch (def.getMenuName()){
                            case "协议采购":
                                Intent intent = new Intent();
                                intent.putExtra("activityType", 3);
                                startActivity(intent, PurchaserOrderListActivity.class);
                                break;
                            case "单一来源":
                                Intent intent1 = new Intent();
                                intent1.putExtra("activityType", 2);
                                startActivity(intent1, PurchaserOrderListActivity.class);
                                break;
                            default:
                                AppUtil.moduleJumpTo(getContext(), def.getMenuName(), def.getAppPath());
                                break;
                        }
                    }
                }
            }
        });
        mRvModule.setAdapter(mModuleAdapter);

        // The briefing grid holds at most six cards, so three columns give two rows.
        BaseUtils.initGridLayoutManager(getContext(), mRvData, 3);
        mDataAdapter = new HomeDataAdapter();
        mRvData.setAdapter(mDataAdapter);
    }

    /**
     * Wires every click, editor, refresh and text listener. It dereferences views and
     * mDataAdapter, so it relies on initView and initAdapter having already run.
     */
    @Override
    protected void initListener() {
        // The fragment holds no reference to the drawer; the posted OPEN_DRAWER_LAYOUT event is
        // its only link to whatever opens it.
        mIvCompanyLogo.setOnClickListener(v -> {
            EventBusMode<String> eventMode = new EventBusMode<>("OPEN_DRAWER_LAYOUT");
            EventBus.getDefault().post(eventMode);
        });
        // Handles both the unspecified and the search IME actions. Empty text returns false so the
        // key is not consumed. Text is trimmed only after the emptiness check, so input made only
        // of spaces still navigates, with an empty key.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                closeKeyboard();
                if (TextUtils.isEmpty(mEtSearch.getText())) {
                    return false;
                }
                // The purchasing side searches natively through HomeSearchActivity; every other
                // type opens the web customer search with the value under the key serchValue,
                // spelled as the page reads it.
                if (PushConstant.COMPANY_APP_TYPE == 1) {
                    String key = mEtSearch.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("searchKey", key);
                    startActivity(intent, HomeSearchActivity.class);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("serchValue", mEtSearch.getText().toString().trim());
                    BaseUtils.jumpToWebView(getContext(), "pages_market/pages/platformCustomer/index", map);
                }

                // Clearing the field also hides the clear button through the TextWatcher below;
                // returning true consumes the action.
                mEtSearch.setText("");
                return true;
            }
            return false;
        });
        mRlAgent.setOnClickListener(v -> {
            // When standardStatus reports true for this label, the version-expired dialog replaces
            // the navigation.
            if (standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            startActivity(AgentListActivity.class);
        });
        rlMessage.setOnClickListener(v -> {
            if (standardStatus("可点击")) {
                VersionExpireDialog();
                return;
            }
            BaseUtils.jumpToWebView(getContext(), "pages/receive_message/index");
        });
        // The version gate applies only on the purchasing side; the sales side always reaches the
        // picker.
        mTvDataDate.setOnClickListener(v -> {
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                if (standardStatus("可点击")) {
                    VersionExpireDialog();
                    return;
                }
            }
            showDatePeriodPicker();
        });
        // Card clicks first pass the purchasing-side version gate, which is keyed by the card
        // name. Native targets are chosen by the card's app path, and all remaining cards open
        // their app path as a web page with the selected year and period.
        mDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeDataBean item = mDataAdapter.getData().get(position);
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                if (standardStatus(item.getName())) {
                    VersionExpireDialog();
                    return;
                }
            }

            //采购计划
            if (item.getAppPath().equals("purchase_plan")) {
                // The purchase plan card always returns here. It opens PurchaNeedActivity only
                // when solution_version is 1 and a 采购立项 module passed the filters; a toast is
                // shown when the module is missing, and nothing happens at all when
                // solution_version is not 1.
                if ((int) MMKVUtils.getData("solution_version", 0) == 1) {
                    if(supplierNeedStatus == 1){
                        Intent intent = new Intent();
                        intent.putExtra("year", mDateYear);
                        intent.putExtra("timeEnum", mDateMonth);
                        startActivity(intent, PurchaNeedActivity.class);
                    }else {
                        ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                    }
                }
                return;
                //待采数量批量处理
            }if(item.getAppPath().equals("pages_purchase/pages/stay_list/index")){
                if ((int) MMKVUtils.getData("solution_version", 0) == 1) {
                    if(waitOrderStatus != 1){
                        ToastUtil.toastCenterMessage("暂无权限，请联系管理员开通");
                        return;
                    }
                } else {
                    return;
                }
            }
            // Three cards (已采金额, 预算金额 and 节资率) share purchase_order and open the order list
            // filtered to CONFIRMED; purchase_order_num adds no status, and purchase_order_number
            // asks for dataScope ALL.
            if (item.getAppPath().equals("purchase_order")) {
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                intent.putExtra("status", "CONFIRMED");
                intent.putExtra("identification", "1");
                startActivity(intent, PurchaserOrderListActivity.class);
                return;
            }else if(item.getAppPath().equals("purchase_order_num")){
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                startActivity(intent, PurchaserOrderListActivity.class);
                return;
            }else if(item.getAppPath().equals("purchase_order_number")){
                Intent intent = new Intent();
                intent.putExtra("year", mDateYear);
                intent.putExtra("timeEnum", mDateMonth);
                intent.putExtra("dataScope", "ALL");
                startActivity(intent, PurchaserOrderListActivity.class);
                return;
            }
            // Builds the web page parameters from the card name. 订单金额 and 订单数量 get only year and
            // timeEnum. The others also get status CONFIRMED and from home, plus tabStatus 1 for
            // payment and receipt counts or tabEnum 7 for customer clues. For example, 客户线索 sends
            // tabEnum 7, year, timeEnum, status and from to the clue management page.
            Map<String, Object> map = new HashMap<>();
            if(TextUtils.equals("订单金额", item.getName()) || TextUtils.equals("订单数量", item.getName())){

            }else if(TextUtils.equals("待支付金额", item.getName()) || TextUtils.equals("待收货数量", item.getName())){
                map.put("tabStatus", "1");
            }else if(TextUtils.equals("客户线索", item.getName())){
                map.put("tabEnum", "7");
            }
            map.put("year", mDateYear);
            map.put("timeEnum", mDateMonth);
            if(!TextUtils.equals("订单金额", item.getName()) && !TextUtils.equals("订单数量", item.getName())){
                map.put("status", "CONFIRMED");
                map.put("from", "home");
            }

            BaseUtils.jumpToWebView(requireContext(), item.getAppPath(), map);
        });

        // Paging is off; pulling to refresh only posts REFRESH_HOME_DATA and ends the refresh
        // animation at once, without waiting for any data to return.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            EventBusMode<String> mode = new EventBusMode<>("REFRESH_HOME_DATA");
            EventBus.getDefault().post(mode);

            BaseUtils.finishRefresh(mRefreshLayout);
        });


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible exactly when the search field has text.
                if (TextUtils.isEmpty(s)) {
                    mLayoutClear.setVisibility(View.GONE);
                } else {
                    mLayoutClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mLayoutClear.setOnClickListener(v -> mEtSearch.setText(""));

        // The banner opens the share page on the sales side and the invite page on every other
        // type.
        imgBanner.setOnClickListener(v -> {
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/share/index");
            } else {
                BaseUtils.jumpToWebView(getContext(), "pages/about_my/laXin/index");
            }
        });

        // Opens the data report page for the period currently shown in the briefing header.
        ivCapitalReport.setOnClickListener(v -> {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("timeEnum", mDateMonth);
            paramsMap.put("year", mDateYear);
            BaseUtils.jumpToWebView(getActivity(), "pages_purchase/pages/home/dataReport/index", paramsMap);
        });
    }

    /**
     * Updates the company avatar and certification dot. The value logo means keep the current
     * avatar, and -100 means leave the dot as it is; otherwise a status above 0 shows the dot and
     * 0 or below hides it. Glide shows the default logo while loading and when loading fails.
     */
    public void setTeamData(String logo, int certifiedStatus) {
        if (mIvCompanyLogo != null && !"logo".equals(logo)) {
            Glide.with(getActivity())
                    .load(logo)
                    .circleCrop()
                    .error(R.mipmap.app_ic_company_default_logo_new)
                    .placeholder(R.mipmap.app_ic_company_default_logo_new)
                    .into(mIvCompanyLogo);
        }

        if (dragBadgeCompany != null && -100 != certifiedStatus) {
            if (certifiedStatus > 0) {
                dragBadgeCompany.setVisibility(View.VISIBLE);
            } else {
                dragBadgeCompany.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the shared version-expired dialog and then attaches its button handlers: confirm opens
     * the function version page, and both buttons dismiss the dialog.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils instance = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(requireContext());
        instance.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheck) {
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheck) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 数据简报年份与时间段选择器
     */
    private void showDatePeriodPicker() {
        // The picker is built once. Its year column runs from 2012 to 2050: with i going from 39
        // down to 1, 2050 - i + 1 gives 39 years, and the current year's index is remembered. For
        // example, 2024 comes at i = 27, which is index 12. If the current year falls outside that
        // range, curYearPos keeps its old value.
        if (pickerView == null) {
            // Renames month entries to two-digit labels and picks the default period index before
            // the lists are built, so the labels and the starting selection reflect the current
            // month or whole year.
            setDateDictData();
            //选项1
            List<TypeModel> options1Items = new ArrayList<>();
            //选项2
            List<List<TypeModel>> options2Items = new ArrayList<>();
            int curYear = DateUtils.getCurrentYear();
            for (int i = 39; i > 0; i--) {
                int currentYear = 2050 - i + 1;
                options1Items.add(new TypeModel("" + currentYear, currentYear + ""));
                options2Items.add(mDateList);
                if (curYear == currentYear) {
                    curYearPos = options1Items.size() - 1;
                }
            }

            //时间选择器
            pickerView = new OptionsPickerBuilder(requireContext(), (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                TypeModel opt1tx = options1Items.get(options1);
                // The confirm callback stores the chosen year and period ids and names and shows
                // them as year-period in the header, for example 2024-03. It then reloads the grid
                // for that period and records the choice through requestBehaviorData.
                curYearPos = options1;
                mDateYear = opt1tx.getId();
                mDateYearName = opt1tx.getName();
                // options2 is read from mDateList directly, because every year shares that same
                // period list.
                TypeModel monthTp = mDateList.get(options2);
                mDateMonth = monthTp.getId();
                mDateMonthName = monthTp.getName();
                mDateOption2 = options2;
                mTvDataDate.setText(opt1tx.getName() + "-" + monthTp.getName());
                requestDataData(false);
                mPresenter.requestBehaviorData(new HomeRecordBehaviorTimeDTO(mDateYear, mDateMonth));
            })
                    .setTitleBgColor(Color.WHITE)
                    .setDividerColor(ContextCompat.getColor(requireContext(), R.color.colorEEE))
                    .setCancelColor(ContextCompat.getColor(requireContext(), R.color.color999))
                    .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .setTitleText("")//标题文字
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.text))
                    .setContentTextSize(18)//设置滚轮文字大小
                    .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                    .build();
            pickerView.setPicker(options1Items, options2Items, null);//二级选择器
        }
        // Runs on every show, so a reopened picker starts on the last confirmed year and period.
        pickerView.setSelectOptions(curYearPos, this.mDateOption2);
        pickerView.show();
    }

    /**
     * Sets the search hint for the current side; the null checks cover calls that arrive before
     * initView has run.
     */
    public void setTopModule() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            if (mEtSearch != null) {
                mEtSearch.setHint("搜索平台客户");
            }
        } else {
            if (mEtSearch != null) {
                mEtSearch.setHint("搜索商品");
            }
        }
    }

    /**
     * Swaps the header, module and grid backgrounds between the red sales theme and the blue theme
     * used for every other type; both branches hide the report views and the banner.
     */
    public void setTheme() {
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            ivTop.setBackground(getResources().getDrawable(R.mipmap.app_ic_home_top_red));
            ivModuleBg.setBackground(getResources().getDrawable(R.mipmap.app_ic_home_module_red));
            mRvData.setBackground(getResources().getDrawable(R.drawable.app_shape_bg_f5e7e6_radius_8_stroke2));
            clDataReport.setVisibility(View.GONE);
            ivCapitalReport.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);
        } else {
            ivTop.setBackground(getResources().getDrawable(R.mipmap.app_ic_home_top_blue));
            ivModuleBg.setBackground(getResources().getDrawable(R.mipmap.app_ic_home_module_blue));
            mRvData.setBackground(getResources().getDrawable(R.drawable.app_shape_bg_d4e3fa_radius_8_stroke2));
            clDataReport.setVisibility(View.GONE);
            ivCapitalReport.setVisibility(View.GONE);
            imgBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestAgentNumSuccess(PageVO<MessageBean> resultVO) {
        // A null page is replaced with a new PageVO so that getTotal can be read. Only the total
        // is used, and a total of 0 hides the to-do badge.
        if (resultVO == null) {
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

    @Override
    public void requestMessageNumSuccess(Integer result) {
        // Null and 0 both hide the message badge and reset its text to 0.
        if (result == null || result == 0) {
            mTvMessageNum.setText("0");
            mTvMessageNum.setVisibility(View.GONE);
        } else {
            mTvMessageNum.setText("" + result);
            mTvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> resultVO) {
        // Copies each module's to-do count from the first result whose moduleId equals the module
        // id. Modules that are null, have no id or have no match keep their previous count, and
        // null results are skipped. Only the list for the current side is updated, and the
        // sections are then rebuilt from it.
        if (BaseUtils.isEmptyList(resultVO)) {
            resultVO = new ArrayList<>();
        }
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            for (HomeModuleBean bean : mMarketModuleList) {
                if (bean == null || TextUtils.isEmpty(bean.getId())) {
                    continue;
                }

                for (HomeModuleAgentNumVO vo : resultVO) {
                    if (vo == null) {
                        continue;
                    }
                    if (bean.getId().equals(vo.getModuleId())) {
                        bean.setAgentNum(vo.getNum());
                        break;
                    }
                }
            }
        } else {
            for (HomeModuleBean bean : mPurchaseModuleList) {
                if (bean == null || TextUtils.isEmpty(bean.getId())) {
                    continue;
                }

                for (HomeModuleAgentNumVO vo : resultVO) {
                    if (vo == null) {
                        continue;
                    }
                    if (bean.getId().equals(vo.getModuleId())) {
                        bean.setAgentNum(vo.getNum());
                        break;
                    }
                }
            }
        }

        setModuleAdapterData();
    }

    @Override
    public void requestDataBriefingHistorySuccess(HomeBriefingHistoryVO resultVO) {
        // Restores the last period the user chose, or falls back to a default when there is none:
        // the current month for the sales side and the whole current year otherwise. Only the
        // non-sales branches fill the display names used by the data report. The grid request is
        // sent at the end in every case.
        if (resultVO != null) {
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                mTvDataDate.setText(resultVO.getYear() + "-" + BaseUtils.getCurrentMonthDict(resultVO.getTimeType()));
                mDateYear = resultVO.getYear() + "";
                mDateMonth = resultVO.getTimeType();
            } else {
                mTvDataDate.setText(resultVO.getYear() + "-" + BaseUtils.getCurrentMonthDict(resultVO.getTimeType()));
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
                mDateYearName = DateUtils.getCurrDate("yyyy");
                mDateMonthName = BaseUtils.getCurrentMonthDict("WHOLE_YEAR");
            }
        }

        HomeDataDTO dto = new HomeDataDTO(mDateYear, mDateMonth);
        mPresenter.requestDataData(dto);
    }

    @Override
    public void requestBehaviorDataSuccess(Object resultVO) {
    }

    @Override
    public void requestEconomizeReportSuccess(EconomizeReportVO.DataBean saveRate) {
        // Packs three identical report entries that carry the savings data, company name, page key
        // and the selected year and period names. The JSON is URL-encoded, passed through
        // AppUtils.encodeToString and sent as the single params value to the data report page.
        List<EconomizeReportVO> list = new ArrayList<>();
        EconomizeReportVO vo;
        for (int i = 0; i < 3; i++) {
            vo = new EconomizeReportVO();
            vo.setData(saveRate);
            vo.setCompanyName((String) MMKVUtils.getData("team_name", ""));
            vo.setPageKey("purchaserHome");
            vo.setIsHideOperate(false);
            vo.setTimeEnum(mDateMonthName);
            vo.setYear(mDateYearName);
            list.add(vo);
        }
        String json = GsonUtils.toString(list);
        String params = "";
        // UTF-8 is a charset every Java platform must support, so the catch is not reached in
        // practice; if it were, params would stay empty or only URL-encoded.
        try {
            params = URLEncoder.encode(json, "UTF-8");
            params = AppUtils.encodeToString(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("params", params);
        BaseUtils.jumpToWebView(getActivity(), "pages_purchase/pages/home/dataReport/index", paramsMap);

    }

    @Override
    public void requestDataDataSuccess(HomeDataVO resultVO) {
        // A null result becomes an empty HomeDataVO so the cards still render with their defaults.
        // A type other than 1 or 2 leaves the list empty, which clears the grid.
        List<HomeDataBean> list = new ArrayList<>();
        if (resultVO == null) {
            resultVO = new HomeDataVO();
        }

        if (PushConstant.COMPANY_APP_TYPE == 1) {
            // The app path set on each card is what the click handler switches on, so changing one
            // changes its destination. 节资率 is shown with a % unit after keepNo and removeZero
            // format the rate.
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_cgxq, "立项金额", StringUtils.getDataValue(resultVO.getDemandPlanMoney()), StringUtils.getDataUnit(resultVO.getDemandPlanMoney()), "purchase_plan"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_dcje, "待采金额", StringUtils.getDataValue(resultVO.getHarvestedMoney()), StringUtils.getDataUnit(resultVO.getHarvestedMoney()), "pages_purchase/pages/stay_list/index"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_ycje, "已采金额", StringUtils.getDataValue(resultVO.getTakenMoney()), StringUtils.getDataUnit(resultVO.getTakenMoney()), "purchase_order"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_jzje, "预算金额", StringUtils.getDataValue(resultVO.getOrderPlanMoney()), StringUtils.getDataUnit(resultVO.getOrderPlanMoney()), "purchase_order"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_kcje, "节资金额", StringUtils.getDataValue(resultVO.getSaveMoney()), StringUtils.getDataUnit(resultVO.getSaveMoney()), "purchase_order_num"));
            list.add(new HomeDataBean(R.mipmap.icon_sjjb_jzl, "节资率", StringUtils.removeZero(StringUtils.keepNo(resultVO.getSaveRate(),1,4)), "%", "purchase_order"));

        } else if (PushConstant.COMPANY_APP_TYPE == 2) {
            // Sales-side counts fall back to "0" when empty and use fixed units; only the order
            // amount goes through the value and unit formatters.
            list.add(new HomeDataBean(R.mipmap.icon_xs_sjje, "产品数量", TextUtils.isEmpty(resultVO.getOnGoodNum()) ? "0" : resultVO.getOnGoodNum(), "个", "pages_market/pages/product_management/index"));
            list.add(new HomeDataBean(R.mipmap.icon_xs_hkje, "客户数量", TextUtils.isEmpty(resultVO.getCustomNum()) ? "0" : resultVO.getCustomNum(), "个", "pages_market/pages/customerManagement/market_customerManagement"));
            list.add(new HomeDataBean(R.mipmap.icon_xs_xss, "客户线索", TextUtils.isEmpty(resultVO.getCustomerClueNum()) ? "0" : resultVO.getCustomerClueNum(), "条", "pages_market/pages/clueManagement/index"));
            list.add(new HomeDataBean(R.mipmap.icon_xs_sjs, "有效商机", TextUtils.isEmpty(resultVO.getValidBusinessNum()) ? "0" : resultVO.getValidBusinessNum(), "条", "pages_market/pages/business_management/index"));
            list.add(new HomeDataBean(R.mipmap.icon_xs_dds, "订单数量", !TextUtils.isEmpty(resultVO.getWaitToCfnOrderNum()) ? resultVO.getWaitToCfnOrderNum() : "0", "个", "pages_market/pages/order_management/index"));
            list.add(new HomeDataBean(R.mipmap.icon_xs_ddje, "订单金额", StringUtils.getDataValue(resultVO.getSellMoney()), StringUtils.getDataUnit(resultVO.getSellMoney()), "pages_market/pages/order_management/index"));

        }
        mDataAdapter.setList(list);
    }

    /**
     * Groups the current side's modules into titled sections by appSort, using open ranges 100
     * wide. The sales side uses 101–199, 201–299 and so on up to 599; the purchasing side uses the
     * negative mirror, -199 to -101 and so on down to -599. For example, 250 lands in 客户管理 and
     * -350 in 采购寻源. Exact multiples of 100, null values and values outside these ranges are left
     * out, and empty sections are skipped.
     */
    public void setModuleAdapterData() {
        List<HomeModuleAllBean> adapterList = new ArrayList<>();
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            List<HomeModuleBean> purchaseList1 = new ArrayList<>();
            List<HomeModuleBean> purchaseList2 = new ArrayList<>();
            List<HomeModuleBean> purchaseList3 = new ArrayList<>();
            List<HomeModuleBean> purchaseList4 = new ArrayList<>();
            List<HomeModuleBean> purchaseList5 = new ArrayList<>();

            for (HomeModuleBean item : mMarketModuleList) {
                if (item.getAppSort() != null && item.getAppSort() > 100 && item.getAppSort() < 200) {
                    purchaseList1.add(item);
                } else if (item.getAppSort() != null && item.getAppSort() > 200 && item.getAppSort() < 300) {
                    purchaseList2.add(item);
                } else if (item.getAppSort() != null && item.getAppSort() > 300 && item.getAppSort() < 400) {
                    purchaseList3.add(item);
                } else if (item.getAppSort() != null && item.getAppSort() > 400 && item.getAppSort() < 500) {
                    purchaseList4.add(item);
                } else if (item.getAppSort() != null && item.getAppSort() > 500 && item.getAppSort() < 600) {
                    purchaseList5.add(item);
                }
            }
            if (purchaseList1.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("产品管理");
                homeModuleAllBean.setModuleList(purchaseList1);
                adapterList.add(homeModuleAllBean);
            }
            if (purchaseList2.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("客户管理");
                homeModuleAllBean.setModuleList(purchaseList2);
                adapterList.add(homeModuleAllBean);
            }
            if (purchaseList3.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("销售管理");
                homeModuleAllBean.setModuleList(purchaseList3);
                adapterList.add(homeModuleAllBean);
            }
            if (purchaseList4.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("售后管理");
                homeModuleAllBean.setModuleList(purchaseList4);
                adapterList.add(homeModuleAllBean);
            }
            if (purchaseList5.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("其他管理");
                homeModuleAllBean.setModuleList(purchaseList5);
                adapterList.add(homeModuleAllBean);
            }
            // setModuleAdapter ignores an empty result, so when no module falls in any range the
            // previous sections stay on screen; type 0 reaches neither branch and leaves the
            // adapter unchanged.
            setModuleAdapter(adapterList);
        } else if (PushConstant.COMPANY_APP_TYPE == 1) {
            List<HomeModuleBean> purchaseList1 = new ArrayList<>();
            List<HomeModuleBean> purchaseList2 = new ArrayList<>();
            List<HomeModuleBean> purchaseList3 = new ArrayList<>();
            List<HomeModuleBean> purchaseList4 = new ArrayList<>();
            List<HomeModuleBean> purchaseList5 = new ArrayList<>();

            for (HomeModuleBean item : mPurchaseModuleList) {
                if (item.getAppSort() != null && item.getAppSort() > -200 && item.getAppSort() < -100) {
                    purchaseList1.add(item);
                } else if (item.getAppSort() != null && item.getAppSort() > -300 && item.getAppSort() < -200) {
                    purchaseList2.add(item);
                } else if (item.getAppSort() != null && item.getAppSort() > -400 && item.getAppSort() < -300) {
                    purchaseList3.add(item);
                } else if (item.getAppSort() != null && item.getAppSort() > -500 && item.getAppSort() < -400) {
                    purchaseList4.add(item);
                } else if (item.getAppSort() != null && item.getAppSort() > -600 && item.getAppSort() < -500) {
                    purchaseList5.add(item);
                }
            }
            if (purchaseList1.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("供应商管理");
                homeModuleAllBean.setModuleList(purchaseList1);
                adapterList.add(homeModuleAllBean);
            }
            if (purchaseList2.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("审批流程");
                homeModuleAllBean.setModuleList(purchaseList2);
                adapterList.add(homeModuleAllBean);
            }
            if (purchaseList3.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("采购寻源");
                homeModuleAllBean.setModuleList(purchaseList3);
                adapterList.add(homeModuleAllBean);
            }
            if (purchaseList4.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("履约管理");
                homeModuleAllBean.setModuleList(purchaseList4);
                adapterList.add(homeModuleAllBean);
            }
            if (purchaseList5.size() > 0) {
                HomeModuleAllBean homeModuleAllBean = new HomeModuleAllBean();
                homeModuleAllBean.setTitleName("售后管理");
                homeModuleAllBean.setModuleList(purchaseList5);
                adapterList.add(homeModuleAllBean);
            }
            setModuleAdapter(adapterList);
        }
    }
    /**
     * Permission flags for the purchase plan and pending-purchase cards. setModuleData sets them
     * to 1 when it meets a 采购立项 or 待采清单 module passing its visibility checks, even if the version
     * filter then leaves that module out.
     */
    private int supplierNeedStatus = 0;
    private int waitOrderStatus = 0;
    @Override
    public void requestModuleDataSuccess(HomeModuleVO resultVO, String functionTemplateId) {
        // A response with no buttons or no module tree is ignored entirely, so the flags, lists,
        // stored button set and side type all keep their previous values.
        if (resultVO == null ||
                BaseUtils.isEmptyList(resultVO.getButtonSet()) ||
                BaseUtils.isEmptyList(resultVO.getModuleTree())) {
            return;
        }
        supplierNeedStatus = 0;
        waitOrderStatus = 0;
        // The stored button set is read back by fastPurchaserDialog to decide its permission
        // switch.
        MMKVUtils.putData("button_set", GsonUtils.toString(resultVO.getButtonSet()));
        List<HomeCompanyTypeBean> list = new ArrayList<>();
        String businessType = (String) MMKVUtils.getData("business_type", "");
        MMKVUtils.putData("is_version_switch", resultVO.getButtonSet().contains("GS_JC_GNPZ_PZ"));
        // Business type 2 offers whichever sides the button set contains (CG for purchasing, XS
        // for sales), while the active side follows the stored business_type: 1 means sales and 0
        // means purchasing, and any other value keeps the current side. For other business types,
        // a single side is set from business_type, and an unknown value sets the type to 0 with no
        // side offered.
        if (resultVO.getBusinessType() == 2) {
            boolean BRBZ = resultVO.getButtonSet().contains("CG");
            boolean BUBZ = resultVO.getButtonSet().contains("XS");
            if (BRBZ) {
                list.add(new HomeCompanyTypeBean(1, "采购端"));
            }
            if (BUBZ) {
                list.add(new HomeCompanyTypeBean(2, "销售端"));
            }
            if (TextUtils.equals(businessType, "1")) {
                PushConstant.COMPANY_APP_TYPE = 2;
            } else if (TextUtils.equals(businessType, "0")) {
                PushConstant.COMPANY_APP_TYPE = 1;
            }
        } else {
            if (TextUtils.equals(businessType, "1")) {
                list.add(new HomeCompanyTypeBean(2, "销售端"));
                PushConstant.COMPANY_APP_TYPE = 2;
            } else if (TextUtils.equals(businessType, "0")) {
                list.add(new HomeCompanyTypeBean(1, "采购端"));
                PushConstant.COMPANY_APP_TYPE = 1;
            } else {
                PushConstant.COMPANY_APP_TYPE = 0;
            }
        }
        // Only refresh_all redoes the side-specific UI and requests. It runs after the side type
        // is set, because every call inside reads COMPANY_APP_TYPE. It assumes the host activity
        // is HomeActivity, and it posts the available sides as HOME_COMPANY_TYPE.
        if (functionTemplateId.equals("refresh_all")) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.setBottomBg();
            updateForTeamType();
            setTopModule();
            setTheme();
            requestAgentNum();
            requestIngData(true);
            EventBusMode<List<HomeCompanyTypeBean>> mode = new EventBusMode<>("HOME_COMPANY_TYPE");
            mode.setMode(list);
            EventBus.getDefault().post(mode);
        }
        List<HomeModuleBean> purchaseList = new ArrayList<>();
        List<HomeModuleBean> versionList = new ArrayList<>();
        List<HomeModuleBean> marketList = new ArrayList<>();
        // Only top-level nodes are sorted by path into the purchase, market and company branches;
        // nodes with any other path are dropped, and descendants are handled by the recursive
        // filters below.
        for (HomeModuleBean item : resultVO.getModuleTree()) {
            if (TextUtils.equals("/purchase", item.getPath())) {
                purchaseList.add(item);
                continue;
            }
            if (TextUtils.equals("/market", item.getPath())) {
                marketList.add(item);
                continue;
            }
            if (TextUtils.equals("/company", item.getPath())) {
                versionList.add(item);
            }
        }

        mPurchaseModuleList = new ArrayList<>();
        // version_type defaults to -1 when it was never stored; setModuleData admits nothing for
        // that value, so both lists end up without ordinary modules.
        int versionSwitch = (int) MMKVUtils.getData("version_type", -1);

        for (HomeModuleBean item : purchaseList) {
            setModuleData(item, mPurchaseModuleList, versionSwitch);
        }

        for (HomeModuleBean item : versionList) {
            setVersionModuleData(item, mPurchaseModuleList, versionSwitch);
        }

        mMarketModuleList = new ArrayList<>();
        for (HomeModuleBean item : marketList) {
            setModuleData(item, mMarketModuleList, versionSwitch);
        }

        // 版本功能按钮
        MMKVUtils.putData("version_function_settings", false);
        for (HomeModuleBean item : versionList) {
            setCompanyData(item);
        }
        // The sections are not rebuilt here; they are rebuilt when the to-do counts come back in
        // requestModuleAgentNumSuccess.
        requestModuleAgentNum();
    }

    /**
     * 设置模块类型名称
     *
     * @param homeModuleBean 根据menuName设置对应的模块类型名称
     */
    private void setModuleTypeName(HomeModuleBean homeModuleBean) {
        // Maps known menu names to approval type codes, with 合同管理 mapped only when its path is the
        // purchase contract page. The module code check runs afterwards, so XS_DSP and XS_HT_HT
        // override whatever the name produced. Modules with a null bean or an empty name are left
        // unchanged.
        if (homeModuleBean == null || TextUtils.isEmpty(homeModuleBean.getMenuName())) {
            return;
        }
        switch (homeModuleBean.getMenuName()) {
            case "待采项目":
                homeModuleBean.setModuleTypeName("PURCHASE_SCHEME_APPROVE");
                break;
            case "采购立项":
                homeModuleBean.setModuleTypeName("PURCHASE_PLAN_APPROVE");
                break;
            case "采购订单":
                homeModuleBean.setModuleTypeName("PURCHASE_ORDER_APPROVE");
                break;
            case "领用申请":
                homeModuleBean.setModuleTypeName("USE_APPROVE");
                break;
            case "应付管理":
                homeModuleBean.setModuleTypeName("NEED_PAY_APPROVE");
                break;
            case "合同管理":
                if (TextUtils.equals("/purchase/contractManagement", homeModuleBean.getPath())) {
                    homeModuleBean.setModuleTypeName("PURCHASE_CONTRACT_APPROVE");
                }
                break;
            case "对账单":
                homeModuleBean.setModuleTypeName("PURCHASE_RECONCILIATION_APPROVE");
                break;
            case "采购预算":
                homeModuleBean.setModuleTypeName("PURCHASE_BUDGET_APPROVE");
                break;
            case "供应商":
                homeModuleBean.setModuleTypeName("SUPPLIER_MEMBER_APPROVE");
                break;
            case "库存盘点":
                homeModuleBean.setModuleTypeName("STORE_CHECK_APPROVE");
                break;
            case "采购过程管理":
                homeModuleBean.setModuleTypeName("PURCHASE_APPLY_APPROVE");
                break;
        }
        if (homeModuleBean.getModuleCode().equals("XS_DSP")) {
            homeModuleBean.setModuleTypeName("SELL_ORDER_APPROVE");
        } else if (homeModuleBean.getModuleCode().equals("XS_HT_HT")) {
            homeModuleBean.setModuleTypeName("SELL_CONTRACT_APPROVE");
        }
    }

    /**
     * 功能版本模块
     *
     * @param homeModuleBean 是否启用功能版本按钮
     */
    private void setCompanyData(HomeModuleBean homeModuleBean) {
        // Walks the children depth-first and sets version_function_settings to true when any
        // descendant is named company-basisSetting-function. The node passed in is not checked
        // itself, and the flag is never set back to false here.
        if (!BaseUtils.isEmptyList(homeModuleBean.getChild())) {
            for (HomeModuleBean childItem : homeModuleBean.getChild()) {
                if (childItem.getName().equals("company-basisSetting-function")) {
                    MMKVUtils.putData("version_function_settings", true);
                }
                setCompanyData(childItem);
            }
        }
    }

    /**
     * Walks the tree depth-first and flattens every admitted node into moduleList in pre-order.
     * Children are visited whether or not their parent was admitted. A node is admitted when
     * isHidden() is true, its menu type is not 2, its terminal is 0 or 2 and it has an app path.
     * The version type then filters it: 0 drops single-source, agreement and start-purchase; 3
     * drops only the last two; 1 and 4 keep all; any other value adds nothing.
     */
    private void setModuleData(HomeModuleBean homeModuleBean, List<HomeModuleBean> moduleList, int versionType) {
        //1、不是按钮类型，2、在权限范围，3、不是PC端，4、有H5页面
        if (homeModuleBean.isHidden()
                && homeModuleBean.getMenuType() != 2
                && (homeModuleBean.getApplicationTerminal() == 0 || homeModuleBean.getApplicationTerminal() == 2)
                && !TextUtils.isEmpty(homeModuleBean.getAppPath())) {
            setModuleTypeName(homeModuleBean);
            if(homeModuleBean.getMenuName().equals("采购立项")){
                supplierNeedStatus = 1;
            }else if(homeModuleBean.getMenuName().equals("待采清单")){
                waitOrderStatus = 1;
            }
            /** 功能版本 */
            if (versionType == 0) {
                if (!homeModuleBean.getName().equals("purchase-sourcing-singleSource")//单一来源
                        && !homeModuleBean.getName().equals("purchase-agreement") //协议采购
                        && !homeModuleBean.getName().equals("purchase-contend-addPurchaseApply") //发起采购
                ) {
                    moduleList.add(homeModuleBean);
                }
            } else if (versionType == 3) {
                if (!homeModuleBean.getName().equals("purchase-agreement") //协议采购
                        && !homeModuleBean.getName().equals("purchase-contend-addPurchaseApply") //发起采购
                ) {
                    moduleList.add(homeModuleBean);
                }
            } else if (versionType == 4 || versionType == 1) {
                moduleList.add(homeModuleBean);
            }
        }
        if (!BaseUtils.isEmptyList(homeModuleBean.getChild())) {
            for (HomeModuleBean homeModuleBean1 : homeModuleBean.getChild()) {
                setModuleData(homeModuleBean1, moduleList, versionType);
            }
        }
    }


    /**
     * Uses the same four visibility checks as setModuleData, adds only nodes named 功能版本, and
     * recurses through every child.
     */
    private void setVersionModuleData(HomeModuleBean homeModuleBean, List<HomeModuleBean> moduleList, int versionType) {
        //1、不是按钮类型，2、在权限范围，3、不是PC端，4、有H5页面，5、功能版本
        if (homeModuleBean.isHidden()
                && homeModuleBean.getMenuType() != 2
                && (homeModuleBean.getApplicationTerminal() == 0 || homeModuleBean.getApplicationTerminal() == 2)
                && !TextUtils.isEmpty(homeModuleBean.getAppPath())
                && homeModuleBean.getMenuName().equals("功能版本")) {
            moduleList.add(homeModuleBean);
        }
        if (!BaseUtils.isEmptyList(homeModuleBean.getChild())) {
            for (HomeModuleBean homeModuleBean1 : homeModuleBean.getChild()) {
                setVersionModuleData(homeModuleBean1, moduleList, versionType);
            }
        }
    }

    private void setModuleAdapter(List<HomeModuleAllBean> list) {
        // An empty or null list leaves the current sections in place instead of clearing them.
        if (BaseUtils.isEmptyList(list)) return;
        mModuleAdapter.setList(list);
    }

    //采购快捷弹窗
    private void fastPurchaserDialog() {
        // Shows the shared quick-purchase dialog, then configures it. The permission switch is set
        // only when a button set is stored (true if it holds CG_SQ or CG_GC); otherwise the dialog
        // keeps its previous setting. solution_version is read once when the dialog opens. Every
        // purchase-type button except the mall one shows the version-expired dialog when that
        // value is 0, and leaves the quick dialog open.
        Map<String, Object> params = new HashMap<>();
        FastDialogUtils dialogUtils = FastDialogUtils.getInstance();
        FastDialogUtils.showConfirmDialog(getActivity());
        String button= (String) MMKVUtils.getData("button_set","");
        Integer solutionVersion= (Integer) MMKVUtils.getData("solution_version",0);
        if(!TextUtils.isEmpty(button)){
            List<String> buttonSet = GsonUtils.toList(button, String.class);
            if(buttonSet.contains("CG_SQ") || buttonSet.contains("CG_GC"))
                dialogUtils.setPermissionSwitch(true);
            else{
                dialogUtils.setPermissionSwitch(false);
            }
        }
        dialogUtils.setMinVersion((Integer) MMKVUtils.getData("version_type", -1));
        dialogUtils.setMonDialogButtonClickListener(new FastDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onConsultButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }
                path = "pages_purchase/pages/purchase_order/addUpdate";
                params.put("type", "add");
                params.put("singleSource", true);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onInquiryButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }
                // Inquiry, bidding and negotiation share one web page and differ only by origin:
                // 1, 2 and 5.
                path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                params.put("origin", 1);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onBidButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }
                path = "pages_purchase/pages/purchase_apply/maintainPurchasingInformation";
                params.put("origin", 2);
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onMallButtonClick(AlertDialog dialog) {
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/home/index");
                dialog.dismiss();
            }

            @Override
            public void onProtocolButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
                    VersionExpireDialog();
                    return;
                }
                path = "pages_purchase/pages/purchase_apply/agreement_apply";
                params.put("type", "add");
                BaseUtils.jumpToWebView(getContext(), path, params);
                dialog.dismiss();
            }

            @Override
            public void onNegotiationButtonClick(AlertDialog dialog) {
                if (solutionVersion == 0) {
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



    public void requestData(String functionTemplateId) {
        // Does nothing until the presenter is attached. functionTemplateId decides whether the
        // module response also runs the full refresh_all block.
        if (mPresenter != null) {
            mPresenter.requestModuleData(functionTemplateId);
        }
    }

    /**
     * 模块的代办数量
     */
    public void requestModuleAgentNum() {
        // Asks for to-do counts per module; the reply is merged into the module lists and triggers
        // setModuleAdapterData.
        HomeModuleAgentNumDTO dto = new HomeModuleAgentNumDTO();
        dto.setType1("SHOP");
        mPresenter.requestModuleAgentNum(dto);
    }

    public void requestAgentNum() {
        // Requests page 1 with size 1 because requestAgentNumSuccess only reads the total, not the
        // items.
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(1);
        messageDTO.setSize(1);
        messageDTO.setType1("SHOP");
        messageDTO.setTask(true);
        try {
            mPresenter.requestAgentNum(messageDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void requestDataData(boolean isSwitchTeam) {
        // true resets the picker so it is rebuilt with fresh dictionary data on its next open, and
        // asks for the saved period, whose callback then loads the grid. false reloads the grid
        // directly for the current selection.
        if (isSwitchTeam) {
            pickerView = null;
            mPresenter.requestDataBriefingHistory();
        } else {
            HomeDataDTO dto = new HomeDataDTO(mDateYear, mDateMonth);
            mPresenter.requestDataData(dto);
        }
    }

    public void requestIngData(boolean isRefresh) {
        // The page counter changes for every type, but a request is sent only for types 1 and 2.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mPresenter.requestIngPurchaseData(mPage);
        } else if (PushConstant.COMPANY_APP_TYPE == 2) {
            mPresenter.requestIngMarketData(mPage);
        }

    }

    private void requestClueData() {
        if (PushConstant.COMPANY_APP_TYPE == 2) mPresenter.requestClueData();
    }

    private void requestGysData() {
    }


    @Override
    public void requestIngPurchaseDataSuccess(PageVO<HomeIngDataPurchaseBean> resultVO) {
    }

    @Override
    public void requestIngMarketDataSuccess(PageVO<HomeIngDataPurchaseBean> resultVO) {
    }

    @Override
    public void requestRecommendCustomerSuccess(PageVO<RecommentCustomerVO> resultVO) {
    }

    @Override
    public void requestClueDataSuccess(HomeClueDataMarketBean.DataBean resultVO) {
    }

    @Override
    public void requestGysDataSuccess(HomeGysBean.DataBean resultVO) {
    }

    @Override
    public void requestCompanyDetailsSuccess(CompanyDetailsVO companyDetailsVO, RecommentCustomerVO customerVO) {
    }

    @Override
    public void getEventBusData(EventBusMode<HomePageNewPresenter> eventMode) {
        // The two event types are checked independently after the base class has handled the
        // event; events with no type are ignored.
        super.getEventBusData(eventMode);
        if (eventMode != null && !TextUtils.isEmpty(eventMode.getEventBusType())) {
            if (TextUtils.equals("HOME_ING_DATA_REFRESH", eventMode.getEventBusType())) {
                requestIngData(true);
            }

            if (TextUtils.equals(eventMode.getEventBusType(), "AGENT_UN_READ_MESSAGE")) {
                requestAgentNum();
            }
        }
    }

    private void setDateDictData() {
        // Renames month ids in place to two-digit labels, which changes the TypeModel objects the
        // picker shows, and records the index of the default period in mDateOption2. The default
        // is the current month for types other than 1 and the entry named 整年 for type 1. For
        // example, in March on the sales side, the MARCH entry becomes 03 and its index is chosen.
        // If nothing matches, mDateOption2 keeps its old value.
        if (BaseUtils.isEmptyList(mDateList)) return;
        String month = DateUtils.getCurrDate("MM");
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            month = "整年";
        }
        for (int i = 0; i < mDateList.size(); i++) {
            TypeModel item = mDateList.get(i);
            if (!TextUtils.isEmpty(item.getId())) {
                switch (item.getId()) {
                    case "JANUARY":
                        item.setName("01");
                        break;
                    case "FEBRUARY":
                        item.setName("02");
                        break;
                    case "MARCH":
                        item.setName("03");
                        break;
                    case "APRIL":
                        item.setName("04");
                        break;
                    case "MAY":
                        item.setName("05");
                        break;
                    case "JUNE":
                        item.setName("06");
                        break;
                    case "JULY":
                        item.setName("07");
                        break;
                    case "AUGUST":
                        item.setName("08");
                        break;
                    case "SEPTEMBER":
                        item.setName("09");
                        break;
                    case "OCTOBER":
                        item.setName("10");
                        break;
                    case "NOVEMBER":
                        item.setName("11");
                        break;
                    case "DECEMBER":
                        item.setName("12");
                        break;
                    default:
                }

                if (TextUtils.equals(month, item.getName())) {
                    mDateOption2 = i;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

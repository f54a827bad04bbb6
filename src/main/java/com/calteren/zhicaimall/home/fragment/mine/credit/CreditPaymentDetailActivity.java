/*
 * Shows the orders booked to one credit-bill period. The activity reads the bill id, title, date
 * text and mode from its intent, then builds a list whose header shows the period, total amount
 * and order count. It asks the presenter for pages of orders filtered by keyword, trade type and
 * trade-date range. Every search, filter change, pull-to-refresh, load-more and return from an
 * order page goes through requestData, which resets or advances mPage and posts a query only when
 * id is non-empty; requestPurchaseCreditPeriodDetailsSuccess then replaces or appends rows. In
 * mode 2 the period list is fetched first so a picker can switch id to another period, and tapping
 * a row loads that order's details and opens them in a web page.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.fragment.BillDetailVO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.CreditPatmentDetailDTO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.CreditPayDetailAdapter;
import com.calteren.zhicaimall.home.fragment.mine.fragment.PeriodsTimeVO;
import com.calteren.zhicaimall.pay_order.result.PayDetailsVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账期的期数详情
 */
public class CreditPaymentDetailActivity extends BaseMVPActivity<CreditPaymentDetailContract.View, CreditPaymentDetailPresenter> implements CreditPaymentDetailContract.View {

    private EditText mEtSearch;
    private TextView mTvFilter;
    private LinearLayout mLlFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private RelativeLayout mLayoutClear;
    private TextView tvType;

    /**
     * Page number sent as current: set to 1 on refresh, raised by one on load-more, and lowered
     * again when a later page comes back null.
     */
    private int mPage;
    /**
     * 交易开始时间
     */
    private String mSubmitStartDate;
    /**
     * 交易结束时间
     */
    private String mSubmitEndDate;
    /**
     * 审核时间
     */
    private String mApproveStartDate;
    /**
     * 审核时间
     */
    private String mApproveEndDate;

    /**
     * Number of active filters from the other-filter popup, shown as 筛选(n); only a non-empty start
     * date counts, so it is 0 or 1.
     */
    private int mFilterNum;

    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Rows handed to the other-filter popup; seeded with one trade-time row on first open and
     * replaced by the popup's returned list on each confirm, so the popup reopens with the last
     * choices.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();

    /**
     * 交易类型筛选弹窗
     */
    private BaseFilterListPopupWindow mTypeWindow;
    //交易类型
    private String mTypeId;

    private CreditPayDetailAdapter mAdapter;
    //列表头部：期数、金额、订单数
    private View unMessageHeader;
    private TextView tvPeriodsNum;
    private TextView tvAmountNum;
    private TextView tvOrdersNum;

    /**
     * Index of the current period in periodsTimeVOList, used to preselect the picker; set while
     * the picker options are built and on each confirm.
     */
    private int curYearPos;

    /**
     * Rows shown by mAdapter; the adapter is given this same list instance, so edits here appear
     * after notifyDataSetChanged.
     */
    private final List<BillDetailVO.CreditOrderInfoVOsBean.RecordsBean> mData = new ArrayList<>();
    /**
     * Trade types for the type popup, led by a 全部类型 entry whose id is null, so choosing it clears
     * the type filter.
     */
    private final List<TypeModel> mTypeList = new ArrayList<>();

    /**
     * Built on first use and then reused, so its options stay as built from periodsTimeVOList at
     * that moment.
     */
    OptionsPickerView<TypeModel> pickerView;


    /**
     * Period id sent as billInfoId; requestData sends nothing while it is empty, and the period
     * picker replaces it.
     */
    private String id;
    private String name;
    private String time;
    /**
     * Mode from the intent, default 0: 1 adds the repayment-account button, 2 hides the period
     * label until the fetched periods contain id, any other value shows a fixed 第1期 label.
     */
    private int type;

    @Override
    public void getBundle() {
        super.getBundle();
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        getTopBarView().title(name);
        // Only mode 1 gets the top-bar 还款方式 button, which opens a single-button dialog with
        // scrollable text about the transfer account.
        if (type == 1) {
            getTopBarView().rightText("还款方式", getResources().getColor(R.color.color_1d2129), view ->
                    new RepaymentContentDialog(this)
                            .setTitle("还款账户信息")
                            .setContent("请根据账单明细向以下账户对公转账")
                            .setContentMethod(ScrollingMovementMethod.getInstance())
                            .rightText("我知道了", () -> {
                            })
                            .setRightColor(getResources().getColor(R.color.purchaColor166BFF))
                            .showSingle()
                            .show());
        }
        mEtSearch = findViewById(R.id.et_search);
        mTvFilter = findViewById(R.id.tv_filter);
        mLlFilter = findViewById(R.id.ll_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        tvType = (TextView) this.findViewById(R.id.tv_type);
        mLayoutClear = (RelativeLayout) this.findViewById(R.id.layout_clear);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_credit_pay_detail;
    }

    @Override
    protected void initData() {
        initAdapter();
        requestData(true, true);
    }

    private void initAdapter() {
        //列表展示
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        mAdapter = new CreditPayDetailAdapter();
        mRvList.setAdapter(mAdapter);
        //列表头部：期数、金额、订单数
        unMessageHeader = LayoutInflater.from(this).inflate(R.layout.un_credit_pay_detail_header, mRvList, false);
        tvPeriodsNum = unMessageHeader.findViewById(R.id.tv_periods_num);
        tvAmountNum = unMessageHeader.findViewById(R.id.tv_amount_num);
        tvOrdersNum = unMessageHeader.findViewById(R.id.tv_orders_num);
        mAdapter.addHeaderView(unMessageHeader);
        // The label is disabled in both branches, so its click handler cannot open the picker
        // until requestQueryPeriodsSuccess enables it in mode 2.
        if (type == 2) {
            tvPeriodsNum.setEnabled(false);
            tvPeriodsNum.setVisibility(View.GONE);
            mPresenter.requestQueryPeriods();
        } else {
            tvPeriodsNum.setEnabled(false);
            // With a null or empty time this reads just 期数：第1期; the drawables are cleared so no
            // dropdown arrow suggests a choice.
            tvPeriodsNum.setText("期数：第1期" + (TextUtils.isEmpty(time) ? "" : time));
            tvPeriodsNum.setCompoundDrawables(null, null, null, null);
        }
        mAdapter.setNewInstance(mData);

    }

    @Override
    protected void initListener() {
        // The keyboard search action restarts at page 1 with the current keyword.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requestData(true, false);
                return true;
            }
            return false;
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
                // The clear button is visible only while the box has text.
                if (TextUtils.isEmpty(s)) {
                    mLayoutClear.setVisibility(View.GONE);
                } else {
                    mLayoutClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clearing only empties the box and hides the button through the watcher; the list is
        // re-queried on the next search or refresh.
        mLayoutClear.setOnClickListener(v -> mEtSearch.setText(""));

        tvType.setOnClickListener(v -> {
            // Types are fetched when the list is empty or holds only the 全部类型 entry, as after an
            // earlier fetch that returned nothing; each fetch rebuilds the list with that entry
            // first.
            if (BaseUtils.isEmptyList(mTypeList) || mTypeList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "BillOrderTradeTypeEnum", list -> {
                    mTypeList.clear();
                    mTypeList.add(new TypeModel(null, "全部类型"));
                    if (!BaseUtils.isEmptyList(list)) {
                        mTypeList.addAll(list);
                    }
                    showFilterTypePopWindow();
                });
            } else {
                showFilterTypePopWindow();
            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        // Load-more asks for the next page and keeps the rows; refresh restarts at page 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        // The picker opens only once a non-empty period list has arrived.
        tvPeriodsNum.setOnClickListener(v -> {
            if (!BaseUtils.isEmptyList(periodsTimeVOList)) {
                showDatePeriodPicker();
            }
        });
        // A row tap fetches that order's details by its id; requestPayDetailsSuccess then opens
        // the order page.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            BillDetailVO.CreditOrderInfoVOsBean.RecordsBean item = mData.get(position);
            if (item == null) {
                return;
            }
            mPresenter.requestPayDetails(item.getId());


        });
    }

    /**
     * 期数选择器
     */
    private void showDatePeriodPicker() {
        // Options are built once: each period becomes 第n期（date) with its billInfoId as id, so the
        // third period reads 第3期（date), and the entry matching the current id sets curYearPos.
        if (pickerView == null) {
            List<TypeModel> list = new ArrayList<>();
            for (int i = 0; i < periodsTimeVOList.size(); i++) {
                list.add(new TypeModel(periodsTimeVOList.get(i).getBillInfoId(), "第" + (i + 1) + "期" + "（" + periodsTimeVOList.get(i).getDate() + ")"));
                if (TextUtils.equals(id, periodsTimeVOList.get(i).getBillInfoId())){
                    curYearPos = i;
                }
            }
            // On confirm the chosen period becomes id, the label is updated and the list reloads
            // from page 1.
            pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                TypeModel info = list.get(options1);
                curYearPos = options1;
                id = info.getId();
                tvPeriodsNum.setText("期数：" + info.getName());
                requestData(true, false);
            })
                    .setTitleBgColor(Color.WHITE)
                    .setDividerColor(ContextCompat.getColor(this, R.color.colorEEE))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color999))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.text))
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(2.2f)
                    .isCenterLabel(false)
                    .setDividerColor(Color.LTGRAY)
                    .build();
            pickerView.setPicker(list, null, null);
        }
        // Preselects the current period each time, including after a confirm changed it.
        pickerView.setSelectOptions(curYearPos, 0);
        pickerView.show();
    }


    private void requestData(boolean isRefresh, boolean isShowProgress) {
        // A refresh restarts at page 1, otherwise the page advances before the request, so a
        // failed load has to lower it again.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        CreditPatmentDetailDTO creditPatmentDetailDTO = new CreditPatmentDetailDTO();
        creditPatmentDetailDTO.setCurrent(mPage);
        // Fixed page size of 10 rows; the server's page count decides when load-more stops.
        creditPatmentDetailDTO.setSize(10);
        creditPatmentDetailDTO.setKeyword(mEtSearch.getText().toString());
        creditPatmentDetailDTO.setBillInfoId(id);
        creditPatmentDetailDTO.setTradeType(mTypeId);
        //交易时间筛选
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            creditPatmentDetailDTO.setCreateStartTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            creditPatmentDetailDTO.setCreateEndTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        // Without a period id no query is posted and the list keeps its current rows.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.requestPurchaseCreditPeriodDetails(creditPatmentDetailDTO);
        }
    }


    private void showFilterTypePopWindow() {
        closeKeyboard();
        // Built once over mTypeList; a selection shows its name, stores its id as the type filter
        // and reloads page 1, while a null selection changes nothing.
        if (mTypeWindow == null) {
            mTypeWindow = new BaseFilterListPopupWindow(this, mTypeList, data -> {
                if (data == null)
                    return;
                //点击完成后，刷新列表
                tvType.setText(data.getName());
                mTypeId = data.getId();
                requestData(true, true);
            });
            mTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //下拉图标变化
                    StringUtils.setTvFilterDefaultStyle(tvType, !TextUtils.isEmpty(mTypeId));
                }
            });
        }
        // A second tap on the label closes the open popup instead of opening it again.
        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvType);
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // Seeds a single trade-time row with day format when there are no rows yet.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean bean = new BaseFilterOtherBean("交易时间", 0);
            bean.setFormat("yyyy-MM-dd");
            mFilterList.add(bean);
        }

        if (mOtherWindow == null) {
            // A confirm with an empty list is ignored; otherwise the rows are kept for the next
            // opening, the dates are read and page 1 is reloaded.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);

                mFilterNum = 0;
                // Only the first row is read, as the seeded list holds just the trade-time row.
                BaseFilterOtherBean bean = list.get(0);
                mSubmitStartDate = bean.getStartDate();
                mSubmitEndDate = bean.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true, true);
            });
            // After closing, the filter label stays highlighted only if a filter is active.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // Passes the kept rows so the reopened popup shows the previous choices.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    @Override
    protected String setTopBarTitle() {
        // Left empty; the title comes from the name extra in initView.
        return "";
    }

    /**
     * Periods from requestQueryPeriodsSuccess; null before it arrives or after a failed fetch.
     */
    private List<PeriodsTimeVO> periodsTimeVOList;

    /**
     * 期数详情
     */
    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(BillDetailVO resultVO) {
        //加载完成，隐藏正在加载状态
        BaseUtils.finishRefresh(mRefreshLayout);
        // The presenter sends null on failure: a failed load of page 3 sets mPage back to 2, so
        // the next load-more asks for page 3 again.
        if (resultVO == null) {
            if (mPage > 1) {
                mPage--;
            } else {
                // The rows of earlier pages stay listed, so no later page is appended to them.
                mRefreshLayout.setEnableLoadMore(false);
            }
            // An empty result stands in so the header texts are still written below.
            resultVO = new BillDetailVO();
        }
        tvOrdersNum.setText(resultVO.getOrderTotalNum() + "");
        tvAmountNum.setText(resultVO.getTotalAmount() + "");
        // Without a page object the list and the load-more state are not changed here.
        if (resultVO.getCreditOrderInfoVOs() == null) {
            return;
        }
        // Load-more stays on while pages remain: with 3 pages, pages 1 and 2 enable it and page 3
        // turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getCreditOrderInfoVOs().getPages());
        // Page 1 replaces the rows, later pages append to them.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(resultVO.getCreditOrderInfoVOs().getRecords())) {
            mData.addAll(resultVO.getCreditOrderInfoVOs().getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取期数
     */
    @Override
    public void requestQueryPeriodsSuccess(List<PeriodsTimeVO> resultVO) {
        // The list is stored even when null; the label is shown and enabled only when an entry
        // matches id, with a label such as 期数：第2期（date) for the second entry.
        this.periodsTimeVOList = resultVO;
        if (!BaseUtils.isEmptyList(resultVO)) {
            for (int i = 0; i < resultVO.size(); i++) {
                // id must be non-null here, since equals is called on it.
                if (id.equals(resultVO.get(i).getBillInfoId())) {
                    tvPeriodsNum.setText("期数：" + "第" + (i + 1) + "期" + "（" + resultVO.get(i).getDate() + ")");
                    this.id = resultVO.get(i).getBillInfoId();
                    tvPeriodsNum.setEnabled(true);
                    tvPeriodsNum.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }


    @Override
    public void requestPayDetailsSuccess(PayDetailsVO resultVO) {
        if (resultVO != null) {
            // Null or empty status and id are passed to the page as empty strings.
            String status = TextUtils.isEmpty(resultVO.getStatus()) ? "" : resultVO.getStatus();
            boolean approve = resultVO.isApprove();
            String orderId = TextUtils.isEmpty(resultVO.getId()) ? "" : resultVO.getId();
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("isApprove", approve);
            map.put("status", status);
            map.put("type", "view");
            Intent webViewIntent = BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_order/purchase_detail", map);
            // Coming back from the order page reloads page 1 so changes made there show in the
            // list.
            startActivityForResult(webViewIntent, BaseWebViewActivity.class, intent -> {
                requestData(true, false);
            });
        }
    }
}

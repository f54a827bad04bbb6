/*
 * Lists the business opportunities between one purchaser and one supplier, ten per page, with a
 * count and a total amount above the list. setPriceData stores the two company ids and starts the
 * first load. After that, keyword edits, the status dropdown, the deadline filter, pull-to-refresh
 * and load-more all go through requestData. It builds one query from the current filter fields and
 * sends it to the presenter for both the page and the total. The View callbacks use mPage to
 * decide whether to replace or append rows in mData, which the adapter shows directly.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.price;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierPriceListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierPriceListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:商机信息
 */
public class SupplierPriceFragment extends BaseMVPFragment<SupplierPriceContract.View, SupplierPricePresenter> implements SupplierPriceContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private BaseEditTextCanClear mEtSearch;
    /**
     * Number of the page last requested. requestData moves it forward before sending and
     * requestDataFailure moves it back, so the success callback can tell a first page from a later
     * one.
     */
    private int mPage;
    private TextView mTvNumber;
    private TextView mTvPrice;

    /**
     * Handed to the adapter once in initAdapter and afterwards only cleared or extended, so the
     * adapter keeps the same list and notifyDataSetChanged is enough.
     */
    private final List<SupplierPriceListVO> mData = new ArrayList<>();
    private SupplierPriceAdapter mAdapter;

    /**
     * Status id chosen in the dropdown and sent as the status filter. Picking 全部商机 sets it to
     * null, which the dismiss style also treats as no filter.
     */
    private String mPhaseId;
    private TextView mTvFilterPhase;
    private TextView mTvFilter;
    private LinearLayout mLlFilter;
    private BaseFilterListPopupWindow mStateWindow;
    private BaseFilterOtherPopupWindow mOtherWindow;

    /**
     * 筛选项目
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    /**
     * 已经筛选的数量
     */
    private int mFilterNum;
    /**
     * Filled from the dictionary on the first tap of the status filter and reused afterwards. Its
     * first entry, with a null id, stands for all statuses.
     */
    private List<TypeModel> mFilterStateList = new ArrayList<>();
    /**
     * Deadline range from the other filter. An empty value is left out of the query rather than
     * sent.
     */
    private String mQuotedStartDate;
    private String mQuotedEndDate;

    /**
     * Both ids are set only in setPriceData and go unchanged into every query.
     */
    private String mPurchaserId;
    private String mSupplierId;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_price;
    }

    @Override
    protected void initView(android.view.View mRootView) {
        mEtSearch = mRootView.findViewById(R.id.et_search);
        mLlFilter = mRootView.findViewById(R.id.ll_filter);
        mTvFilterPhase = mRootView.findViewById(R.id.tv_filter_phase);
        mTvFilter = mRootView.findViewById(R.id.tv_filter);
        mTvNumber = mRootView.findViewById(R.id.tv_number);
        mTvPrice = mRootView.findViewById(R.id.tv_price);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvList = mRootView.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(requireContext(), R.drawable.base_shape_bg_white_stroke_e5e6eb_radius_4));

        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvList, 1);
        mAdapter = new SupplierPriceAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        // Any change to the search text restarts from page 1 without a progress dialog.
        mEtSearch.setOnEtContentListener(s -> requestData(true, false));

        mTvFilterPhase.setOnClickListener(v -> {
            // The dictionary is fetched only while the list is empty. After the first reply the
            // list holds at least 全部商机, so later taps skip the request even if the dictionary came
            // back empty.
            if (BaseUtils.isEmptyList(mFilterStateList)) {
                // 查询商机状态列表
                HttpUtils.getDictData(getContext(), getNetTag(), "BusinessStatusEnum", list -> {
                    mFilterStateList = new ArrayList<>();
                    mFilterStateList.add(new TypeModel(null, "全部商机"));
                    if (!BaseUtils.isEmptyList(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            // 筛选去掉：二轮待报价、二轮已报价、三轮待报价、三轮已报价
                            if (!"二轮待报价".equals(list.get(i).getName())
                                    && !"二轮已报价".equals(list.get(i).getName())
                                    && !"三轮待报价".equals(list.get(i).getName())
                                    && !"三轮已报价".equals(list.get(i).getName())) {
                                mFilterStateList.add(list.get(i));
                            }
                        }
                    }
                    // The popup opens only after the reply arrives, so it is built with the filled
                    // list.
                    showFilterStatePopWindow();
                });
            } else {
                showFilterStatePopWindow();
            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
    }


    private void showFilterStatePopWindow() {
        closeKeyboard();

        // The popup is created once and keeps the list it was given then; later taps only open or
        // close it.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(getContext(), mFilterStateList, model -> {
                // A null selection changes nothing and sends no request.
                if (model == null) {
                    return;
                }
                mTvFilterPhase.setText(model.getName());
                mPhaseId = model.getId();
                // A new status restarts at page 1 with a progress dialog.
                requestData(true, true);
            });
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvFilterPhase, !TextUtils.isEmpty(mPhaseId)));
        }
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterPhase);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();

        // The filter has one entry, a deadline range picked to the minute, and it is built only
        // once, before the first popup.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();

            BaseFilterOtherBean bean = new BaseFilterOtherBean("截止时间", 0);
            bean.setFormat("yyyy-MM-dd HH:mm");
            mFilterList.add(bean);
        }

        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);

                // Only a start date counts toward the badge. A range with only an end date still
                // shows 筛选 yet filters by that end date, while a start and end date together show
                // 筛选(1).
                mFilterNum = 0;
                mQuotedStartDate = list.get(0).getStartDate();
                mQuotedEndDate = list.get(0).getEndDate();
                if (!TextUtils.isEmpty(mQuotedStartDate)) {
                    mFilterNum++;
                }

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }

                requestData(true, true);
            });
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // The last confirmed selection is passed in before each showing, so the popup reopens
            // with it.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    private void requestData(boolean isRefresh, boolean isShowProgress) {
        // Example: a refresh asks for page 1, and two load-mores then ask for pages 2 and 3.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        SupplierPriceListDTO dto = new SupplierPriceListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWords(mEtSearch.getText());
        dto.setSupplierId(mSupplierId);
        dto.setPurchaseId(mPurchaserId);
        dto.setStatus(mPhaseId);
        // Dates are set only when non-empty, so a cleared date leaves the field unset in the fresh
        // query instead of sending an empty string.
        if (!TextUtils.isEmpty(mQuotedStartDate)) {
            dto.setQuotedStartTime(mQuotedStartDate);
        }
        if (!TextUtils.isEmpty(mQuotedEndDate)) {
            dto.setQuotedEndTime(mQuotedEndDate);
        }
        // Both requests go out on refresh and on every load-more, so the total amount is fetched
        // again with each page.
        mPresenter.requestData(dto, isShowProgress);
        mPresenter.requestPrice(dto);
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierPriceListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the rows; any later page appends to them.
        if (mPage == 1) {
            mData.clear();
        }
        // A null body is treated as an empty page, so the count label and the load-more switch
        // still update.
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }
        mTvNumber.setText("数量：" + resultVO.getTotal());

        // Load-more stays on only while pages remain. If the reply reports 3 pages, it turns off
        // once page 3 arrives, because 3 < 3 is false.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mData.addAll(resultVO.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // A failed later page moves the counter back, so the next load-more asks for the same page
        // again. For example, if page 3 fails, mPage returns to 2 and the retry sends 3.
        mPage--;
    }

    @Override
    public void requestPriceSuccess(String price) {
        // The presenter also passes null here when the total request fails, so the label is
        // rewritten in that case too.
        mTvPrice.setText("商机金额：¥" + StringUtils.keepNo(price, 2, 1));
    }

    /**
     * The views must already be bound, because requestData reads the search box. The first
     * argument becomes the purchaser id and the second the supplier id.
     */
    public void setPriceData(String companyId, String oppositeCompanyId) {
        mPurchaserId = companyId;
        mSupplierId = oppositeCompanyId;
        requestData(true, false);
    }
}

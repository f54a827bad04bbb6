/*
 * Shows a paged, filterable list of supplier records in a RecyclerView, in one of several modes
 * picked by the integer mTypeId. The mode comes from the launching intent and can be changed from
 * the type filter. mTypeId decides which filter cells are visible, which fields go into the
 * SupplierManageListDTO, how rows are typed and what a row tap opens. Every filter change and
 * every pull-to-refresh goes through requestData. That method sets mPage and hands the DTO to the
 * presenter. The presenter answers through requestDataSuccess or requestDataFailure, which rebuild
 * or extend mData and switch load-more on or off.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterPickerThreePopupWindow;
import com.brarerix.api_base.widget.BaseFilterRegionPopupWindow;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mall.goods.detail.MallGoodsDetailActivity;
import com.calteren.zhicaimall.purchaser.PurchaserDataUtils;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.SupplierDetailActivity;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierManageListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.CommodityClassifyVO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierManageListVO;
import com.calteren.zhicaimall.utils.CallPhoneDialogUtils;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter calls back into the SupplierManageContract.View methods below, so every response
 * lands on this activity's shared fields (mPage, mData, the filter ids).
 */
public class SupplierManageActivity extends BaseMVPActivity<SupplierManageContract.View, SupplierManagePresenter>
        implements SupplierManageContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private RelativeLayout mRlType;
    private TextView mTvType;
    private RelativeLayout mRlIndustry;
    private TextView mTvIndustry;
    private RelativeLayout mRlState;
    private TextView mTvState;
    private RelativeLayout mRlRegion;
    private TextView mTvRegion;
    private RelativeLayout mRlCommodityType;
    private TextView mTvCommodityType;
    private RelativeLayout mRlScale;
    private TextView mTvScale;
    private RelativeLayout mRlServiceState;
    private TextView mTvServiceState;
    private RelativeLayout rlState2;
    private TextView tvState2;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private BaseBottomButton mBtnCreate;

    /**
     * Number of the page most recently requested, starting at 1. requestData sets or increments it
     * before sending, and requestDataFailure steps it back for later pages, so success and failure
     * handlers always read the page that was actually asked for.
     */
    private int mPage;
    /**
     * Rows shown by the adapter. It is cleared only when page 1 succeeds and is appended to for
     * later pages, and the adapter is notified after each response.
     */
    private final List<SupplierManageListVO> mData = new ArrayList<>();
    private SupplierManageAdapter mAdapter;
    /**
     * Mode selector read from the intent extra "type" and overwritten by the type filter. The code
     * branches on 0, 1, 2, 5, 6 and 7, and any other value takes the final else branch in both
     * setFilterView and requestData.
     */
    private int mTypeId = 0;
    private BaseFilterListPopupWindow mTypeWindow;
    private BaseFilterListPopupWindow mIndustryWindow;
    private BaseFilterListPopupWindow mStateWindow;
    private BaseFilterListPopupWindow mStateWindow2;
    private BaseFilterListPopupWindow mServiceStateWindow;
    private BaseFilterRegionPopupWindow mRegionWindow;
    private BaseFilterPickerThreePopupWindow mCommodityClassifyWindow;
    private BaseFilterListPopupWindow mScaleWindow;
    /**
     * Option lists for the industry, state, second state and scale filters are fetched on first
     * tap and cached here. Index 0 is always a placeholder with a null id, so choosing it clears
     * that filter.
     */
    private List<TypeModel> mStateList = new ArrayList<>();
    private List<TypeModel> mState2List = new ArrayList<>();
    private List<TypeModel> mIndustryList = new ArrayList<>();
    private final List<TypeModel> mCommodityClassifyList = new ArrayList<>();
    private List<TypeModel> mScaleList = new ArrayList<>();
    /**
     * Initial search text from the intent. It may be null when the extra is absent, which initData
     * checks before copying it into the search box.
     */
    private String mSearchText = "";

    /**
     * Selected filter ids and names. Null or empty means the filter is not applied, and the
     * dismiss listeners use that same test to decide whether the filter label stays highlighted.
     */
    private String mIndustryId;
    private String mStateId;
    private String mStateId2;
    private String mRegionId;
    private String mRegionName;
    private String mScaleId;
    private String mServiceStateId;
    private String mCommodityClassifyId;
    /**
     * Classification ids from the three-level picker, stored only while mTypeId is 7. They keep
     * their last values across mode changes until a new pick in mode 7 replaces them.
     */
    private String big;
    private String mid;
    private String small;


    @Override
    public void getBundle() {
        super.getBundle();
        // Missing extras leave the mode at 0 and the search text null.
        mTypeId = getIntent().getIntExtra("type", 0);
        mSearchText = getIntent().getStringExtra("search_content");
    }

    @Override
    protected String setTopBarTitle() {
        // Called with the value from getBundle, so a mode change later from the type filter does
        // not change the title.
        if (mTypeId == 7) {
            return "平台供应商";
        }
        return "供应商管理";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mRlType = findViewById(R.id.rl_type);
        mTvType = findViewById(R.id.tv_type);
        mRlIndustry = findViewById(R.id.rl_industry);
        mTvIndustry = findViewById(R.id.tv_industry);
        mRlState = findViewById(R.id.rl_state);
        mTvState = findViewById(R.id.tv_state);
        mRlRegion = findViewById(R.id.rl_region);
        mTvRegion = findViewById(R.id.tv_region);
        mRlCommodityType = findViewById(R.id.rl_commodity_type);
        mTvCommodityType = findViewById(R.id.tv_commodity_type);
        mRlScale = findViewById(R.id.rl_scale);
        mTvScale = findViewById(R.id.tv_scale);
        mRlServiceState = findViewById(R.id.rl_service_state);
        mTvServiceState = findViewById(R.id.tv_service_state);
        rlState2 = findViewById(R.id.rl_state_2);
        tvState2 = findViewById(R.id.tv_state_2);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty already returns true for null, so either test alone skips a missing
        // search text.
        if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
            mEtSearch.setText(mSearchText);
        }
        // Visibility is set for the starting mode before the first request, so the filter row
        // matches the DTO fields that request sends.
        setFilterView();
        initAdapter();
        // Preloads the commodity tree without opening the picker. If the user taps the filter
        // before this arrives, the tap handler requests it again with the show flag set.
        mPresenter.requestCommodityClassify(false);
        // First page with a progress indicator. Later searches and pull-to-refresh pass false so
        // only the refresh header shows.
        requestData(true, true);
    }

    /**
     * initListener registers click listeners on mAdapter, so it relies on this having run first.
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new SupplierManageAdapter();
        mRvList.setAdapter(mAdapter);
        // The adapter is given mData itself, and later loads mutate that list before calling
        // notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        // Each change reported by the search box restarts from page 1. The current text is read
        // again inside requestData rather than taken from this callback.
        mEtSearch.setOnEtContentListener(text -> requestData(true, false));

        mTvType.setOnClickListener(view -> showFilterTypePopWindow());

        mTvIndustry.setOnClickListener(view -> {
            // The dictionary is fetched only once: after a successful fetch the list holds at
            // least the placeholder, so later taps open the cached window directly.
            if (!BaseUtils.isEmptyList(mIndustryList)) {
                showFilterIndustryPopWindow();
            } else {
                HttpUtils.getIndustryData(getContext(), getNetTag(), resultVO -> {
                    mIndustryList = new ArrayList<>();
                    // Placeholder with a null id, labelled as the filter name. Picking it sets
                    // mIndustryId to null, the next request omits the industry and the dismiss
                    // listener drops the highlight.
                    mIndustryList.add(new TypeModel(null, "行业"));
                    if (!BaseUtils.isEmptyList(resultVO)) {
                        mIndustryList.addAll(resultVO);
                    }
                    showFilterIndustryPopWindow();
                });
            }
        });

        mTvState.setOnClickListener(view -> {
            if (!BaseUtils.isEmptyList(mStateList)) {
                showFilterStatePopWindow();
            } else {
                // Same lazy pattern as industry, loading the dictionary named by the string key
                // and prefixing a null-id "状态" entry.
                HttpUtils.getDictData(getContext(), getNetTag(), "CustomerStatusEnum", resultVO -> {
                    mStateList = new ArrayList<>();
                    mStateList.add(new TypeModel(null, "状态"));
                    if (!BaseUtils.isEmptyList(resultVO)) {
                        mStateList.addAll(resultVO);
                    }
                    showFilterStatePopWindow();
                });
            }
        });

        tvState2.setOnClickListener(view -> {
            if (!BaseUtils.isEmptyList(mState2List)) {
                showFilterState2PopWindow();
            } else {
                // Second state filter, shown only in modes 1 and 2, where requestData sends its id
                // as the audit status.
                HttpUtils.getDictData(getContext(), getNetTag(), "OperationResultEnum", resultVO -> {
                    mState2List = new ArrayList<>();
                    mState2List.add(new TypeModel(null, "状态"));
                    if (!BaseUtils.isEmptyList(resultVO)) {
                        mState2List.addAll(resultVO);
                    }
                    showFilterState2PopWindow();
                });
            }
        });

        mTvRegion.setOnClickListener(view -> showFilterRegionPopWindow());

        mTvCommodityType.setOnClickListener(view -> {
            // A size of 1 means a previous response produced only the leading "全部分类" entry, so the
            // tree is requested again and the presenter's callback opens the picker once it
            // arrives.
            if (BaseUtils.isEmptyList(mCommodityClassifyList) || mCommodityClassifyList.size() == 1) {
                mPresenter.requestCommodityClassify(true);
            } else {
                showFilterCommodityClassifyPopWindow();
            }
        });

        mTvScale.setOnClickListener(view -> {
            if (!BaseUtils.isEmptyList(mScaleList)) {
                showFilterScalePopWindow();
            } else {
                // Scale options, prefixed with a null-id "全部规模" entry so the user can clear the
                // scale filter.
                HttpUtils.getDictData(getContext(), getNetTag(), "CompanyScaleEnum", resultVO -> {
                    mScaleList = new ArrayList<>();
                    mScaleList.add(new TypeModel(null, "全部规模"));
                    if (!BaseUtils.isEmptyList(resultVO)) {
                        mScaleList.addAll(resultVO);
                    }
                    showFilterScalePopWindow();
                });
            }
        });

        mTvServiceState.setOnClickListener(view -> showFilterServiceStatePopWindow());

        // Load-more asks for mPage + 1 without a progress dialog, and pull-down restarts at page
        // 1.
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

        // Row taps branch on mode: 7 opens a fixed web page, 5 opens a goods detail screen with
        // status 2, and every other mode opens the supplier detail for a result.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            // position is used to index mData directly, which works because the adapter was given
            // this same list.
            SupplierManageListVO itemVo = mData.get(position);
            if (itemVo == null) {
                return;
            }
            if (mTypeId == 7) {
                Intent intent = new Intent(SupplierManageActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_purchase/pages/buy_source/particulars");
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                if (mTypeId == 5) {
                    intent.putExtra("id", itemVo.getId());
                    intent.putExtra("status", 2);
                    startActivity(intent, MallGoodsDetailActivity.class);
                    return;
                }
                // The detail screen receives the current mode. Mode 6 rows supply the display name
                // through getName, the others through getOppositeCompanyName.
                intent.putExtra("type", mTypeId);
                intent.putExtra("id", itemVo.getId());
                if (mTypeId == 6) {
                    intent.putExtra("company_name", itemVo.getName());
                } else {
                    intent.putExtra("company_name", itemVo.getOppositeCompanyName());
                }
                // Whatever result the detail screen returns, the list is reloaded from page 1 so
                // edits made there show up.
                startActivityForResult(intent, SupplierDetailActivity.class, resultCode -> requestData(true, true));
            }
        });

        mAdapter.addChildClickViewIds(R.id.iv_add);
        mAdapter.addChildClickViewIds(R.id.tv_call);
        mAdapter.addChildClickViewIds(R.id.ll_goods_default_bg);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SupplierManageListVO itemVo = mData.get(position);
            if (itemVo == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_add:
                    // The add button opens the web form for a new supplier, prefilled with this
                    // row's name. Mode 7 also flags that the entry comes from the mall, and the
                    // list reloads from page 1 when the form returns.
                    Map<String, String> params = new HashMap<>();
                    params.put("origin", "mallNo");
                    params.put("name", itemVo.getName());
                    if (mTypeId == 7) {//平台来源
                        params.put("fromTheMall", "true");
                    }
                    startActivityForResult(BaseUtils.getWebViewIntent(SupplierManageActivity.this, "pages_purchase/pages/purchase_supplierManagement/newSuppliers", params),
                            BaseWebViewActivity.class, resultCode -> requestData(true, true));
                    break;
                case R.id.tv_call:
                    // Rows without a phone number ignore the call button and no dialog opens.
                    if (itemVo.getPhone() == null || TextUtils.isEmpty(itemVo.getPhone())) {
                        return;
                    }
                    callPhoneDialog(itemVo.getPhone());
                    break;
                default:
                    break;
            }
        });
        // The bottom create button opens the same new-supplier web form with no prefill parameters
        // and refreshes the list on return.
        mBtnCreate.setBtnOnClickListener(view -> startActivityForResult(BaseUtils.getWebViewIntent(this,
                "pages_purchase/pages/purchase_supplierManagement/newSuppliers"),
                BaseWebViewActivity.class, resultCode -> requestData(true, true)));
    }

    /**
     * 根据Tab不同，设置筛选不同展示项
     */
    private void setFilterView() {
        // GONE removes a cell from the filter row, while INVISIBLE keeps its space. Modes 5 and
        // the final else branch therefore keep a fixed slot for scale or service state even though
        // those cells are not shown.
        if (mTypeId == 0) {
            mRlType.setVisibility(View.VISIBLE);
            mRlIndustry.setVisibility(View.VISIBLE);
            mRlState.setVisibility(View.VISIBLE);
            mRlRegion.setVisibility(View.VISIBLE);
            mRlCommodityType.setVisibility(View.GONE);
            mRlScale.setVisibility(View.GONE);
            mRlServiceState.setVisibility(View.GONE);
            rlState2.setVisibility(View.GONE);
            mBtnCreate.setVisibility(View.VISIBLE);
        } else if (mTypeId == 5) {
            mRlType.setVisibility(View.VISIBLE);
            mRlCommodityType.setVisibility(View.VISIBLE);
            mRlIndustry.setVisibility(View.GONE);
            mRlState.setVisibility(View.GONE);
            mRlRegion.setVisibility(View.GONE);
            mRlScale.setVisibility(View.INVISIBLE);
            mRlServiceState.setVisibility(View.INVISIBLE);
            mBtnCreate.setVisibility(View.GONE);
            rlState2.setVisibility(View.GONE);
        } else if (mTypeId == 7) {
            mRlIndustry.setVisibility(View.GONE);
            mRlRegion.setVisibility(View.VISIBLE);
            mRlScale.setVisibility(View.GONE);
            mRlServiceState.setVisibility(View.VISIBLE);
            mRlType.setVisibility(View.GONE);
            mRlState.setVisibility(View.GONE);
            mRlCommodityType.setVisibility(View.VISIBLE);
            mBtnCreate.setVisibility(View.GONE);
            rlState2.setVisibility(View.GONE);
        } else if (mTypeId == 1 || mTypeId == 2) {
            rlState2.setVisibility(View.VISIBLE);
            mRlScale.setVisibility(View.GONE);
            mRlType.setVisibility(View.VISIBLE);
            mRlIndustry.setVisibility(View.VISIBLE);
            mRlRegion.setVisibility(View.VISIBLE);
            mRlState.setVisibility(View.GONE);
            mRlCommodityType.setVisibility(View.GONE);
            mRlServiceState.setVisibility(View.GONE);
            mBtnCreate.setVisibility(View.GONE);
        } else {
            rlState2.setVisibility(View.GONE);
            mRlScale.setVisibility(View.INVISIBLE);
            mRlType.setVisibility(View.VISIBLE);
            mRlIndustry.setVisibility(View.VISIBLE);
            mRlRegion.setVisibility(View.VISIBLE);
            mRlState.setVisibility(View.GONE);
            mRlCommodityType.setVisibility(View.GONE);
            mRlServiceState.setVisibility(View.GONE);
            mBtnCreate.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after a type change, not during initData. Mode 5 adds 4dp of bottom padding and
     * the colorBg background, and every other mode uses white with no bottom padding.
     */
    private void setNumberStyle() {
        if (mTypeId == 5) {
            mTvNumber.setPadding(DensityUtils.dpToPx(this, 12), DensityUtils.dpToPx(this, 12),
                    0, DensityUtils.dpToPx(this, 4));
            mTvNumber.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBg));
        } else {
            mTvNumber.setPadding(DensityUtils.dpToPx(this, 12), DensityUtils.dpToPx(this, 12),
                    0, 0);
            mTvNumber.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * 显示供应商类型筛选PopWindow
     */
    private void showFilterTypePopWindow() {
        // Each filter window is built once and then reused. Later taps toggle it, so a second tap
        // on the same label closes an open window.
        if (mTypeWindow == null) {
            mTypeWindow = new BaseFilterListPopupWindow(SupplierManageActivity.this,
                    PurchaserDataUtils.getSupplierTypeList(), itemVo -> {
                if (itemVo == null) {
                    return;
                }
                mTvType.setText(itemVo.getName());
                // Option ids are parsed as integers to become the new mode. For example, choosing
                // an option with id "5" shows the goods filters, moves the number bar style and
                // reloads page 1.
                mTypeId = Integer.parseInt(itemVo.getId());
                setFilterView();
                setNumberStyle();
                requestData(true, true);
            });
            // On dismiss the label keeps its highlighted style only while the mode differs from 0.
            mTypeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvType, mTypeId != 0));
        }
        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvType);
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 显示行业筛选PopWindow
     */
    private void showFilterIndustryPopWindow() {
        if (mIndustryWindow == null) {
            // The window keeps the list object it was built with. The click handler only creates
            // it after mIndustryList has been filled, so the dictionary is already present.
            mIndustryWindow = new BaseFilterListPopupWindow(SupplierManageActivity.this,
                    mIndustryList, itemVo -> {
                if (itemVo == null) {
                    return;
                }
                mTvIndustry.setText(itemVo.getName());
                mIndustryId = itemVo.getId();
                requestData(true, true);
            });
            mIndustryWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvIndustry,
                    !TextUtils.isEmpty(mIndustryId)));
        }
        if (mIndustryWindow.isShowing()) {
            mIndustryWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvIndustry);
            mIndustryWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 显示状态筛选PopWindow
     */
    private void showFilterStatePopWindow() {
        // Filter for the status field, which requestData sends only in mode 0.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(SupplierManageActivity.this,
                    mStateList, itemVo -> {
                if (itemVo == null) {
                    return;
                }
                mTvState.setText(itemVo.getName());
                mStateId = itemVo.getId();
                requestData(true, true);
            });
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Same toggle-and-reload pattern as the first state filter, writing mStateId2 instead.
     */
    private void showFilterState2PopWindow() {
        if (mStateWindow2 == null) {
            mStateWindow2 = new BaseFilterListPopupWindow(SupplierManageActivity.this,
                    mState2List, itemVo -> {
                if (itemVo == null) {
                    return;
                }
                tvState2.setText(itemVo.getName());
                mStateId2 = itemVo.getId();
                requestData(true, true);
            });
            mStateWindow2.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvState2, !TextUtils.isEmpty(mStateId2)));
        }
        if (mStateWindow2.isShowing()) {
            mStateWindow2.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvState2);
            mStateWindow2.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 显示地区筛选PopWindow
     */
    private void showFilterRegionPopWindow() {
        if (mRegionWindow == null) {
            mRegionWindow = new BaseFilterRegionPopupWindow(
                    this, itemVo -> {
                if (itemVo == null) {
                    return;
                }
                mTvRegion.setText(itemVo.getAreaName());
                // An entry with an empty id falls back to its hidden id and name. mRegionId goes
                // to mode 7 requests, and mRegionName goes to the other modes and controls the
                // label highlight.
                if (TextUtils.isEmpty(itemVo.getId())) {
                    mRegionId = itemVo.getHideId();
                    mRegionName = itemVo.getHideName();
                } else {
                    mRegionId = itemVo.getId();
                    mRegionName = itemVo.getAreaName();
                }
                requestData(true, true);
            });
            mRegionWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvRegion, !TextUtils.isEmpty(mRegionName)));
        }
        if (mRegionWindow.isShowing()) {
            mRegionWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvRegion);
            mRegionWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 显示商品分类筛选PopWindow
     */
    private void showFilterCommodityClassifyPopWindow() {
        if (mCommodityClassifyWindow == null) {
            mCommodityClassifyWindow = new BaseFilterPickerThreePopupWindow(
                    this, mCommodityClassifyList, (itemVo, big1, mid1, small1) -> {
                if (itemVo == null) {
                    return;
                }
                LogUtils.e("xxxxtafe", big1 + "---" + mid1 + "---" + small1 + "----" + itemVo.getCode());
                mTvCommodityType.setText(itemVo.getName());
                // The node's code, not its id, is used. Mode 5 sends it as the single entry of the
                // classify id list.
                mCommodityClassifyId = itemVo.getCode();
                // The per-level ids are kept only in mode 7, which is the only branch of
                // requestData that reads them.
                if (mTypeId == 7) {
                    big = big1;
                    mid = mid1;
                    small = small1;
                }
                requestData(true, true);
            });
            mCommodityClassifyWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvCommodityType, !TextUtils.isEmpty(mCommodityClassifyId)));
        }
        if (mCommodityClassifyWindow.isShowing()) {
            mCommodityClassifyWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvCommodityType);
            mCommodityClassifyWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 显示规模筛选PopWindow
     */
    private void showFilterScalePopWindow() {
        // Scale picker, built on first show from mScaleList, which holds the fetched dictionary by
        // then.
        if (mScaleWindow == null) {
            mScaleWindow = new BaseFilterListPopupWindow(SupplierManageActivity.this,
                    mScaleList, itemVo -> {
                if (itemVo == null) {
                    return;
                }
                mTvScale.setText(itemVo.getName());
                mScaleId = itemVo.getId();
                requestData(true, true);
            });
            mScaleWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvScale, !TextUtils.isEmpty(mScaleId)));
        }
        if (mScaleWindow.isShowing()) {
            mScaleWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvScale);
            mScaleWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * 显示服务认证状态PopWindow
     */
    private void showFilterServiceStatePopWindow() {
        // The options come from a fixed list in PurchaserDataUtils rather than a network
        // dictionary, so this window opens on first tap without a fetch. The chosen id is sent as
        // the state field in mode 7.
        if (mServiceStateWindow == null) {
            mServiceStateWindow = new BaseFilterListPopupWindow(SupplierManageActivity.this,
                    PurchaserDataUtils.getSupplierCertificationStateList(), itemVo -> {
                if (itemVo == null) {
                    return;
                }
                mTvServiceState.setText(itemVo.getName());
                mServiceStateId = itemVo.getId();
                requestData(true, true);
            });
            mServiceStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvServiceState, !TextUtils.isEmpty(mServiceStateId)));
        }
        if (mServiceStateWindow.isShowing()) {
            mServiceStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvServiceState);
            mServiceStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Builds a SupplierManageListDTO for the current mode and filters and hands it to the
     * presenter. Refresh resets mPage to 1, and load-more increments it first, so the presenter is
     * always asked for mPage.
     */
    private void requestData(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SupplierManageListDTO requestDTO = new SupplierManageListDTO();
        requestDTO.setCurrent(mPage);
        // Fixed page size of 10, which the page count returned in PageVO is compared against in
        // requestDataSuccess.
        requestDTO.setSize(10);
        requestDTO.setTabPage(mTypeId);
        // In mode 5 the search text is the query, and the commodity category is sent as a
        // one-element list, or as an empty list when no category is chosen.
        if (mTypeId == 5) {
            requestDTO.setQuery(mEtSearch.getText());
            requestDTO.setSpuSupplierType("1");
            List<String> classifyList = new ArrayList<>();
            if (!TextUtils.isEmpty(mCommodityClassifyId)) {
                classifyList.add(mCommodityClassifyId);
            }
            requestDTO.setClassifyIds(classifyList);
        } else if (mTypeId == 6) {
            requestDTO.setBusinessType("0");
            requestDTO.setType("0");
            requestDTO.setAreaLocation(mRegionName);
            requestDTO.setIndustry(mIndustryId);
            requestDTO.setName(mEtSearch.getText());
        } else if (mTypeId == 7) {
            requestDTO.setQuery(mEtSearch.getText());
            requestDTO.setType(mIndustryId);
            requestDTO.setAreaId(mRegionId);
            requestDTO.setScale(mScaleId);
            requestDTO.setState(mServiceStateId);
            // 按所选的最细一级分类传参
            if (small != null) {
                if (mid != null && mid == small) {
                    requestDTO.setMidClassifyId(mid);
                } else {
                    requestDTO.setSmallClassifyId(small);
                }
            } else if (mid != null) {
                if (big != null && big == mid) {
                    requestDTO.setBigClassifyId(big);
                } else {
                    requestDTO.setMidClassifyId(mid);
                }
            } else if (big != null) {
                requestDTO.setBigClassifyId(big);
            }
        } else {
            requestDTO.setKeyWord(mEtSearch.getText());
            if (mTypeId == 1) {
                requestDTO.setOppositeType("1");
            } else {
                requestDTO.setOppositeType("0");
            }
            if (mTypeId == 1 || mTypeId == 2) {
                requestDTO.setAuditStatus(mStateId2);
            }
            requestDTO.setIndustry(mIndustryId);

            // The first state filter is applied only in mode 0, matching the only mode where
            // setFilterView shows it.
            if (mTypeId == 0) {
                requestDTO.setStatus(mStateId);
            }
            requestDTO.setRegLocation(mRegionName);
        }

        mPresenter.requestData(requestDTO, isShowProgress);
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierManageListVO> resultVO) {
        mAdapter.setSupplierType(mTypeId);
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            mData.clear();
        }
        // Load-more starts off and is switched back on only when more pages exist. For example,
        // with 3 pages, pages 1 and 2 enable it and page 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (resultVO != null) {
            if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
                // While records are present, the create button is shown only in mode 0.
                if (mTypeId == 0) {
                    mBtnCreate.setVisibility(View.VISIBLE);
                } else {
                    mBtnCreate.setVisibility(View.GONE);
                }
                for (SupplierManageListVO itemVo : resultVO.getRecords()) {
                    // Mode 5 rows get item type 3 and every other mode gets 0. The adapter uses
                    // this value to pick the row layout.
                    if (mTypeId == 5) {
                        itemVo.setItemType(3);
                    } else {
                        itemVo.setItemType(0);
                    }
                    mData.add(itemVo);
                }
            } else {//设置列表空状态
                // With no records, modes 0 and 7 show the supplier empty view with the add link
                // visible and hide the create button. Other modes show the generic empty view with
                // the link hidden and the create button visible.
                if (mTypeId == 0 || mTypeId == 7) {
                    mBtnCreate.setVisibility(View.GONE);
                    mAdapter.setEmptyView(setSupplierEmptyView(this, false, "未找到供应商",
                            ContextCompat.getDrawable(this, R.mipmap.app_supplier_empty), false));
                } else {
                    mBtnCreate.setVisibility(View.VISIBLE);
                    mAdapter.setEmptyView(setSupplierEmptyView(this, false, "暂无数据",
                            ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo), true));
                }
            }
            if (mPage < resultVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(setSupplierEmptyView(this, false, "暂无数据",
                    ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo), true));
        }

        //设置搜索提示文字
        if (mEtSearch != null) {
            // The hint follows the mode: mode 5 asks for a goods name or brand, the others for a
            // supplier name.
            if (mTypeId == 5) {
                mEtSearch.hintText("请输入商品名称、品牌");
            } else {
                mEtSearch.hintText("请输入供应商名称");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestGoodsMessageSuccess(Boolean isResultVO, SupplierManageListVO resultVO) {
        if (isResultVO != null && isResultVO) {
            resultVO.setSendGoodsMsm(true);
            mAdapter.notifyItemRangeChanged(mAdapter.getItemPosition(resultVO), 1);
            ToastUtil.toastCenterMessage("24小时内已发送过短信");
        }
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @Override
    public void requestCommodityClassifySuccess(boolean isShowAfterRequest, List<CommodityClassifyVO> resultVO) {
        if (BaseUtils.isEmptyList(resultVO)) {
            resultVO = new ArrayList<>();
        }

        mCommodityClassifyList.clear();
        // 全部分类
        TypeModel allVO = new TypeModel();
        allVO.setChecked(true);
        allVO.setId(null);
        allVO.setName("全部分类");
        List<TypeModel> twoList = new ArrayList<>();
        TypeModel alloneVO = new TypeModel();
        alloneVO.setId(null);
        alloneVO.setChecked(true);
        alloneVO.setName("全部分类");
        twoList.add(alloneVO);
        allVO.setChild(twoList);

        mCommodityClassifyList.add(allVO);

        for (CommodityClassifyVO itemVo : resultVO) {
            if (itemVo == null) {
                continue;
            }
            // The category id is passed as both of the first two constructor arguments, while the
            // leading "全部…" entries pass null first and the parent's id second.
            TypeModel itemTypeVO = new TypeModel(itemVo.getId(), itemVo.getId(), itemVo.getName());
            List<TypeModel> itemTypeTwoList = new ArrayList<>();
            // Top-level categories without children are not added at all, whereas second-level
            // ones without children are kept with an empty child list.
            if (!BaseUtils.isEmptyList(itemVo.getChild())) {
                // 一级分类添加全部分类
                itemTypeTwoList.add(new TypeModel(null, itemVo.getId(), "全部" + itemVo.getName()));
                for (CommodityClassifyVO itemChildVo : itemVo.getChild()) {
                    TypeModel itemChildTypeVO = new TypeModel(itemChildVo.getId(), itemChildVo.getId(), itemChildVo.getName());
                    List<TypeModel> itemChildTwoList = new ArrayList<>();
                    if (!BaseUtils.isEmptyList(itemChildVo.getChild())) {
                        // 二级分类添加全部分类
                        itemChildTwoList.add(new TypeModel(null, itemChildVo.getId(), "全部" + itemChildVo.getName()));
                        for (CommodityClassifyVO itemChildTwoVo : itemChildVo.getChild()) {
                            TypeModel itemChildTwoTypeVO = new TypeModel(itemChildTwoVo.getId(), itemChildTwoVo.getId(), itemChildTwoVo.getName());
                            itemChildTwoList.add(itemChildTwoTypeVO);
                        }
                    }
                    itemChildTypeVO.setChild(itemChildTwoList);
                    itemTypeTwoList.add(itemChildTypeVO);
                }
                itemTypeVO.setChild(itemTypeTwoList);
                mCommodityClassifyList.add(itemTypeVO);
            }
        }

        // True only when a filter tap triggered this request, so the preload in initData fills the
        // list without opening the picker.
        if (isShowAfterRequest) {
            showFilterCommodityClassifyPopWindow();
        }
    }

    /**
     * Uses the shared CallPhoneDialogUtils instance. Confirming opens the dialer with a tel: URI
     * through ACTION_DIAL, which only prefills the number and does not place the call itself.
     * Either button dismisses the dialog.
     */
    private void callPhoneDialog(String phone) {
        CallPhoneDialogUtils instance = CallPhoneDialogUtils.getInstance();
        CallPhoneDialogUtils.showConfirmDialog(this);
        instance.setPhone(phone);
        instance.setMonDialogButtonClickListener(new CallPhoneDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheck) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheck) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置供应商列表默认空视图
     *
     * @param context    上下文
     * @param isSetStyle true：白色背景，false：灰色背景
     * @param msg        空视图文案
     * @param drawable   空视图ICON
     * @param isbtn      true：隐藏新增供应商按钮
     */
    public View setSupplierEmptyView(Context context, boolean isSetStyle, String msg, Drawable drawable, boolean isbtn) {
        // Inflated with no parent because the adapter attaches the view as its empty view.
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(context)
                .inflate(R.layout.base_layout_supplier_list_empty, null);
        if (isSetStyle) {
            emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBg));
        }
        if (drawable != null) {
            ImageView iv_empty_logo = emptyView.findViewById(R.id.base_iv_empty_logo);
            iv_empty_logo.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tv_hint_msg = emptyView.findViewById(R.id.base_tv_empty_msg);
            tv_hint_msg.setText(msg);
        }
        // The add link is shown or hidden by isbtn. Its click opens the new-supplier web form
        // using the current search text as the name, so a search that found nothing can be turned
        // into a new entry.
        TextView tv_add_supplier = emptyView.findViewById(R.id.tv_add_supplier);
        if (isbtn) {
            tv_add_supplier.setVisibility(View.GONE);
        } else {
            tv_add_supplier.setVisibility(View.VISIBLE);
        }
        tv_add_supplier.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("origin", "mallNo");
            params.put("name", mEtSearch.getText());
            if (mTypeId == 7) {//平台来源
                params.put("fromTheMall", "true");
            }
            startActivityForResult(BaseUtils.getWebViewIntent(SupplierManageActivity.this, "pages_purchase/pages/purchase_supplierManagement/newSuppliers",
                    params),
                    BaseWebViewActivity.class, resultCode -> requestData(true, true));
        });
        return emptyView;
    }

    @Override
    protected int getLayoutId() {
        // Layout that initView looks up by id, so every view id found there must exist in it.
        return R.layout.app_activity_supplier_manage;
    }

}

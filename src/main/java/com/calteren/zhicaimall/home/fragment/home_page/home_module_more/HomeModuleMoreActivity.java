/*
 * Lists further function-center entries in a four-column grid and routes taps to the matching
 * screen. initData reads the list stored in WeakDataHolder under "list", copies it into mList and
 * drops entries without an app path. The click listener chooses a destination by menu name, and a
 * result code of 22 from the version screen closes this one. requestModuleAgentNum goes through
 * the presenter, and its callback writes to-do counts onto matching entries before refreshing the
 * grid.
 */
package com.calteren.zhicaimall.home.fragment.home_page.home_module_more;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.WeakDataHolder;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.home_page.HomeModuleAdapter;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentActivity;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentOpenActivity;
import com.calteren.zhicaimall.home.model.HomeModuleBean;
import com.calteren.zhicaimall.home.model.request.HomeModuleAgentNumDTO;
import com.calteren.zhicaimall.home.model.result.HomeModuleAgentNumVO;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.calteren.zhicaimall.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.calteren.zhicaimall.utils.AppUtil;
import com.calteren.zhicaimall.utils.VersionDialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 功能中心-更多功能
 */
public class HomeModuleMoreActivity extends BaseMVPActivity<HomeModuleMoreContract.View, HomeModuleMorePresenter> implements HomeModuleMoreContract.View {

    /**
     * Backing list for the grid. It is handed to the adapter and updated in place by initData and
     * by the to-do count callback.
     */
    private final List<HomeModuleBean> mList = new ArrayList<>();
    private RecyclerView mRvModule;
    private HomeModuleAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_module_more;
    }

    @Override
    protected String setTopBarTitle() {
        return "其他功能";
    }

    @Override
    protected void initView() {
        mRvModule = findViewById(R.id.rv_module);
    }

    @Override
    protected void initData() {
        initAdapter();

        // The holder returns an untyped Object, so the cast below is unchecked. A null value or an
        // empty list leaves mList empty.
        Object data = WeakDataHolder.getInstance().getData("list");
        if (null != data) {
            List<HomeModuleBean> list = (List<HomeModuleBean>) data;
            if (BaseUtils.isEmptyList(list)) {
                return;
            } else {
                mList.clear();
                mList.addAll(list);
                //去除 AppPath 为空的数据
                Iterator<HomeModuleBean> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    HomeModuleBean moduleBean = iterator.next();
                    if (TextUtils.isEmpty(moduleBean.getAppPath())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private void initAdapter() {
        //RecyclerView 为 4 列
        BaseUtils.initGridLayoutManager(this, mRvModule, 4);

        mAdapter = new HomeModuleAdapter();
        mRvModule.setAdapter(mAdapter);
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected void initListener() {
        //设置点击监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against indexing into an empty adapter list.
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            HomeModuleBean selBean = mAdapter.getData().get(position);
            // The "信用账期" entry opens one of two screens depending on the isOpenCreditPeriod flag
            // in MMKV, which defaults to false. It returns before the other checks run.
            if (TextUtils.equals("信用账期", selBean.getMenuName())) {
                boolean isOpen = (boolean) MMKVUtils.getData("isOpenCreditPeriod", false);
                if (isOpen) {
                    startActivity(CreditPaymentOpenActivity.class);
                } else {
                    startActivity(CreditPaymentActivity.class);
                }
                return;
            }
            // Four procurement menu names share one list screen, and the PURCHASER_PROCESS_TYPE
            // extra selects which one. For example, "竞价采购" sends PURCHASER_PROCESS_TYPE_2.
            if (TextUtils.equals("询价采购", selBean.getMenuName()) ||
                    TextUtils.equals("竞价采购", selBean.getMenuName()) ||
                    TextUtils.equals("电子招投标", selBean.getMenuName()) ||
                    TextUtils.equals("竞争性谈判", selBean.getMenuName())) {
                Intent intent = new Intent();
                switch (selBean.getMenuName()) {
                    case "竞争性谈判":
                        intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
                        startActivity(intent, PurchaserProcessListActivity.class);
                        break;
                    case "竞价采购":
                        intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
                        startActivity(intent, PurchaserProcessListActivity.class);
                        break;
                    case "询价采购":
                        intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
                        startActivity(intent, PurchaserProcessListActivity.class);
                        break;
                    case "电子招投标":
                        intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_4");
                        startActivity(intent, PurchaserProcessListActivity.class);
                        break;
                }
            } else if (TextUtils.equals("功能版本", selBean.getMenuName())) {
                // Started for a result with request code 11 so that onActivityResult can react
                // when the version screen returns.
                startActivityForResult(new Intent(this, VersionSchemeNewActivity.class), 11);
            } else if (null != selBean && !TextUtils.isEmpty(selBean.getAppPath())) {
                AppUtil.moduleJumpTo(this, selBean.getMenuName(), selBean.getAppPath());
            }


        });
    }


    // 功能版本页返回 22 时关闭页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 22) {
            finish();
        }
    }

    /**
     * Shows the VersionDialogUtils confirmation dialog. The positive button starts the version
     * screen as a normal activity and then dismisses. The negative button only dismisses.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils instance = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(this);
        instance.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog alertDialog, boolean isShowOrderTotalPrice) {
                startActivity(new Intent(HomeModuleMoreActivity.this, VersionSchemeNewActivity.class));
                alertDialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog alertDialog, boolean isShowOrderTotalPrice) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * 请求代办条数
     */
    public void requestModuleAgentNum() {
        // Asks for the "SHOP" category through type1. The answer arrives in
        // requestModuleAgentNumSuccess.
        HomeModuleAgentNumDTO requestDTO = new HomeModuleAgentNumDTO();
        requestDTO.setType1("SHOP");
        mPresenter.requestModuleAgentNum(requestDTO);
    }

    @Override
    public void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> resultVO) {
        // A null or empty result, including the null the presenter sends on failure, becomes an
        // empty list. No counts are set, but the grid still refreshes.
        if (BaseUtils.isEmptyList(resultVO)) {
            resultVO = new ArrayList<>();
        }
        //匹配功能中心
        for (HomeModuleBean item : mList) {
            if (null == item || TextUtils.isEmpty(item.getModuleTypeName())) {
                continue;
            }
            for (HomeModuleAgentNumVO vo : resultVO) {
                if (null == vo) {
                    continue;
                }
                if (TextUtils.equals(item.getModuleTypeName(), vo.getType2())) {
                    item.setAgentNum(vo.getNum());
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

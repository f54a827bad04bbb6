/*
 * Shows one supplier's detail in a tab pager and offers the actions that fit the list tab it came
 * from. getBundle reads the extras, and initData builds the pages and sets the bottom button. For
 * every type except non-suppliers, initData then asks SearchDetailPresenter for the detail. The
 * reply fills the info page and, for relation tabs, the order, opportunity and goods pages, and
 * may switch the button to agree and refuse. Button clicks go by label through a confirm or
 * comment dialog to a presenter call, whose success callback toasts, returns RESULT_OK and closes.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.dialog.CommentDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.goods.SupplierGoodsFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.info.SupplierInfoFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.order.SupplierOrderFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.price.SupplierPriceFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;
import com.calteren.zhicaimall.search.SearchDetailContract;
import com.calteren.zhicaimall.search.SearchDetailPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商详情。入口 extras（来自供应商管理列表）：
 * type 为列表页签（0我的供应商 1供应商申请 2邀请记录 3黑名单 4历史供应商 6非供应商），id 为该行id，company_name 为公司名称。
 * 我的供应商、黑名单、历史供应商显示 基本信息/订单/商机/商品 四个页签，其它只显示基本信息；
 * 非供应商没有合作关系，只按公司名称显示工商信息。
 * 底部按钮随页签变化；操作成功后返回 RESULT_OK，列表页据此刷新。
 */
public class SupplierDetailActivity extends BaseMVPActivity<SearchDetailContract.View, SearchDetailPresenter> implements SearchDetailContract.View {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseBottomButton mBtnBottom;

    private int mType;
    /**
     * Passed unchanged as the id for every presenter call from this screen.
     */
    private String mId;
    private String mCompanyName;

    /**
     * mInfoFragment is always created; the other three exist only when hasRelationTabs is true and
     * stay null otherwise, so every use of them must sit behind that check.
     */
    private SupplierInfoFragment mInfoFragment;
    private SupplierOrderFragment mOrderFragment;
    private SupplierPriceFragment mPriceFragment;
    private SupplierGoodsFragment mGoodsFragment;

    @Override
    public void getBundle() {
        super.getBundle();
        // A missing type extra falls back to 0, the my-suppliers tab, with its delete and
        // blacklist buttons.
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getStringExtra("id");
        mCompanyName = getIntent().getStringExtra("company_name");
    }

    @Override
    protected String setTopBarTitle() {
        // A null or empty company name gives the generic detail title instead.
        return TextUtils.isEmpty(mCompanyName) ? "供应商详情" : mCompanyName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_supplier_detail;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mBtnBottom = findViewById(R.id.btn_bottom);
    }

    @Override
    protected void initData() {
        initTabLayout();
        setBottomButton();
        // A non-supplier has no relation to load; its info page works from the company name.
        if (mType != 6) {
            // The second argument is 1 for applications and invitation records and 0 for the rest,
            // so type 2 sends 1 and type 3 sends 0.
            mPresenter.requestDetailData(mId, mType == 1 || mType == 2 ? 1 : 0);
        }
    }

    /**
     * True for my suppliers, blacklist and history; it decides both the number of pages and
     * whether the detail is passed beyond the info page.
     */
    private boolean hasRelationTabs() {
        return mType == 0 || mType == 3 || mType == 4;
    }

    private void initTabLayout() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        titles.add("基本信息");
        // The info page gets the type and company name up front, which is what lets the
        // non-supplier page work with no detail request.
        mInfoFragment = SupplierInfoFragment.newInstance(mType, mCompanyName);
        fragmentList.add(mInfoFragment);
        if (hasRelationTabs()) {
            titles.add("订单");
            mOrderFragment = new SupplierOrderFragment();
            fragmentList.add(mOrderFragment);

            titles.add("商机");
            mPriceFragment = new SupplierPriceFragment();
            fragmentList.add(mPriceFragment);

            titles.add("商品");
            mGoodsFragment = new SupplierGoodsFragment();
            fragmentList.add(mGoodsFragment);
        }

        // Every page is kept alive, so each fragment has its views when the detail arrives.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // The adapter returns the prebuilt instances by position, so page i is always
        // fragmentList.get(i).
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Titles are copied to an array in the order the fragments were added, so tab i matches
        // page i.
        mTabLayout.setViewPager(mViewPager, titles.toArray(new String[0]));
        // One page needs no tab strip.
        mTabLayout.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 底部操作：我的供应商 删除/移入黑名单；黑名单 移出黑名单；历史供应商 恢复为供应商；
     * 待审批的供应商申请 拒绝/同意（需详情加载后才知道审核状态）；其它页签没有操作。
     */
    private void setBottomButton() {
        if (mType == 0) {
            mBtnBottom.setVisibility(View.VISIBLE);
            mBtnBottom.setTextCancel("删除").showBtnCancel(true);
            mBtnBottom.setConfirmText("移入黑名单");
        } else if (mType == 3) {
            mBtnBottom.setVisibility(View.VISIBLE);
            // The cancel half is hidden, so only the single confirm action remains.
            mBtnBottom.showBtnCancel(false);
            mBtnBottom.setConfirmText("移出黑名单");
        } else if (mType == 4) {
            mBtnBottom.setVisibility(View.VISIBLE);
            mBtnBottom.showBtnCancel(false);
            mBtnBottom.setConfirmText("恢复为供应商");
        } else {
            mBtnBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
        });

        // The action is chosen by the button's text, which setBottomButton / the detail set.
        mBtnBottom.setBaseBtnTextOnClickListener(text -> {
            // Matching is on the exact label strings, so a label changed in setBottomButton or
            // requestDetailDataSuccess without changing its case here falls to default and does
            // nothing.
            switch (text) {
                case "删除":
                    showConfirmDialog("确定删除该供应商吗？", () -> mPresenter.requestDelete(mId));
                    break;
                case "移入黑名单":
                    // The comment typed in the dialog is sent as the reason.
                    new CommentDialog(this, map -> {
                        SupplierAddBlackDTO dto = new SupplierAddBlackDTO();
                        dto.setId(mId);
                        dto.setRemoveReason((String) map.get("comment"));
                        mPresenter.requestAddBlack(dto);
                    }, 0L).show();
                    break;
                case "移出黑名单":
                    // The first argument picks the operation: 0 takes the supplier off the
                    // blacklist, 1 restores a history supplier.
                    showConfirmDialog("确定将该供应商移出黑名单吗？", () -> mPresenter.requestRemoveBlack(0, mId));
                    break;
                case "恢复为供应商":
                    showConfirmDialog("确定恢复为供应商吗？", () -> mPresenter.requestRemoveBlack(1, mId));
                    break;
                case "拒绝":
                    showConfirmDialog("确定拒绝该供应商的申请吗？", () -> mPresenter.requestRefuse(mId));
                    break;
                case "同意":
                    showConfirmDialog("确定同意该供应商的申请吗？", () -> mPresenter.requestAgree(mId));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Cancel only closes the dialog; confirm closes it first and then runs the action, so the
     * request starts with no dialog showing.
     */
    private void showConfirmDialog(String message, Runnable onConfirm) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    onConfirm.run();
                })
                .show();
    }

    @Override
    public void requestDetailDataSuccess(SupplierInfoVO resultVO) {
        // An application still waiting for us can be agreed or refused here.
        if (mType == 1 && resultVO != null && resultVO.getAuditStatus() == 0) {
            mBtnBottom.setVisibility(View.VISIBLE);
            mBtnBottom.setTextCancel("拒绝").showBtnCancel(true);
            mBtnBottom.setConfirmText("同意");
        }
        // Posted so the pages laid out by the pager have their views before they are filled.
        mViewPager.post(() -> {
            // The posted task may run after the user has left, so a finishing activity skips
            // filling the pages.
            if (isFinishing()) {
                return;
            }
            // Runs even when resultVO is null, so the info page then receives null.
            mInfoFragment.setDetailData(resultVO);
            // Returns here for types 1 and 2, whose order, opportunity and goods fragments were
            // never created.
            if (resultVO == null || !hasRelationTabs()) {
                return;
            }
            // The order page needs only the opposite company id, the price page needs both company
            // ids, and the goods page takes the whole record.
            mOrderFragment.setOrderData(resultVO.getOppositeCompanyId());
            mPriceFragment.setPriceData(resultVO.getCompanyId(), resultVO.getOppositeCompanyId());
            mGoodsFragment.setGoodsData(resultVO);
        });
    }

    @Override
    public void requestDeleteSuccess() {
        BaseUtils.toast("删除成功");
        // The result is set before finish so it is delivered to the opening screen; each success
        // callback below follows the same order.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestAddBlackSuccess() {
        BaseUtils.toast("移入黑名单成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestRemoveBlackSuccess(int type) {
        // 0 gives the blacklist-removal message; any other value gives the restore message.
        if (type == 0) {
            BaseUtils.toast("移出黑名单成功");
        } else {
            BaseUtils.toast("恢复为供应商成功");
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestRefuseSuccess() {
        BaseUtils.toast("拒绝成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestAgreeSuccess() {
        BaseUtils.toast("同意成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}

/*
 * Builds an invoice management screen as a tab strip over a ViewPager2 of InvoiceFragment pages,
 * one page per value of a status enum. The stored "login_way" value picks the enum: "1" uses
 * InvoiceAllStatusEnum and enables batch mode on the second tab, while any other value uses
 * InvoiceStatusEnum with no batch mode. initData fills localFragments, and both the page-change
 * callback and the top-bar click handler index into that list. mTabPosition tracks the selected
 * page so that RefreshRight can restore the top bar.
 */
package com.calteren.zhicaimall.invoice;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.invoice.bean.InvoiceListBean;

import java.util.ArrayList;

/**
 * 发票管理
 */
public class InvoiceActivity extends BaseMVPActivity<InvoiceContract.View, InvoicePresenter> implements InvoiceContract.View {
    private TabLayout invoiceTab;
    private ViewPager2 invoiceListContainer;
    private int mTabPosition = 0;//当前选项卡
    private String loginWay;
    /**
     * Pages in tab order; index 1 is the page that the top-bar toggle and the batch switch act on.
     */
    ArrayList<InvoiceFragment> localFragments = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return "发票管理";
    }

    @Override
    protected void initView() {
        invoiceTab = findViewById(R.id.invoiceType);
        invoiceListContainer = findViewById(R.id.invoiceListContainer);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));
        // Flips the second page's selection mode and swaps the label. For example, if
        // getShowSelected() returns false, the label becomes "取消" and setShowSelected(true) is
        // called; the next click reverses both.
        getTopBarView().rightText("批量操作", getResources().getColor(R.color.text), v -> {
            boolean showSelected = localFragments.get(1).getShowSelected();
            if (!showSelected) {
                getTopBarView().rightText("取消");
            } else {
                getTopBarView().rightText("批量操作");
            }
            localFragments.get(1).setShowSelected(!showSelected);
        });
        // The right-side text is shown only while the remembered tab is the second one.
        if (mTabPosition == 1) {
            getTopBarView().showRightText();
        } else {
            getTopBarView().hideRightText();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Missing data defaults to "", which does not equal "1" and so takes the else branch.
        loginWay = (String) MMKVUtils.getData("login_way", "");
        //根据不同的登录方式处理不同的发票列表
        if ("1".equals(loginWay)) {
            // Each enum constant yields one fragment whose argument is its index as a string. The
            // tab titles come from the same array by position, so pages and titles line up.
            InvoiceAllStatusEnum[] allStatusEnums = InvoiceAllStatusEnum.values();
            for (int i = 0; i < allStatusEnums.length; i++) {
                localFragments.add(InvoiceFragment.getInstance(allStatusEnums[i].getIndex() + ""));
            }
            // The limit equals the page count, so every page stays created while switching tabs.
            invoiceListContainer.setOffscreenPageLimit(localFragments.size());
            InvoicePagerAdapter adapter = new InvoicePagerAdapter(this, localFragments);
            invoiceListContainer.setAdapter(adapter);
            new TabLayoutMediator(invoiceTab, invoiceListContainer, (tab, position) -> tab.setText(allStatusEnums[position].getStatus())).attach();
            // mTabPosition starts at 0, so the first page is shown initially.
            invoiceListContainer.setCurrentItem(mTabPosition);
            invoiceListContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    mTabPosition = position;
                    //第二个选项卡支持批量操作
                    if (position == 1) {
                        localFragments.get(position).setBatch(true);
                        getTopBarView().showRightText();
                    } else {
                        getTopBarView().hideRightText();
                        localFragments.get(position).setBatch(false);
                    }
                }
            });
        } else {
            InvoiceStatusEnum[] statusEnums = InvoiceStatusEnum.values();
            for (int i = 0; i < statusEnums.length; i++) {
                localFragments.add(InvoiceFragment.getInstance(statusEnums[i].getIndex() + ""));
            }
            invoiceListContainer.setOffscreenPageLimit(localFragments.size());
            InvoicePagerAdapter adapter = new InvoicePagerAdapter(this, localFragments);
            invoiceListContainer.setAdapter(adapter);
            new TabLayoutMediator(invoiceTab, invoiceListContainer, (tab, position) -> tab.setText(statusEnums[position].getStatus())).attach();
            invoiceListContainer.setCurrentItem(mTabPosition);
            invoiceListContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    mTabPosition = position;
                    // With this login way, the right text is never shown and every selected page
                    // gets setBatch(false).
                    getTopBarView().hideRightText();
                    localFragments.get(position).setBatch(false);
                }
            });
            // Hides the right text for the initial page as well, before any page change fires.
            getTopBarView().hideRightText();
        }

    }

    @Override
    public void onQueryInvoiceSuccess(InvoiceListBean result) {

    }

    @Override
    public void onQueryInvoiceFailure(String throwable) {
    }

    @Override
    public void onQueryToBillSuccess(Object result) {
    }

    /**
     * Restores the top bar after outside changes. The label is reset to "批量操作" only for login way
     * "1" on the second tab; otherwise the text is hidden.
     */
    public void RefreshRight() {
        if ("1".equals(loginWay) && mTabPosition == 1) {
            getTopBarView().rightText("批量操作");
        } else {
            getTopBarView().hideRightText();
        }
    }
}

/*
 * Shows one sale page image, chosen by a page number. The number comes from the constructor or
 * setPage and is written into the saved state under "page". When initData gets a bundle, it reads
 * the number back from it before it picks the image. initView looks up the layout's views, and the
 * MVP view callbacks the contract requires have empty bodies.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;

public class SaleContentFragment extends BaseMVPFragment<MarketVipContentContract.View, MarketVipContentPresenter> implements MarketVipContentContract.View {
    private TextView tvOther;
    private TextView tvCompany;
    private TextView tvDay;
    private LinearLayout llOpenVip;
    private LinearLayout llDay;
    private Button btnOpen;
    private ImageView ivBg;
    private TextView tvCall;
    /**
     * initData uses this to pick the background: 1, 2 and 3 each map to their own image, and any
     * other value maps to resource id 0.
     */
    private int page;

    public SaleContentFragment(int page){
        this.page = page;
    }

    /**
     * With this constructor, page stays 0 unless setPage or a bundle with a "page" entry supplies
     * a value before initData runs.
     */
    public SaleContentFragment(){
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page so that a bundle handed back to initData can restore it. The key must
        // match the one read there.
        outState.putInt("page", page);
    }


    @Override
    protected void initView(View view) {
        tvOther = view.findViewById(R.id.tv_other);
        tvCompany = view.findViewById(R.id.tv_company);
        tvDay = view.findViewById(R.id.tv_day);
        llOpenVip = view.findViewById(R.id.ll_open_vip);
        llDay = view.findViewById(R.id.ll_day);
        btnOpen = view.findViewById(R.id.btn_open);
        ivBg = view.findViewById(R.id.iv_bg);
        tvCall = view.findViewById(R.id.tv_call);
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            // The current field is passed as the default, so the constructor or setPage value is
            // kept when the bundle has no "page" entry.
            page = bundle.getInt("page", page);
        }
        // ivBg must already have been found by initView. Example: page 2 selects app_ic_sale_two,
        // while page 0 or 4 falls through to 0.
        ivBg.setImageResource(page == 1 ? R.mipmap.app_ic_sale_one:
                page == 2 ? R.mipmap.app_ic_sale_two :
                page == 3 ? R.mipmap.app_ic_sale_three: 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sale_fragment_content;
    }

    /**
     * Only affects the image if it is called before initData. Nothing else here re-reads page to
     * redraw.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void requestupdateBusinessTypeSuccess(Boolean aBoolean) {

    }

    @Override
    public void requesApplyMallVipSuccess(Boolean aBoolean) {

    }

    @Override
    public void requesIsAgreementSuccess(Boolean isOperatorAgreement, int type) {

    }

    @Override
    public void requestMarketVipInfoSuccess(MarketVipVO marketVipVO) {

    }

    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO currentTeamVO) {

    }

    @Override
    public void requestApplyOpenSuccess(String url, String businessType) {

    }

    @Override
    public void requestOpenVipPaySuccess(String openId) {

    }

    @Override
    public void requestAddSvipSuccess(Boolean aBoolean) {

    }

    @Override
    public void requestApplyVersionSuccess(boolean enable, String type) {

    }
}

/*
 * Shows one clue record as a card and opens its web detail page on tap. newInstance stores the
 * record in the fragment arguments under "bean", initView binds the views, and initData reads the
 * record back and fills them through setViewData. The record field is shared by setViewData and
 * gotoWeb, and both tvZhipai and btnBaojia call the same gotoWeb. The presenter adds no behavior.
 */
package com.calteren.zhicaimall.home.fragment.home_page.clue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeClueDataMarketBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HomeClueDataFragment extends BaseMVPFragment<HomeClueDataContract.View, HomeClueDataPresenter> implements HomeClueDataContract.View {
    private ConstraintLayout mClContent;
    private TextView mTvName;
    private TextView tvAddress, tvTime, tvZhipai;
    private Button btnBaojia;
    private TextView tvType;

    public HomeClueDataFragment() {

    }

    /**
     * The record travels as a Serializable inside the argument Bundle, so it stays attached to the
     * fragment when the system recreates it.
     */
    public static HomeClueDataFragment newInstance(HomeClueDataMarketBean.DataBean.RecordsBean serializable) {
        Bundle args = new Bundle();
        args.putSerializable("bean", serializable);
        HomeClueDataFragment fragment = new HomeClueDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_clue_data;
    }

    @Override
    protected void initView(View mRootView) {
        mTvName = mRootView.findViewById(R.id.tv_name);
        tvAddress = mRootView.findViewById(R.id.tv_address);
        tvTime = mRootView.findViewById(R.id.tv_time);
        tvZhipai = mRootView.findViewById(R.id.tv_zhipai);
        btnBaojia = mRootView.findViewById(R.id.btn_baojia);
        tvType = mRootView.findViewById(R.id.tv_type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Without arguments nothing is filled in. Without a "bean" entry an empty record is used,
        // so setViewData still has an object to read.
        Bundle arguments = getArguments();
        if (null != arguments) {
            Serializable serializable = arguments.getSerializable("bean");

            if (serializable != null) {
                mIngBean = (HomeClueDataMarketBean.DataBean.RecordsBean) serializable;
            } else {
                mIngBean = new HomeClueDataMarketBean.DataBean.RecordsBean();
            }
            setViewData();
        }
    }

    @Override
    protected void initListener() {
        tvZhipai.setOnClickListener(v -> gotoWeb());
        btnBaojia.setOnClickListener(v -> gotoWeb());
    }

    /**
     * Three values come from the record: model, apply id and business type. Every other entry is a
     * fixed value sent unchanged for every clue.
     */
    private void gotoWeb() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("modle", mIngBean.getModel());
        mapParams.put("applyId", mIngBean.getApplyId());
        mapParams.put("tabStatus", 0);
        mapParams.put("clueStatus", 1);
        mapParams.put("status", 1);
        mapParams.put("btnshow", 7);
        mapParams.put("initBusinessType", mIngBean.getBusinessType());

        mapParams.put("tabEnum", 0);
        BaseUtils.jumpToWebView(getContext(), "pages_market/pages/clueManagement/detail", mapParams);
    }

    /**
     * Record shown on this card, set in initData and read again by gotoWeb on each click.
     */
    private HomeClueDataMarketBean.DataBean.RecordsBean mIngBean;

    private void setViewData() {
        // An exception while filling the views is caught here. Fields set before the failure keep
        // their text and the rest stay as laid out, so the screen does not crash.
        try {
            mTvName.setText(mIngBean.getTitle());
            tvAddress.setText(mIngBean.getAddress());
            // Day count between the current time and the record's end time, both in yyyy-MM-dd
            // HH:mm:ss, as computed by DateUtils. Zero or negative results display as 0, so a
            // count of -2 shows 0.
            int dayNum = DateUtils.getDayNumFromDay(DateUtils.getCurrDate("yyyy-MM-dd HH:mm:ss"), mIngBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (dayNum <= 0) {
                dayNum = 0;
            }
            tvTime.setText(dayNum + "");
            String str = "";
            // Maps the purchase model code to its label. Codes 0 and 2 also swap the tag's
            // background drawable, and codes 1 and 3 keep the layout's background. Any other code
            // sets empty text.
            switch (mIngBean.getModel()) {
                case 1:
                    str = "商城采购";
                    break;
                case 0:
                    str = "询价采购";
                    tvType.setBackground(getResources().getDrawable(R.drawable.base_shape_bg_ff9900_radius_4, null));
                    break;
                case 2:
                    str = "竞价采购";
                    tvType.setBackground(getResources().getDrawable(R.drawable.base_shape_bg_52c41a_radius_4, null));
                    break;
                case 3:
                    str = "咨询采购";
                    break;
                default:
                    break;
            }
            tvType.setText(str);
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

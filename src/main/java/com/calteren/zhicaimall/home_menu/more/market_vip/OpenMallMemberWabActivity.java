/*
 * Shows the bundled openMallMember.html agreement in a WebView with an agree checkbox, a cancel
 * button and an agree button. Agreeing while checked records readEntryAgreement in MMKV. It then
 * finishes with result 99, echoing the launch "index" extra back, which MarketVipTwoActivity uses
 * to open its year picker. Unchecking the box blocks agreeing with a toast. When
 * requestAddMallVipSuccess gets true, it also finishes with 99, but without an intent.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.utils.ToastUtil;

public class OpenMallMemberWabActivity extends BaseMVPActivity<OpenMallContract.View, OpenMallPresenter> implements OpenMallContract.View  {
    private WebView webView;
    private TextView tvOpen;
    private TextView tvClean;
    private LinearLayout llAgree;
    private ImageView ivAgree;

    @Override
    public void getBundle() {
        super.getBundle();
        // Falls back to 0 when the launching intent has no index extra, as when
        // MarketVipTwoActivity opens this screen.
        index = getIntent().getIntExtra("index",0);
    }

    /**
     * Starts true, so the user can agree without touching the checkbox.
     */
    private boolean isCheck = true;
    private int index=0;
    @Override
    protected int getLayoutId() {
        return R.layout.act_open_mall_vip_webview;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.web_view);
        tvOpen = (TextView) findViewById(R.id.tv_open);
        tvClean = (TextView) findViewById(R.id.tv_clean);
        llAgree = (LinearLayout) findViewById(R.id.ll_agree);
        ivAgree = (ImageView) findViewById(R.id.iv_agree);
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/openMallMember.html");
        tvOpen.setText(index==2 ? "同意" : "同意");
    }

    @Override
    protected void initListener() {
        tvClean.setOnClickListener(v -> {
            finish();
        });
        tvOpen.setOnClickListener(v -> {
            if (isCheck) {
                MMKVUtils.putData("readEntryAgreement", true);
                Intent intent = new Intent();
                // The caller reads this extra back as its page index.
                intent.putExtra("index",index);
                setResult(99,intent);
                finish();
            } else {
                ToastUtil.toastCenterMessage("请勾选服务协议");
            }
        });
        llAgree.setOnClickListener(v -> {
            isCheck = !isCheck;
            ivAgree.setImageResource(isCheck ? R.mipmap.ic_invoice_selected : R.mipmap.ic_invoice_no_selected);
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent before destroy(), which must not run on an attached
        // WebView; loading and JavaScript are stopped first.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected String setTopBarTitle() {
        return "星河供应商合作协议";
    }

    @Override
    public void requestAddMallVipSuccess(Boolean data) {
        if (data!=null){
            if (data){
                // No intent is passed here, so the caller gets null data and uses index 0.
                setResult(99);
                finish();
                ToastUtil.toastCenterMessage("开通成功");
            }
        }
    }
}

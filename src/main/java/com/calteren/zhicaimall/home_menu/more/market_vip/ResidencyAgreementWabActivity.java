/*
 * Shows the bundled openAccount.html agreement in a WebView with a checkbox, a cancel button and
 * an agree button. Agreeing while checked stores readEntryAgreement in MMKV and finishes with
 * result 99 but no intent. MarketVipTwoActivity therefore sees null data and opens its year picker
 * with index 0. Unlike the mall member screen, it declares no presenter type and returns no index.
 * Cancel just finishes, leaving the default result.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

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

public class ResidencyAgreementWabActivity extends BaseMVPActivity {
    private WebView webView;
    private TextView tvOpen;
    private TextView tvClean;
    private LinearLayout llAgree;
    private ImageView ivAgree;

    /**
     * Starts checked, so agree works without toggling first.
     */
    private boolean isCheck = true;


    @Override
    protected int getLayoutId() {
        return R.layout.act_residency_agree_webview;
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
        webView.loadUrl("file:///android_asset/openAccount.html");
    }

    @Override
    protected void initListener() {
        tvClean.setOnClickListener(v -> {
            finish();
        });
        tvOpen.setOnClickListener(v -> {
            if (isCheck) {
                MMKVUtils.putData("readEntryAgreement", true);
                // No intent is given, so the caller's data argument is null.
                setResult(99);
                finish();
            } else {
                ToastUtil.toastCenterMessage("请勾选服务协议");
            }
        });
        llAgree.setOnClickListener(v -> {
            isCheck = !isCheck;
            ivAgree.setImageResource(isCheck ? R.mipmap.app_ic_market_agree_check : R.mipmap.app_ic_agree_uncheck);
        });


    }

    @Override
    protected void onDestroy() {
        // Detaches from the parent before destroy(), which must not run on an attached WebView;
        // loading and JavaScript are stopped first.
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
        return "星河平台供应商入驻协议";
    }
}

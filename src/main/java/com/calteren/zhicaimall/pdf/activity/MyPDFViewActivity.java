/*
 * Shows a PDF in a WebView: initView finds the view, then initData turns on JavaScript and file
 * access and loads a bundled asset page with the FileUrl extra appended as its query string.
 */
package com.calteren.zhicaimall.pdf.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.calteren.zhicaimall.R;

public class MyPDFViewActivity extends BaseMVPActivity {

    private WebView pdfview;

    @Override
    protected void initView() {
        pdfview = findViewById(R.id.pdfview);

    }

    @Override
    protected void initData() {

        String filepath = getIntent().getStringExtra("FileUrl");
        String filename = getIntent().getStringExtra("FileName");

        WebSettings webSettings = pdfview.getSettings();
        //设置webView支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // These let script on a page loaded from a file: URL read other file: URLs, and with the
        // universal setting read content from any origin.
        webSettings.setAllowFileAccess(true);//允许使用本地文件
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        //使用pdf.js
        String filePath_mFile = "file:///android_asset/pdfload/index.html?" + filepath;
        pdfview.loadUrl(filePath_mFile);
    }


    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pdfview;
    }

    @Override
    protected void initListener() {

    }
}

/*
 * Hosts an in-app H5 page in a WebView, loading the "url" intent extra read in getBundle; initView
 * then finds the views and initData styles the top bar and loads the page. After every finished
 * page the top bar is restyled from the URL, a page-depth counter is updated, and, for pages on
 * the app's own H5 host, the stored session (user, token, team, dictionaries, version) is pushed
 * into the page by calling its JavaScript header() function. Pages call back into the activity
 * through the AndroidToJs bridge registered as "isAndroid": payment, navigation, certification,
 * chat, login and logout. The pay screen is opened with request code 9, and its result codes are
 * handled in onActivityResult. The back icon, hardware back key and bridge back methods all share
 * mPage, payPageRtn and the WebView history to decide between going back and finishing.
 */
package com.brarerix.api_base.base.web_view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.applog.game.GameReportHelper;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.JSPayVO;
import com.brarerix.api_base.base.OrderPayVO;
import com.brarerix.api_base.base.web_view.model.result.CopePayResultVo;
import com.brarerix.api_base.base.web_view.model.result.GoodsDetailVO;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceVO;
import com.brarerix.api_base.bean.TeamIdBean;
import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.model.CreateChatExtraVO;
import com.brarerix.api_base.model.CreateRoomDTO;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UniAppLoginUserBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.model.WebViewHeaderBean;
import com.brarerix.api_base.model.result.DictDataVO;
import com.brarerix.api_base.model.result.DictTreeDataVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AndroidBug5497Workaround;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.LocationUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.wx.WxManager;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.ToastUtils;
import com.qq.gdt.action.GDTAction;
import com.release.alert.Alert;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description H5 WebActivity
 */
public class BaseWebViewActivity extends BaseMVPActivity<CopeOrderContract.View, CopeOrderPresenter>
        implements CopeOrderContract.View {
    private static final String TAG = BaseWebViewActivity.class.getSimpleName();
    /**
     * Request code for the storage permission request made in verifyPermission;
     * onRequestPermissionsResult matches on it to resume or cancel the pending file choice.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 990;
    /**
     * Request code passed with the location permission request in getLocation.
     */
    private static final int LOCATION_CODE = 992;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Found in initView and torn down in onDestroy; every bridge callback that touches it goes
     * through the UI thread.
     */
    private WebView mWebView;
    /**
     * Starts as the "url" intent extra; after a successful payment or result code 101 or 102 it is
     * replaced by a fixed page under SystemConfig.CURRENT_URL_WEB_VIEW before that page is loaded.
     */
    private String mUrl;
    /**
     * Last page title recorded by onReceivedTitle, except on preview-image and receive_message
     * detail pages; setStatusBar(false) restores the bar title from it.
     */
    private String mTitle;
    /**
     * Set from the page through setStatusBar; while true, onReceivedTitle shows an empty bar title
     * instead of the page title.
     */
    private boolean mHideTitle;
    private String noCode;
    // 支付回调信息
    private String orderStr;
    /**
     * Pending file chooser callback from onShowFileChooser. Each path that handles the choice
     * answers it once, with null on cancel or denied permission, then clears it, so the WebView is
     * not left waiting for an answer.
     */
    private ValueCallback<Uri[]> mUploadMessagesAboveL;//选择图片/文件的回调
    /**
     * Page depth: set to 1 whenever a finished page equals mFirstUrl and incremented for any other
     * finished page; back handlers decrement it before goBack. A value of 1 makes back finish the
     * activity instead of stepping back.
     */
    private int mPage = 1;
    /**
     * The first URL reported by onPageFinished, which may differ from mUrl after redirects; it
     * anchors the mPage reset.
     */
    private String mFirstUrl;
    /**
     * Shown with the current progress while a page loads and hidden once progress reaches 100.
     */
    private ProgressBar mProgressBar;
    /**
     * Divider under the top bar, shown only for the feedback and agreement pages in setTopBarView.
     */
    private View mVline;
    // 是否返回     0未返回、  1返回刷新创建者界面
    private int payPageRtn = 0;

    /**
     * Reads the page to open from the "url" extra after the base class has read its own extras.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        mUrl = getIntent().getStringExtra("url");
        LogUtils.d(TAG, "getBundle mUrl = " + mUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_web_view;
    }

    /**
     * Must run before initData, because setTopBarView uses mVline and initWebView uses mWebView.
     */
    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        mWebView = findViewById(R.id.web_view);

        mProgressBar = findViewById(R.id.progress_bar);
        mVline = findViewById(R.id.v_line);
    }

    /**
     * Fetches the full data dictionary asynchronously and stores it as JSON under "dict_data",
     * where onPageFinished later reads it into the page header; the first page may finish before
     * the fetch returns and get the previously stored copy.
     */
    @Override
    protected void initData() {
        HttpUtils.getDictDataAll(this, getNetTag(), list -> {
            // 存储数据字典
            MMKVUtils.putData("dict_data", GsonUtils.toString(list));
        });
        EventBus.getDefault().register(this);
        // 返回事件
        getTopBarView()
                .leftIcon(v -> {
                    // 返回时赋值      0未返回、  1返回刷新创建者界面
                    if (payPageRtn == 1) {
                        finish();
                    }
                    // Finishes on the first page or when the WebView has no history; otherwise
                    // steps back one entry and lowers mPage to match.
                    if (1 == mPage || !mWebView.canGoBack()) {
                        finish();
                    } else {
                        mPage--;
                        mWebView.goBack();
                    }
                });
        // Styles the bar from the starting URL before loading; onPageFinished restyles it for
        // every page loaded later.
        setTopBarView(mUrl);
        initWebView(mUrl);
    }

    // 设置头部栏
    private void setTopBarView(String finalUrl) {
        // 底部线显示隐藏赋值
        if (TextUtils.isEmpty(finalUrl)) {
            // A null or empty URL leaves the divider and bar exactly as they are.
            return;
        }
        // 意见反馈、服务协议、隐私政策底部线
        if (finalUrl.contains("pages/about_my/setting_box/feedback")
                || finalUrl.contains("serveAgreementApp.html")
                || finalUrl.contains("privacyAgreementApp.html")
        ) {
            mVline.setVisibility(View.VISIBLE);
        } else {
            mVline.setVisibility(View.GONE);
        }
        // 采购商商品对比//采购商邀请提交 cancelFullScreen取消全屏 hideTopBar隐藏
        if (finalUrl.contains("pages_mall/pages/prodectContast/index")
                || finalUrl.contains("pages_purchase/pages/inviteTenders/index")
                || finalUrl.contains("pages_zhicaiMall/pages/prodectContast/index")
                || finalUrl.contains("pages_purchase/pages/purchase_apply/detail")
        ) {
            // Branches are checked in order and the first match wins; for example a URL containing
            // "pages_mall/pages/prodectContast/index" lands here with a hidden bar even though it
            // also contains "pages_mall/pages", which would otherwise select full screen below.
            getTopBarView().cancelFullScreen();
            getTopBarView().hideTopBar();
        } else if (finalUrl.contains("pages_purchase/pages/purchase_apply/entryFree")) {
            // 独立入会
            getTopBarView().cancelFullScreen();
            getTopBarView().hideTopBar();
            // Same as the branch above but also paints the status bar background white.
            getTopBarView().changeStatusBarBgColor(android.graphics.Color.WHITE);
        } else if (finalUrl.contains("pages_market/pages/customerDevelopment/market_customerDevelopmentDetail")) {
            // 客户详情
            getTopBarView().cancelFullScreen();
        } else {   // fullScreen全屏  刘海隐藏 沉浸式状态栏
            // Full-screen pages; the mall and zhicaiMall groups match any page under their prefix
            // except the listed exclusions, so "pages_mall/pages/goodsDetails/evaluation" skips
            // this branch and ends in the plain cancelFullScreen branch.
            if (
                // 组织和树状图 企业实名
                    finalUrl.contains("pages/company_info/teamManagement/index")
                            || finalUrl.contains("pages/company_info/organizationFramework/index")
                            || finalUrl.contains("pages/company_info/companyCertification/index")
                            || finalUrl.contains("pages_purchase/pages/purchase_consult/detail")
                            || finalUrl.contains("pages/login/regiserCaigou")
                            || (finalUrl.contains("pages_mall/pages") && !finalUrl.contains("pages_mall/pages/selectUser/index") && !finalUrl.contains("pages_mall/pages/goodsDetails/evaluation"))
                            || (finalUrl.contains("pages_zhicaiMall/pages") && !finalUrl.contains("pages_zhicaiMall/pages/cart/benefitCard/index") && !finalUrl.contains("pages_zhicaiMall/pages/vip/index") && !finalUrl.contains("pages_zhicaiMall/pages/vip/usageRecord"))
                            || finalUrl.contains("pages/login/login")
                            || finalUrl.contains("pages_market/pages/product_management/index")
                            || finalUrl.contains("pages_market/pages/product_management/addGoods")
                            || finalUrl.contains("pages_market/pages/product_management/product_management_detail")
                            || finalUrl.contains("pages_purchase/pages/purchase_consult/home")
                            || finalUrl.contains("pages/login/guide_index")
                            || finalUrl.contains("pages/about_my/changeName")
                            || finalUrl.contains("pages/receive_message/index")
                            || finalUrl.contains("pages_purchase/pages/buy_source/index")
                            || finalUrl.contains("pages_purchase/pages/buy_source/setting")
                            || finalUrl.contains("pages_purchase/pages/home/dataReport/index")
                            || finalUrl.contains("pages/about_my/laXin/index")
                            || finalUrl.contains("pages/about_my/share/index")
                            || finalUrl.contains("pages/about_my/share/share")
                            || finalUrl.contains("pages/about_my/zhicai_index")
                            || finalUrl.contains("pages/company_info/dataStatistics/index")
                            || finalUrl.contains("pages_purchase/pages/purchase_supplierManagement/purchase_supplierManagement")
            ) {
                getTopBarView().fullScreen();
            } else if (finalUrl.contains("pages_purchase/pages/purchase_inBound/index")//入库出库
                    || finalUrl.contains("pages_purchase/pages/purchase_outBound/index")
                    || finalUrl.contains("pages_purchase/pages/deal_management/index")
                    || finalUrl.contains("pages_purchase/pages/purchase_invoice/purchase_invoice")
                    || finalUrl.contains("pages_purchase/pages/purchase_reconciliation/index")
                    || finalUrl.contains("pages_purchase/pages/purchase_stockTaking/purchase_stockTaking")//库存盘点
                    || finalUrl.contains("pages_market/pages/returnedMoney/index")//回款
                    || finalUrl.contains("pages_purchase/pages/stay_list/index")//开票
                    || finalUrl.contains("pages_market/pages/customerManagement/market_customerManagement")
                    || finalUrl.contains("pages_market/pages/customerDevelopment/market_customerDevelopment")
            ) {
                // Pages that draw their own header: full screen is turned off and the top bar
                // hidden.
                getTopBarView().cancelFullScreen();
                getTopBarView().hideTopBar();
            } else {
                // Any URL not matched above keeps the normal bar without full screen.
                getTopBarView().cancelFullScreen();
            }
        }
    }

    /**
     * Registers the bridge before loading, so the first page can reach it as window.isAndroid;
     * then applies the settings, installs both clients and loads webUrl.
     */
    public void initWebView(String webUrl) {
        mWebView.addJavascriptInterface(new AndroidToJs(), "isAndroid");
        WebSettings settings = mWebView.getSettings();
        // 激活WebSettings
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 不使用内置缩放控件
        settings.setBuiltInZoomControls(false);
        // 关闭缓存
        settings.setAppCacheEnabled(false);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 隐藏缩放控制方面
        settings.setDisplayZoomControls(false);
        // 启用或禁止访问文件数据
        settings.setAllowContentAccess(true);
        // 是否允许访问文件
        settings.setAllowFileAccess(true);
        //布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许https加载http图片等被动内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // setWebContentsDebuggingEnabled is static, so it is invoked through reflection with a
        // null receiver; any exception is swallowed and the page still loads without debugging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 开启WebView调试
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, true);
                }
            } catch (Exception e) {
            }
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过Js打开新的窗口
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // 设置Web视图
        mWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        mWebView.setBackgroundResource(R.color.white);
        // 支持viewport
        settings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        // 设置编码格式。
        settings.setDefaultTextEncodingName("UTF-8");
        // 不阻止网络图片加载
        settings.setBlockNetworkImage(false);
        // 允许https加载http图片等被动内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Clients are installed before loadUrl so the first page's progress, title and finish
        // callbacks reach them.
        setWebView();
        setWebCheme();
        mWebView.loadUrl(webUrl);
    }

    /**
     * 检查存储权限
     *
     * @return true 已授权
     */
    private boolean checkStoragePermission() {
        // Checks only write access; onShowFileChooser uses it to decide whether to show the
        // explanation dialog before verifyPermission, which checks read and write together.
        return ContextCompat.checkSelfPermission(BaseWebViewActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Installs the chrome client that drives full-screen video, media permission requests, file
     * choosing, the progress bar and the bar title.
     */
    private void setWebCheme() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Returns an empty full-size FrameLayout as the loading view for full-screen video.
            @Override
            public View getVideoLoadingProgressView() {//播放网络视频时全屏会被调用的方法
                //如果一个网络视频在加载时，会显示一个"加载中"的视图，在这里初始化
                FrameLayout frameLayout = new FrameLayout(BaseWebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            // Moves the video view into a full-screen container over the decor view and forces
            // landscape; onHideCustomView reverses both and returns to portrait.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
                BaseWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                BaseWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // Grants every requested resource only to pages whose origin passes isAppPage (same
            // scheme, host and port as the app's H5 base); any other origin, or a null origin, is
            // denied.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (request.getOrigin() != null && isAppPage(request.getOrigin().toString())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadMessagesAboveL = filePathCallback;

                String type = "";
                if (fileChooserParams != null
                        && fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length > 0) {
                    type = fileChooserParams.getAcceptTypes()[0];
                } else {
                    return false;//如果值不合法，不处理
                }
                // 任意类型文件需要先申请存储权限
                if (TextUtils.isEmpty(type) || "*/*".equals(type)) {
                    if (checkStoragePermission()) {
                        verifyPermission();
                    } else {
                        DialogUtils.showWarningDialog(BaseWebViewActivity.this,
                                "为了帮您选择文件，我们需要申请以下权限", "储存权限：我们需要访问您的文件，添加到附件中", "取消", "确定",
                                ContextCompat.getColor(BaseWebViewActivity.this, PushConstant.COMPANY_APP_TYPE == 2 ? R.color.macketColorEC2E2E : R.color.purchaColor166BFF)
                                , () -> verifyPermission());
                    }
                    // True tells the WebView the callback will be answered later, by
                    // verifyPermission's flow or a dialog choice.
                    return true;
                } else if (type.contains("image")) {
                    selectImage();    //选取图片
                    return true;
                } else {
                    // Other types, for example "application/pdf", return false and no picker is
                    // started.
                    return false;
                }
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 means the page has finished loading, so the bar is hidden; any lower value
                // shows it with that progress.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                runOnUiThread(() -> {
                    LogUtils.d("----->", "onReceivedTitle----" + title);
                    String url = view.getUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("preview-image")) {
                        getTopBarView().title("图片预览");
                    } else if (url.contains("receive_message/components/detail")) {
                        getTopBarView().title(title);
                    } else {
                        if (!mHideTitle) {
                            if (title.startsWith("http://") || title.startsWith("https://")) {
                                getTopBarView().title("");
                            } else {
                                getTopBarView().title(title);
                            }
                        } else {
                            getTopBarView().title("");
                        }
                        mTitle = title;
                    }
                });
            }


        });

    }

    /**
     * Installs the client that tracks page depth, injects the session header, routes links and
     * rejects SSL errors.
     */
    private void setWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i(TAG, "URL-----" + url);

                // Restyles the bar for each finished URL, so in-page navigation gets the same
                // per-page layout as the first load.
                setTopBarView(url);

                if (TextUtils.isEmpty(mFirstUrl)) {
                    mFirstUrl = url;
                }

                // Example: first page A sets mFirstUrl and mPage 1; finishing B then C gives 2 and
                // 3; finishing A again resets to 1.
                if (!TextUtils.equals(mFirstUrl, url)) {
                    ++mPage;
                } else {
                    mPage = 1;
                }

                // The session header is sent only to pages on the app's own H5 scheme, host and
                // port; other sites get nothing.
                if (!isAppPage(url)) {
                    return;
                }

                // With no stored user id, the user is treated as logged out and no header is sent.
                String userId = (String) MMKVUtils.getData("user_id", "");

                if (TextUtils.isEmpty(userId)) {
                    return;
                }

                WebViewHeaderBean headerBean = new WebViewHeaderBean();
                headerBean.setUserId(userId);

                String token = (String) MMKVUtils.getData("user_token", "");
                headerBean.setToken(token);

                // Team and company ids fall back to "0" when not stored.
                String teamId = (String) MMKVUtils.getData("team_id", "0");
                headerBean.setTeamId(teamId);

                String companyId = (String) MMKVUtils.getData("company_id", "0");
                headerBean.setCompanyId(companyId);

                UserInfoBean userInfoBean = (UserInfoBean) MMKVUtils.getData("user_info", new UserInfoBean());
                headerBean.setUserInfo(userInfoBean);

                // The button set, both dictionaries and team info are read from JSON kept in MMKV;
                // each list goes in only when non-empty, so empty ones stay unset in the header.
                String dicStr = (String) MMKVUtils.getData("button_set", "");
                List<String> buttonList = GsonUtils.toList(dicStr, String.class);
                if (!BaseUtils.isEmptyList(buttonList)) {
                    headerBean.setButtonSet(buttonList);
                }

                List<DictDataVO> dictDataVOS = GsonUtils.toList((String) MMKVUtils.getData("dict_data", ""), DictDataVO.class);
                if (!BaseUtils.isEmptyList(dictDataVOS)) {
                    headerBean.setSystemDic(dictDataVOS);
                }
                List<DictTreeDataVO> treeDictDataVOS = GsonUtils.toList((String) MMKVUtils.getData("dict_tree_data", ""), DictTreeDataVO.class);
                if (!BaseUtils.isEmptyList(treeDictDataVOS)) {
                    headerBean.setTreeDic(treeDictDataVOS);
                }
                TeamInfoBean teamInfoBean = GsonUtils.toBean((String) MMKVUtils.getData("team_info", ""), TeamInfoBean.class);
                headerBean.setTeamInfo(teamInfoBean);

                headerBean.setPurchaseormarket(PushConstant.COMPANY_APP_TYPE);

                String versionName = AppUtils.getVersionName(BaseApplication.getInstance());
                headerBean.setVersion(versionName);

                // The Gson JSON of headerBean is spliced in as an object literal argument to the
                // page's global header() function and run after the current callback returns.
                mWebView.post(() -> {
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("javascript:header(" + GsonUtils.toString(headerBean) + ")", null);
                    }
                });
            }

            // tel: links are handled first. http and https links to other hosts open in an
            // external app and are not loaded here; app pages are loaded manually below Android O
            // and left to the WebView from O on. Other schemes are left to the WebView except
            // "alipays", which goes to an external app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (callPhone(url)) {
                    return true;
                }
                // startsWith("http") already matches https URLs, so every web link enters this
                // branch.
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (!isAppPage(url)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        return false;
                    }
                }
                Uri mUri = Uri.parse(url);
                String scheme = mUri.getScheme();
                //scheme = alipays
                if (scheme.equals("alipays")) {
                    try {
                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // If no app can take the "alipays" link the exception is swallowed and the
                        // WebView gets the URL back.
                        return false;
                    }
                } else {
                    return false;
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Any certificate error cancels the load, so the page stays unloaded rather than
            // proceeding.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }

        });
    }

    /**
     * 页面是否属于应用自身的H5站点
     */
    private static boolean isAppPage(String url) {
        // Compares against SystemConfig.CURRENT_URL_WEB_VIEW: host ignoring case, scheme and port
        // exactly. A different host letter case still matches, but http against https, or an
        // explicit port such as 8443 against none (-1), does not. Empty input or base returns
        // false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(SystemConfig.CURRENT_URL_WEB_VIEW)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(SystemConfig.CURRENT_URL_WEB_VIEW);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(base.getScheme(), page.getScheme())
                && base.getPort() == page.getPort();
    }

    /**
     * 授权文件读取权限以及写入
     */
    private void verifyPermission() {

        // Read and write access are both required; if either is missing, the request goes out
        // under APPLY_STORAGE_PERMISSIONS_CODE and selection resumes in
        // onRequestPermissionsResult.
        boolean isHasPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!isHasPermission) {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, APPLY_STORAGE_PERMISSIONS_CODE);//请求权限
        } else {//权限已经获取到了，去选取文件
            selectAttachment();
        }
    }

    /**
     * 获取定位权限
     */
    private void getLocation() {
        // Fine and coarse access are both required; when granted, the location found is only
        // logged.
        boolean isHasPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!isHasPermission) {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_CODE);//请求权限
        } else {
            LocationUtils.LocationResult locationResult = new LocationUtils.LocationResult() {
                @Override
                public void gotLocation(Location location) {
                    LogUtils.e(TAG, "可用的位置3:lat=" + location.getLatitude() + "-lon=" + location.getLongitude());
                }
            };
            LocationUtils myLocation = new LocationUtils();
            myLocation.getLocation(this, locationResult);
        }
    }

    /**
     * Only the storage request code is acted on. grantResults[0] == 0 is PERMISSION_GRANTED for
     * the first permission asked, read storage; on denial the pending chooser is answered with
     * null before the settings dialog appears.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case APPLY_STORAGE_PERMISSIONS_CODE:
                if (grantResults.length > 0 && grantResults[0] == 0) {//权限申请成功，再次启动文件选择器
                    selectAttachment();
                } else {//权限申请失败
                    if (mUploadMessagesAboveL != null) {
                        mUploadMessagesAboveL.onReceiveValue(null);
                        mUploadMessagesAboveL = null;
                    }
                    showPermissionsDialog(getString(R.string.picture_jurisdiction));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Not cancelable by back or outside touch; confirm dismisses it and opens this app's system
     * settings page, cancel only dismisses. Nothing is shown once the activity is finishing.
     */
    protected void showPermissionsDialog(String permissionMsg) {
        if (isFinishing()) {
            return;
        }
        final PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tv_content.setText(permissionMsg);
        btn_cancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }

    /**
     * 从 Webview 页面拦截打电话
     */
    private boolean callPhone(String url) {
        // Any tel: URL is consumed here and never reaches the WebView. The number after the prefix
        // is shown in a bottom sheet, and tapping it opens the dialer through ACTION_VIEW with the
        // number filled in, rather than placing the call.
        String telPrefix = "tel:";
        if (url.startsWith(telPrefix)) {
            String phoneNum = url.substring(telPrefix.length(), url.length());
            if (!TextUtils.isEmpty(phoneNum)) {
                // A number written with dashes, spaces, brackets or a leading + is dialled as
                // written; any other non-digit text is the page's Base64 form.
                if (!isNumeric(phoneNum.replaceAll("[-+(). ]", ""))) {
                    // Base64.DEFAULT decodes the text, and the bytes become the number with the
                    // platform charset.
                    byte[] decodePhoneByte = Base64.decode(phoneNum.getBytes(), Base64.DEFAULT);
                    phoneNum = new String(decodePhoneByte);
                }
                String finalPhoneNum = phoneNum;
                new Alert(this).builder(Alert.Type.BOTTOM)
                        .addItem(phoneNum)
                        .setOnItemClickListener((view, position) ->
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + finalPhoneNum)))
                        ).show();
            }
            // True even for an empty number, so a bare "tel:" link is swallowed without a sheet.
            return true;
        }
        return false;
    }

    /**
     * matches() requires the whole string to be digits; "555-0100" after removing the dash becomes
     * "5550100" and passes, and an empty string also passes because "*" allows zero digits.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        selectSinglePicture(false, model -> {
            // 取消不保留页面的取消回调
            if (model == null) {
                if (mUploadMessagesAboveL != null) {
                    mUploadMessagesAboveL.onReceiveValue(null);
                }
                mUploadMessagesAboveL = null;
                return;
            }
            // 获取图片的绝对路径
            String pictureAbsolutePath = model.getAbsolutePath();
            // 开始传递给h5
            if (pictureAbsolutePath != null) {
                Uri[] results = new Uri[]{Uri.fromFile(new File(pictureAbsolutePath))};
                if (mUploadMessagesAboveL != null) {
                    mUploadMessagesAboveL.onReceiveValue(results);
                }
            }
            mUploadMessagesAboveL = null;
        });
    }

    /**
     * 选择附件
     */
    private void selectAttachment() {
        // Opens the attachment picker; a null Uri is a cancel and answers the chooser with null,
        // otherwise the single picked Uri is returned.
        selectAttachmentForWebView(uri -> {
            if (uri == null) {
                // 取消选择时回传null
                if (mUploadMessagesAboveL != null) {
                    mUploadMessagesAboveL.onReceiveValue(null);
                }
                mUploadMessagesAboveL = null;
                return;
            }
            Uri[] results = new Uri[]{uri};
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(results);
            }
            mUploadMessagesAboveL = null;
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void requestNeedPayDataSuccess(List<String> data) {

    }

    /**
     * On success the deal management page with activeName=2 replaces the current page and
     * payPageRtn is set so the next back finishes the screen; on failure only a toast appears. A
     * null result does nothing.
     */
    @Override
    public void requestQueryPayResultDataSuccess(CopePayResultVo payOrderResultVo) {
        if (payOrderResultVo != null) {
            if (payOrderResultVo.getPaySuccess()) {
                ToastUtils.s(this, "支付成功");
                // 重新加载采购付款
                mWebView.reload();
                mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "pages_purchase/pages/deal_management/index?activeName=2";
                mWebView.loadUrl(mUrl);

                // 返回时赋值      0未返回、  1返回刷新创建者界面
                payPageRtn = 1;

            } else {
                ToastUtils.s(this, "支付失败，请联系客服");
                return;
            }
        }
    }

    @Override
    public void requestDataFailure() {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Reached after logoutTeam's confirmed requestQuitTeam succeeds; leaving the team ends the
     * session the same way as logging out.
     */
    @Override
    public void requestQuitTeamSuccess(Object data) {
        //注销登录
        AppUtils.exitApp();
    }

    /**
     * Only request code 9, the pay screen started by orderPayInfo, is handled. 99 and 100 are
     * passed on to this screen's caller and the screen finishes; 101 and 102 load fixed pages; 104
     * opens business management in CertificationWebViewActivity; 103 reloads; 107 goes back; any
     * other pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9 && resultCode == 99) {
            Intent intent = new Intent();
            try {
                setResult(99);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 9 && resultCode == 100) {
            Intent intent = new Intent();
            try {
                setResult(100);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 9 && resultCode == 101) {
            // 跳转客户管理
            mWebView.reload();
            mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "pages_market/pages/customerManagement/market_customerManagement";
            mWebView.loadUrl(mUrl);
            // 返回时赋值      0未返回、  1返回刷新创建者界面
            payPageRtn = 1;
            return;
        } else if (requestCode == 9 && resultCode == 102) {
            // 客户开发
            mWebView.reload();
            mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "pages_market/pages/customerDevelopment/market_customerDevelopment";
            mWebView.loadUrl(mUrl);
            // 返回时赋值      0未返回、  1返回刷新创建者界面
            payPageRtn = 1;
            return;
        } else if (requestCode == 9 && resultCode == 104) {

            Intent intent = new Intent(this, CertificationWebViewActivity.class);
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_market/pages/business_management/index");
            startActivity(intent);
            finish();

        } else if (requestCode == 9 && resultCode == 103) {
            // 重新加载webview页面
            mWebView.reload();
            return;
        } else if (requestCode == 9 && resultCode == 107) {
            //返回上一页
            mWebView.goBack();
            return;
        } else {
            return;
        }
        // Reached only after the 99, 100 and 104 branches, which have already requested finish.
        mWebView.loadUrl(mUrl);
        // 返回时赋值      0未返回、  1返回刷新创建者界面
        payPageRtn = 1;

    }

    /**
     * Hands the URL from the page's pay data to CPCNPay.weixinPay together with the app id string.
     */
    private void goWxPay(String url) {
        CPCNPay.weixinPay(this, "WX_APP_ID_PLACEHOLDER", url);
    }

    /**
     * The page's url field arrives here as orderStr; the pay result callback is empty, and only an
     * exception thrown while starting the pay shows a failure toast.
     */
    private void goAliPay(String orderStr) {
        try {
            CPCNPay.zhifubaoPay(this, orderStr, payResult -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.s(this, "支付失败");
        }
    }

    /**
     * Each code from "0" to "13" opens a ModuleSelect screen, some with a PURCHASER_PROCESS_TYPE
     * extra. Afterwards "type" is put on the original intent, returned with RESULT_OK and the
     * screen finishes; only codes 4, 5 and 6 return early when their screen starts. Example: "8"
     * opens the process screen with PURCHASER_PROCESS_TYPE_1, then returns "8" and finishes; an
     * unknown code just returns.
     */
    private void gotoOrders(String type) {
        if (TextUtils.equals(type, "0")) {
            //跳转采购商
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "1")) {
            //跳转供应商
            Intent intent = new Intent();
            try {
                // Code "1" sets RESULT_OK and finishes; the common tail below then replaces the
                // result with one that carries the type.
                setResult(Activity.RESULT_OK);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "2")) {
            //跳转采购商主界面
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectPurchaseApplyListActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "3")) {
            //跳转申购管理主界面
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectRequisitionApplyListActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "4")) {
            //跳转采购主界面
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "5")) {
            //跳转销售主界面
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "6")) {
            //跳转我的到首页
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "7")) {
            //跳转待办
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectPurchaseApplyListActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "8")) {
            //跳转待签收
            Intent intent = new Intent();
            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
            try {
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "9")) {
            //跳转报价
            Intent intent = new Intent();
            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
            try {
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "10")) {
            //跳转审批中
            Intent intent = new Intent();
            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
            try {
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "11")) {
            //跳转代下单
            Intent intent = new Intent();
            intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_4");
            try {
                startActivity(intent, ModuleSelect.selectPurchaserProcessActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "12")) {
            // 询价管理供应商
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "13")) {
            //跳转报价
            Intent intent = new Intent();
            try {
                startActivity(intent, ModuleSelect.selectPurchaserOrderActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = getIntent();
        intent.putExtra("type", type);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * On the product compare page every key returns false without calling super. Elsewhere back
     * steps through history while mPage is above 1 and history exists; in every other case the
     * default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebView.getUrl().contains("/pages_mall/pages/prodectContast/index")) {
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (1 < mPage) {
                    if (mWebView.canGoBack()) {
                        // 返回时赋值    0未返回、 1返回刷新创建者界面
                        if (payPageRtn == 1) {
                            finish();
                        }
                        mPage--;
                        mWebView.goBack();
                        return true;
                    }
                }
            }
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Methods below run on a WebView background thread, so those that touch the WebView or the top
     * bar wrap their work in runOnUiThread.
     */
    private class AndroidToJs {

        @JavascriptInterface
        public void OrderPayForOrigin(String origin) {
            // The JSON is parsed into JSPayVO; payType "1" goes to goWxPay and "2" to goAliPay,
            // both with its url field, and any other value does nothing. Parse failures show a
            // toast.
            if (!TextUtils.isEmpty(origin)) {
                try {
                    JSPayVO payInfo = GsonUtils.toBean(origin, JSPayVO.class);
                    String payType = payInfo.getPayType();
                    String url = payInfo.getUrl();
                    if ("1".equals(payType)) {
                        //微信

                        goWxPay(url);

                    } else if ("2".equals(payType)) {
                        //支付宝

                        goAliPay(url);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.s(BaseWebViewActivity.this, "获取支付信息失败，请联系客服");
                }
            }
        }

        /**
         * 去账期信息页面
         */
        @JavascriptInterface
        public void goPeriod() {
            // Opens the credit payment screen chosen by ModuleSelect; a failure to resolve or
            // start it is only logged.
            try {
                Intent intent = new Intent(BaseWebViewActivity.this, ModuleSelect.selectCreditPaymentActivity());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 支付信息
         */
        @JavascriptInterface
        public void orderPayInfo(String orderInfo) {
            // 支持的账期支付方式
            Boolean periodStatus = (Boolean) MMKVUtils.getData("credit_period_status", false);
            // 有账期临时额度权限 且 有账期支付功能
            Boolean myselfStatus = (Boolean) MMKVUtils.getData("credit_myself_status", false);
            // Empty pay data shows a toast. Otherwise the pay screen gets the ids, amount, type,
            // order id and order type; types 3, 4, 5 and 7 also carry the purchase company id and
            // default pay type when present. Code 9 routes its result to onActivityResult.
            if (!TextUtils.isEmpty(orderInfo)) {
                try {
                    OrderPayVO payInfo = GsonUtils.toBean(orderInfo, OrderPayVO.class);
                    Intent intent = new Intent(BaseWebViewActivity.this, ModuleSelect.selectPayOrderActivity());
                    intent.putExtra("pay_order", (Serializable) payInfo.getNeedPayIds());
                    intent.putExtra("pay_money", payInfo.getAmount());
                    intent.putExtra("h5_pay_type", payInfo.getType());
                    intent.putExtra("order_pay_type", "OrderPay");
                    // 订单id
                    intent.putExtra("order_id", payInfo.getOrderId());
                    // 订单类型
                    intent.putExtra("order_type", payInfo.getOrderType());
                    if ("3".equals(payInfo.getType()) || "4".equals(payInfo.getType())
                            || "5".equals(payInfo.getType()) || "7".equals(payInfo.getType())) {

                        // 采购单位ID
                        if (payInfo.getPurchaseCompanyId() != null) {
                            intent.putExtra("purchase_company_id", payInfo.getPurchaseCompanyId());
                        }
                        // 支付采购单的默认支付方式
                        if (payInfo.getPurchasePayType() != null) {
                            intent.putExtra("purchase_pay_type", payInfo.getPurchasePayType());
                        }

                    }
                    startActivityForResult(intent, 9);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.s(BaseWebViewActivity.this, "获取支付信息失败，请联系客服");
                }
            } else {
                ToastUtils.s(BaseWebViewActivity.this, "获取支付信息失败，请联系客服");
            }
        }

        /**
         * 跳转实名认证，传1、3用户认证  传2企业认证
         */
        @JavascriptInterface
        public void gotoCertification(String isCertification) {
            // "1" and "3" open the member certification page and "2" the company page; any other
            // value starts the screen with no url extra.
            Intent intent = new Intent(BaseWebViewActivity.this, CertificationWebViewActivity.class);
            if (isCertification.equals("1")) {
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/member");
            } else if (isCertification.equals("2")) {
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/company");
            } else if (isCertification.equals("3")) {
                intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/company_info/companyCertification/member");
            }
            startActivity(intent);
        }

        @JavascriptInterface
        public void backApp() {
            // Unlike the back icon, a set payPageRtn finishes and returns here without touching
            // history.
            runOnUiThread(() -> {
                // 返回时赋值      0未返回、  1返回刷新创建者界面
                if (payPageRtn == 1) {
                    finish();
                    return;
                }
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    mPage--;
                    mWebView.goBack();
                }
            });
        }

        @JavascriptInterface
        public void share(String content) {
            // Passes the page's content string to WxManager's share dialog.
            WxManager.getInstance().showDialog(BaseWebViewActivity.this, content);
        }

        @JavascriptInterface
        public void goBackTwo(int i) {
            runOnUiThread(() -> {
                // Steps back i entries, lowering mPage once per step; for example i = 2 with mPage
                // 3 leaves mPage 1. Zero or a negative i does nothing, and on the first page the
                // screen finishes instead.
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    if (0 < i) {
                        for (int j = 0; j < i; j++) {
                            mPage--;
                            mWebView.goBack();
                        }
                    }
                }
            });
        }

        /**
         * 判断返回几层的同时是否需要刷新
         *
         * @param i         回退的页数
         * @param isRefresh 是否刷新回退前的页面
         */
        @JavascriptInterface
        public void backAppAlsoRefresh(int i, boolean isRefresh) {
            // RESULT_OK is set before any finish when isRefresh is true; i == -1 always finishes,
            // otherwise it behaves like goBackTwo.
            runOnUiThread(() -> {
                if (isRefresh) {
                    setResult(Activity.RESULT_OK);
                }
                if (i == -1) {
                    finish();
                } else if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {  //如果大于零需要回退
                    if (0 < i) {
                        for (int j = 0; j < i; j++) {
                            mPage--;
                            mWebView.goBack();
                        }
                    }
                }
            });
        }


        @JavascriptInterface
        public void backApp(boolean isPaySuccess) {
            // RESULT_OK marks a successful payment for the caller, then back follows the same
            // depth rules as the back icon.
            runOnUiThread(() -> {
                if (isPaySuccess) {
                    setResult(Activity.RESULT_OK);
                }
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    mPage--;
                    mWebView.goBack();
                }
            });
        }

        @JavascriptInterface
        public void backApp(boolean isPaySuccess, boolean isBack) {
            // isBack requests finish, but the depth check below still runs afterwards.
            runOnUiThread(() -> {
                if (isPaySuccess) {
                    setResult(Activity.RESULT_OK);
                }
                if (isBack) {
                    finish();
                }
                if (1 == mPage || !mWebView.canGoBack()) {
                    finish();
                } else {
                    mPage--;
                    mWebView.goBack();
                }
            });
        }

        @JavascriptInterface
        public void gotoChat(String createInfo) {
            // Parses the team ids, posts a CreateRoomDTO to get or create a chat room, and opens
            // the chat screen with the room's sender, receiver and team details; nothing opens
            // when the response carries no extra bean. Parse errors are only logged.
            try {
                TeamIdBean teamIdInfo = GsonUtils.toBean(createInfo, TeamIdBean.class);
                CreateRoomDTO roomDTO = new CreateRoomDTO();
                roomDTO.setReceiverTeamId(teamIdInfo.getReceiverTeamId());
                roomDTO.setConvBusinessType(teamIdInfo.getConvBusinessType());
                roomDTO.setReceiverId(teamIdInfo.getReceiverId());
                roomDTO.setReceiverBusinessType(teamIdInfo.getReceiverBusinessType());
                HttpClient.request(getNetTag(), new TypeToken<Response<CreateChatExtraVO>>() {
                }.getType(), (request, response) -> {
                    CreateChatExtraVO.ExtraBean extraData = response.<CreateChatExtraVO>getData().getExtraBean();
                    if (extraData != null) {
                        Intent intent = new Intent();
                        intent.putExtra("num", 0);
                        intent.putExtra("flag", 0);
                        intent.putExtra("type", 1);
                        intent.putExtra("id", response.<CreateChatExtraVO>getData().getTargetId());
                        intent.putExtra("senderRcId", extraData.getSenderRcId());
                        intent.putExtra("relceive_rc_id", extraData.getReceiverRcId());
                        intent.putExtra("relceive_id", extraData.getReceiverId());
                        intent.putExtra("relceive_name", extraData.getReceiverName());
                        intent.putExtra("relceive_path", extraData.getReceiverLogoUrl());
                        intent.putExtra("senderName", extraData.getSenderName());
                        intent.putExtra("senderPath", extraData.getSenderLogoUrl());
                        intent.putExtra("send_mes_title", extraData.getSenderMsgTitle());
                        intent.putExtra("recevier_mes_title", extraData.getReceiverMsgTitle());
                        intent.putExtra("sender_team_name", extraData.getSenderTeamName());
                        intent.putExtra("relceive_team_name", extraData.getReceiverTeamName());
                        intent.putExtra("ConvBusinessType", extraData.getConvBusinessType());
                        intent.putExtra("sender_team_logo", extraData.getSenderTeamLogoUrl());
                        intent.putExtra("receiver_team_logo", extraData.getReceiverTeamLogoUrl());
                        intent.putExtra("imRoomInfo", extraData.getImRoomInfo());
                        intent.putExtra("cleanMes", true);
                        try {
                            startActivity(intent, ModuleSelect.selectChatActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }).url("https://api.platform.example/api-business/api/imRoom/getOrCreateRoom").post(roomDTO);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 入口跳转
         */
        @JavascriptInterface
        public void gotoPurchaserPage(final String type) {
            // Posts through the WebView's handler, so gotoOrders runs on the UI thread about 100
            // ms later.
            mWebView.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            gotoOrders(type);
                        }
                    }, 100);

        }

        /**
         * 跳转采购商平台供应商页面
         */
        @JavascriptInterface
        public void startPlatformSupplier() {
            Intent intent = new Intent();
            try {
                // Opens the platform supplier screen with type 0 and an empty search.
                intent.putExtra("type", 0);
                intent.putExtra("search_content", "");
                startActivity(intent, ModuleSelect.selectPlatformActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void registerFinish() {
            // Reports a completed registration to GameReportHelper and, as JSON with value 1, to
            // GDTAction.
            GameReportHelper.onEventRegister("wechat", true);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("value", 1);
                jsonObject.put("name", "AndroidRegister");
                GDTAction.logAction("REGISTER", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void logoutTeam() {
            // Quits the team only after confirmation; success arrives in requestQuitTeamSuccess.
            DialogUtils.showWarningDialog(getContext(), "您确定要退出团队吗？", null, "取消", "确定",
                    getResources().getColor(R.color.purchaColor166BFF), new WarnContentDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick() {
                            mPresenter.requestQuitTeam();//退出团队
                        }
                    });
        }

        /**
         * 重新加载登录信息
         */
        @JavascriptInterface
        public void login(final String loginInfo) {
            // A null login bean stops here. Otherwise both dictionaries are refetched, token, user
            // and team ids are stored in MMKV, the two credit flags are refreshed, and the home
            // screen starts in a cleared task.
            try {
                UniAppLoginUserBean loginUserBean = GsonUtils.toBean(loginInfo, UniAppLoginUserBean.class);
                if (loginUserBean == null) {
                    return;
                }

                // 存储数据字典
                HttpUtils.getDictDataAll(BaseWebViewActivity.this, getNetTag(), list -> MMKVUtils.putData("dict_data", GsonUtils.toString(list)));
                //请求数据字典树
                HttpUtils.getDictTreeData(BaseWebViewActivity.this, getNetTag(), list -> MMKVUtils.putData("dict_tree_data", GsonUtils.toString(list)));

                MMKVUtils.putData("user_token", loginUserBean.getToken());
                MMKVUtils.putData("business_type", loginUserBean.getBusinessType());
                MMKVUtils.putData("user_id", loginUserBean.getUserId());
                MMKVUtils.putData("login_way", loginUserBean.getLoginWay());
                MMKVUtils.putData("user_info", loginUserBean.getUserinfo());

                if (loginUserBean.getUserinfo() != null) {
                    MMKVUtils.putData("team_id", loginUserBean.getUserinfo().getTeamId());
                    MMKVUtils.putData("company_id", loginUserBean.getUserinfo().getCompanyId());
                }

                HttpUtils.getQueryCreditData(BaseWebViewActivity.this, getNetTag(), bean -> {
                    if (bean != null) {
                        // The period flag is true only when periodStatus is "1" and status is "0";
                        // a null bean or any other pair stores false.
                        if ("1".equals(bean.getPeriodStatus()) && "0".equals(bean.getStatus())) {
                            MMKVUtils.putData("credit_period_status", true);
                        } else MMKVUtils.putData("credit_period_status", false);
                    } else MMKVUtils.putData("credit_period_status", false);
                });
                HttpUtils.getQueryMyselfData(BaseWebViewActivity.this, getNetTag(), bean -> {
                    if (bean != null) {
                        // True only when the value is "1"; a null bean stores false.
                        if ("1".equals(bean.getValue())) MMKVUtils.putData("credit_myself_status", true);
                        else MMKVUtils.putData("credit_myself_status", false);
                    } else MMKVUtils.putData("credit_myself_status", false);
                });

                // h5重新加载登录信息后,启动首页
                Intent homeActIntent = new Intent();
                // NEW_TASK with CLEAR_TASK empties the current task, so home becomes its only
                // screen.
                homeActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(homeActIntent, ModuleSelect.selectHomeActivity());
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void logout() {
            // Asks before logging out; confirming calls AppUtils.exitApp.
            DialogUtils.showWarningDialog(getContext(), "是否确认退出登录？", null, "取消", "确定",
                    getResources().getColor(R.color.purchaColor166BFF), AppUtils::exitApp);
            //退出登录
        }

        @JavascriptInterface
        //退出登录
        public void logout(boolean isCreated) {
            // True means the account was signed in elsewhere: a toast appears and the app exits at
            // once without asking; false asks as logout() does.
            if (isCreated) {
                ToastUtils.s(BaseWebViewActivity.this, "当前账号已在其他设备登录");
                AppUtils.exitApp();
            } else {
                DialogUtils.showWarningDialog(getContext(), "是否确认退出登录？", null, "取消", "确定",
                        getResources().getColor(R.color.purchaColor166BFF), AppUtils::exitApp);
            }
        }

        @JavascriptInterface
        public void setStatusBar(boolean isWhiteBar) {
            // Stored before the UI work, so titles received later already respect it.
            mHideTitle = isWhiteBar;
            runOnUiThread(() -> {
                if (isWhiteBar) {
                    getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorBg)).title("");
                } else {
                    // With no stored title the bar is left unchanged; a stored title that looks
                    // like a URL is cleared first and the bar shows it empty.
                    if (mTitle != null) {
                        if (mTitle.startsWith("https://") || mTitle.startsWith("http://")) {
                            mTitle = "";
                        }
                        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white)).title(!TextUtils.isEmpty(mTitle) ? mTitle : "");
                    }
                }
            });
        }

        @JavascriptInterface
        public void setApproveInfo(String approveInfo) {
            // Hands the approval data back to this screen's caller with RESULT_OK and finishes.
            Intent intent = getIntent().putExtra("approve_info", approveInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void setHorizontalScreen(String isBoolean) {
        }

        @JavascriptInterface
        public void navigationBarShow(Boolean isBoolean) {
        }

        @JavascriptInterface
        public void addCreditPeriodLimits(String addCreditPeriodLimits) {
            // Hands the credit limit data back to this screen's caller with RESULT_OK and
            // finishes.
            Intent intent = getIntent().putExtra("addCreditPeriodLimits", addCreditPeriodLimits);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void goHome() {
            try {
                // Opens the home screen in a cleared task; this screen is not finished explicitly.
                Intent homeActIntent = new Intent();
                homeActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeActIntent, ModuleSelect.selectHomeActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 通用H5初始化发票
         */
        @JavascriptInterface
        public void goToOpenInvoice(String serialChatMessage) {
            try {
                // The invoice request carries a single order id with type "2"; any failure is
                // rethrown unchecked rather than logged.
                OpenInvoiceVO openInvoiceVO = GsonUtils.toBean(serialChatMessage, OpenInvoiceVO.class);
                ArrayList<Long> orderIds = new ArrayList<>();
                orderIds.add(openInvoiceVO.getOrderId());

                OpenInvoiceBean openInvoiceBean = new OpenInvoiceBean();
                openInvoiceBean.setOrderIds(orderIds);
                openInvoiceBean.setType("2");

                Intent intent = new Intent();
                intent.putExtra("ORDER_INVOICE", openInvoiceBean);
                startActivity(intent, ModuleSelect.selectApplyInvoiceActivity());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }

        /**
         * 跳转我的权益
         */
        @JavascriptInterface
        public void BenefitCardUse() {
            try {
                Intent intent = new Intent();

                // Opens the benefits screen for a result; when it returns, the current page
                // reloads to refresh the mall page.
                startActivityForResult(intent, ModuleSelect.selecMyBenefitsActivity(), result -> {
                    // 刷新移动商城操作
                    BaseWebViewActivity.this.mWebView.reload();
                });

            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }

        /**
         * 跳转商品详情
         * spuId
         * skuId
         */
        @JavascriptInterface
        public void gotoGoodsDetail(String data) {
            try {
                // Opens goods detail only if the detail query for the spuId returns a bean; spu
                // and sku ids are passed as Long extras.
                GoodsDetailVO goodsDetailVO = GsonUtils.toBean(data, GoodsDetailVO.class);
                HttpUtils.getQueryGoodsDetailData(BaseWebViewActivity.this, getNetTag(), goodsDetailVO.getSpuId(), bean -> {
                    if (bean != null) {
                        //spuId	商品idl skuId	规格id
                        Intent intent = new Intent();
                        intent.putExtra("spu_id", Long.valueOf(goodsDetailVO.getSpuId()));
                        intent.putExtra("sku_id", Long.valueOf(goodsDetailVO.getSkuId()));
                        try {
                            startActivity(intent, ModuleSelect.selecGoodsDetailActivity());
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });

            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }
    }

    @Override
    protected void onResume() {
        // Resumes the WebView along with the activity.
        super.onResume();
        if (null != mWebView) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Black backdrop for full-screen video that consumes every touch, so none falls through to the
     * layout underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Non-null only while a full-screen video view is attached; it guards both show and hide.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared match-parent params for both the video view and its container.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    /**
     * While a video view is already shown, a new one is refused by reporting it hidden at once.
     * Otherwise the view is wrapped in a FullscreenHolder, added over the decor view, and the
     * status bar hidden.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit: 0 clears it to show the
        // status bar, the flag sets it to hide it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出去全屏.
     */
    private void hideCustomView() {
        // Does nothing when no video view is shown; otherwise restores the status bar, removes the
        // container, clears state and then tells the WebView the view is gone.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    private static boolean mExit = false;

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent and stops it before destroy; disabling JavaScript
        // and dropping both clients keeps late callbacks from reaching this activity.
        if (null != mWebView) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        super.onDestroy();
    }


}

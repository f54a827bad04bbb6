/*
 * Shows a document either inline or as a download prompt. Intent extras read in setTopBarTitle
 * supply the id, size, name and url. initData loads the url in the WebView when the name counts as
 * previewable and the size is at most 100 MiB. Otherwise it replaces the WebView with a file card
 * and, for PDFs, a bottom bar. Tapping that bar either opens a local copy through a FileProvider
 * URI or asks the presenter to download the file, and the download callbacks update the bar
 * through setBottomState and mHandler.
 */
package com.calteren.zhicaimall.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.file.PreviewFile;
import com.brarerix.api_base.model.BasePreview;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.calteren.zhicaimall.R;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 功能描述：文档预览页面，可预览的文件用WebView加载，否则提供下载
 **/
public class DocumentPreviewActivity extends BaseMVPActivity<DocumentPreviewContract.View, DocumentPreviewPresenter> implements DocumentPreviewContract.View, View.OnClickListener {
    private long id;
    private String url;
    private long mFileSize;
    private String mFileName;
    /**
     * Lower-cased suffix of mFileName, compared with "pdf" to decide whether the download bar is
     * set up.
     */
    private String mlowerCaseName;
    /**
     * The downloaded file that a tap opens: the path onSuccess reports, or the one already on disk.
     */
    private String mFilePath;

    private WebView mWebView;

    private RelativeLayout mBottomRL;
    private LinearLayout mDownloadedLinear;
    private TextView mDownloadText;
    private RelativeLayout mDownloadingRL;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private ImageView mDownloadImg;

    private ConstraintLayout mRootConstraint;

    /**
     * Highest percentage shown so far; onClick resets it to -1 before each download so the first
     * progress update, even 0, passes the greater-than check.
     */
    private int mProgress = -1;
    /**
     * Created with the activity on the main thread, so posted runnables touch views there
     * whichever thread the download callbacks come from.
     */
    private Handler mHandler = new Handler();
    /**
     * Chooses what a tap on the bottom text does: when true it opens mFilePath, and when false it
     * starts a download.
     */
    private boolean mIsDownloaded = false;


    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_web_view;
    }

    @Override
    protected String setTopBarTitle() {
        // The extras are read here because initData and initState use url, mFileName, mFileSize
        // and mlowerCaseName, so this must run before them; missing long extras default to 0.
        Intent intent = getIntent();
        id = intent.getLongExtra("id", 0L);
        mFileSize = intent.getLongExtra("file_size", 0L);
        mFileName = intent.getStringExtra("file_name");
        mlowerCaseName = SelectFile.getSuffixName(mFileName).toLowerCase();
        url = intent.getStringExtra("url");
        return mFileName;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);

        mBottomRL = findViewById(R.id.oa_activity_file_preview_bottom);

        mDownloadedLinear = findViewById(R.id.oa_activity_file_preview_bottom_download);
        mDownloadText = findViewById(R.id.oa_activity_file_preview_bottom_downloadText);
        mDownloadText.setOnClickListener(this);


        mDownloadingRL = findViewById(R.id.oa_activity_file_preview_bottom_downloading);
        mProgressBar = findViewById(R.id.oa_activity_file_preview_bottom_download_progress);
        mProgressTv = findViewById(R.id.oa_activity_file_preview_bottom_download_progress_tv);

        mDownloadImg = findViewById(R.id.oa_activity_file_preview_bottom_downloadLogo);

        mRootConstraint = findViewById(R.id.root);
    }

    @Override
    protected void initData() {
        // Without a url the method stops after a toast, and neither the WebView load nor the
        // bottom bar is set up.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.s(this, "地址为空");
            return;
        }

        // 可预览且不超过100MB的文件直接在WebView中加载
        if (SelectFile.isPreView(mFileName) && mFileSize < 1024 * 1024 * 100 + 1) {
            setmWebView(url);
        } else {
            showEmptyView();
            initState();
        }
    }

    @Override
    protected void initListener() {

    }

    private void initState() {
        // Only PDFs get a bottom bar, and other suffixes leave it in its layout state. A local
        // copy is looked up by name in the FILE folder; if it is present, its path is stored so a
        // tap opens it without downloading.
        if (TextUtils.equals("pdf", mlowerCaseName)) {

            if (fileIsExists(mFileName)) {
                mFilePath = FileUtils.getFilePath(FileType.FILE) + "/" + mFileName;
                mIsDownloaded = true;
                setBottomState(true, false, false);
            } else {
                mIsDownloaded = false;
                setBottomState(false, false, false);
            }
        }
    }

    /**
     * 功能描述：显示空View
     */
    private void showEmptyView() {
        // The WebView is hidden rather than removed, and the inflated card is inserted at child
        // index 1 of the root with match-parent size, so it sits after the first child in drawing
        // order.
        mWebView.setVisibility(View.GONE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.oa_empty_file_preview, null);

        ImageView fileLogo = view.findViewById(R.id.oa_empty_file_preview_fileLogo);
        SelectFile.setFileLogoWithSuffixNameSingle(mFileName, fileLogo);

        TextView fileName = view.findViewById(R.id.oa_empty_file_preview_fileName);
        fileName.setText(mFileName);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        mRootConstraint.addView(view, 1, params);
    }

    /**
     * 功能描述：WebView通过url加载HTML并展示
     */
    private void setmWebView(String url) {
        try {
            WebSettings webSettings = mWebView.getSettings();
            // Wide viewport with overview mode fits the page to the screen width, and built-in
            // zoom lets the user enlarge it; cross-origin access from file URLs stays off.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // The client is attached after loadUrl. In shouldOverrideUrlLoading, calling
            // view.loadUrl and returning false keeps every navigation inside this WebView.
            mWebView.loadUrl(url);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);


                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 文件预览成功回调
     *
     * @param filePreview 预览结果，列表首项含内嵌的HTML字符串
     */
    @Override
    public void filePreviewSuccess(BasePreview<PreviewFile> filePreview) {
        // A null result or an empty list falls back to the file card; otherwise only the first
        // item's HTML is rendered.
        if (filePreview == null || CollectionUtils.isEmpty(filePreview.getList())) {
            showEmptyView();
        } else {
            //使用WebView加载HTML字符串并展示
            BaseUtils.loadRichTextWithImage(getContext(), mWebView, filePreview.getList().get(0).getFileHtml());
        }
    }

    @Override
    public void onSuccess(String filePath) {
        // mFilePath is stored for openPDF. The bar update is posted to the main thread, while
        // mIsDownloaded flips at once so the next tap opens the file.
        mFilePath = filePath;
        setBottomState(false, true, false);
        mIsDownloaded = true;
    }

    @Override
    public void onDownloadStart() {
        setBottomState(false, false, true);
    }

    @Override
    public void onProgress(long totalSize, long currentSize) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The percentage is currentSize/totalSize*100 in doubles, then truncated: 512 of
                // 2048 bytes gives 25. Updates that do not raise the percentage are dropped, so
                // the bar never moves backwards within one download.
                int progress = (int) (currentSize * 1d / totalSize * 100d);

                if (progress > mProgress) {
                    mProgressBar.setProgress(progress);
                    mProgressTv.setText(getString(R.string.oa_downloading, SelectFile.formatFileSize(currentSize), SelectFile.formatFileSize(totalSize)));
                    mProgress = progress;
                }

            }
        });
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A failed download returns the bar to the download prompt; mIsDownloaded stays false, so
        // the next tap retries.
        setBottomState(false, false, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.oa_activity_file_preview_bottom_downloadText) {
            if (mIsDownloaded) {
                // mFilePath is non-null here because both places that set mIsDownloaded to true
                // set the path first.
                openPDF(new File(mFilePath));
            } else {
                mProgress = -1;
                mPresenter.downloadFile(mFileName, url);
            }

        }
    }

    /**
     * 打开pdf
     *
     * @param file 要打开的pdf文件
     */
    private void openPDF(File file) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags, so it must come before addFlags; the read grant lets the
        // viewer app open the content URI.
        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        target.addCategory(Intent.CATEGORY_DEFAULT);
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority must match a FileProvider declared for this app, and the file must lie in
        // a directory that provider exposes; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.calteren.zhicaimall.fileProvider", file);
        target.setDataAndType(uri, "application/pdf");

        startActivity(target);
    }

    private boolean fileIsExists(String fileName) {
        // This is the same FILE-folder path that initState and the presenter's download use, so a
        // file saved by an earlier download under the same name counts as present.
        File file = new File(FileUtils.getFilePath(FileType.FILE) + "/" + fileName);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Three states, posted to the main thread. Existing or downloaded shows the open label without
     * the download icon. Downloading shows only the progress row. Neither shows the download icon
     * and a label with the formatted mFileSize. The first two flags are treated alike.
     */
    private void setBottomState(boolean isFileExist, boolean isFileDownloaded, boolean isFileDownloading) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFileExist || isFileDownloaded) {
                    mBottomRL.setVisibility(View.VISIBLE);
                    mDownloadingRL.setVisibility(View.GONE);
                    mDownloadedLinear.setVisibility(View.VISIBLE);
                    mDownloadImg.setVisibility(View.GONE);
                    mDownloadText.setText(R.string.oa_open_file_to_else);
                } else {
                    if (isFileDownloading) {
                        mBottomRL.setVisibility(View.VISIBLE);
                        mDownloadingRL.setVisibility(View.VISIBLE);
                        mDownloadedLinear.setVisibility(View.GONE);
                        mDownloadText.setText("文件下载中");
                    } else {
                        mBottomRL.setVisibility(View.VISIBLE);
                        mDownloadingRL.setVisibility(View.GONE);
                        mDownloadedLinear.setVisibility(View.VISIBLE);
                        mDownloadImg.setVisibility(View.VISIBLE);


                        mDownloadText.setText("下载文件(" + SelectFile.formatFileSize(mFileSize) + ")后查看");
                    }
                }
            }
        });
    }
}

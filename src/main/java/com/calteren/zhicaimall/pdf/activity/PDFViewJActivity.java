/*
 * Displays a PDF with PDFView, using a local copy when one exists and otherwise downloading it
 * through DownloadUtil. initData chooses between two launch modes by the from extra: 6, which is
 * also the default, takes the FileUrl and FileName extras, while any other value reads a
 * serialized CatalogList and also sets up a more-menu and the bottom bar. Download callbacks post
 * Messages to mHandler, which moves the progress bar or loads the file. Choosing delete goes to
 * the presenter, and delSuccess returns the position to the calling screen.
 */
package com.calteren.zhicaimall.pdf.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.listener.OnPopupWindowItemClickListener;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.widget.FollowIosPopupWindow;
import com.github.barteksc.pdfviewer.PDFView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pdf.DownloadUtil;
import com.calteren.zhicaimall.pdf.FileCUtils;
import com.calteren.zhicaimall.pdf.OkrDownloadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PDFViewJActivity extends BaseMVPActivity<PdfPreviewContract.View, PdfPreviewPresenter> implements PdfPreviewContract.View, View.OnClickListener {

    private PDFView pdfView;
    private CatalogList catalogList;
    /**
     * The caller's list index from the position extra, or -1 when absent; handed to the presenter
     * on delete.
     */
    private int position;
    private ConstraintLayout layout;
    private RelativeLayout bottomLayout;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Labels for the popup menu; left empty unless the entry allows editing or downloading.
     */
    private List<String> operationList = new ArrayList<>();

    private ProgressBar mProgressBar;  //进度条
    /**
     * Written from the download callbacks, which run off the UI thread.
     */
    private Download downloadState = Download.NO_START;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent it) {
        super.onActivityResult(requestCode, resultCode, it);
        // Only a successful result for request code 1 that carries data is handled: the same
        // Intent goes back to this screen's caller and the screen closes.
        if (resultCode != RESULT_OK || requestCode != 1 || null == it) {
            return;
        }
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * Codes sent by downFile: 1 carries an OkrDownloadBean with progress, 2 carries the downloaded
     * File, and 3 carries nothing and means failure.
     */
    private MyHandler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                toloadpdf((File) msg.obj);
            } else if (msg.what == 1) {

                OkrDownloadBean progress = (OkrDownloadBean) msg.obj;
                // The bar hides at exactly 100; with an unknown length progress stays 0, and the
                // bar is hidden later by toloadpdf or by the failure case.
                if (progress.getProgress() == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                mProgressBar.setProgress((int) progress.getProgress());
            } else if (msg.what == 3) {
                mProgressBar.setVisibility(View.GONE);
                ToastUtils.showShort("下载失败");
            }
        }

    };

    private void downFile(String u, String mFileName) {
        DownloadUtil.get().download(u, FileUtils.getFilePath(FileType.FILE), mFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadStart() {
                if (mHandler != null) {
                    downloadState = Download.DOWNLOAD_ING;
                }
            }

            @Override
            public void onDownloadSuccess(File file) {
                if (mHandler != null) {
                    downloadState = Download.DOWNLOAD_COMPLETE;
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = file;
                    mHandler.sendMessage(msg);
                }
                //下载成功
            }

            @Override
            public void onDownloading(long progress, long sum, long total) {
                if (mHandler != null) {
                    // Message.obtain reuses pooled messages, which matters because onDownloading
                    // fires once for each read of up to 2 KB.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    OkrDownloadBean od = new OkrDownloadBean(progress, sum, total);
                    msg.obj = od;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                if (mHandler != null) {
                    downloadState = Download.DOWNLOAD_FAIL;
                    mHandler.sendEmptyMessage(3);
                }
                //下载失败
            }
        });
    }

    /**
     * Called from initData for a local copy and from handler case 2 after a download; shows page 0
     * with vertical scrolling and then hides the progress bar.
     */
    public void toloadpdf(File file) {
        pdfView.fromFile(file)
                .enableSwipe(true) // 是否允许翻页，默认是允许翻页
                .swipeHorizontal(false)//不使用水平滚动
                .enableDoubletap(true)// 默认支持双击放大
                .defaultPage(0)
                .enableAnnotationRendering(false) // 不渲染注释
                .password(null)//传入pdf的密码
                .scrollHandle(null)// 一般用来设置滑动条
                .enableAntialiasing(true)//增强抗锯齿性
                .spacing(0) // 设置每一页的高度margin
                .load();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        pdfView = findViewById(R.id.activity_pdf_preview_pdfview);
        layout = findViewById(R.id.pdf_activity_pdf_preview_layout);
        bottomLayout = findViewById(R.id.pdf_activity_file_preview_bottom);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData() {
        // Without a from extra, the default 6 selects the FileUrl/FileName mode.
        int from = getIntent().getIntExtra("from", 6);
        if (from == 6) {
            String filepath = getIntent().getStringExtra("FileUrl");
            String filename = getIntent().getStringExtra("FileName");
            // The lookup keys on the name alone: any file of that name in the FILE directory is
            // shown without downloading.
            if (FileCUtils.fileIsExists(filename)) {
                toloadpdf(new File(FileUtils.getFilePath(FileType.FILE) + "/" + filename));
            } else if (filename.endsWith(".pdf")) {
                downFile(filepath, filename);
            }

            return;
        }
        catalogList = (CatalogList) getIntent().getSerializableExtra("bean");
        position = getIntent().getIntExtra("position", -1);
        // In this mode the download starts whatever the name's extension.
        if (FileCUtils.fileIsExists(catalogList.getName())) {
            toloadpdf(new File(FileUtils.getFilePath(FileType.FILE) + "/" + catalogList.getName()));
        } else {
            downFile(catalogList.getFileUrl(), catalogList.getName());
        }
        // isEdit 1 restarts the list with move and delete; the next check adds collect and
        // forward, so editors get four items, download-only entries get two, and others get none.
        if (catalogList.getIsEdit() == 1) {
            operationList = new ArrayList<>();
            operationList.add(getString(R.string.oa_move));
            operationList.add(getString(R.string.oa_del));
        }
        if (catalogList.getIsEdit() == 1 || catalogList.getIsDownload() == 1) {
            operationList.add(getString(R.string.oa_collect));
            operationList.add(getString(R.string.oa_transmit));
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        getTopBarView().rightIcon(R.mipmap.ic_preview_more)
                .rightIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new FollowIosPopupWindow(getContext(), layout)
                                .setData(operationList)
                                .setOnItemClickListener(new OnPopupWindowItemClickListener() {
                                    @Override
                                    public void onItemClick(String content, int position) {
                                        // Matches on the label text, so only an item reading 删除
                                        // (delete) acts; move, collect and forward do nothing
                                        // here.
                                        switch (content) {
                                            case "删除":
                                                // Uses the activity field, since the popup's
                                                // position parameter shadows it.
                                                mPresenter.delFile(PDFViewJActivity.this.position, catalogList);
                                                break;
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * A FAILED sent status shows the failure toast and stops; any other status shows success and
     * posts the message on EventBus under SEND_MESSAGE with flag true.
     */
    private void changeMessage(io.rong.imlib.model.Message message) {
        if (io.rong.imlib.model.Message.SentStatus.FAILED.getValue() == message.getSentStatus().getValue()) {
            ToastUtils.showShort("转发失败");
            return;
        }
        ToastUtils.showShort("转发成功");
        EventBusMode<io.rong.imlib.model.Message> modeChat = new EventBusMode<>("SEND_MESSAGE");
        modeChat.setFlag(true);
        modeChat.setMode(message);
        EventBus.getDefault().post(modeChat);
    }


    /**
     * Opens the system picker at the app's FILE directory with startActivity, so no result comes
     * back to onActivityResult.
     */
    @Override
    public void onClick(View v) {
        // 用intent打开文件选择
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //授予读权限
        //输入要查找的文件夹的路径
        Uri uri = Uri.parse(FileUtils.getFilePath(FileType.FILE));
        intent.setDataAndType(uri, "file/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initListener() {


    }

    /**
     * Contract callback for a finished delete; returns the position with flag true as a RESULT_OK
     * Intent and closes the screen.
     */
    @Override
    public void delSuccess(int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("flag", true);
        setResult(RESULT_OK, intent);
        finish();
    }


}

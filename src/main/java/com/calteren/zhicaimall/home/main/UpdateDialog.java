/*
 * Shows an app update prompt built from a CheckAppVersionVO and switches it between its update,
 * download and install states. The constructor inflates the layout, then fills the version text
 * and release notes, then wires clicks. That order matters because the later steps use the views
 * found first. Clicks go to an OnUpdateClickListener for closing the app, updating and installing.
 * The owner then pushes progress with updateProgress, restores the buttons with closeProgress, or
 * switches to the install button with startInstall.
 */
package com.calteren.zhicaimall.home.main;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.result.CheckAppVersionVO;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private BaseMVPActivity mContext;
    private TextView mVersionTv;
    private ImageView mShadowImg;
    private RecyclerView mDetailRecycler;
    private NoDoubleClickTextView mTvInstall;
    private NoDoubleClickTextView mCloseTv;
    private NoDoubleClickTextView mUpdateTv;
    private CheckAppVersionVO queryVersionVo;
    private boolean isForceUpdate = false;
    private ImageView mCloseIv;
    private LinearLayout mLlProgress;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private OnUpdateClickListener mListener;
    private LinearLayout mLlButton;

    public UpdateDialog(BaseMVPActivity context, CheckAppVersionVO queryVersionVo, OnUpdateClickListener onUpdateClickListener) {
        super(context, R.style.UpcomingDialog);
        this.mContext = context;
        this.queryVersionVo = queryVersionVo;
        this.mListener = onUpdateClickListener;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_update, null);
        setContentView(view);
        mCloseIv = (ImageView) view.findViewById(R.id.iv_update_close);
        mVersionTv = (TextView) view.findViewById(R.id.tv_version_mention);
        mShadowImg = (ImageView) view.findViewById(R.id.ig_shadow_text);
        mDetailRecycler = (RecyclerView) view.findViewById(R.id.rl_detail);
        mLlProgress = (LinearLayout) view.findViewById(R.id.ll_progress);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
        mLlButton = (LinearLayout) view.findViewById(R.id.ll_button);
        mCloseTv = (NoDoubleClickTextView) view.findViewById(R.id.tv_close);
        mUpdateTv = (NoDoubleClickTextView) view.findViewById(R.id.tv_update);
        mTvInstall = (NoDoubleClickTextView) view.findViewById(R.id.tv_install);
    }

    private void initData() {
        initRecycler();
        // Push type "1" and "2" pick the mode. Any other value, null included, calls neither
        // branch, leaving the close controls as the layout defines them and isForceUpdate false.
        String pushType = queryVersionVo.getPushType();//强制更新
        if (TextUtils.equals(pushType, "1")) {
            setForceUpdate(false);
        } else if (TextUtils.equals(pushType, "2")) {
            setForceUpdate(true);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("版本");
        // An empty or null version shows as "版本--"; otherwise the version follows the label
        // directly.
        sb.append(TextUtils.isEmpty(queryVersionVo.getVersion()) ? "--" : queryVersionVo.getVersion());

        mVersionTv.setText(sb.toString());
    }

    private void initListener() {
        mCloseTv.setOnClickListener(this);
        mUpdateTv.setOnClickListener(this);
        mTvInstall.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
    }

    //设置recyclerview
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mDetailRecycler.setLayoutManager(linearLayoutManager);
        List<String> data = new ArrayList<>();
        // The notes become a single list item, or none when the content is empty, so the adapter
        // holds zero or one string.
        if (!(TextUtils.isEmpty(queryVersionVo.getContent()))) {
            data.add(queryVersionVo.getContent());
        }
        mDetailRecycler.setAdapter(new UpdateDialogAdapter(data));
        //监听渐变布局显示隐藏
        mDetailRecycler.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            mShadowImg.setVisibility(isShowFade() ? View.VISIBLE : View.GONE);
        });
    }

    //是否显示渐隐布局
    private boolean isShowFade() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mDetailRecycler.getLayoutManager();
        RecyclerView.Adapter adapter = mDetailRecycler.getAdapter();
        // True only when items lie past the last visible one. With one item laid out, last visible
        // 0 equals count minus one (0), so there is no fade. Before any item is laid out the
        // position is -1, so one item gives -1 < 0 and shows the fade. An empty list gives -1 < -1
        // and hides it.
        return null != linearLayoutManager && null != adapter && linearLayoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1;
    }

    /**
     * 设置是否强制更新
     *
     * @param forceUpdate
     */
    private void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
        // Both modes block the back key and outside touches. Forced mode shows the text button
        // that asks the listener to close the app; the other mode shows the icon that only
        // dismisses the dialog.
        if (forceUpdate) {
            mCloseIv.setVisibility(View.GONE);
            mCloseTv.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);//触摸外部不关闭
            setCancelable(false); //点击返回键不关闭
        } else {
            mCloseIv.setVisibility(View.VISIBLE);
            mCloseTv.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);//触摸外部不关闭
            setCancelable(false); //点击返回键不关闭
        }
    }

    //点击
    @Override
    public void onClick(View v) {
        if (v.getId() == mCloseTv.getId()) {
            mListener.onCloseApp();
        } else if (v.getId() == mUpdateTv.getId()) {
            // Once updating starts the dismiss icon is hidden. The visibility check ignores
            // further taps while the progress row shows, so onUpdate fires once until
            // closeProgress hides that row again.
            mCloseIv.setVisibility(View.GONE);
            if (mLlProgress.getVisibility() == View.GONE) {
                mListener.onUpdate();
                //显示进度
                mLlProgress.setVisibility(View.VISIBLE);
                mLlButton.setVisibility(View.GONE);
            }
        } else if (v.getId() == mCloseIv.getId()) {
            // Only the icon dismisses the dialog directly; the other buttons leave that to the
            // listener.
            if (isShowing()) {
                dismiss();
            }
        } else if (v.getId() == mTvInstall.getId()) {
            mListener.onInstall();
        }
    }

    public void updateProgress(int progress) {
        mProgressBar.setProgress(progress);
        // The text mirrors the value, so 45 becomes "45%"; no range check is done here.
        mTvProgress.setText(progress + "%");
    }

    public void closeProgress() {
        // Swaps the progress row back for the button row, which lets the update tap in onClick
        // pass its check again.
        if (mLlProgress != null && mLlButton != null) {
            mLlProgress.setVisibility(View.GONE);
            mLlButton.setVisibility(View.VISIBLE);
        }
    }

    public void startInstall() {
        // Leaves only the install button visible in the row; the close icon keeps whatever
        // visibility it already had.
        mLlButton.setVisibility(View.VISIBLE);
        mCloseTv.setVisibility(View.GONE);
        mUpdateTv.setVisibility(View.GONE);
        mTvInstall.setVisibility(View.VISIBLE);
    }

    public interface OnUpdateClickListener {

        void onCloseApp();

        void onUpdate();

        void onInstall();
    }
}

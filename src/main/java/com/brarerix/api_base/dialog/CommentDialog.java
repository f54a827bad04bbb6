/*
 * Shows a bottom comment sheet with a text box capped at 200 characters, an attachment view for
 * images, and a send button whose colours track whether the input is acceptable. On send it joins
 * the image file paths into one comma-separated string. It puts that string and the trimmed
 * comment into a map under "imageList" and "comment", passes the map to the callback and closes.
 * The constructor places the window, binds the views in initView, then configures the grid and
 * input helper in initDate, which needs the bound views. Closing also drops any EventBus
 * registration this dialog holds.
 */
package com.brarerix.api_base.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseAddImageAdapter;
import com.brarerix.api_base.listener.CommonCallBackInterface;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.EditTextUtils;
import com.brarerix.api_base.widget.BaseAddFileView;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论内容弹窗
 */
public class CommentDialog extends BaseDialog implements OnItemChildClickListener {
    /**
     * 添加图片
     */
    private RecyclerView mRvImage;

    private List<BaseFileModel> fileModelList;
    /**
     * Holds the picked images; its image list is read when sending.
     */
    private BaseAddFileView mFileView;

    /**
     * 评论输入
     */
    private AppCompatEditText etCommentContent;

    /**
     * 发送
     */
    private NoDoubleClickTextView tvSend;

    /**
     * 照片适配器
     */
    private BaseAddImageAdapter imageAdapter;
    private long id;

    /**
     * Receives the map built on send, keyed "imageList" and "comment".
     */
    private CommonCallBackInterface<Map> commonCallBackInterface;

    private boolean isTarget;
    private Activity mActivity;

    /**
     * 输入字数显示
     */
    private TextView mTvReasonLength;

    public CommentDialog(Activity activity, CommonCallBackInterface<Map> commonCallBackInterface,long id) {
        super(activity, R.layout.layout_okr_detail_comment_dialog);
        this.commonCallBackInterface = commonCallBackInterface;
        this.mActivity = activity;
        this.id = id;

        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        initView();
        initDate();
    }
    private void initDate() {
        mFileView.hideAttachment();
        // Lays out images in a grid of five per row.
        BaseUtils.initGridLayoutManager(context,mRvImage,5);
        // The helper caps input at 200 characters and updates the length label; its boolean
        // callback switches the send button colours.
        EditTextUtils.changeTextWithInput(etCommentContent,mTvReasonLength,200,aBoolean -> changeTextColor(aBoolean));
    }

    /*输入文字后视图变化*/
    private void changeTextColor(boolean isCan) {
        // true paints the button in the primary colour with white text; false uses grey background
        // and text.
        if (isCan) {
            tvSend.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvSend.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvSend.setBackgroundColor(getContext().getResources().getColor(R.color.colorDDD));
            tvSend.setTextColor(getContext().getResources().getColor(R.color.colorBBB));
        }
    }

    private void initView() {

        NoDoubleClickTextView addImage = findViewById(R.id.tv_add_image);
        mRvImage = findViewById(R.id.recyclerView_image);

        etCommentContent = findViewById(R.id.et_comment_content);
        tvSend = findViewById(R.id.tv_send);
        mTvReasonLength = findViewById(R.id.tv_comment_content_num);

        mFileView = findViewById(R.id.add_file_view);

        tvSend.setOnClickListener(v -> {
           String imageString = "";
            // Paths are joined with a comma between items and none after the last: three files a,
            // b and c give "a,b,c". An empty list leaves the string as "".
            if(CollectionUtils.isNotEmpty(mFileView.getImageList())){
                for (int i = 0; i < mFileView.getImageList().size() ; i++) {
                    if(i!=mFileView.getImageList().size()-1){
                        imageString =imageString+ mFileView.getImageList().get(i).getAbsolutePath()+",";
                    }else{
                        imageString =imageString+ mFileView.getImageList().get(i).getAbsolutePath();
                    }
                }
            }

            Map map = new HashMap<>();
            // Both map values are strings, and the comment is trimmed.
            map.put("imageList",imageString);
            map.put("comment",etCommentContent.getText().toString().trim());
            commonCallBackInterface.result(map);
            dismiss();
        });
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        // Acts only when the event comes from imageAdapter and the tapped child is the delete
        // icon; the item at that position is then removed.
        if (adapter == imageAdapter && id == R.id.img_delete) {
            imageAdapter.remove(position);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters only when registered, so a closed dialog stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}

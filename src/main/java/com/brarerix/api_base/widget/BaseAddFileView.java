/*
 * Shows two lists of files, an image grid and an attachment list, each kept with one trailing
 * empty BaseFileModel that stands for the "add" slot. Tapping that slot in the image grid opens
 * the host activity's picker, uploads the picked files through BaseUtils, and inserts the results
 * before the slot. Tapping a real image opens a preview of all real images, and any other child
 * tap removes that item. Callers read and fill the lists through the getters and setters, which
 * skip or append the slot, and an optional listener is told when a setter replaces data.
 */
package com.brarerix.api_base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseAddAttachmentAdapter;
import com.brarerix.api_base.adapter.BaseAddImageAdapter;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：添加附件类
 *
 */

public class BaseAddFileView extends FrameLayout {

    private View mViewImage;
    private RecyclerView mRvImage;
    private BaseAddImageAdapter mImageAdapter;
    private View mViewAttachment;
    private RelativeLayout mLayoutRvAttachment;
    private RecyclerView mRvAttachment;
    private BaseAddAttachmentAdapter mAttachmentAdapter;

    private boolean mMustImage, mMustAttachment;
    /**
     * Keeps the most recent non-null picker result, assigned just before it is uploaded.
     */
    private List<BaseFileModel> fileModelList;

    public BaseAddFileView(Context context) {
        this(context, null);
    }

    public BaseAddFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read and the TypedArray recycled before inflation. initView must run before
     * initAdapter and initListener, because both use the RecyclerViews it looks up.
     */
    public BaseAddFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.BaseAddFileView, defStyleAttr, 0);
        mMustImage = a.getBoolean(R.styleable.BaseAddFileView_must_image, false);
        mMustAttachment = a.getBoolean(R.styleable.BaseAddFileView_must_attachment, false);
        a.recycle();
        initView(context);
        initAdapter(context);
        initListener(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_add_file_view, this, true);
        mViewImage = view.findViewById(R.id.view1);
        mViewAttachment = view.findViewById(R.id.view2);
        mRvImage = view.findViewById(R.id.recycler_view_image);
        mLayoutRvAttachment = view.findViewById(R.id.layout_recycler_view_attachment);
        mRvAttachment = view.findViewById(R.id.recycler_view_attachment);
    }

    private void initAdapter(Context context) {
        BaseUtils.initGridLayoutManager(context, mRvImage, 4);
        mImageAdapter = new BaseAddImageAdapter();
        mRvImage.setAdapter(mImageAdapter);
        // The image list starts with one empty model, the add slot. Every reader of this list
        // treats a trailing item whose absolute path is empty as that slot, not as an image.
        mImageAdapter.setNewInstance(new ArrayList<>());
        mImageAdapter.addData(new BaseFileModel());

        BaseUtils.initRecyclerView(context, mRvAttachment, 1);
        mAttachmentAdapter = new BaseAddAttachmentAdapter();
        mRvAttachment.setAdapter(mAttachmentAdapter);
        // The attachment list starts the same way, with one empty model as its trailing add slot.
        mAttachmentAdapter.setNewData(new ArrayList<>());
        mAttachmentAdapter.addData(new BaseFileModel());
    }

    private void initListener(Context context) {
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The image_view child either starts a pick (on the trailing empty slot) or opens a
            // preview. Every other child id falls through to removal below.
            if (view.getId() == R.id.image_view) {
                // the trailing empty item is the "add picture" slot
                if (position == mImageAdapter.getData().size() - 1
                        && TextUtils.isEmpty(mImageAdapter.getData().get(position).getAbsolutePath())) {
                    // The hosting context must be a BaseMVPActivity, or this cast throws
                    // ClassCastException.
                    BaseMVPActivity mvpActivity = (BaseMVPActivity) context;
                    // count is the number of real images. For example, 3 images plus the slot give
                    // size 4, so count is 3 and the picker is allowed 9 - 3 = 6 more.
                    int count = mImageAdapter.getData().size() - 1;
                    mvpActivity.selectPictures(9 - count, false, pictures -> {
                        // A cancelled pick (null) uploads nothing.
                        if (pictures == null) {
                            return;
                        }
                        fileModelList = (List<BaseFileModel>) pictures;
                        BaseUtils.uploadFileList(context, mvpActivity.getNetTag(), "DOCUMENT", fileModelList, list -> {
                            // Inserting at index count places the uploaded files just before the
                            // add slot, so the slot stays last.
                            mImageAdapter.addData(count, list);
                            // This caps the list at 9 entries. With 6 images plus the slot,
                            // uploading 3 gives 9 images plus the slot (size 10), and removing
                            // index 9 drops the slot because the grid is full.
                            if (mImageAdapter.getData().size() > 9) {
                                mImageAdapter.remove(9);
                            }
                            mImageAdapter.notifyDataSetChanged();
                        });
                    });
                } else {
                    // Builds the preview paths with the empty trailing slot left out. Because the
                    // slot is always last, a tapped image's position is also its index in this
                    // list.
                    ArrayList<String> imageUrlList = new ArrayList<>();
                    for (int i = 0; i < mImageAdapter.getData().size(); i++) {
                        if (i == mImageAdapter.getData().size() - 1
                                && TextUtils.isEmpty(mImageAdapter.getData().get(i).getAbsolutePath())) {
                            continue;
                        }
                        imageUrlList.add(mImageAdapter.getData().get(i).getAbsolutePath());
                    }
                    BaseUtils.jump2PhotoActivity((Activity) context, imageUrlList, position);
                }
            } else {
                // After the removal, an add slot is appended again if the list is now empty or its
                // last item has a path. That happens when a full grid of 9 images, which has no
                // slot, loses one.
                mImageAdapter.remove(position);
                if (CollectionUtils.isEmpty(mImageAdapter.getData()) || (!TextUtils.isEmpty(mImageAdapter.getData().get(mImageAdapter.getData().size() - 1).getAbsolutePath()))) {
                    mImageAdapter.addData(new BaseFileModel());
                }
                mImageAdapter.notifyDataSetChanged();
            }
        });
    }

    public void hideImage() {
        mViewImage.setVisibility(GONE);
        mRvImage.setVisibility(GONE);
    }

    public void hideAttachment() {
        mViewAttachment.setVisibility(GONE);
        mLayoutRvAttachment.setVisibility(GONE);
        mRvAttachment.setVisibility(GONE);
    }

    /**
     * Returns the items without the trailing empty slot, in a new list, so callers see only real
     * images.
     */
    public List<BaseFileModel> getImageList() {
        List<BaseFileModel> imageList = new ArrayList<>();
        for (int i = 0; i < mImageAdapter.getData().size(); i++) {
            if (i == mImageAdapter.getData().size() - 1
                    && TextUtils.isEmpty(mImageAdapter.getData().get(i).getAbsolutePath())) {
                continue;
            }
            imageList.add(mImageAdapter.getData().get(i));
        }
        return imageList;
    }

    /**
     * A null or empty list is ignored and the current data is kept. Otherwise the caller's own
     * list gets an empty slot appended when it holds fewer than 9 items, and is then handed to the
     * adapter.
     */
    public void setImageList(List<BaseFileModel> imageList) {
        if (CollectionUtils.isEmpty(imageList)) {
            return;
        }
        if (imageList.size() < 9) {
            imageList.add(new BaseFileModel());
        }
        mImageAdapter.setNewData(imageList);
        notifyDataChanged();
    }

    /**
     * Returns the attachments in a new list, leaving out a trailing item whose path is empty.
     */
    public List<BaseFileModel> getAttachmentList() {
        List<BaseFileModel> attachmentList = new ArrayList<>();
        for (int i = 0; i < mAttachmentAdapter.getData().size(); i++) {
            if (i == mAttachmentAdapter.getData().size() - 1
                    && TextUtils.isEmpty(mAttachmentAdapter.getData().get(i).getAbsolutePath())) {
                continue;
            }
            attachmentList.add(mAttachmentAdapter.getData().get(i));
        }
        return attachmentList;
    }

    /**
     * This mirrors setImageList. Null or empty input changes nothing, and below 9 items an add
     * slot is appended to the passed list.
     */
    public void setAttachmentList(List<BaseFileModel> attachmentList) {
        if (CollectionUtils.isEmpty(attachmentList)) {
            return;
        }
        if (attachmentList.size() < 9) {
            attachmentList.add(new BaseFileModel());
        }
        mAttachmentAdapter.setNewData(attachmentList);
        notifyDataChanged();
    }

    /**
     * Only the two list setters call this, so picks, uploads and removals in the image grid do not
     * notify the listener.
     */
    private void notifyDataChanged(){
        if (mOnNotifyDataListener != null) mOnNotifyDataListener.onNotifyDataChanged();
    }
    private OnNotifyDataListener mOnNotifyDataListener;
    public void setOnNotifyDataChangedListener(OnNotifyDataListener onNotifyDataListener) {
        mOnNotifyDataListener = onNotifyDataListener;
    }

    public interface OnNotifyDataListener {
        void onNotifyDataChanged();
    }

}

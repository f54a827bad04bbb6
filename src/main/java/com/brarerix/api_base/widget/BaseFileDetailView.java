/*
 * Shows two labelled sections: images in a four-column grid and attachments in a vertical list.
 * The constructor reads the layout attributes, then builds the views, then the adapters, then the
 * listeners. That order matters because the listeners attach to adapters created in initAdapter.
 * Callers fill the view through setImageList and setAttachmentList, which hide a section whose
 * list is empty and otherwise show it, with its label shown only when tv_visibility is true.
 * Tapping an image opens the photo screen with every image path and the tapped position.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseAttachmentAdapter;
import com.brarerix.api_base.adapter.BaseImageAdapter;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFileDetailView extends FrameLayout {
  
  private TextView mTvImage;
  private RecyclerView mRvImage;
  private TextView mTvAttachment;
  private RecyclerView mRvAttachment;
  /**
   * These sizes are stored as plain floats and converted from dp to pixels where they are used.
   */
  private final float mTvMarginTop;
  private final float mMarginSpace;
  private final float mTvLayoutWidth;
  private final boolean mTvVisibility;
  private BaseImageAdapter mImageAdapter;
  private BaseAttachmentAdapter mAttachmentAdapter;
  
  public BaseFileDetailView(@NonNull Context context) {
    this(context, null);
  }
  
  public BaseFileDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public BaseFileDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Defaults when an attribute is unset: top margin 0, item spacing 15, label width 80, labels
    // visible.
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseFileDetailView, defStyleAttr, 0);
    mTvMarginTop = typedArray.getFloat(R.styleable.BaseFileDetailView_tv_margin_top, 0);
    mMarginSpace = typedArray.getFloat(R.styleable.BaseFileDetailView_margin_space, 15f);
    mTvLayoutWidth = typedArray.getFloat(R.styleable.BaseFileDetailView_tv_layout_width, 80f);
    mTvVisibility = typedArray.getBoolean(R.styleable.BaseFileDetailView_tv_visibility, true);
    typedArray.recycle();
    initView(context);
    initAdapter(context);
    initListener(context);
  }
  
  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.base_layout_file_detail_view, this, true);
    mTvImage = view.findViewById(R.id.base_tv_image);
    mRvImage = view.findViewById(R.id.base_rv_image);
    mTvAttachment = view.findViewById(R.id.base_tv_attachment);
    mRvAttachment = view.findViewById(R.id.base_rv_attachment);
    // Only the attachment label receives the configured width and top margin. The cast expects its
    // parent in the layout to be a LinearLayout.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvAttachment.getLayoutParams();
    layoutParams.width = DensityUtils.dpToPx(context, mTvLayoutWidth);
    layoutParams.topMargin = DensityUtils.dpToPx(context, mTvMarginTop);
    mTvAttachment.setLayoutParams(layoutParams);
    // Sets the initial label state; the two list setters apply the same flag again for each
    // section.
    if (mTvVisibility) {
      mTvImage.setVisibility(VISIBLE);
      mTvAttachment.setVisibility(VISIBLE);
    } else {
      mTvImage.setVisibility(GONE);
      mTvAttachment.setVisibility(GONE);
    }
  }
  
  private void initAdapter(Context context) {
    //照片
    BaseUtils.initGridLayoutManager(context, mRvImage, 4);
    // Both adapters get the same spacing value, which setImageList also uses in its row height.
    mImageAdapter = new BaseImageAdapter(mMarginSpace);
    mRvImage.setAdapter(mImageAdapter);
    //附件
    BaseUtils.initRecyclerView(context, mRvAttachment, RecyclerView.VERTICAL);
    mAttachmentAdapter = new BaseAttachmentAdapter(mMarginSpace);
    mRvAttachment.setAdapter(mAttachmentAdapter);
  }
  
  private void initListener(Context context) {
    // Collects the absolute path of each image in adapter order, so that position points at the
    // same image in the list handed to the photo screen.
    mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (BaseUtils.isEmptyList(mImageAdapter.getData())) return;
      ArrayList<String> data = new ArrayList<>();
      for (BaseFileModel model : mImageAdapter.getData()) {
        data.add(model.getAbsolutePath());
      }
      BaseUtils.jump2PhotoActivity(context, data, position);
    });
    mAttachmentAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (BaseUtils.isEmptyList(mAttachmentAdapter.getData())) return;
      BaseFileModel baseFileModel = mAttachmentAdapter.getData().get(position);
    });
  }
  
  public void setImageList(List<BaseFileModel> imageList){
    if (BaseUtils.isEmptyList(imageList)) {
      mTvImage.setVisibility(GONE);
      mRvImage.setVisibility(GONE);
    } else {
      if (mTvVisibility) {
        mTvImage.setVisibility(VISIBLE);
      } else {
        mTvImage.setVisibility(GONE);
      }
      mRvImage.setVisibility(VISIBLE);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvImage.getLayoutParams();
      // Number of grid rows, rounded up. Five images give 5 % 4 = 1, so 5 / 4 + 1 = 2 rows; eight
      // images give exactly 2 rows.
      int size = imageList.size() % 4 ==0 ? imageList.size() / 4 : imageList.size() / 4 +1;
      // Each row is counted as 60 dp plus the spacing. With the default spacing of 15 and 2 rows,
      // the height is (60 + 15) * 2 = 150 dp, which is then converted to pixels.
      layoutParams.height = DensityUtils.dpToPx(mRvImage.getContext(), (60f + mMarginSpace) * size);
      mRvImage.setLayoutParams(layoutParams);
    }
    // The adapter is updated even for an empty list, so earlier items are replaced.
    mImageAdapter.setNewInstance(imageList);
  }
  
  public void setAttachmentList(List<BaseFileModel> attachmentList){
    if (BaseUtils.isEmptyList(attachmentList)) {
      mTvAttachment.setVisibility(GONE);
      mRvAttachment.setVisibility(GONE);
    } else {
      if (mTvVisibility) {
        mTvAttachment.setVisibility(VISIBLE);
      } else {
        mTvAttachment.setVisibility(GONE);
      }
      mRvAttachment.setVisibility(VISIBLE);
    }
    mAttachmentAdapter.setNewInstance(attachmentList);
  }
  
  public void setImageText(String title){
    mTvImage.setText(title);
  }
  
  public void setAttachmentText(String title){
    mTvAttachment.setText(title);
  }
}

/*
 * Bottom sheet for submitting an approval decision with a remark and a four-column grid of at most
 * ten attached images. The remark length is shown live against 120. Tapping the add tile checks
 * three permissions, opens a single-image picker, filters the chosen file by size and extension,
 * uploads it, and inserts the returned path before the add tile. Commit joins the image paths with
 * commas and passes them, with the trimmed remark, to the listener. fileList is shared between the
 * adapter and all of these steps: entries of item type 1 are images and the trailing entry of type
 * 0 is the add tile.
 */
package com.brarerix.api_base.dialog;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseGlideEngine;
import com.brarerix.api_base.common.AddImgFile;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.dialog.adapter.ApproveFileAdapter;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 审核
 */
public class BottomApproveDialog extends BaseDialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final NoDoubleClickImageView vDelete;
    private final EditText etRemark;
    private final TextView tvRemarkNum;
    private final NoDoubleClickTextView tvSure;
    private final RecyclerView recyclerView;
    private OnSureClickListener sureListener;
    private FragmentActivity mActivity;
    /**
     * Grid adapter that renders fileList; every change to that list is followed by
     * notifyDataSetChanged.
     */
    private ApproveFileAdapter mAdapter; //附件适配器
    private List<AddImgFile> fileList; //图片列表

    /**
     * Request code sent with the permission request. This class handles no permission result, so
     * the picker opens only on a later tap of the add tile.
     */
    private int APPLY_STORAGE_PERMISSIONS_CODE = 989;
    /**
     * Decision kind supplied by the caller. Only the value 4 is checked: it makes a non-blank
     * remark mandatory on commit.
     */
    private int type;

    /**
     * The context builds the dialog, while mActivity is needed separately because the permission
     * request and the picture selector are both started from it.
     */
    public BottomApproveDialog(@NonNull Context context, int type, FragmentActivity mActivity) {
        super(context, R.layout.base_dialog_bottom_common_approve);
        this.mActivity = mActivity;
        this.type = type;
        initDialog();

        tvTitle = (TextView) findViewById(R.id.tv_title);
        vDelete = (NoDoubleClickImageView) findViewById(R.id.img_delete);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvRemarkNum = (TextView) findViewById(R.id.tv_remark_num);
        tvSure = (NoDoubleClickTextView) findViewById(R.id.tv_commit);
        recyclerView = (RecyclerView) findViewById(R.id.rv_file);

        initAdapter();

        vDelete.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // Seeds the counter as a grey "0/" followed by 120 before any text is typed; the watcher
        // below keeps it in step with the remark.
        tvRemarkNum.setText(Html.fromHtml("<font color=\"#86909C\">" + 0 + "/</font>" + 120));

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取EditText的文字并且显示Html效果
                tvRemarkNum.setText(Html.fromHtml("<font color=\"#86909C\">" + s.toString().length() + "/</font>" + 120));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting the text after the watcher is attached fires onTextChanged, which redraws the
        // counter at zero.
        etRemark.setText("");
    }

    private void initDialog() {
        setWidth(1f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }


    /**
     * 附件 适配器
     */
    private void initAdapter() {
        BaseUtils.initGridLayoutManager(context, recyclerView, 4);
        mAdapter = new ApproveFileAdapter();
        recyclerView.setAdapter(mAdapter);
        // The double-tap guard covers both the add tile and the delete icons inside the grid
        // items.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (view.getId() == R.id.cl_add_file) { //添加
                selectImage();
            } else if (view.getId() == R.id.iv_delete_files) { //删除
                // Removes the tapped image. The add tile normally stays last, but once ten images
                // had filled the grid it had been removed. Example: ten images, delete one, nine
                // remain, and the last entry is of type 1, so a new add tile is appended, giving
                // ten entries.
                fileList.remove(position);

                //如果最后一个不是添加图标, 就要把添加图标再添加回去
                if (fileList.get(fileList.size() - 1).getItemType() == 1) {
                    AddImgFile img = new AddImgFile();
                    img.setItemType(0);
                    fileList.add(fileList.size(), img);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        //添加空图
        fileList = new ArrayList<>();
        AddImgFile addImgFile = new AddImgFile();
        addImgFile.setItemType(0);
        fileList.add(addImgFile);

        mAdapter.setNewInstance(fileList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // All three permissions must be granted. If any one is missing, all three are requested
        // together and no picker opens on this tap.
        boolean isGranted_read = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isGranted_write = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isGranted_camera = PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA);
        //第一步判断是否需要申请
        boolean isCheckSelfPermission = isGranted_read && isGranted_write && isGranted_camera;
        if (!isCheckSelfPermission) {
            PermissionChecker.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            selectSinglePicture(false, model -> {
                // A null model means the picker was cancelled, and nothing is uploaded.
                if (model == null) {
                    return;
                }
                List<BaseFileModel> list = new ArrayList<>();
                list.add(model);
                sendFile(list);
            });
        }
    }

    /**
     * 选择1张图片
     */
    protected void selectSinglePicture(boolean isCrop, BaseOnCommonListener<BaseFileModel> listener) {
        // Camera allowed, at most one image, and compression on; only cropping depends on the
        // caller.
        PictureSelectionModel selectionModel = getSelectionModel(true, 1, 1, isCrop, true);
        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // An empty result calls the listener not at all, while a cancel calls it with
                // null; only the first picked item's path is passed on.
                if (BaseUtils.isEmptyList(result)) return;
                BaseFileModel model = new BaseFileModel();
                String imgPath = BaseUtils.getImgPath(result.get(0));
                model.setAbsolutePath(imgPath);
                listener.onCommon(model);
            }

            @Override
            public void onCancel() {
                listener.onCommon(null);
            }
        });
    }

    public PictureSelectionModel getSelectionModel(boolean isCamera, int maxImage, int selectionMode, boolean isCrop, boolean isCompress) {
        // Restricts the gallery to images and a square crop ratio. The caller's flags decide the
        // camera, count, selection mode, crop and compression.
        return PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(BaseGlideEngine.createGlideEngine())
                .minimumCompressSize(1024)
                .compressQuality(100)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .isPreviewEggs(true)
                .isUseCustomCamera(true)
                .isCamera(isCamera)
                .maxSelectNum(maxImage)
                .selectionMode(selectionMode)
                .isEnableCrop(isCrop)
                .isCompress(isCompress);
    }

    /**
     * 发送文件
     */
    private void sendFile(List<BaseFileModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Only the first file is handled, so any further entries in the list are ignored.
        BaseFileModel file = list.get(0);
        if (file == null) {
            return;
        }
        String extension = SelectFile.getSuffixName(file.getAbsolutePath());

        // Rejects files larger than 1024*1024*10 = 10,485,760, which is 10 MB counted in bytes,
        // before the type is checked.
        if (Long.valueOf(file.getFileSize()) > 1024 * 1024 * 10) {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }
        //文件类型不符
        if ("jpg".equalsIgnoreCase(extension) || "jpeg".equalsIgnoreCase(extension) || "png".equalsIgnoreCase(extension)) {
            // Copies the picked file into a FileModel by writing it to JSON and reading it back,
            // so fields with matching names carry over.
            FileModel fileModel = GsonUtils.toBean(GsonUtils.toString(file), FileModel.class);
            BaseUtils.uploadSingleFile(getContext(), "getNetTagAddImg1", "AVATAR", fileModel, uploaded -> {
                // A null result counts as a failed upload, and fileList stays unchanged.
                if (uploaded == null) {
                    ToastUtils.showShort("文件存在问题, 请重新选择上传");
                    return;
                }
                AddImgFile imgFile = new AddImgFile();
                imgFile.setAbsolutePath(uploaded.getAbsolutePath());
                // Inserting before the last entry keeps the add tile at the end. Example: [image,
                // add] has size 2, the insert goes to index 1, giving [image, new, add].
                fileList.add(fileList.size() - 1, imgFile);

                //如果有10张就不用再添加了, 需要把添加的图标去掉
                if (fileList.size() > 10) {
                    fileList.remove(fileList.size() - 1);
                }

                mAdapter.notifyDataSetChanged();
            });

        } else {
            ToastUtils.showShort("不支持的文件类型");
        }

    }


    /**
     * 设置是否允许返回
     */
    public BottomApproveDialog setBack(boolean showBack) {
        if (showBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public BottomApproveDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }


    /**
     * 添加确定点击事件监听
     */
    public BottomApproveDialog setOnclick(OnSureClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public interface OnSureClickListener {

        void onRightClick(String remark, String files);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_delete) {
            dismiss();
        } else if (v.getId() == R.id.tv_commit) {
            //拒绝需要填写备注
            if (type == 4 && TextUtils.isEmpty(etRemark.getText().toString().trim())) {
                BaseUtils.toast("请填写拒绝原因");
                return;
            }
            //整理已经上传好的图片
            StringBuilder sb = new StringBuilder();
            // Images always come before the add tile, so the first image is at index 0 and gets no
            // leading comma. Example: paths a and b give "a,b"; with no images the result is an
            // empty string.
            for (int p = 0; p < fileList.size(); p++) {
                if (fileList.get(p).getItemType() == 1) {
                    if (p == 0) {
                        sb.append(fileList.get(p).getAbsolutePath());
                    } else {
                        sb.append("," + fileList.get(p).getAbsolutePath());
                    }
                }
            }
            // Dismisses before calling the listener, so the callback runs with the dialog already
            // closing.
            dismiss();
            if (sureListener != null) {
                sureListener.onRightClick(etRemark.getText().toString().trim(), sb.toString().trim());
            }
        }
    }
}

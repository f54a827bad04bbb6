/*
 * Lets the user edit their avatar, name and gender, then submit them as one profile update.
 * initData asks the presenter for the profile, and requestUserInfoSuccess seeds infoBean,
 * userName, sGender and logoUrl from it. The name and gender dialogs overwrite those fields. The
 * avatar goes through a permission check, the single-picture picker, size and type checks in
 * sendFile, and an upload that sets logoUrl. The commit button checks all four values, copies them
 * into infoBean and posts it, and a true result closes the screen with RESULT_OK. Permissions are
 * asked for in two steps, camera first and storage second.
 */
package com.calteren.zhicaimall.mine.info;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.dialog.BottomRemarkDialog;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.calteren.zhicaimall.R;

import java.util.ArrayList;
import java.util.List;

public class MineInfoActivity extends BaseMVPActivity<MineInfoContract.View, MineInfoPresenter> implements MineInfoContract.View {
    /**
     * Request codes that onRequestPermissionsResult switches on: the camera request uses
     * APPLY_CAMERA_CODE and the storage request that follows it uses
     * APPLY_STORAGE_PERMISSIONS_CODE.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 963;
    private static final int APPLY_CAMERA_CODE = 964;

    private NoDoubleClickTextView tvCommit;
    private NoDoubleClickConstraintLayout nclLogo;
    private SimpleDraweeView ivUserLogo;
    private NoDoubleClickConstraintLayout nclUserName;
    private TextView tvUserName;
    private NoDoubleClickConstraintLayout nclUserSex;
    private TextView tvUserSex;
    private NoDoubleClickConstraintLayout nclUserPhone;
    private TextView tvUserPhone;

    /**
     * The profile as last loaded, null until requestUserInfoSuccess gets data. The commit edits
     * this same object and sends it back, so fields not edited here, such as the phone, keep their
     * loaded values.
     */
    private UserInfoBean infoBean;
    /**
     * Two entries at positions 0 and 1 whose ids match the numeric gender codes read in
     * requestUserInfoSuccess (0 is 女, 1 is 男).
     */
    private List<DialogSelectedCommonBean> genderList = new ArrayList<>();
    /**
     * Working values that the commit checks. They are seeded from the loaded profile and replaced
     * by the dialogs or the upload; sGender holds the display text, not the numeric code.
     */
    private String userName;
    private String sGender;
    private String logoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected String setTopBarTitle() {
        return "修改个人信息";
    }

    @Override
    protected void initView() {
        tvCommit = findViewById(R.id.tv_commit);
        nclLogo = findViewById(R.id.cl_logo);
        ivUserLogo = findViewById(R.id.iv_user_logo);
        nclUserName = findViewById(R.id.cl_user_name);
        tvUserName = findViewById(R.id.tv_user_name);
        nclUserSex = findViewById(R.id.cl_user_sex);
        tvUserSex = findViewById(R.id.tv_user_sex);
        nclUserPhone = findViewById(R.id.cl_user_phone);
        tvUserPhone = findViewById(R.id.tv_user_phone);
    }

    @Override
    protected void initData() {
        // The request is asynchronous, and the gender list built below does not depend on its
        // result.
        mPresenter.requestUserInfo();

        DialogSelectedCommonBean genderBean = new DialogSelectedCommonBean();
        genderBean.setPosition(0);
        genderBean.setId("0");
        genderBean.setName("女");
        genderBean.setSwitch(false);
        genderList.add(genderBean);

        DialogSelectedCommonBean genderBean1 = new DialogSelectedCommonBean();
        genderBean1.setPosition(1);
        genderBean1.setId("1");
        genderBean1.setName("男");
        genderBean1.setSwitch(false);
        genderList.add(genderBean1);
    }

    @Override
    protected void initListener() {
        // 更换头像
        nclLogo.setOnClickListener(v -> {
            selectImage();
        });

        // 修改姓名
        nclUserName.setOnClickListener(v -> {
            showNameDialog(tvUserName.getText().toString().trim(), "姓名");
        });

        // 修改性别
        nclUserSex.setOnClickListener(v -> {
            showDialog(genderList, "选择性别");
        });

        // 修改
        tvCommit.setOnClickListener(v -> {
            // Checks run in order: avatar, name, gender, then loaded profile; the first one that
            // fails shows its toast and stops the submit.
            if (TextUtils.isEmpty(logoUrl)) {
                ToastUtils.showShort("请选择头像");
                return;
            }

            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showShort("请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(sGender)) {
                ToastUtils.showShort("请选择性别");
                return;
            }

            // Still null if the profile request has not answered yet or answered with no data.
            if (infoBean == null) {
                ToastUtils.showShort("用户信息加载中，请稍后重试");
                return;
            }

            infoBean.setAvatar(logoUrl);
            infoBean.setName(userName);
            // sGender can only be 女 or 男 here, from the gender dialog or the load, so 男 maps to 1
            // and 女 maps to 0.
            infoBean.setGender("男".equals(sGender) ? 1 : 0);
            mPresenter.requestUpdateUserInfo(infoBean);
        });
    }

    /**
     * 弹出姓名输入对话框
     */
    public void showNameDialog(String name, String title) {
        // The callback stores the entered text both in userName, which the commit reads, and in
        // the visible label.
        new BottomRemarkDialog(this, remark -> {
            userName = remark;
            tvUserName.setText(remark);
        }).setTitle(title).setMust(true)
                .setEtHintText("请输入姓名")
                .setEtText(name)
                .setEtTextCount(20)
                .setCountGone(true)
                .setTextConfirm("确定")
                .show();
    }

    public void showDialog(final List<DialogSelectedCommonBean> list, String title) {
        // With no entries no dialog is shown and the gender stays as it was.
        if (list == null || list.size() == 0) {
            return;
        }

        BottomNoButtonDialog dialog = new BottomNoButtonDialog(getContext());
        dialog.setTitle(title)//标题
                .setList(list)//数据
                .setOnclick((bean, position) -> {
                    // The entry's name is kept rather than its id, so the commit maps it back to a
                    // code by comparing text.
                    if (bean != null) {
                        // 选中了数据
                        sGender = bean.getName();
                        tvUserSex.setText(sGender);
                    }
                }).show();
    }

    private void selectImage() {
        // The picker opens directly only when storage read, storage write and camera are all
        // granted.
        boolean isPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (isPermission) {
            selectSinglePicture(false, file -> {
                if (file == null) {
                    return;
                }

                List<BaseFileModel> list = new ArrayList<>();
                list.add(file);
                sendFile(list);
            });
        } else {
            // Otherwise an explanation dialog appears, tinted by COMPANY_APP_TYPE. Confirming it
            // requests only CAMERA; storage is requested afterwards from the APPLY_CAMERA_CODE
            // branch.
            DialogUtils.showWarningDialog(this, "为了帮您拍摄头像，我们需要申请以下权限",
                    "相机权限：用于拍摄图片做为头像内容\n储存权限：用于把拍摄的图片保存到相册并将图片上传到服务器",
                    "取消", "确定", ContextCompat.getColor(this, PushConstant.COMPANY_APP_TYPE == 2
                            ? R.color.macketColorEC2E2E : R.color.purchaColor166BFF), () -> {
                        PermissionChecker.requestPermissions(MineInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                                APPLY_CAMERA_CODE);
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case APPLY_STORAGE_PERMISSIONS_CODE:
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE given the
                // request order. An empty array, as from a cancelled request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectSinglePicture(false, file -> {
                        if (file == null) {
                            return;
                        }

                        List<BaseFileModel> list = new ArrayList<>();
                        list.add(file);
                        sendFile(list);
                    });
                } else {
                    showPermissionsDialog(getString(R.string.picture_jurisdiction));
                }
                break;
            case APPLY_CAMERA_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With the camera granted, storage is checked again: if it is already granted
                    // the picker opens at once, and if not storage is requested and the result
                    // comes back under APPLY_STORAGE_PERMISSIONS_CODE.
                    boolean isPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (isPermission) {
                        selectSinglePicture(false, file -> {
                            if (file == null) {
                                return;
                            }

                            List<BaseFileModel> list = new ArrayList<>();
                            list.add(file);
                            sendFile(list);
                        });
                    } else {
                        //申请存储权限
                        PermissionChecker.requestPermissions(MineInfoActivity.this, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                APPLY_STORAGE_PERMISSIONS_CODE);
                    }
                } else {
                    showPermissionsDialog("读取相机权限被拒绝");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Explains a denied permission and offers to open the app settings. The dialog cannot be
     * dismissed by back or outside taps, so the user must pick a button, and nothing is shown once
     * the activity is finishing.
     */
    protected void showPermissionsDialog(String errorMsg) {
        if (isFinishing()) {
            return;
        }
        PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tv_content.setText(errorMsg);
        btn_cancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            // Settings open even when the activity is finishing and the dismiss was skipped.
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }

    /**
     * 上传文件
     */
    private void sendFile(List<BaseFileModel> attachmentList) {
        // Only the first element is used; an empty or null list, or a null first entry, is
        // ignored.
        if (CollectionUtils.isEmpty(attachmentList)) {
            return;
        }

        BaseFileModel model = attachmentList.get(0);

        if (model == null) {
            return;
        }

        String fileType = SelectFile.getSuffixName(model.getAbsolutePath());
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a larger file is rejected before its
        // type is checked.
        if (Long.valueOf(model.getFileSize()) > 10 * 1024 * 1024) {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }

        // The extension is compared without regard to case, so "PNG" passes and "gif" is rejected.
        if (!"jpg".equalsIgnoreCase(fileType) && !"jpeg".equalsIgnoreCase(fileType)
                && !"png".equalsIgnoreCase(fileType)) {
            ToastUtils.showShort("不支持的文件类型");
            return;
        }

        // Converts the picked model to FileModel by serializing it to JSON and reading it back, so
        // fields with matching names carry over.
        FileModel fileModel = GsonUtils.toBean(GsonUtils.toString(model), FileModel.class);

        // The upload is asynchronous. On success the returned path becomes logoUrl and is shown;
        // on null a toast appears and logoUrl keeps its previous value.
        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "AVATAR", fileModel, pathModel -> {
            if (pathModel == null) {
                ToastUtils.showShort("文件存在问题, 请重新选择上传");
                return;
            }

            logoUrl = pathModel.getAbsolutePath();
            FrescoUtil.loadImage(ivUserLogo, pathModel.getAbsolutePath());
        });
    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean resultVO) {
        // With no data, infoBean stays null, so the commit keeps refusing to submit.
        if (resultVO == null) {
            return;
        }

        infoBean = resultVO;
        // Caches the loaded profile under the key "user_info".
        MMKVUtils.putData("user_info", resultVO);

        // 姓名
        tvUserName.setText(resultVO.getName());
        userName = resultVO.getName();

        // 性别
        sGender = "";
        // sGender was reset just above, so a null gender or any code other than 0 or 1 leaves it
        // empty, and the commit then asks for a gender.
        if (resultVO.getGender() != null) {
            switch (resultVO.getGender()) {
                case 0:
                    sGender = "女";
                    break;
                case 1:
                    sGender = "男";
                    break;
            }
        }
        tvUserSex.setText(sGender);

        // 手机号
        tvUserPhone.setText(resultVO.getPhone());

        // logo
        logoUrl = resultVO.getAvatar();
        FrescoUtil.loadImage(ivUserLogo, resultVO.getAvatar());
    }

    @Override
    public void requestUpdateUserInfoSuccess(Boolean result) {
        // Only a true result shows the toast and closes the screen; RESULT_OK tells the caller the
        // profile changed.
        if (result) {
            ToastUtils.showShort("更新用户信息成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void requestUpdateUserInfoFailure(HttpFailure failure) {

    }
}

/*
 * Runs a credit-limit application form. On start it labels the required fields, seeds the
 * attachment list with a single add tile and asks the presenter for company details keyed by the
 * team name stored in MMKV; the reply arrives in requestCreditNormalSuccess. Tapping the add tile
 * checks permissions, offers a folder or gallery picker, validates size and type, uploads the file
 * and inserts it before the tile, allowing at most ten attachments. Confirm validates three text
 * fields, packs the uploaded attachments into a CreditIncreaseDTO and submits it, and a true reply
 * closes the screen.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import android.Manifest;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.release.alert.Alert;
import com.calteren.zhicaimall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view: mPresenter calls come back through the two *Success callbacks declared in
 * CreditPaymentApplyContract.View.
 */
public class CreditPaymentApplyActivity extends BaseMVPActivity<CreditPaymentApplyContract.View, CreditPaymentApplyPresenter> implements CreditPaymentApplyContract.View {

    private TextView tvCompany;
    private TextView tvCompanyName;
    private TextView tvIndustry;
    private TextView tvIndustryName;
    private TextView tvNumber;
    private TextView tvNumberName;
    private TextView tvPurchaseAmount;
    private EditText etPurchaseAmount;
    private TextView tvApplyAmount;
    private EditText etApplyAmount;
    private TextView tvBusinessScope;
    private TextView tvBusinessScopeName;
    private TextView tvRequirementStatements;
    private EditText etRequirementStatements;
    private TextView tvEnclosureInformation;
    private RecyclerView rvFile;
    private NoDoubleClickTextView tvCancelApply;
    private NoDoubleClickTextView tvConfirmApply;
    private CreditPaymentApplyFileAdapter mAdapter;
    /**
     * Backing list for the attachment adapter. Item type 1 entries are uploaded files, and one
     * item type 0 entry is the add tile, kept last while there is room.
     */
    private List<CreditApplyFileBean> fileList = new ArrayList<>();

    private List<DialogSelectedCommonBean> fileTypeList = new ArrayList<>();//附件类型列表

    /**
     * Request code shared by both permission requests in this class: storage only, and storage
     * plus camera.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 960; //权限申请自定义码
    @Override
    protected void initView() {
        tvCompany = findViewById(R.id.tv_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvIndustry = findViewById(R.id.tv_industry);
        tvIndustryName = findViewById(R.id.tv_industry_name);
        tvNumber = findViewById(R.id.tv_number);
        tvNumberName = findViewById(R.id.tv_number_name);
        tvPurchaseAmount = findViewById(R.id.tv_purchase_amount);
        etPurchaseAmount = findViewById(R.id.et_purchase_amount_name);
        tvApplyAmount = findViewById(R.id.tv_apply_amount);
        etApplyAmount = findViewById(R.id.et_apply_amount_name);
        tvBusinessScope = findViewById(R.id.tv_business_scope);
        tvBusinessScopeName = findViewById(R.id.tv_business_scope_name);
        tvRequirementStatements = findViewById(R.id.tv_requirement_statements);
        etRequirementStatements = findViewById(R.id.et_requirement_statements_name);
        tvEnclosureInformation = findViewById(R.id.tv_enclosure_information);
        rvFile = findViewById(R.id.recyclerView_file);
        tvCancelApply = findViewById(R.id.tv_cancel_apply);
        tvConfirmApply = findViewById(R.id.tv_confirm_apply);
    }

    @Override
    protected void initData() {
        tvCompany.setText("企业名称");
        // Html.fromHtml renders the trailing asterisk in red to mark the field as required; the
        // non-breaking spaces keep the gap from collapsing.
        tvIndustry.setText(Html.fromHtml("所属行业&nbsp;&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvNumber.setText(Html.fromHtml("从业人数&nbsp;&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvPurchaseAmount.setText(Html.fromHtml("年采购额度&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvApplyAmount.setText(Html.fromHtml("拟申请额度&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvBusinessScope.setText(Html.fromHtml("营业范围&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvRequirementStatements.setText(Html.fromHtml("需求说明&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvEnclosureInformation.setText("附件信息");

        // Seeds the list with only the add tile, so an empty form still has something to tap;
        // adding at fileList.size() appends it at the end.
        BaseUtils.initRecyclerView(this, rvFile, 1);
        mAdapter = new CreditPaymentApplyFileAdapter();
        rvFile.setAdapter(mAdapter);
        CreditApplyFileBean fileBeanAdd = new CreditApplyFileBean();
        fileBeanAdd.setItemType(0);
        fileList.add(fileList.size(), fileBeanAdd);
        // The adapter is given fileList itself, which is why later code edits fileList directly
        // and only calls notifyDataSetChanged.
        mAdapter.setNewInstance(fileList);
        mAdapter.notifyDataSetChanged();

        // Company details are looked up by the team name saved in MMKV, with an empty string when
        // none is stored; the reply fills the read-only labels.
        mPresenter.requestCreditNormal((String) MMKVUtils.getData("team_name", ""));

        DialogSelectedCommonBean fileTypeBean1 = new DialogSelectedCommonBean();
        fileTypeBean1.setPosition(0);
        fileTypeBean1.setId("0");
        fileTypeBean1.setName("从文件夹中选择");
        fileTypeBean1.setSwitch(false);
        fileTypeList.add(fileTypeBean1);

        DialogSelectedCommonBean fileTypeBean2 = new DialogSelectedCommonBean();
        fileTypeBean2.setPosition(1);
        fileTypeBean2.setId("1");
        fileTypeBean2.setName("从相册中选择");
        fileTypeBean2.setSwitch(false);
        fileTypeList.add(fileTypeBean2);

    }

    @Override
    protected void initListener() {
        tvCancelApply.setOnClickListener(view -> finish());
        // Validation follows on-screen order and stops at the first empty field, so each tap shows
        // one toast at most; whitespace-only input counts as empty because of trim().
        tvConfirmApply.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etPurchaseAmount.getText().toString().trim())) {
                ToastUtils.showShort("请输入年采购额度");
                return;
            }

            if (TextUtils.isEmpty(etApplyAmount.getText().toString().trim())) {
                ToastUtils.showShort("请输入拟申请额度");
                return;
            }

            if (TextUtils.isEmpty(etRequirementStatements.getText().toString().trim())) {
                ToastUtils.showShort("请输入需求说明");
                return;
            }

            // Only item type 1 entries are uploaded attachments; the add tile is skipped, so a
            // form with no uploads submits an empty file list.
            List<FileModel> files = new ArrayList<>();
            for (CreditApplyFileBean bean : fileList) {
                if (bean.getItemType() == 1) {
                    FileModel fileModel = new FileModel();
                    fileModel.setAbsolutePath(bean.getAbsolutePath());
                    fileModel.setFileSize(bean.getFileSize());
                    fileModel.setName(bean.getName());
                    files.add(fileModel);
                }
            }

            CreditIncreaseDTO requestDTO = new CreditIncreaseDTO();
            requestDTO.setApplyAmount(etApplyAmount.getText().toString().trim());
            requestDTO.setAnnualPurchaseAmount(etPurchaseAmount.getText().toString().trim());
            requestDTO.setPeriodApplyDesc(etRequirementStatements.getText().toString().trim());
            requestDTO.setFiles(files);
            mPresenter.requestCreditOpen(requestDTO);
        });

        // Child clicks come from the two view ids registered in the adapter; position indexes
        // fileList directly because the adapter holds that same list.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(fileList)) {
                return;
            }
            CreditApplyFileBean bean = fileList.get(position);
            switch (view.getId()) {
                case R.id.cl_add_file: {
                    verifyPermission();
                }
                break;
                case R.id.iv_delete_file: {
                    // Example: with ten files and no tile, deleting one leaves nine files with a
                    // file last, so a tile is appended; with fewer files the tile is already last
                    // and nothing is added.
                    fileList.remove(position);
                    // 列表已满时没有添加项, 删除后补回
                    if (fileList.get(fileList.size() - 1).getItemType() == 1) {
                        CreditApplyFileBean fileBeanAdd = new CreditApplyFileBean();
                        fileBeanAdd.setItemType(0);
                        fileList.add(fileList.size(), fileBeanAdd);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
                default:
                    break;
            }

        });
    }

    /**
     * Opens the source picker only when read and write storage are both granted; otherwise this
     * tap only requests them, together with MANAGE_EXTERNAL_STORAGE.
     */
    private void verifyPermission() {
        if (!(PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            // 权限被拒绝
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE}, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            //权限通过
            showDialogs();
        }
    }

    /**
     * The item order fixes the branch: position 0 picks a document through selectAttachment and
     * hands it to sendFile, and any other position goes to the gallery flow.
     */
    private void showDialogs() {
        new Alert(this).builder(Alert.Type.BOTTOM)
                .addItem("从文件夹中选择")
                .addItem("从相册中选择")
                .setOnItemClickListener((str, position) -> {
                    if (position == 0) {// 从文件夹中选择
                        selectAttachment(this::sendFile);
                    } else {// 从相册中选择
                        selectImage();
                    }
                })
                .show();
    }

    /**
     * Offers the same folder or gallery choice as showDialogs, driven by a caller-supplied list
     * and title. Nothing is shown for a null or empty list, and a null selected bean is ignored;
     * index 0 means folder, any other index means gallery.
     */
    public void showDialog(final List<DialogSelectedCommonBean> list, String title) {
        if (list == null || list.size() == 0) {
            return;
        }
        BottomNoButtonDialog dialog = new BottomNoButtonDialog(getContext())
                .setTitle(title)
                .setList(list)
                .setOnclick((bean, index) -> {
                    if (bean == null) {
                        return;
                    }
                    if (index == 0) {
                        selectAttachment(this::sendFile);
                    } else {
                        selectImage();
                    }
                });
        dialog.show();
    }

    /**
     * The gallery path also needs CAMERA, and if any of the three permissions is missing only the
     * request is made. A picked picture is wrapped in a one-element list so it passes through
     * sendImgFile's list-based checks.
     */
    private void selectImage() {
        if (!(PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA))) {
            // 权限被拒绝
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, APPLY_STORAGE_PERMISSIONS_CODE);
        } else { //权限通过
            selectSinglePicture(false, model -> {
                if (model == null) {
                    return;
                }
                List<BaseFileModel> files = new ArrayList<>();
                files.add(model);
                sendImgFile(files);
            });
        }
    }

    /**
     * Checks and uploads the first picked image. The limit is 10 × 1024 × 1024 = 10,485,760 bytes,
     * and it is tested before the type, so any oversized file gets the size message. The suffix
     * comes from the absolute path and must be jpg, jpeg or png in any letter case.
     */
    private void sendImgFile(List<BaseFileModel> fileListMis) {
        if (CollectionUtils.isEmpty(fileListMis)) {
            return;
        }
        BaseFileModel model = fileListMis.get(0);
        if (model == null) {
            return;
        }

        String suffix = SelectFile.getSuffixName(model.getAbsolutePath());
        if (Long.valueOf(model.getFileSize()) > 10 * 1024 * 1024L) {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }

        if (!"jpg".equalsIgnoreCase(suffix) && !"jpeg".equalsIgnoreCase(suffix) && !"png".equalsIgnoreCase(suffix)) {
            ToastUtils.showShort("不支持的文件类型");
            return;
        }

        // The Gson round trip writes the picked model as JSON and reads it back as a FileModel, so
        // fields with matching names carry over to the upload call.
        FileModel uploadModel = GsonUtils.toBean(GsonUtils.toString(model), FileModel.class);
        // Uploaded under the AVATAR category; a null result shows a toast and leaves the list
        // unchanged.
        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "AVATAR", uploadModel, fileModel -> {
            if (fileModel == null) {
                ToastUtils.showShort("文件存在问题, 请重新选择上传");
                return;
            }
            CreditApplyFileBean bean = new CreditApplyFileBean();
            bean.setItemType(1);
            bean.setAbsolutePath(fileModel.getAbsolutePath());
            bean.setFileSize(fileModel.getFileSize());
            bean.setName(TextUtils.isEmpty(fileModel.getName()) ? "" : fileModel.getName());

            // Inserting at size − 1 places the file just before the add tile. Example: nine files
            // plus the tile make ten entries, and inserting makes eleven, so the last entry (the
            // tile) is dropped, leaving ten files and no tile until one is deleted.
            fileList.add(fileList.size() - 1, bean);
            if (fileList.size() > 10) {
                fileList.remove(fileList.size() - 1);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Document counterpart of sendImgFile: the suffix comes from the original file name rather
     * than the path, mp4 is also accepted, and the upload category is DOCUMENT. The same size
     * limit and ten-entry cap apply.
     */
    private void sendFile(List<BaseFileModel> fileListMis) {
        if (CollectionUtils.isEmpty(fileListMis)) {
            return;
        }
        BaseFileModel model = fileListMis.get(0);
        if (model == null) {
            return;
        }

        String suffix = SelectFile.getSuffixName(model.getOriginalFileName());
        if (Long.valueOf(model.getFileSize()) > 10 * 1024 * 1024L) {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }

        if (!"jpg".equalsIgnoreCase(suffix) && !"jpeg".equalsIgnoreCase(suffix) && !"png".equalsIgnoreCase(suffix) && !"mp4".equalsIgnoreCase(suffix)) {
            ToastUtils.showShort("不支持的文件类型");
            return;
        }
        FileModel uploadModel = GsonUtils.toBean(GsonUtils.toString(model), FileModel.class);
        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "DOCUMENT", uploadModel, fileModel -> {
            if (fileModel == null) {
                ToastUtils.showShort("文件存在问题, 请重新选择上传");
                return;
            }
            CreditApplyFileBean bean = new CreditApplyFileBean();
            bean.setItemType(1);
            bean.setAbsolutePath(fileModel.getAbsolutePath());
            bean.setFileSize(fileModel.getFileSize());
            // Unlike the image path, the name is stored as returned; the adapter picks a
            // placeholder icon when it is empty.
            bean.setName(fileModel.getName());

            fileList.add(fileList.size() - 1, bean);
            if (fileList.size() > 10) {
                fileList.remove(fileList.size() - 1);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void requestCreditNormalSuccess(CreditNomalBean result) {
        if (result != null) {
            tvCompanyName.setText(TextUtils.isEmpty(result.getName()) ? "" : result.getName());
            tvIndustryName.setText(TextUtils.isEmpty(result.getIndustry()) ? "" : result.getIndustry());
            tvNumberName.setText(TextUtils.isEmpty(result.getStaffNumRange()) ? "" : result.getStaffNumRange());
            tvBusinessScopeName.setText(TextUtils.isEmpty(result.getBusinessScope()) ? "" : result.getBusinessScope());
        }
    }

    @Override
    public void requestCreditOpenSuccess(Boolean result) {
        if (result) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_payment_apply;
    }

    @Override
    protected String setTopBarTitle() {
        return "信用额度申请";
    }
}

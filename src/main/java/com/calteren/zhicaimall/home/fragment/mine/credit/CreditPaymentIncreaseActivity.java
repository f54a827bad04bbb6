/*
 * Collects a credit-limit increase request (annual purchase amount, requested amount, a
 * description and up to ten uploaded document attachments) and hands it to the presenter for
 * submission. The attachment list backs the adapter. It holds uploaded entries of item type 1,
 * followed by one add-slot of item type 0 while fewer than ten files are attached. Tapping the
 * add-slot checks storage permissions and opens the picker, then validates and uploads the chosen
 * file; the upload callback inserts the result just before the add-slot. Confirming builds a
 * CreditIncreaseDTO from the three fields and the type-1 entries, and the screen closes only when
 * the server answers true.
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
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.calteren.zhicaimall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提额申请页面
 */
public class CreditPaymentIncreaseActivity extends BaseMVPActivity<CreditPaymentIncreaseContract.View, CreditPaymentIncreasePresenter>
        implements CreditPaymentIncreaseContract.View {

    private TextView tvPurchaseAmount;
    private EditText etPurchaseAmount;
    private TextView tvApplyAmount;
    private EditText etApplyAmount;
    private TextView tvRequirementStatements;
    private EditText etRequirementStatements;
    private TextView tvEnclosureInformation;
    private RecyclerView rvFile;
    private NoDoubleClickTextView tvCancelApply, tvConfirmApply;
    private CreditPaymentApplyFileAdapter mAdapter;

    /**
     * Shared by the adapter, the delete handler, the upload callback and the confirm handler; the
     * adapter receives this list in initData, and each later change to it is followed by
     * notifyDataSetChanged.
     */
    private List<CreditApplyFileBean> fileList = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return "提额申请";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_payment_increase;
    }

    @Override
    protected void initView() {
        tvPurchaseAmount = findViewById(R.id.tv_purchase_amount);
        etPurchaseAmount = findViewById(R.id.et_purchase_amount_name);
        tvApplyAmount = findViewById(R.id.tv_apply_amount);
        etApplyAmount = findViewById(R.id.et_apply_amount_name);
        tvRequirementStatements = findViewById(R.id.tv_requirement_statements);
        etRequirementStatements = findViewById(R.id.et_requirement_statements_name);
        tvEnclosureInformation = findViewById(R.id.tv_enclosure_information);
        rvFile = findViewById(R.id.recyclerView_file);
        tvCancelApply = findViewById(R.id.tv_cancel_apply);
        tvConfirmApply = findViewById(R.id.tv_confirm_apply);
    }

    @Override
    protected void initData() {
        // The red asterisk marks the three fields that the confirm handler rejects when empty.
        tvPurchaseAmount.setText(Html.fromHtml("年采购额度&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvApplyAmount.setText(Html.fromHtml("拟申请额度&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvRequirementStatements.setText(Html.fromHtml("提额说明&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvEnclosureInformation.setText("附件信息");
        BaseUtils.initRecyclerView(this, rvFile, 1);
        mAdapter = new CreditPaymentApplyFileAdapter();
        rvFile.setAdapter(mAdapter);
        // Seeds the list with the add-slot, so the first row shown is the tap-to-add item.
        CreditApplyFileBean file = new CreditApplyFileBean();
        file.setItemType(0);
        fileList.add(fileList.size(), file);
        mAdapter.setNewInstance(fileList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        tvCancelApply.setOnClickListener(v -> finish());
        tvConfirmApply.setOnClickListener(v -> {
            // Each field is trimmed, so whitespace-only input counts as empty; checks run in
            // order, and the first empty field shows its toast and stops submission. The amounts
            // are sent as the typed strings without numeric parsing.
            String strPurchaseAmount = etPurchaseAmount.getText().toString().trim();
            if (TextUtils.isEmpty(strPurchaseAmount)) {
                ToastUtils.showShort("请输入年采购额度");
                return;
            }
            String strApplyAmount = etApplyAmount.getText().toString().trim();
            if (TextUtils.isEmpty(strApplyAmount)) {
                ToastUtils.showShort("请输入拟申请额度");
                return;
            }
            String strRequirementStatements = etRequirementStatements.getText().toString().trim();
            if (TextUtils.isEmpty(strRequirementStatements)) {
                ToastUtils.showShort("请输入提额说明");
                return;
            }

            // Only type-1 entries become FileModels; the add-slot is skipped, so with no
            // attachments an empty list is sent.
            List<FileModel> files = new ArrayList<>();
            for (CreditApplyFileBean file : fileList) {
                if (file.getItemType() == 1) {
                    FileModel model = new FileModel();
                    model.setAbsolutePath(file.getAbsolutePath());
                    model.setFileSize(file.getFileSize());
                    model.setName(file.getName());
                    files.add(model);
                }
            }

            CreditIncreaseDTO requestDTO = new CreditIncreaseDTO();
            requestDTO.setApplyAmount(etApplyAmount.getText().toString().trim());
            requestDTO.setAnnualPurchaseAmount(etPurchaseAmount.getText().toString().trim());
            requestDTO.setLimitApplyDesc(etRequirementStatements.getText().toString().trim());
            requestDTO.setFiles(files);
            mPresenter.requestCreditApply(requestDTO);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards the position lookup when the list is empty.
            if (BaseUtils.isEmptyList(fileList)) {
                return;
            }
            CreditApplyFileBean file = fileList.get(position);
            switch (view.getId()) {
                // Taps on the add-slot start the permission check and picker flow rather than
                // adding anything directly.
                case R.id.cl_add_file:
                    verifyPermission();
                    break;
                case R.id.iv_delete_file:
                    // After removing a file, an add-slot is appended if the last item is now a
                    // real file. Example: ten files and no slot, delete one, leaves nine files,
                    // then a slot is added for ten rows. With [f1, slot], deleting f1 leaves
                    // [slot] and nothing is added.
                    fileList.remove(position);
                    if (fileList.get(fileList.size() - 1).getItemType() == 1) {
                        CreditApplyFileBean file_ = new CreditApplyFileBean();
                        file_.setItemType(0);
                        fileList.add(fileList.size(), file_);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 选择附件
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 961;

    /**
     * Opens the picker only when read and write storage are both already granted. Otherwise it
     * requests read, write and manage storage under code 961 and returns without picking.
     */
    private void verifyPermission() {
        boolean hasPermissions = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasPermissions) {
            PermissionChecker.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE},
                    APPLY_STORAGE_PERMISSIONS_CODE
            );
        } else {
            selectAttachment(this::sendFile);
        }
    }

    /**
     * Only the first picked item is used; an empty list or a null first item ends the flow
     * silently.
     */
    private void sendFile(List<BaseFileModel> attachmentList) {
        if (CollectionUtils.isEmpty(attachmentList)) {
            return;
        }
        BaseFileModel mediaFile = attachmentList.get(0);
        if (null == mediaFile) {
            return;
        }

        String suffix = SelectFile.getSuffixName(mediaFile.getOriginalFileName());
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a file one byte larger is rejected
        // with a toast.
        if (Long.valueOf(mediaFile.getFileSize()) > 10 * 1024 * 1024) {
            ToastUtils.showShort("文件大小不能超过10M");
            return;
        }
        // Rejects jpg, jpeg, png and mp4 suffixes case-insensitively, so "PNG" is refused as well.
        if ("jpg".equalsIgnoreCase(suffix) || "jpeg".equalsIgnoreCase(suffix) || "png".equalsIgnoreCase(suffix) || "mp4".equalsIgnoreCase(suffix)) {
            ToastUtils.showShort("不支持的文件类型");
            return;
        }
        // Serialising to JSON and back copies the fields with matching names into a FileModel for
        // the upload call.
        FileModel fileModel = GsonUtils.toBean(GsonUtils.toString(mediaFile), FileModel.class);
        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "DOCUMENT", fileModel, attachmentModelResult -> {
            if (attachmentModelResult == null) {
                ToastUtils.showShort("文件存在问题, 请重新选择上传");
                return;
            }
            CreditApplyFileBean file = new CreditApplyFileBean();
            file.setItemType(1);
            file.setAbsolutePath(attachmentModelResult.getAbsolutePath());
            file.setFileSize(attachmentModelResult.getFileSize());
            file.setName(attachmentModelResult.getName());
            // Inserts before the last row, which keeps the add-slot at the end. Example: [f1..f9,
            // slot] becomes 11 rows, so the last one (the slot) is removed, leaving ten files and
            // no add row.
            fileList.add(fileList.size() - 1, file);
            if (fileList.size() > 10) {
                fileList.remove(fileList.size() - 1);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void requestCreditApplySuccess(Boolean resultVO) {
        // Only true closes the form; false leaves the entered data in place for another attempt.
        if (resultVO) {
            finish();
        }
    }
}

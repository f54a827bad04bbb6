/*
 * Shows a supplier's details on one screen, with the visible sections chosen by an integer type
 * passed through newInstance. initData reads the arguments, sets section visibility and titles,
 * builds both list adapters and asks the presenter for company registration data by company name;
 * the answer arrives in requestBusinessDataSuccess. setDetailData fills the remaining sections
 * from a SupplierInfoVO supplied by its caller. For types other than 1, 2 and 6 it also requests
 * the organisation list, and requestUserOrgNameInfoDataSuccess matches that list against the
 * stored detail. Null results on every path are replaced by empty objects or placeholders before
 * anything is displayed.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.adapter.SupplierInfoContactAdapter;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.adapter.SupplierInfoLabelAdapter;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoBusinessVo;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoOrgVO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SupplierInfoFragment extends BaseMVPFragment<SupplierInfoContract.View, SupplierInfoPresenter>
        implements SupplierInfoContract.View {
    /**
     * Selects the branch in setViewData and whether setDetailData sends the org request; it stays
     * 0 when no arguments are set, which falls into the full-layout branch.
     */
    private int mType;
    private String mCompanyName;

    private LinearLayout mLlMineContact, mLlVipInfo, mLlLabelInfo, mLlFinanceInfo, mLlMaintainInfo;
    private TextView tvDockingPeople, tvDepartment, tvSync, tvSupplierVip, tvTaxId, tvDepositaryBank, tvBankName,
            tvBankAccount, tvCompanyAddress, tvLabelDef, tvCreateTime, tvEditor, tvEditTime;
    private RecyclerView mRvInfo, mRvLabel;
    private SupplierInfoContactAdapter adapter;
    private SupplierInfoLabelAdapter supplierInfoLabelAdapter;

    private ConstraintLayout mClBusinessInfo;
    private TextView tvLegalPerson, tvRegisteredCapital, tvRegisteredAddress, tvRegisteredNumber, tvOrganizationCode,
            tvCreditCode, tvRegistrationAuthority, tvRegistrationStatus, tvBusinessDate, tvCompanyType,
            mTvIndustry, mTvBusinessScore;

    /**
     * Holds the last detail given to setDetailData, so requestUserOrgNameInfoDataSuccess can read
     * its org id; setDetailData stores it before sending the org request, so it is already set
     * when that answer arrives.
     */
    private SupplierInfoVO mSupplierDetailBean;

    private ConstraintLayout mClApplyInfo;
    private TextView mTvApplyPersonTitle, mTvApplyPerson, mTvApplyDateTitle, mTvApplyDate, mTvAuditPersonTitle,
            mTvAuditPerson, mTvAuditDateTitle, mTvAuditDate, mTvApplyState;

    /**
     * The Bundle keys here must match the ones initData reads, otherwise the type silently
     * defaults to 0 and the company name to null.
     */
    public static SupplierInfoFragment newInstance(int type, String companyName) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("company_name", companyName);
        SupplierInfoFragment fragment = new SupplierInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View mRootView) {
        // Binds every view once. All later methods dereference these fields without checks, so
        // this must run before initData and setDetailData.
        mLlMineContact = mRootView.findViewById(R.id.ll_mine_contact);
        mRvInfo = mRootView.findViewById(R.id.rv_info);

        tvDockingPeople = mRootView.findViewById(R.id.tv_docking_people);
        tvDepartment = mRootView.findViewById(R.id.tv_department);
        tvSync = mRootView.findViewById(R.id.tv_sync);
        mLlVipInfo = mRootView.findViewById(R.id.ll_vip_info);
        tvSupplierVip = mRootView.findViewById(R.id.tv_supplier_vip);
        mLlLabelInfo = mRootView.findViewById(R.id.ll_label_info);
        mRvLabel = mRootView.findViewById(R.id.rv_label);
        tvLabelDef = mRootView.findViewById(R.id.tv_label_def);
        mLlFinanceInfo = mRootView.findViewById(R.id.ll_finance_info);
        tvTaxId = mRootView.findViewById(R.id.tv_tax_iD);
        tvDepositaryBank = mRootView.findViewById(R.id.tv_depositary_bank);
        tvBankName = mRootView.findViewById(R.id.tv_bank_name);
        tvBankAccount = mRootView.findViewById(R.id.tv_bank_account);
        tvCompanyAddress = mRootView.findViewById(R.id.tv_company_address);

        mLlMaintainInfo = mRootView.findViewById(R.id.ll_maintain_info);
        tvCreateTime = mRootView.findViewById(R.id.tv_create_time);
        tvEditor = mRootView.findViewById(R.id.tv_editor);
        tvEditTime = mRootView.findViewById(R.id.tv_edit_time);

        mClBusinessInfo = mRootView.findViewById(R.id.cl_business_info);
        tvLegalPerson = mRootView.findViewById(R.id.tv_legal_person);
        tvRegisteredCapital = mRootView.findViewById(R.id.tv_registered_capital);
        tvRegisteredAddress = mRootView.findViewById(R.id.tv_registered_address);
        tvRegisteredNumber = mRootView.findViewById(R.id.tv_registration_number);
        tvOrganizationCode = mRootView.findViewById(R.id.tv_organization_Code);
        tvCreditCode = mRootView.findViewById(R.id.tv_credit_code);
        tvRegistrationAuthority = mRootView.findViewById(R.id.tv_registration_authority);
        tvRegistrationStatus = mRootView.findViewById(R.id.tv_registration_status);
        tvBusinessDate = mRootView.findViewById(R.id.tv_business_date);
        tvCompanyType = mRootView.findViewById(R.id.tv_company_type);
        mTvIndustry = mRootView.findViewById(R.id.tv_industry);
        mTvBusinessScore = mRootView.findViewById(R.id.tv_business_score);

        mClApplyInfo = mRootView.findViewById(R.id.cl_apply_info);
        mTvApplyPersonTitle = mRootView.findViewById(R.id.tv_apply_person_title);
        mTvApplyPerson = mRootView.findViewById(R.id.tv_apply_person);
        mTvApplyDateTitle = mRootView.findViewById(R.id.tv_apply_date_title);
        mTvApplyDate = mRootView.findViewById(R.id.tv_apply_date);
        mTvAuditPersonTitle = mRootView.findViewById(R.id.tv_audit_person_title);
        mTvAuditPerson = mRootView.findViewById(R.id.tv_audit_person);
        mTvAuditDateTitle = mRootView.findViewById(R.id.tv_audit_date_title);
        mTvAuditDate = mRootView.findViewById(R.id.tv_audit_date);
        mTvApplyState = mRootView.findViewById(R.id.tv_apply_state);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments both fields keep their defaults: type 0, which selects the full
        // layout, and a null company name, which is still sent to the presenter.
        if (arguments != null){
            mType = arguments.getInt("type", 0);
            mCompanyName = arguments.getString("company_name");
        }

        // Visibility depends only on mType, so it is settled before any request is sent and does
        // not depend on when responses arrive.
        setViewData();

        // Both adapters must exist before setDetailData is called, because it calls setList on
        // each of them.
        initAdapter();
        mPresenter.requestBusinessData(mCompanyName);
    }

    /**
     * 设置View显示
     */
    private void setViewData(){
        // Type 6 shows only the business registration block; every other section, including the
        // apply block, is hidden.
        if (mType == 6){
            mLlMineContact.setVisibility(View.GONE);
            mRvInfo.setVisibility(View.GONE);

            mLlVipInfo.setVisibility(View.GONE);
            mLlLabelInfo.setVisibility(View.GONE);
            mLlFinanceInfo.setVisibility(View.GONE);
            mLlMaintainInfo.setVisibility(View.GONE);

            mClBusinessInfo.setVisibility(View.VISIBLE);
            mClApplyInfo.setVisibility(View.GONE);
        }else if (mType == 1 || mType == 2){
            mLlMineContact.setVisibility(View.GONE);
            mRvInfo.setVisibility(View.GONE);

            mLlVipInfo.setVisibility(View.GONE);
            mLlLabelInfo.setVisibility(View.GONE);
            mLlFinanceInfo.setVisibility(View.GONE);
            mLlMaintainInfo.setVisibility(View.GONE);

            mClBusinessInfo.setVisibility(View.VISIBLE);
            mClApplyInfo.setVisibility(View.VISIBLE);

            // The same four value views get different titles: type 1 labels them as applicant and
            // approver with their times, type 2 as inviter and replier with their times.
            if (mType == 1){
                mTvApplyPersonTitle.setText("申请人");
                mTvApplyDateTitle.setText("申请时间");
                mTvAuditPersonTitle.setText("审批人");
                mTvAuditDateTitle.setText("审批时间");
            }else {
                mTvApplyPersonTitle.setText("邀请人");
                mTvApplyDateTitle.setText("邀请时间");
                mTvAuditPersonTitle.setText("回复人");
                mTvAuditDateTitle.setText("回复时间");
            }
        }else {
            // Any other type, such as the default 0, shows contacts, labels, finance, maintenance
            // and business, and hides the apply block.
            mLlMineContact.setVisibility(View.VISIBLE);
            mRvInfo.setVisibility(View.VISIBLE);

            mLlLabelInfo.setVisibility(View.VISIBLE);
            mLlFinanceInfo.setVisibility(View.VISIBLE);
            mLlMaintainInfo.setVisibility(View.VISIBLE);

            mClApplyInfo.setVisibility(View.GONE);
            mClBusinessInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化所有Adapter
     */
    private void initAdapter() {
        // Contacts go in a vertical list and labels in a flexbox-managed list; each RecyclerView
        // gets its layout manager before its adapter.
        BaseUtils.initRecyclerView(getContext(), mRvInfo, RecyclerView.VERTICAL);
        adapter = new SupplierInfoContactAdapter();
        mRvInfo.setAdapter(adapter);

        BaseUtils.initFlexboxLayoutManager(getContext(), mRvLabel);
        supplierInfoLabelAdapter = new SupplierInfoLabelAdapter();
        mRvLabel.setAdapter(supplierInfoLabelAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_info;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void requestBusinessDataSuccess(SupplierInfoBusinessVo resultVO) {
        // The presenter passes null on failure, so an empty VO is used instead, and every field
        // then goes through BaseUtils.getText with a null value.
        if (resultVO == null){
            resultVO = new SupplierInfoBusinessVo();
        }
        tvLegalPerson.setText(BaseUtils.getText(resultVO.getLegalPersonName()));
        tvRegisteredCapital.setText(BaseUtils.getText(resultVO.getRegCapital()));
        tvRegisteredAddress.setText(BaseUtils.getText(resultVO.getRegLocation()));
        tvRegisteredNumber.setText(BaseUtils.getText(resultVO.getRegNumber()));
        tvOrganizationCode.setText(BaseUtils.getText(resultVO.getOrgNumber()));
        tvCreditCode.setText(BaseUtils.getText(resultVO.getCreditCode()));
        tvRegistrationAuthority.setText(BaseUtils.getText(resultVO.getRegInstitute()));
        tvRegistrationStatus.setText(BaseUtils.getText(resultVO.getRegStatus()));
        // Each timestamp is formatted as yyyy-MM-dd only when non-empty. If only the start is
        // present, the text is the formatted start, then 至, then getText(null).
        String fromTime = null;
        if (!TextUtils.isEmpty(resultVO.getFromTime())){
            fromTime = DateUtils.stampToDate(resultVO.getFromTime(), "yyyy-MM-dd");
        }
        String toTime = null;
        if (!TextUtils.isEmpty(resultVO.getToTime())){
            toTime = DateUtils.stampToDate(resultVO.getToTime(), "yyyy-MM-dd");
        }
        // Only when both ends are missing does the range collapse to the single null placeholder
        // instead of a pair joined by 至.
        if (TextUtils.isEmpty(fromTime) && TextUtils.isEmpty(toTime)){
            tvBusinessDate.setText(BaseUtils.getText(null));
        }else {
            tvBusinessDate.setText(BaseUtils.getText(fromTime) + "至" + BaseUtils.getText(toTime));
        }
        tvCompanyType.setText(BaseUtils.getText(resultVO.getCompanyOrgType()));
        mTvIndustry.setText(BaseUtils.getText(resultVO.getIndustry()));
        mTvBusinessScore.setText(BaseUtils.getText(resultVO.getBusinessScope()));
    }

    @Override
    public void requestUserOrgNameInfoDataSuccess(List<SupplierInfoOrgVO> resultVO) {
        List<SupplierInfoOrgVO> bean;
        // A null or empty list (also what a failed request gives) runs no loop iterations, so
        // orgName stays null and the department shows the null placeholder.
        if (BaseUtils.isEmptyList(resultVO)){
            bean = new ArrayList<>();
        }else {
            bean = resultVO;
        }
        String orgName = null;
        for (SupplierInfoOrgVO item : bean) {
            // The first organisation whose id equals the stored detail's org id supplies the name.
            // This relies on mSupplierDetailBean, which is set only in setDetailData before the
            // request is sent.
            if (TextUtils.equals(mSupplierDetailBean.getOrgId(), item.getId())){
                orgName = item.getName();
                break;
            }
        }
        tvDepartment.setText(BaseUtils.getText(orgName));
    }

    public void setDetailData(SupplierInfoVO resultVO){
        // A null detail becomes an empty VO, so all the sections below still render their
        // placeholders.
        if (resultVO == null){
            resultVO = new SupplierInfoVO();
        }
        mSupplierDetailBean = resultVO;

        tvDockingPeople.setText(BaseUtils.getText(resultVO.getUserName()));

        // The org-name request goes out only for the types whose layout, per setViewData, shows
        // the contact section; the answer fills tvDepartment.
        if (mType != 6 && mType != 1 && mType != 2){
            mPresenter.requestUserOrgNameInfoData(resultVO.getUserId());
        }

        tvSync.setText(BaseUtils.getText(resultVO.getIsSyn() ? "是" : "否"));
        tvSupplierVip.setText(BaseUtils.getText(resultVO.getGradeName()));

        // Starts from an empty finance bean so the five finance fields fall back to placeholders
        // when the detail has no finance data.
        SupplierInfoVO.CompanyFinanceVOBean companyFinanceVO = new SupplierInfoVO.CompanyFinanceVOBean();
        if (resultVO.getCompanyFinanceVO() != null){
            companyFinanceVO = resultVO.getCompanyFinanceVO();
        }
        tvTaxId.setText(BaseUtils.getText(companyFinanceVO.getDutyParagraph()));
        tvDepositaryBank.setText(BaseUtils.getText(companyFinanceVO.getBankOfDeposit()));
        tvBankName.setText(BaseUtils.getText(companyFinanceVO.getBankName()));
        tvBankAccount.setText(BaseUtils.getText(companyFinanceVO.getBankCardNumber()));
        tvCompanyAddress.setText(BaseUtils.getText(companyFinanceVO.getAddress()));

        tvCreateTime.setText(BaseUtils.getText(resultVO.getCreateTime()));
        tvEditor.setText(BaseUtils.getText(resultVO.getUpdateByName()));
        tvEditTime.setText(BaseUtils.getText(resultVO.getUpdateTime()));
        tvEditTime.setText(BaseUtils.getText(resultVO.getUpdateTime()));

        //联系人信息
        if (BaseUtils.isEmptyList(resultVO.getCompanyContactsVOList())){
            // An empty contact list is replaced by one row with "--" in every text field and push
            // off, so the list still shows a single entry.
            List<SupplierInfoVO.CompanyContactsVOListBean> list = new ArrayList<>();
            SupplierInfoVO.CompanyContactsVOListBean bean = new SupplierInfoVO.CompanyContactsVOListBean();
            bean.setName("--");
            bean.setPhone("--");
            bean.setWechatNumber("--");
            bean.setEmail("--");
            bean.setRemarks("--");
            bean.setPush(false);
            list.add(bean);
            adapter.setList(list);
        }else {
            adapter.setList(resultVO.getCompanyContactsVOList());
        }

        //供应商标签
        if (TextUtils.isEmpty(resultVO.getSupplierLabel())){
            tvLabelDef.setVisibility(View.VISIBLE);
            mRvLabel.setVisibility(View.GONE);
        }else {
            // Splitting on commas can give zero elements: "," splits into an empty array because
            // trailing empty strings are dropped, so the empty check below is still needed.
            List<String> labelList = Arrays.asList(resultVO.getSupplierLabel().split(","));
            if (BaseUtils.isEmptyList(labelList)){
                tvLabelDef.setVisibility(View.VISIBLE);
                mRvLabel.setVisibility(View.GONE);
            }else {
                tvLabelDef.setVisibility(View.GONE);
                mRvLabel.setVisibility(View.VISIBLE);
                // 最多显示10个标签
                if (labelList.size() > 10){
                    // For 12 labels, subList keeps indices 0 to 9; it is a view over the
                    // array-backed list from Arrays.asList.
                    labelList = labelList.subList(0, 10);
                }
                supplierInfoLabelAdapter.setList(labelList);
            }
        }
        // The apply fields are filled for every type, even when setViewData hid their block; the
        // applicant reuses the user name and the apply time reuses the create time.
        mTvApplyPerson.setText(BaseUtils.getText(resultVO.getUserName()));
        mTvApplyDate.setText(BaseUtils.getText(resultVO.getCreateTime()));
        mTvAuditPerson.setText(BaseUtils.getText(resultVO.getReplyBy()));
        mTvAuditDate.setText(BaseUtils.getText(resultVO.getReplyTime()));
        // Status 0, 1 and 2 map to pending, agreed and rejected; any other value shows cancelled.
        if (resultVO.getAuditStatus() == 0){
            mTvApplyState.setText("待审批");
        }else if (resultVO.getAuditStatus() == 1){
            mTvApplyState.setText("已同意");
        }else if (resultVO.getAuditStatus() == 2){
            mTvApplyState.setText("已拒绝");
        }else {
            mTvApplyState.setText("已取消");
        }
    }
}

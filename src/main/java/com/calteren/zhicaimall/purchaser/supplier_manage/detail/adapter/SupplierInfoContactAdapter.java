/*
 * Binds each contact of a supplier's detail to one card row from the item layout; BaseQuickAdapter
 * calls convert once for each contact as its row is bound.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.adapter;

import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 供应商详情-联系人信息：每个联系人一张卡片（姓名、电话、微信、邮箱、备注、是否接收推送）
 */
public class SupplierInfoContactAdapter extends BaseQuickAdapter<SupplierInfoVO.CompanyContactsVOListBean, BaseViewHolder> {

    public SupplierInfoContactAdapter() {
        super(R.layout.app_item_supplier_info_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierInfoVO.CompanyContactsVOListBean item) {
        // Every text field goes through BaseUtils.getText before display, while push is a boolean,
        // so that cell always shows one of the two fixed words for yes or no.
        helper.setText(R.id.tv_contact_name, BaseUtils.getText(item.getName()))
                .setText(R.id.tv_contact_phone, BaseUtils.getText(item.getPhone()))
                .setText(R.id.tv_contact_wechat, BaseUtils.getText(item.getWechatNumber()))
                .setText(R.id.tv_contact_email, BaseUtils.getText(item.getEmail()))
                .setText(R.id.tv_contact_remarks, BaseUtils.getText(item.getRemarks()))
                .setText(R.id.tv_contact_push, item.isPush() ? "是" : "否");
    }
}

package com.calteren.zhicaimall.purchaser;

import com.brarerix.api_base.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed option lists for the purchaser screens' filter popups. Each call builds a new list, so a
 * caller may keep and change it. An entry with a null id is the "all" choice: picking it clears
 * the filter.
 */
public class PurchaserDataUtils {

    private PurchaserDataUtils() {
    }

    /**
     * 采购立项状态（auditStatus）：0草稿 1待审批 2通过 3不通过 6已删除 7已执行
     */
    public static List<TypeModel> getPurchaseNeedStateList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "全部状态"));
        list.add(new TypeModel("0", "草稿"));
        list.add(new TypeModel("1", "待审批"));
        list.add(new TypeModel("2", "通过"));
        list.add(new TypeModel("3", "不通过"));
        list.add(new TypeModel("6", "已删除"));
        list.add(new TypeModel("7", "已执行"));
        return list;
    }

    /**
     * 采购咨询状态：4咨询中 5咨询结束
     */
    public static List<TypeModel> getPurchaseStateList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "全部状态"));
        list.add(new TypeModel("4", "咨询中"));
        list.add(new TypeModel("5", "咨询结束"));
        return list;
    }

    /**
     * 供应商管理的页签。id 必须是整数，列表页用它切换页签（请求接口、筛选项、行布局都随之变化）：
     * 0我的供应商 1供应商申请 2邀请记录 3黑名单 4历史供应商 5供应商商品 6非供应商 7平台供应商
     */
    public static List<TypeModel> getSupplierTypeList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("0", "我的供应商"));
        list.add(new TypeModel("1", "供应商申请"));
        list.add(new TypeModel("2", "邀请记录"));
        list.add(new TypeModel("3", "黑名单"));
        list.add(new TypeModel("4", "历史供应商"));
        list.add(new TypeModel("5", "供应商商品"));
        list.add(new TypeModel("6", "非供应商"));
        list.add(new TypeModel("7", "平台供应商"));
        return list;
    }

    /**
     * 平台供应商的服务认证状态：3已认证（与列表行显示认证标记的判断一致）
     */
    public static List<TypeModel> getSupplierCertificationStateList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "认证状态"));
        list.add(new TypeModel("3", "已认证"));
        return list;
    }

    /**
     * 通讯录全局搜索的分区，顺序与搜索结果的分区一致（新增联系人、我的组织、供应商/客户、看过我、我看过）。
     * 子页按“名称包含分区标题”找到分区，再把 id 作为 contactsType 发给服务端；
     * 第三个分区在采购端叫“供应商”、销售端叫“客户”，所以名称里两者都有。
     */
    public static List<TypeModel> getGlobalSearchList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("0", "新增联系人"));
        list.add(new TypeModel("1", "我的组织"));
        list.add(new TypeModel("2", "供应商/客户"));
        list.add(new TypeModel("3", "看过我"));
        list.add(new TypeModel("4", "我看过"));
        return list;
    }
}

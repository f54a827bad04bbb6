package com.calteren.zhicaimall.pay_order.result;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

/**
 * 审批流程的一个节点，由 H5 选择审批人页面（pages_mall/pages/selectUser/index）通过 setApproveInfo
 * 返回的 approve_info 解析而来，下单时原样放进 CreateShopOrderDTO.processList 提交。
 * App 不读取其中的字段，所以按键值保存整个节点：Gson 把每个值解析为 JsonElement，
 * 再序列化时字段和数值（如长整型 id）保持不变。
 */
public class ApplyProcessListBean extends LinkedHashMap<String, JsonElement> {
}

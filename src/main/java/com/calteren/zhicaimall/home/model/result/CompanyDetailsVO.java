package com.calteren.zhicaimall.home.model.result;

/**
 * 推荐客户的公司详情（company/queryDetails）。首页只用它确认请求成功，不读取其中字段。
 */
public class CompanyDetailsVO {
}

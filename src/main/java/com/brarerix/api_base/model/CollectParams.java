package com.brarerix.api_base.model;

/**
 * 收藏参数（SendMsgUtils.collect）。收藏请求目前不发送任何内容，所以没有字段。
 */
public class CollectParams {
}

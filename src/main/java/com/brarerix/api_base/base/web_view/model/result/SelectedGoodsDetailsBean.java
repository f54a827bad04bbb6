package com.brarerix.api_base.base.web_view.model.result;

/**
 * 免登录查询商品（querySpuNoLogin）的返回。调用方只判断商品是否存在（返回是否为null），
 * 不读取其中的字段。
 */
public class SelectedGoodsDetailsBean {
}

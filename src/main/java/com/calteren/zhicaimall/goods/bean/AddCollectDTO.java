package com.calteren.zhicaimall.goods.bean;

/**
 * 添加商品收藏的请求参数。id is the goods (SPU detail) id, spuId/skuId the collected
 * specification, companyId the current company from MMKV.
 */
public class AddCollectDTO {

    private Long id;
    private Long spuId;
    private Long skuId;
    private Long companyId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}

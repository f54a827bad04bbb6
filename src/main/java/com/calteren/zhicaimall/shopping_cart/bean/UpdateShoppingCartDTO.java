package com.calteren.zhicaimall.shopping_cart.bean;

/**
 * 加入/修改购物车的请求参数. id is the cart line id (only when updating an existing line);
 * count is the new quantity of that SKU.
 */
public class UpdateShoppingCartDTO {

    private Long id;
    private Long spuId;
    private Long skuId;
    private Integer count;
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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}

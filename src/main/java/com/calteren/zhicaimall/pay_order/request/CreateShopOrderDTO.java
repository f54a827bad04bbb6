/*
 * Order creation request built from the confirm-order screen: a header with address and amounts,
 * invoice details, the goods lines and, for orders needing approval, the flow chosen on the H5
 * page. The three nested types are plain holders with no checks. Every value inside them is a
 * String, so ids, quantities and amounts must be converted to text before setting, e.g. a quantity
 * of 2 as "2" and an amount of 99.5 as "99.5". Nothing links the header totals to the line
 * amounts; the caller has to keep them consistent.
 */
package com.calteren.zhicaimall.pay_order.request;

import com.calteren.zhicaimall.pay_order.result.ApplyProcessListBean;
import java.io.Serializable;
import java.util.List;

/**
 * 确认订单提交的下单请求（shopOrderInfo/createShopOrder）。
 */
public class CreateShopOrderDTO implements Serializable {

    /**
     * 订单信息
     */
    private ShopOrderInfoBean shopOrderInfo;
    /**
     * 开票信息
     */
    private ShopOrderInvoiceInfoBean shopOrderInvoiceInfo;
    /**
     * 下单商品
     */
    private List<ShopOrderGoodsListBean> shopOrderGoodsList;
    /**
     * 审批下单时 H5 选择审批人页面返回的审批流程
     */
    private List<ApplyProcessListBean> processList;

    /**
     * Null until set; it holds the address, the invoice type and both amount fields.
     */
    public ShopOrderInfoBean getShopOrderInfo() {
        return shopOrderInfo;
    }

    public void setShopOrderInfo(ShopOrderInfoBean shopOrderInfo) {
        this.shopOrderInfo = shopOrderInfo;
    }

    /**
     * The invoice type is stored both here and in the header's invoiceType, and the two are set
     * independently.
     */
    public ShopOrderInvoiceInfoBean getShopOrderInvoiceInfo() {
        return shopOrderInvoiceInfo;
    }

    public void setShopOrderInvoiceInfo(ShopOrderInvoiceInfoBean shopOrderInvoiceInfo) {
        this.shopOrderInvoiceInfo = shopOrderInvoiceInfo;
    }

    /**
     * Each element is one cart line; an empty list is not rejected here.
     */
    public List<ShopOrderGoodsListBean> getShopOrderGoodsList() {
        return shopOrderGoodsList;
    }

    public void setShopOrderGoodsList(List<ShopOrderGoodsListBean> shopOrderGoodsList) {
        this.shopOrderGoodsList = shopOrderGoodsList;
    }

    /**
     * Takes the ApplyProcessListBean list returned by the H5 approver page as is, and stays null
     * until set.
     */
    public List<ApplyProcessListBean> getProcessList() {
        return processList;
    }

    public void setProcessList(List<ApplyProcessListBean> processList) {
        this.processList = processList;
    }

    /**
     * 订单信息
     */
    public static class ShopOrderInfoBean implements Serializable {

        /**
         * 收货地址id
         */
        private String addressId;
        /**
         * 收货地址所属企业id
         */
        private String companyId;
        /**
         * 收货地址所属团队id
         */
        private String teamId;
        /**
         * 收货地址
         */
        private String deliverAddress;
        /**
         * 收货地点方式
         */
        private String deliverAddressModel;
        /**
         * 发票类型
         */
        private String invoiceType;
        /**
         * 支付金额
         */
        private String payAmount;
        /**
         * 订单金额
         */
        private String plantAmount;

        /**
         * addressId, companyId and teamId all describe the chosen address, so changing the address
         * means resetting all three.
         */
        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        /**
         * The address text travels alongside addressId, so the two can disagree if only one is
         * updated.
         */
        public String getDeliverAddress() {
            return deliverAddress;
        }

        public void setDeliverAddress(String deliverAddress) {
            this.deliverAddress = deliverAddress;
        }

        /**
         * Delivery mode code as text; its values are not defined here.
         */
        public String getDeliverAddressModel() {
            return deliverAddressModel;
        }

        public void setDeliverAddressModel(String deliverAddressModel) {
            this.deliverAddressModel = deliverAddressModel;
        }

        /**
         * Invoice type as text; the invoice section repeats it in its own type field.
         */
        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        /**
         * Payable amount as text, e.g. "120.00", kept apart from the order amount in plantAmount.
         */
        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        /**
         * Order amount text, spelled plantAmount to match plantPrice on the goods lines.
         */
        public String getPlantAmount() {
            return plantAmount;
        }

        public void setPlantAmount(String plantAmount) {
            this.plantAmount = plantAmount;
        }
    }

    /**
     * 开票信息
     */
    public static class ShopOrderInvoiceInfoBean implements Serializable {

        /**
         * 开票信息id
         */
        private String invoiceId;
        /**
         * 发票类型
         */
        private String type;
        /**
         * 开户名称
         */
        private String openName;
        /**
         * 统一信用代码
         */
        private String creditCode;
        /**
         * 注册电话
         */
        private String logonPhone;
        /**
         * 注册地址
         */
        private String logonAddress;
        /**
         * 开户行
         */
        private String openBank;
        /**
         * 开户行名称
         */
        private String openBankName;
        /**
         * 银行账号
         */
        private String bankAccount;

        /**
         * Id of a saved invoice profile; the other invoice fields travel with it as text.
         */
        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOpenName() {
            return openName;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
        }

        /**
         * Kept as text, since the credit code mixes digits and letters.
         */
        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getLogonPhone() {
            return logonPhone;
        }

        public void setLogonPhone(String logonPhone) {
            this.logonPhone = logonPhone;
        }

        public String getLogonAddress() {
            return logonAddress;
        }

        public void setLogonAddress(String logonAddress) {
            this.logonAddress = logonAddress;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public String getOpenBankName() {
            return openBankName;
        }

        public void setOpenBankName(String openBankName) {
            this.openBankName = openBankName;
        }

        /**
         * Account number as text, so long digit strings keep every digit and any leading zeros.
         */
        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }
    }

    /**
     * 下单商品，数值和id都以字符串提交
     */
    public static class ShopOrderGoodsListBean implements Serializable {

        /**
         * 购物车id
         */
        private String cartId;
        /**
         * spu id
         */
        private String spuId;
        /**
         * sku id
         */
        private String skuId;
        /**
         * 商品编码
         */
        private String code;
        /**
         * 商品名称
         */
        private String goodsName;
        /**
         * 商品主图
         */
        private String masterPicture;
        /**
         * 规格
         */
        private String standard;
        /**
         * 单位
         */
        private String unitName;
        /**
         * 品牌id
         */
        private String brandId;
        /**
         * 品牌名称
         */
        private String brandName;
        /**
         * 分类id
         */
        private String classifyId;
        /**
         * 分类名称
         */
        private String classifyName;
        /**
         * 供应商id
         */
        private String supplierId;
        /**
         * 数量
         */
        private String quantity;
        /**
         * 单价
         */
        private String price;
        /**
         * 平台价
         */
        private String plantPrice;
        /**
         * 小计金额
         */
        private String amount;
        /**
         * 供应商优惠价
         */
        private String supplierDiscountPrice;
        /**
         * 平台优惠价
         */
        private String zhicaiDiscountPrice;
        /**
         * 应用展示
         */
        private String applicationDisplay;
        /**
         * 是否使用账期
         */
        private String useCreditPeriod;
        /**
         * 说明
         */
        private String remark;

        /**
         * Ties the line to a cart entry; like every other id here, it is text.
         */
        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        /**
         * spuId identifies the product and skuId its chosen variant, in the usual retail sense.
         */
        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getMasterPicture() {
            return masterPicture;
        }

        public void setMasterPicture(String masterPicture) {
            this.masterPicture = masterPicture;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Each id travels with its display name (brandId with brandName, classifyId with
         * classifyName), so set them together.
         */
        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        /**
         * Supplier of this line; a cart with several suppliers yields lines with different values
         * in one request.
         */
        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        /**
         * Quantity as text, e.g. "3"; parse it before any arithmetic.
         */
        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * Unit price, plantPrice and the two discount prices are separate strings, and nothing
         * here derives one from another.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPlantPrice() {
            return plantPrice;
        }

        public void setPlantPrice(String plantPrice) {
            this.plantPrice = plantPrice;
        }

        /**
         * The line subtotal is worked out by the caller; this class does no arithmetic.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSupplierDiscountPrice() {
            return supplierDiscountPrice;
        }

        public void setSupplierDiscountPrice(String supplierDiscountPrice) {
            this.supplierDiscountPrice = supplierDiscountPrice;
        }

        /**
         * Platform-side discount, the counterpart of supplierDiscountPrice.
         */
        public String getZhicaiDiscountPrice() {
            return zhicaiDiscountPrice;
        }

        public void setZhicaiDiscountPrice(String zhicaiDiscountPrice) {
            this.zhicaiDiscountPrice = zhicaiDiscountPrice;
        }

        public String getApplicationDisplay() {
            return applicationDisplay;
        }

        public void setApplicationDisplay(String applicationDisplay) {
            this.applicationDisplay = applicationDisplay;
        }

        /**
         * A flag kept as text; its exact values are not defined in this class.
         */
        public String getUseCreditPeriod() {
            return useCreditPeriod;
        }

        public void setUseCreditPeriod(String useCreditPeriod) {
            this.useCreditPeriod = useCreditPeriod;
        }

        /**
         * Free-text note for the line.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

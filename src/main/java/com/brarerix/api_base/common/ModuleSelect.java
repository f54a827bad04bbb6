/*
 * Looks up screen classes by fully qualified name at run time with Class.forName, so this module
 * refers to them only through strings and compiles without them. Each method is independent and
 * returns a raw Class for the caller to launch; nothing is cached, so every call repeats the
 * lookup. A class that is renamed or moved makes the call throw, which surfaces as the declared
 * Exception the caller must handle.
 */
package com.brarerix.api_base.common;

public class ModuleSelect {


    /**
     * Uses the one-argument Class.forName, which also runs the target's static initializers on
     * first load.
     */
    public static Class selectHomeActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.home.main.HomeActivity");
    }
    public static Class selectSplashActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.splash.SplashActivity");
    }


    /**
     * Resolves the supplier management list screen.
     */
    public static Class selectPlatformActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.purchaser.supplier_manage.list.SupplierManageActivity");
    }

    public static Class selectPurchaserProcessActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.home_menu.purchaser_process.list.PurchaserProcessListActivity");
    }
    public static Class selectPurchaserOrderActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.order.OrderActivity");
    }
    public static Class selectPurchaseApplyListActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.purchaser.purchase_apply.list.PurchaseApplyListActivity");
    }
    public static Class selectRequisitionApplyListActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.purchaser.requisition_apply.list.RequisitionApplyListActivity");
    }
    public static Class selectPayOrderActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.pay_order.PayOrderActivity");
    }
    public static Class selectCreditPaymentActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.home.fragment.mine.credit.CreditPaymentActivity");
    }
    public static Class selectPDFViewJActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.pdf.activity.PDFViewJActivity");
    }
    public static Class selectDocumentPreview() throws Exception {
        return Class.forName("com.calteren.zhicaimall.preview.DocumentPreviewActivity");
    }
    public static Class selectPreview() throws Exception {
        return Class.forName("com.calteren.zhicaimall.preview.PreviewActivity");
    }
    /**
     * Returns the group chat screen class.
     */
    public static Class selectChatActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.chat.groupchat.GroupChatActivity");
    }
    public static Class selectApplyInvoiceActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.mine.invoice.MineApplyInvoiceActivity");
    }
    public static Class selectSearchGoodActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.search_good.SearchGoodActivity");
    }
    /**
     * The method is spelled selecGoodsDetailActivity and must be called as such; it loads
     * GoodsDetailsActivity.
     */
    public static Class selecGoodsDetailActivity() throws Exception {
        return Class.forName("com.calteren.zhicaimall.goods.GoodsDetailsActivity");
    }
    public static Class selecMyBenefitsActivity() throws Exception{
        return Class.forName("com.calteren.zhicaimall.mine.benefits.MyBenefitsActivity");
    }




}

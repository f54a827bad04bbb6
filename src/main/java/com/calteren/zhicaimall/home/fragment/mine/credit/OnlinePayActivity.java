/*
 * Shows a payment screen for several kinds of payment and starts the payment chosen, through
 * Alipay, a credit-period page or a welfare-card screen. getBundle reads the intent extras that
 * decide the flow. initData hides options and fires presenter queries, whose callbacks fill in the
 * amount, the order number and the credit state. The pay button either opens another screen or
 * asks the presenter for a payment order. Each order callback stores the returned code in noCode
 * and passes the url to the CPCN SDK. The result is then checked through requestQueryPayResult,
 * triggered by the Alipay callback or by a WX_PAY_SUCCESS event on the EventBus, and the result
 * handler finishes with a result code picked from h5PayType or payType.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.QueryCreditBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.luck.picture.lib.tools.ToastUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.market_vip.OpenVipPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.calteren.zhicaimall.pay_order.OrderFLKPayActivity;
import com.calteren.zhicaimall.pay_order.request.AddCustomerPayDTO;
import com.calteren.zhicaimall.pay_order.request.PayQuotingFeeDTO;
import com.calteren.zhicaimall.pay_order.result.OpenVipPayVO;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;
import com.calteren.zhicaimall.pay_order.result.PayOrderIdsResultVo;
import com.brarerix.api_base.model.QueryMyselfVO;
import com.calteren.zhicaimall.pay_order.result.QueryPayInfoVO;
import com.calteren.zhicaimall.utils.CanclePayDialogUtils;
import com.calteren.zhicaimall.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OnlinePayActivity extends BaseMVPActivity<OnlinePayContract.View, OnlinePayPresenter> implements OnlinePayContract.View {


    private ImageView ivZfbSelect;
    private ImageView ivWxSelect;
    private ImageView ivXySelect;
    private ImageView ivFlkSelect;
    private TextView tvMoney;
    private TextView tvOrderNo;
    private TextView tvCompanyPay;
    /**
     * Clickable rows, one per payment method; a click sets payMode and moves the check icon to
     * that row.
     */
    private ConstraintLayout clWX, clZFB, clXYZF, clFLKZF;
    //1微信 2支付宝 3信用账期4福利卡
    private String payMode = "1";
    /**
     * 0核心 1我
     */
    private String loginWay;
    // 返回调用支付的随机生成参数
    private String noCode;
    /**
     * Ids of the records to pay, from the "pay_order" extra or later from
     * requestNeedPayDataSuccess; whether it is empty decides which half of the pay-button handler
     * runs.
     */
    private List<String> needPayIdsList;
    /**
     * Merged amount from the server; shown in tvMoney and sent as "amount" to the credit-period
     * page.
     */
    private String totalAmount;
    /**
     * When there are no ids to pay, this picks the flow: "MarketVip", "VersionScheme", "VipShop",
     * "OnlinePay" or a welfare-card payment; "OrderPay" with ids triggers the pay-info query.
     */
    private String payType;
    private String orderId;
    /**
     * Amount from the intent, shown at start and used as the fallback while totalAmount is still
     * empty.
     */
    private String money;
    /**
     * Picks the service-fee, quoting-fee or order branch of the pay button and the result code set
     * on success; "1" also makes back navigation ask before leaving.
     */
    private String h5PayType;
    private String recordId;
    /**
     * Both this and purchasePayType must be non-empty for the service-fee branch to be taken.
     */
    private String purchaseCompanyId;
    private String purchasePayType;

    /**
     * Set from the pay-info response; credit payment needs it to equal "1" together with orderType
     * "3".
     */
    private String usableCredit;
    //信用账期
    private String usableCreditAmount;
    //信用账期权限
    private String creditPer;

    /**
     * Stored from the credit query and passed unchanged to the credit-period web page.
     */
    private String periodStatus;
    private String orderType;
    //福利卡支付金额
    private String noPayPlanAmount;

    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void getBundle() {
        super.getBundle();
        // Unchecked cast of the extra; it is null when the extra is absent, which routes the pay
        // button to the branch without ids.
        needPayIdsList = (List<String>) getIntent().getSerializableExtra("pay_order");
        payType = getIntent().getStringExtra("order_pay_type");
        money = getIntent().getStringExtra("pay_money");
        recordId = getIntent().getStringExtra("record_id");
        purchaseCompanyId = getIntent().getStringExtra("purchase_company_id");
        h5PayType = getIntent().getStringExtra("h5_pay_type");
        purchasePayType = getIntent().getStringExtra("purchase_pay_type");
        orderId = getIntent().getStringExtra("order_id");
        orderType = getIntent().getStringExtra("order_type");
    }

    @Override
    protected void initView() {
        tvMoney = findViewById(R.id.tv_money);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvCompanyPay = findViewById(R.id.tv_company_pay);
        clWX = findViewById(R.id.cl_wx);
        clZFB = findViewById(R.id.cl_zfb);
        clXYZF = findViewById(R.id.cl_xyf);
        clFLKZF = findViewById(R.id.cl_flk);
        ivZfbSelect = findViewById(R.id.iv_zfb_select);
        ivWxSelect = findViewById(R.id.iv_wx_select);
        ivXySelect = findViewById(R.id.iv_xyf_select);
        ivFlkSelect = findViewById(R.id.iv_flk_select);
    }

    @Override
    protected void initData() {
        /**查询余额等方法在回调中处理，店铺会员支付不查询*/

        //注册消息总线
        EventBus.getDefault().register(this);

        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorF5F5F5));

        // Defaults to "" when nothing is stored; only the value "1" matters later, where it keeps
        // the credit option from being offered.
        loginWay = (String) MMKVUtils.getData("login_way", "");
        tvCompanyPay.setBackground(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_166bff_radius_4));
        // Alipay is preselected here, which overrides the field's initial "1". No later code in
        // this class makes the WeChat row visible again, so clicks and the credit callback can
        // only move payMode to 2, 3 or 4.
        ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_check);
        ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        //默认支付宝，隐藏微信和福利卡
        payMode = "2";
        clFLKZF.setVisibility(View.GONE);
        clWX.setVisibility(View.GONE);
        //在线充值只支持支付宝/微信

        if ("OnlinePay".equals(payType)) {
            // Online repayment offers neither credit nor welfare card; the welfare-card row is
            // already hidden above.
            clXYZF.setVisibility(View.GONE);
            clFLKZF.setVisibility(View.GONE);
        }

        //非店铺会员支付时查询额度
        if (!"VipShop".equals(payType)) {
            //查询定期额度
            mPresenter.requestQueryCredit();
            //查询信用账期权限
            mPresenter.requestQueryCreditMyself();
        }

        // Pay info is only fetched for order payments that came with ids; other flows keep the
        // amount from the intent.
        if (!BaseUtils.isEmptyList(needPayIdsList) && !TextUtils.isEmpty(payType) && payType.equals("OrderPay")) {
            //请求需要支付的单号的接口
            mPresenter.requestQueryPayInfo(needPayIdsList);
        }
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(money);
        }


    }

    @Override
    protected void initListener() {
        clZFB.setOnClickListener(view -> {

            payMode = "2";
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_check);
            // totalAmount is set only by the pay-info or need-pay-ids responses. Until one
            // arrives, picking a method keeps the amount from the intent.
            tvMoney.setText(TextUtils.isEmpty(totalAmount) ? money : totalAmount);

        });
        clWX.setOnClickListener(view -> {

            payMode = "1";

            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(TextUtils.isEmpty(totalAmount) ? money : totalAmount);

        });
        clXYZF.setOnClickListener(view -> {

            payMode = "3";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_check);
            tvMoney.setText(TextUtils.isEmpty(totalAmount) ? money : totalAmount);

        });
        clFLKZF.setOnClickListener(view -> {
            payMode = "4";

            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_check);
            // Shows the welfare-card amount from pay info. It stays null until that response
            // arrives, and setText(null) leaves the field empty.
            tvMoney.setText(noPayPlanAmount);

        });

        tvCompanyPay.setOnClickListener(v -> {

            // With ids, the payment is made against those records. Without ids, payType chooses a
            // membership, version, shop, repayment or welfare-card payment.
            if (!BaseUtils.isEmptyList(needPayIdsList)) {
                if ("3".equals(payMode)) {
                    // Credit payment opens the "paypwd" web page with the order, the merged
                    // amount, the credit permission, the period status and the ids. The callback
                    // passed here sets result 99 and closes this screen.
                    if ("1".equals(usableCredit) && "3".equals(orderType)) {
                        Map<String, Object> parameter = new HashMap<>();
                        parameter.put("orderId", orderId);
                        parameter.put("amount", totalAmount);
                        parameter.put("creditPermissions", creditPer);
                        parameter.put("periodStatus", periodStatus);
                        parameter.put("needPayIds", needPayIdsList);
                        startActivityForResult(BaseUtils.getWebViewIntent(OnlinePayActivity.this,
                                "pages_mall/pages/cart/paypwd/index", parameter), BaseWebViewActivity.class, (result) -> {
                            setResult(99);
                            finish();
                        });
                    } else {
                        ToastUtil.toastCenterMessage("支付异常，请联系客服");


                    }
                } else if ("4".equals(payMode)) {
                    //福利卡支付

                    Intent intent = new Intent();
                    // putExtra needs a Serializable, so the list is cast. This throws
                    // ClassCastException if the runtime list type does not implement Serializable.
                    intent.putExtra("needPayIds", (Serializable) needPayIdsList);
                    intent.putExtra("amount", noPayPlanAmount);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, OrderFLKPayActivity.class, result -> {
                        setResult(99);
                        finish();
                    });
                } else if (!TextUtils.isEmpty(h5PayType) && (TextUtils.equals(h5PayType, "3") || TextUtils.equals(h5PayType, "4")
                        || TextUtils.equals(h5PayType, "5") || TextUtils.equals(h5PayType, "7")) && !TextUtils.isEmpty(purchaseCompanyId) && !TextUtils.isEmpty(purchasePayType)) {
                    //服务费支付
                    AddCustomerPayDTO dto = new AddCustomerPayDTO();
                    dto.setPayMethod("0");
                    dto.setPayWay("4");
                    // The selected channel code (payMode) goes into the request's payType field;
                    // the payMode field of the request is fixed at "4".
                    dto.setPayType(payMode);
                    dto.setPayMode("4");
                    dto.setType(purchasePayType);
                    dto.setPurchaseCompanyId(purchaseCompanyId);
                    dto.setRelationId(needPayIdsList.get(0));
                    mPresenter.requestAddCustomerPay(dto);
                } else if (TextUtils.equals(h5PayType, "6")) {
                    //缴纳报价费
                    PayQuotingFeeDTO dto = new PayQuotingFeeDTO();
                    // The quoting fee is tied to the first id only; the empty-string concatenation
                    // turns it into a String.
                    dto.setBusinessId(needPayIdsList.get(0) + "");
                    dto.setBusinessPayWay("8");
                    dto.setPayType(payMode);
                    mPresenter.requestPayQuotingFee(dto);
                } else if (TextUtils.equals(h5PayType, "0") || TextUtils.equals(h5PayType, "1") || TextUtils.equals(h5PayType, "2")) {
                    //支付尾单 支付定金 客户管理费用支付
                    PurchaserOrderPayDTO dto = new PurchaserOrderPayDTO();
                    dto.setNeedPayIds(needPayIdsList);
                    dto.setPayWay("4");
                    dto.setPayMethod("0");
                    dto.setAggregate("1");
                    dto.setPayType(payMode);
                    mPresenter.requestPayStrData(dto);
                }
            } else {

                if (!TextUtils.isEmpty(payType) && payType.equals("MarketVip")) {

                    OpenVipPayDTO dto = new OpenVipPayDTO();
                    dto.setRecordId(recordId);
                    dto.setPayMethod(0);//支付方式：0 直接支付 1赠送时长
                    dto.setPayWay(4);//支付渠道：1支付宝，2微信，3银行卡，4集团福利卡
                    //支付宝支付时payType传2，其他传1

                    dto.setScanPaymentType(payMode.equals("2") ? 1 : 0);
                    dto.setPayType(!payMode.equals("2") ? 1 : 2);
                    //开通会员
                    mPresenter.requesOpenVipPay(dto);
                } else if (!TextUtils.isEmpty(payType) && payType.equals("VersionScheme")) {
                    //专业版本
                    OpenVipPayDTO dto = new OpenVipPayDTO();
                    dto.setRecordId(recordId);
                    dto.setPayMethod(0);//支付方式：0 直接支付 1赠送时长
                    dto.setPayWay(4);//支付渠道：1支付宝，2微信，3银行卡，4集团福利卡
                    //支付宝支付时payType传2，其他传1

                    dto.setScanPaymentType(payMode.equals("2") ? 1 : 0);
                    dto.setPayType(!payMode.equals("2") ? 1 : 2);
                    mPresenter.requestPurchaseRecordPay(dto);
                } else if (!TextUtils.isEmpty(payType) && payType.equals("VipShop")) {
                    //PC端会员续费
                    //开通会员
                    OpenVipPayDTO dto = new OpenVipPayDTO();
                    dto.setRecordId(recordId);
                    dto.setPayMethod(0);//支付方式：0 直接支付 1赠送时长
                    dto.setPayWay(4);//支付渠道：1支付宝，2微信，3银行卡，4集团福利卡
                    //支付宝支付时payType传2，其他传1

                    dto.setScanPaymentType(payMode.equals("2") ? 1 : 0);
                    dto.setPayType(!payMode.equals("2") ? 1 : 2);

                    mPresenter.requestShopVipPay(dto);
                } else if (!TextUtils.isEmpty(payType) && payType.equals("OnlinePay")) {
                    //信用账期未还的值
                    OpenVipPayDTO dto = new OpenVipPayDTO();
                    dto.setRecordId(recordId);
                    dto.setPayMethod(0);//支付方式：0 直接支付 1赠送时长
                    dto.setPayWay(4);//支付渠道：1支付宝，2微信，3银行卡，4集团福利卡
                    //支付宝支付时payType传2，其他传1
                    dto.setPayType(!payMode.equals("2") ? 1 : 2);
                    mPresenter.requestCreditRepaymentPay(dto);

                } else if ("4".equals(payMode)) {
                    //福利卡支付

                    Intent intent = new Intent();
                    // In this branch needPayIdsList is empty or null, so the welfare-card screen
                    // gets no usable ids, only the amount and order id.
                    intent.putExtra("needPayIds", (Serializable) needPayIdsList);
                    intent.putExtra("amount", noPayPlanAmount);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, OrderFLKPayActivity.class, result -> {
                        setResult(99);
                        finish();
                    });

                } else {
                    ToastUtil.toastCenterMessage("支付异常，请联系客服");

                }


            }

        });

        // The top-bar back icon behaves like the hardware back key in onKeyDown.
        getTopBarView().leftIcon((v) -> {
                    if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                        cancelPayDialog();
                    } else {
                        finish();
                    }
                }
        );
    }

    /**
     * 如果是移动端支付，那么按返回键提示是否取消支付
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs after the dialog
        // is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                cancelPayDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 取消支付弹窗警告
     */
    private void cancelPayDialog() {
        // A shared dialog helper; the listener is attached after the dialog is shown, and only the
        // positive button acts, setting result 100 and closing.
        CanclePayDialogUtils instance = CanclePayDialogUtils.getInstance();
        instance.showConfirmDialog(OnlinePayActivity.this);
        instance.setMonDialogButtonClickListener(new CanclePayDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog) {
                dialog.dismiss();
                setResult(100);
                finish();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog) {

            }
        });


    }

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO resultVO) {
        if (resultVO != null) {
            // The code is stored before the SDK starts, because the later result query for both
            // Alipay and WeChat sends it.
            noCode = resultVO.getCode();
            if ("1".equals(payMode)) {
                // WeChat is skipped when the url is empty, while the Alipay path passes the url on
                // without this check.
                if (!TextUtils.isEmpty(resultVO.getUrl())) {
                    goWxPay(resultVO.getUrl());
                }
            } else {
                goAliPay(resultVO.getUrl());
            }
        }
    }

    @Override
    public void requestAddCustomerPaySuccess(OpenVipPayVO resultVO) {
        if (resultVO != null) {
            noCode = resultVO.getCode();
            if ("1".equals(payMode)) {
                goWxPay(resultVO.getUrl());
            } else {
                goAliPay(resultVO.getUrl());
            }
        } else {
            ToastUtils.s(this, "调起支付失败，请联系客服");
        }

    }

    @Override
    public void requestQuotingFeePaySuccess(OpenVipPayVO resultVO) {
        //支付报价费
        if (resultVO != null) {
            noCode = resultVO.getCode();
            // A null url falls back to the same message as a null response.
            if (resultVO.getUrl() != null) {
                if ("1".equals(payMode)) {
                    goWxPay(resultVO.getUrl());
                } else {
                    goAliPay(resultVO.getUrl());
                }
            } else {
                ToastUtil.toastCenterMessage("支付失败，请前往PC端支付");

            }
        } else {
            ToastUtil.toastCenterMessage("支付失败，请前往PC端支付");

        }
    }

    /**
     * The WeChat outcome does not come back here; a success arrives later as a WX_PAY_SUCCESS
     * event handled in getEventBusData.
     */
    private void goWxPay(String url) {
        CPCNPay.weixinPay(this, "YOUR_WX_APP_ID", url);
    }

    private void goAliPay(String orderStr) {
        // Exceptions from the SDK call are printed and reported with a failure message; the screen stays open.
        try {

            CPCNPay.zhifubaoPay(this, orderStr, result -> {
                // Only the status string "9000" leads to a server-side result query; a null result
                // or any other status shows a failure toast and leaves the screen open.
                if (result != null && result.getResultStatus().equals("9000")) {
                    // An empty code is sent instead of null when no order response has set noCode.
                    mPresenter.requestQueryPayResult(TextUtils.isEmpty(noCode) ? "" : noCode);
                } else {
                    ToastUtil.toastCenterMessage("支付失败");

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastCenterMessage("支付失败");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_pay_order;
    }

    @Override
    public void requestQueryPayResultDataSuccess(PayOrderResultVo payOrderResultVo) {
        // h5PayType is checked before payType: 3→101, 4→102, 5 or 7→103, 6→104, 0/1/2→99, then
        // "MarketVip"→105, "VersionScheme"→106. Any other case closes the screen without setting a
        // result.
        if (payOrderResultVo != null && payOrderResultVo.getPaySuccess()) {
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("3")) {
                setResult(101);
            } else if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("4")) {
                setResult(102);
            } else if (!TextUtils.isEmpty(h5PayType) && (h5PayType.equals("5") || h5PayType.equals("7"))) {
                setResult(103);
            } else if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("6")) {
                setResult(104);
            } else if (!TextUtils.isEmpty(h5PayType) && (h5PayType.equals("0") || h5PayType.equals("1") || h5PayType.equals("2"))) {
                setResult(99);
            } else if (!TextUtils.isEmpty(payType) && payType.equals("MarketVip")) {
                //开通会员
                setResult(105);
            } else if (!TextUtils.isEmpty(payType) && payType.equals("VersionScheme")) {
                //专业版本
                setResult(106);
            }
            finish();

        } else {
            // After a failed query only h5PayType "1" closes the screen, with 99 so the caller
            // refreshes; every other flow stays open for another try.
            ToastUtil.toastCenterMessage("支付失败，请联系客服");
            //如果是待付款订单在移动端去支付，那么当支付失败后需要刷新上一页的状态
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                setResult(99);
                finish();
            }

        }

    }

    @Override
    public void requestNeedPayDataSuccess(List<String> list) {
        if (!BaseUtils.isEmptyList(list)) {
            // The ids are replaced before pay info is fetched, so the pay button and the credit
            // page use the new list.
            needPayIdsList = list;
            //请求需要支付的单号的接口
            mPresenter.requestQueryPayInfo(list);
        } else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");

        }

    }

    @Override
    public void requestNeedPayIdsDataSuccess(PayOrderIdsResultVo payOrderIdsResultVo) {
        // A null response changes nothing; otherwise the merged amount replaces the shown amount
        // and becomes the amount used for credit.
        if (payOrderIdsResultVo != null) {

            //这里需要显示合并的金额
            totalAmount = payOrderIdsResultVo.getNeedPay();
            tvMoney.setText(payOrderIdsResultVo.getNeedPay());
            PayOrderIdsResultVo.NeedPayOrderBean needPayOrderBean = payOrderIdsResultVo.getNeedPayOrder();
            // The order number is shown only when the response carries an order object.
            if (needPayOrderBean != null) {
                tvOrderNo.setText("订单编号：" + needPayOrderBean.getOrderNo());
                tvOrderNo.setVisibility(View.VISIBLE);
            }


        }

    }


    @Override
    public void requestQueryPayInfoDataSuccess(QueryPayInfoVO payInfoResultVo) {

        // The credit row is hidden on every pay-info response; only requestQueryCreditSuccess can
        // show it again.
        clXYZF.setVisibility(View.GONE);
        if (payInfoResultVo != null) {
            usableCredit = payInfoResultVo.getUsableCredit();
            //显示信用账期
            //1可用 1核心 1我
            if ("1".equals(usableCredit) && "3".equals(orderType) && !"1".equals(loginWay)) {
                usableCreditAmount = payInfoResultVo.getUsableCreditAmount();
                //可用额度大于当前账户金额
                mPresenter.requestQueryCredit();
            }

            // The welfare-card row appears once pay info arrives, except for shop membership
            // payments.
            if (!"VipShop".equals(payType)) clFLKZF.setVisibility(View.VISIBLE);
            totalAmount = payInfoResultVo.getTotalAmount();
            //这里需要显示合并的金额
            tvMoney.setText(payInfoResultVo.getTotalAmount());

            //显示订单编号
            tvOrderNo.setText("订单编号：" + payInfoResultVo.getTitle());
            tvOrderNo.setVisibility(View.VISIBLE);
            //福利卡支付金额
            noPayPlanAmount = payInfoResultVo.getNoPayPlanAmount();


        }

    }

    @Override
    public void requestQueryCreditSuccess(QueryCreditBean resultVo) {
        //显示定期额度还是信用账期
        if (resultVo != null) {
            // periodStatus is kept from the last response with a non-null value.
            if (resultVo.getPeriodStatus() != null) {
                periodStatus = resultVo.getPeriodStatus();
                ///可用 可用额度大于需要还款的 1核心 1我
                if ("1".equals(usableCredit) && "3".equals(orderType) && !"1".equals(loginWay)) {
                    // For example, a surplus of "500.00" against a required "320.50" shows the
                    // credit row and selects it. A surplus of "300" leaves the row's visibility as
                    // it was and keeps the current selection.
                    if (StringUtils.strToDouble(resultVo.getSurplusAmount(), 2, 4) >= StringUtils.strToDouble(usableCreditAmount, 2, 4)) {
                        clXYZF.setVisibility(View.VISIBLE);
                        clXYZF.setClickable(true);
                        // Credit is selected without a click, so the pay button takes the credit
                        // branch unless the user picks another row; tvMoney is not changed here.
                        payMode = "3";
                        ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
                        ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
                        ivXySelect.setImageResource(R.mipmap.app_ic_pay_check);

                    }
                }


            }
        }


    }

    @Override
    public void requestQueryCreditMyselfSuccess(QueryMyselfVO resultVo) {

        if (resultVo != null) {
            if (resultVo.getValue() != null) {
                // The permission value is kept only when non-null and sent to the credit page as
                // "creditPermissions".
                creditPer = resultVo.getValue();
            }
        }

    }

    @Override
    public void requestOpenVipPaySuccess(OpenVipPayVO resultVO) {
        //开通会员
        if (resultVO != null) {
            noCode = resultVO.getCode();
            if ("1".equals(payMode)) {
                goWxPay(resultVO.getUrl());
            } else {
                goAliPay(resultVO.getUrl());
            }
        } else {
            ToastUtil.toastCenterMessage("会员开通失败，请联系客服");

        }

    }

    @Override
    public void requespurchaseRecordPaySuccess(OpenVipPayVO resultVO) {
        //开通专业版本
        if (resultVO != null) {
            noCode = resultVO.getCode();
            if ("1".equals(payMode)) {
                goWxPay(resultVO.getUrl());
            } else {
                goAliPay(resultVO.getUrl());
            }
        } else {
            ToastUtil.toastCenterMessage("专业版本开通失败，请联系客服");

        }

    }

    @Override
    public void requeVipShopPaySuccess(OpenVipPayVO resultVO) {

        //开通会员
        if (resultVO != null) {
            noCode = resultVO.getCode();
            if ("1".equals(payMode)) {
                goWxPay(resultVO.getUrl());
            } else {
                goAliPay(resultVO.getUrl());
            }
        } else {
            ToastUtil.toastCenterMessage("会员开通失败，请联系客服");

        }

    }

    @Override
    public void requestCreditRepaymentPaySuccess(OpenVipPayVO resultVO) {
        //信用账未还的值支付
        if (resultVO != null) {
            noCode = resultVO.getCode();
            if ("1".equals(payMode)) {
                goWxPay(resultVO.getUrl());
            } else {
                goAliPay(resultVO.getUrl());
            }
        } else {
            ToastUtil.toastCenterMessage("还款失败，请联系客服");

        }

    }


    @Override
    public void requeBenefitCardPaySuccess(PayBenefitCardBean result) {
        //福利卡支付余额
        if (result != null) {
            if (!TextUtils.isEmpty(result.getBalance())) {
                //余额大于需付金额 才能支付
                if (StringUtils.strToDouble(result.getBalance(), 2, 4) >= StringUtils.strToDouble(usableCreditAmount, 2, 4)) {

                    clFLKZF.setEnabled(true);
                } else {
                    clFLKZF.setEnabled(false);

                }
            }
        }

    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode != null) {
            if (!TextUtils.isEmpty(eventBusMode.getEventBusType())) {
                String eventBusType = eventBusMode.getEventBusType();
                // Only WeChat success events are handled; without a stored noCode there is nothing
                // to query, so the event is ignored.
                switch (eventBusType) {

                    //微信支付成功后回调消息总线
                    case "WX_PAY_SUCCESS":
                        if (!TextUtils.isEmpty(noCode)) {
                            mPresenter.requestQueryPayResult(noCode);
                        }
                }

            }
        }
    }

    @Override
    public void requestDataFailure() {
    }


    @Override
    protected String setTopBarTitle() {
        return "在线还款";
    }
}

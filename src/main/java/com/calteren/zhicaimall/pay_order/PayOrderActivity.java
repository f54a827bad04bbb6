/*
 * Runs the payment screen for orders, quotes and memberships. It reads the IDs, amount and flow
 * tags from the Intent, then asks the presenter for order amounts and credit data so it can show
 * the pay-method rows that apply. Tapping the pay button builds the request for the current flow.
 * The presenter's success callback stores the returned code and passes the URL or order string to
 * CPCNPay for WeChat or Alipay. Alipay's callback, or a WX_PAY_SUCCESS EventBus event, then
 * queries the payment result, and that answer becomes this activity's result code. payMode,
 * noCode, the credit fields and noPayPlanAmount are written by callbacks and read by the click
 * handlers.
 */
package com.calteren.zhicaimall.pay_order;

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
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.luck.picture.lib.tools.ToastUtils;
import com.calteren.zhicaimall.R;
import com.brarerix.api_base.model.QueryCreditBean;
import com.calteren.zhicaimall.home_menu.more.market_vip.OpenVipPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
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

/**
 * View side of PayOrderContract: every request goes through mPresenter, and each answer comes back
 * through one of the request*Success methods below.
 */
public class PayOrderActivity extends BaseMVPActivity<PayOrderContract.View, PayOrderPresenter> implements PayOrderContract.View {
    private ConstraintLayout clWX;  //微信支付
    private ImageView ivWxSelect;
    private ConstraintLayout clZFB; //支付宝支付
    private ImageView ivZfbSelect;
    private ConstraintLayout clXYZF;  //信用支付
    private ImageView ivXySelect;
    private ConstraintLayout clFLKZF;  //福利卡余额支付
    private ImageView ivFlkSelect;
    private TextView tvMoney;
    private TextView tvCompanyPay;  //企业支付
    /**
     * 需要支付的ID
     */
    private List<String> needPayIdsList;
    private String payType; //需要支付的类型，如 OrderPay、VipShop、MarketVip、VersionScheme
    /**
     * The default "1" is replaced by "2" in initData, so Alipay starts out selected. Every
     * pay-button branch reads this value, and the membership flows map "2" to scanPaymentType 1
     * and payType 2, and any other value to 0 and 1.
     */
    private String payMode = "1";  //支付方式 1微信，2支付宝，3信用支付，4福利卡余额支付
    private String money;
    private TextView tvOrderNo;
    private String totalAmount; //订单总金额
    private String periodStatus;  //信用状态
    private String creditPer;  //信用支付权限
    private String usableCredit;  //是否可用信用额度支付	1 可用
    private String usableCreditAmount;  //可用信用额度值
    private String loginWay;   //用户登录来源
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Code returned by whichever pay request last succeeded. It is later sent to the pay-result
     * query, both from the Alipay callback and from the WX_PAY_SUCCESS event. While it is empty,
     * the event path sends no query.
     */
    private String noCode;
    private String orderType; //订单类型
    /**
     * Filled only by requestQueryPayInfoDataSuccess. It is shown when the welfare-card row is
     * picked, passed to OrderFLKPayActivity, and compared against the card balance in
     * requeBenefitCardPaySuccess.
     */
    private String noPayPlanAmount; //付款账期不足部分


    private String recordId;
    private String purchaseCompanyId;
    /**
     * Picks the request the pay button sends when IDs are present: 3, 4, 5 or 7 use customer pay,
     * 6 uses the quoting fee, and 0, 1 or 2 use order pay. It also picks the result code on
     * success, and with "1" it makes back navigation ask for confirmation.
     */
    private String h5PayType; //H5跳转过来的唯一标识  6议价支付
    private String purchasePayType;
    private String orderId;  //采购订单ID


    @Override
    public void getBundle() {
        super.getBundle();
        // Unchecked cast of the serialized extra. When the extra is absent the list is null, and
        // the pay button then takes the payType branch instead of the order branches.
        needPayIdsList = (List<String>) getIntent().getSerializableExtra("pay_order");
        payType = getIntent().getStringExtra("order_pay_type");
        money = getIntent().getStringExtra("pay_money");
        recordId = getIntent().getStringExtra("record_id");
        purchaseCompanyId = getIntent().getStringExtra("purchase_company_id");
        h5PayType = getIntent().getStringExtra("h5_pay_type"); //H5支付唯一标识
        purchasePayType = getIntent().getStringExtra("purchase_pay_type");
        orderId = getIntent().getStringExtra("order_id");  //采购订单ID
        orderType = getIntent().getStringExtra("order_type");  //采购订单的查询字段
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_pay_order;
    }

    @Override
    public void requestDataFailure() {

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
        // Registration lets getEventBusData receive the WX_PAY_SUCCESS event, which is the only
        // completion signal for a WeChat payment.
        EventBus.getDefault().register(this);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorF5F5F5));
        // A stored login_way of "1" keeps the credit-pay row from ever being offered, because both
        // credit checks require it to differ from "1".
        loginWay = (String) MMKVUtils.getData("login_way", "");
        tvCompanyPay.setBackground(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_166bff_radius_4));
        ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_check);
        ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
        // Keeps payMode in step with the icons set just above, so the Alipay row is both shown and
        // used as selected.
        payMode = "2";
        // The welfare-card row stays hidden until pay info arrives, and it is shown then only if
        // payType is not VipShop.
        clFLKZF.setVisibility(View.GONE);
        // VipShop skips both credit queries, so periodStatus and creditPer stay null for that
        // flow.
        if (!"VipShop".equals(payType)) {
            mPresenter.requestQueryCredit();
            mPresenter.requestQueryCreditMyself();
        }
        // Amounts are fetched only for OrderPay with IDs. Other flows show only the pay_money
        // extra, and only when it is non-empty.
        if (!BaseUtils.isEmptyList(needPayIdsList) && !TextUtils.isEmpty(payType) && payType.equals("OrderPay")) {
            mPresenter.requestQueryPayInfo(needPayIdsList);   //查询订单金额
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
        });
        clWX.setOnClickListener(view -> {
            payMode = "1";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_check);
        });
        clXYZF.setOnClickListener(view -> {
            payMode = "3";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_check);
        });
        clFLKZF.setOnClickListener(view -> {
            payMode = "4";
            ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivXySelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
            ivFlkSelect.setImageResource(R.mipmap.app_ic_pay_check);
            // Switches the shown amount to the unpaid part of the payment plan. Picking another
            // row afterwards does not put totalAmount back.
            tvMoney.setText(noPayPlanAmount);
        });
        tvCompanyPay.setOnClickListener(view -> {
            // With IDs, the order flows are chosen first by payMode (3 credit, 4 welfare card) and
            // then by h5PayType. Without IDs, the membership flows are chosen by payType.
            if (!BaseUtils.isEmptyList(needPayIdsList)) {
                if ("3".equals(payMode)) {
                    //信用支付
                    if (usableCredit.equals("1") && orderType.equals("3")) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderId", orderId);
                        params.put("amount", totalAmount);
                        params.put("creditPermissions", creditPer);
                        params.put("periodStatus", periodStatus);
                        params.put("needPayIds", needPayIdsList);
                        Intent intent = BaseUtils.getWebViewIntent(this, "pages_mall/pages/cart/paypwd/index", params);
                        startActivityForResult(intent, BaseWebViewActivity.class,
                                data -> {
                                    setResult(99);
                                    finish();
                                });
                    } else {
                        ToastUtil.toastCenterMessage("支付异常，请联系客服");
                    }
                } else if ("4".equals(payMode)) {
                    //福利卡余额支付
                    Intent intent = new Intent();
                    intent.putExtra("needPayIds", (Serializable) needPayIdsList);
                    intent.putExtra("amount", noPayPlanAmount);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, OrderFLKPayActivity.class,
                            data -> {
                                setResult(99);
                                finish();
                            });
                } else if (!TextUtils.isEmpty(h5PayType) && (TextUtils.equals(h5PayType, "3")||TextUtils.equals(h5PayType, "4")||TextUtils.equals(h5PayType, "5")||TextUtils.equals(h5PayType, "7"))
                        && !TextUtils.isEmpty(purchaseCompanyId) && !TextUtils.isEmpty(purchasePayType)) {
                    AddCustomerPayDTO addCustomerPayDTO = new AddCustomerPayDTO();
                    addCustomerPayDTO.setPayMethod("0");
                    addCustomerPayDTO.setPayWay("4");
                    addCustomerPayDTO.setPayType(payMode);  //支付方式   1微信  2支付宝
                    addCustomerPayDTO.setPayMode("4");
                    addCustomerPayDTO.setType(purchasePayType);
                    addCustomerPayDTO.setPurchaseCompanyId(purchaseCompanyId);
                    addCustomerPayDTO.setRelationId(needPayIdsList.get(0));
                    mPresenter.requestAddCustomerPay(addCustomerPayDTO);
                } else if (TextUtils.equals(h5PayType, "6")) {
                    //  议价支付
                    PayQuotingFeeDTO payQuotingFeeDTO = new PayQuotingFeeDTO();
                    payQuotingFeeDTO.setBusinessId("" + needPayIdsList.get(0));
                    payQuotingFeeDTO.setBusinessPayWay("8");  //议价付款
                    payQuotingFeeDTO.setPayType(payMode);//支付方式
                    mPresenter.requestPayQuotingFee(payQuotingFeeDTO);
                } else if (TextUtils.equals(h5PayType, "0")||TextUtils.equals(h5PayType, "1")||TextUtils.equals(h5PayType, "2")) {
                    //订单支付
                    PurchaserOrderPayDTO purchaserOrderPayDTO = new PurchaserOrderPayDTO();
                    purchaserOrderPayDTO.setNeedPayIds(needPayIdsList);//我的订单的ID
                    purchaserOrderPayDTO.setPayWay("4");
                    purchaserOrderPayDTO.setPayMethod("0");
                    purchaserOrderPayDTO.setAggregate("1");
                    purchaserOrderPayDTO.setPayType(payMode);//支付方式
                    mPresenter.requestPayStrData(purchaserOrderPayDTO);
                }
            } else {
                // The three membership flows build the same DTO and differ only in the presenter
                // call. For example, payMode "2" gives scanPaymentType 1 and payType 2, while "1"
                // gives 0 and 1.
                if (!TextUtils.isEmpty(payType) && payType.equals("MarketVip")) {
                    OpenVipPayDTO openVipPayDTO = new OpenVipPayDTO();
                    openVipPayDTO.setRecordId(recordId);
                    openVipPayDTO.setPayMethod(0); //支付方式
                    openVipPayDTO.setPayWay(4);  //支付入口
                    openVipPayDTO.setScanPaymentType(payMode.equals("2") ? 1 : 0);//扫码支付方式   0微信 1支付宝
                    openVipPayDTO.setPayType(payMode.equals("2") ? 2 : 1); //支付类型
                    mPresenter.requesOpenVipPay(openVipPayDTO);
                } else if (!TextUtils.isEmpty(payType) && payType.equals("VersionScheme")) {
                    OpenVipPayDTO openVipPayDTO = new OpenVipPayDTO();
                    openVipPayDTO.setRecordId(recordId);
                    openVipPayDTO.setPayMethod(0); //支付方式
                    openVipPayDTO.setPayWay(4);  //支付入口
                    openVipPayDTO.setScanPaymentType(payMode.equals("2") ? 1 : 0);//扫码支付方式   0微信 1支付宝
                    openVipPayDTO.setPayType(payMode.equals("2") ? 2 : 1); //支付类型
                    mPresenter.requestPurchaseRecordPay(openVipPayDTO);
                } else if (!TextUtils.isEmpty(payType) && payType.equals("VipShop")) {
                    OpenVipPayDTO openVipPayDTO = new OpenVipPayDTO();
                    openVipPayDTO.setRecordId(recordId);
                    openVipPayDTO.setPayMethod(0); //支付方式
                    openVipPayDTO.setPayWay(4);  //支付入口
                    openVipPayDTO.setScanPaymentType(payMode.equals("2") ? 1 : 0);//扫码支付方式   0微信 1支付宝
                    openVipPayDTO.setPayType(payMode.equals("2") ? 2 : 1); //支付类型
                    mPresenter.requestShopVipPay(openVipPayDTO);
                } else if ("4".equals(payMode)) {
                    //福利卡余额支付
                    Intent intent = new Intent();
                    intent.putExtra("needPayIds", (Serializable) needPayIdsList);
                    intent.putExtra("amount", noPayPlanAmount);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, OrderFLKPayActivity.class,
                            data -> {
                                setResult(99);
                                finish();
                            });
                } else {
                    ToastUtil.toastCenterMessage("支付异常，请联系客服");
                }
            }
        });
        // The top-bar back button follows the same rule as the hardware back key in onKeyDown.
        getTopBarView().leftIcon(view -> {
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                cancelPayDialog();
            } else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                cancelPayDialog();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 取消支付的弹框
     */
    private void cancelPayDialog() {
        CanclePayDialogUtils canclePayDialogUtils = CanclePayDialogUtils.getInstance();
        canclePayDialogUtils.showConfirmDialog(this);
        canclePayDialogUtils.setMonDialogButtonClickListener(
                new CanclePayDialogUtils.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        setResult(100);
                        finish();
                    }

                    @Override
                    public void onNegativeButtonClick(AlertDialog alertDialog) {

                    }
                });
    }

    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO resultVO) {
        if (resultVO != null) {
            noCode = resultVO.getCode();
            if ("1".equals(payMode)) {
                //微信支付
                if (!TextUtils.isEmpty(resultVO.getUrl())) {
                    goWxPay(resultVO.getUrl());
                }
            } else {
                //支付宝支付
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
            ToastUtils.s(PayOrderActivity.this, "调起支付失败，请联系客服");
        }
    }

    @Override
    public void requestQuotingFeePaySuccess(OpenVipPayVO resultVO) {
        if (resultVO != null ) {
            //  返回的url为空不能唤起支付
            noCode = resultVO.getCode();
            if (resultVO.getUrl() != null) {
                if ("1".equals(payMode)) {
                    goWxPay(resultVO.getUrl());
                } else {
                    goAliPay(resultVO.getUrl());
                }
            } else {
                ToastUtil.toastCenterMessage("支付失败，请前往PC端支付");
            }
        }else {
            ToastUtil.toastCenterMessage("支付失败，请前往PC端支付");
        }
    }

    /**
     * Has no callback. Completion arrives later as the WX_PAY_SUCCESS event handled in
     * getEventBusData.
     */
    private void goWxPay(String url) {
        String wxAppId = "YOUR_WX_APP_ID";
        CPCNPay.weixinPay(PayOrderActivity.this, wxAppId, url);
    }

    /**
     * Only resultStatus "9000" leads to the server-side result query, which uses an empty string
     * when noCode is empty. Any other status, or an exception thrown while starting the payment,
     * only shows a toast.
     */
    private void goAliPay(String orderStr) {
        //支付宝支付
        try {
            CPCNPay.zhifubaoPay(PayOrderActivity.this, orderStr, result -> {
                if (result != null && result.getResultStatus().equals("9000")) {
                    //支付成功，查询支付结果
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
    public void requestQueryPayResultDataSuccess(PayOrderResultVo payOrderResultVo) {
        if (payOrderResultVo != null && payOrderResultVo.getPaySuccess()) {
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("3")) {
                setResult(101);
            } else if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("4")) {
                setResult(102);
            } else if (!TextUtils.isEmpty(h5PayType) && (h5PayType.equals("5")||h5PayType.equals("7"))) {
                setResult(103);
            } else if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("6")) {
                //议价支付
                setResult(104);
            } else if (!TextUtils.isEmpty(h5PayType) && (h5PayType.equals("0")||h5PayType.equals("1")||h5PayType.equals("2"))) {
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
            ToastUtil.toastCenterMessage("支付失败，请联系客服");
            if (!TextUtils.isEmpty(h5PayType) && h5PayType.equals("1")) {
                setResult(99);
                finish();
            }
        }
    }

    @Override
    public void requestNeedPayDataSuccess(List<String> needPayIds) {
        if (!BaseUtils.isEmptyList(needPayIds)) {
            needPayIdsList = needPayIds;
            mPresenter.requestQueryPayInfo(needPayIds);   //查询订单金额
        } else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    @Override
    public void requestNeedPayIdsDataSuccess(PayOrderIdsResultVo payOrderIdsResultVo) {
        if (payOrderIdsResultVo != null) {
            totalAmount = payOrderIdsResultVo.getNeedPay();
            tvMoney.setText(payOrderIdsResultVo.getNeedPay());
            PayOrderIdsResultVo.NeedPayOrderBean needPayOrderBean = payOrderIdsResultVo.getNeedPayOrder();
            if (needPayOrderBean != null) {
                tvOrderNo.setText("订单编号：" + needPayOrderBean.getOrderNo());
                tvOrderNo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requestQueryPayInfoDataSuccess(QueryPayInfoVO payInfoResultVo) {
        clXYZF.setVisibility(View.GONE);
        if (payInfoResultVo != null) {
            usableCredit = payInfoResultVo.getUsableCredit();
            if ("1".equals(usableCredit) && "3".equals(orderType) && !"1".equals(loginWay)) {
                // The credit limit that requestQueryCreditSuccess compares against the remaining
                // balance.
                usableCreditAmount = payInfoResultVo.getUsableCreditAmount();
                mPresenter.requestQueryCredit();
            }
            //福利卡余额支付
            if (!"VipShop".equals(payType)){
                clFLKZF.setVisibility(View.VISIBLE);
            }
            totalAmount = payInfoResultVo.getTotalAmount();
            tvMoney.setText(payInfoResultVo.getTotalAmount());
            tvOrderNo.setText("订单编号：" + payInfoResultVo.getTitle());
            tvOrderNo.setVisibility(View.VISIBLE);
            noPayPlanAmount = payInfoResultVo.getNoPayPlanAmount();
        }
    }

    @Override
    public void requestQueryCreditSuccess(QueryCreditBean resultVo) {
        // Example: with surplus 500.00 and a usable amount of 320.50, the row is shown and
        // preselected with payMode "3". If the surplus is lower, the row stays hidden and the
        // selection is unchanged. A null periodStatus makes the whole response be ignored.
        if (resultVo != null && resultVo.getPeriodStatus() != null) {
            periodStatus = resultVo.getPeriodStatus();
            if ("1".equals(usableCredit) && "3".equals(orderType) && !"1".equals(loginWay)) {
                if (StringUtils.strToDouble(resultVo.getSurplusAmount(), 2, 4) >= StringUtils.strToDouble(usableCreditAmount, 2, 4)) {
                    clXYZF.setVisibility(View.VISIBLE);
                    clXYZF.setClickable(true);
                    payMode = "3";
                    ivZfbSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
                    ivWxSelect.setImageResource(R.mipmap.app_ic_pay_uncheck);
                    ivXySelect.setImageResource(R.mipmap.app_ic_pay_check);
                }
            }
        }
    }

    @Override
    public void requestQueryCreditMyselfSuccess(QueryMyselfVO resultVo) {
        // Stored only when present, and later sent as creditPermissions to the pay-password page.
        if (resultVo != null && resultVo.getValue() != null) {
            creditPer = resultVo.getValue();
        }
    }

    @Override
    public void requestOpenVipPaySuccess(OpenVipPayVO resultVO) {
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
    public void requeBenefitCardPaySuccess(PayBenefitCardBean result) {
        if (result != null && !TextUtils.isEmpty(result.getBalance())) {
            if (StringUtils.strToDouble(result.getBalance(), 2, 4) >= StringUtils.strToDouble(noPayPlanAmount, 2, 4)) {
                clFLKZF.setEnabled(true);
            } else {
                clFLKZF.setEnabled(false);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "支付订单";
    }


    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode != null && !TextUtils.isEmpty(eventBusMode.getEventBusType())) {
            switch (eventBusMode.getEventBusType()) {
                case "WX_PAY_SUCCESS":
                    if (!TextUtils.isEmpty(noCode)) {
                        mPresenter.requestQueryPayResult(noCode);
                    }
                    break;
            }
        }
    }

}

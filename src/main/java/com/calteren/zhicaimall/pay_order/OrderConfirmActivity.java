/*
 * Order-confirmation screen that collects delivery-address and invoice choices for goods passed in
 * from the cart, builds a create-order request, and then either starts online payment or sends the
 * order for approval. Bottom dialogs write the user's picks into shared selection beans for
 * company, invoice type, place, address, invoice title and invoice need. Each bean is backed by an
 * option list whose entry positions line up with the server records kept beside it. The option
 * lists are filled from a cached dictionary and from address and invoice-company responses that
 * the presenter delivers after each resume. The confirm button checks the selections for the
 * current login way, may first fetch approvers from a web page, and then calls commitInfo; the
 * success callbacks chain the created order into a pay-details request and then the payment
 * screen, whose result closes this page.
 */
package com.calteren.zhicaimall.pay_order;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.BottomCommonDialog;
import com.brarerix.api_base.dialog.BottomRemarkDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.approve.OrderApprovalActivity;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.order.OrderApproveStatusEnum;
import com.calteren.zhicaimall.pay_order.request.CreateShopOrderDTO;
import com.calteren.zhicaimall.pay_order.result.AddressBean;
import com.calteren.zhicaimall.pay_order.result.ApplyInfoBean;
import com.calteren.zhicaimall.pay_order.result.CraetShopOrderVO;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmAddressBean;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmCompanyBean;
import com.calteren.zhicaimall.pay_order.result.QueryPayInfoVO;
import com.calteren.zhicaimall.pay_order.result.ToPayOrderVO;
import com.calteren.zhicaimall.shopping_cart.bean.ConfirmOrderBean;
import com.calteren.zhicaimall.utils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the MVP host and the presenter's view: lifecycle hooks and listeners here call the
 * presenter's request methods, and results come back through the onRequest…Success callbacks,
 * which rebuild the option lists and selection beans that the dialogs share.
 */
public class OrderConfirmActivity extends BaseMVPActivity<OrderConfirmContract.View, OrderConfirmPresenter> implements OrderConfirmContract.View {

    /**
     * Row containers that showDialog and onResume switch between VISIBLE and GONE, so that only
     * the invoice fields relevant to the current title, type and need choices are shown.
     */
    private ConstraintLayout clCompany, clDemand, clPlace, clInvoiceTitle, clInvoiceCompanyCode, clInvoiceRegisterPhone, clInvoiceOpenBank, clAddress, clInvoiceBankCode, clInvoiceDetailedAddress, clInvoiceCompany, clInvoiceNeed;
    private TextView tvTotalNum, tvCompany, tvDemand, tvPlace, tvInvoiceNeed, tvInvoiceTitle, tvInvoiceCompanyCode, tvInvoiceRegisterPhone, tvInvoiceOpenBank,
            tvAddress, tvInvoiceBankCode, tvInvoiceDetailedAddress, tvInvoiceCompany;
    private NoDoubleClickTextView tvConfirm, tvApply, tvCompanyName, tvDemandName, tvPlaceName, tvInvoiceNeedName, tvInvoiceTitleName, tvAddressName;
    private RecyclerView recyclerView;
    /**
     * Typed invoice details, read only on the login-way "1" path of the confirm checks and
     * commitInfo; the other login way takes these values from a saved company record instead.
     */
    private EditText etInvoiceCompanyName, etInvoiceCompanyCodeName, etInvoiceOpenBankName, etInvoiceRegisterPhoneName,
            etInvoiceBankCodeName, etInvoiceDetailedAddressName;

    /**
     * Current selection per dialog. An empty id means nothing is chosen, which the confirm checks
     * test for, and position -1 marks the "暂不需要" (not needed) state; showDialog writes into these
     * objects in place rather than replacing them.
     */
    private DialogSelectedCommonBean companySelBean, demandSelBean, placeSelBean, addressSelBean, invoiceTitleSelBean, needApplySelBean;
    /**
     * Invoice-company options: a leading "not needed" entry for login way "1" only, then one entry
     * per companyRecords item, then a trailing create entry whose position equals the record
     * count.
     */
    private List<DialogSelectedCommonBean> companyList = new ArrayList<>();
    private List<DialogSelectedCommonBean> needApplyList = new ArrayList<>();
    private List<DialogSelectedCommonBean> demandList = new ArrayList<>();
    /**
     * Copy of demandList without its third option. In login way "1" it is offered whenever the
     * invoice title is not enterprise.
     */
    private List<DialogSelectedCommonBean> demandSingleList = new ArrayList<>();
    private List<DialogSelectedCommonBean> placeList = new ArrayList<>();
    /**
     * Address options, one per addressRecords item at the same position, followed by a trailing
     * add entry.
     */
    private List<DialogSelectedCommonBean> addressList = new ArrayList<>();
    /**
     * Fixed invoice-title options built in initData: id "1" is personal and id "2" is enterprise,
     * and these ids are compared throughout the class.
     */
    private List<DialogSelectedCommonBean> invoiceTitleList = new ArrayList<>();
    private OrderConfirmCompanyAdapter goodsAdapter;


    /**
     * System dictionary, read from the cached JSON or filled by onRequestDictListSuccess;
     * upDialogList turns it into the place and invoice-type lists.
     */
    private List<DictBean> dictList;

    /**
     * Login way; "1" selects the flow where invoice details are typed in, and any other value
     * selects saved invoice companies. onResume reads it again, so it follows the stored value.
     */
    private String loginWay;

    /**
     * Total returned by the create-order call; it is kept until the pay-details response arrives
     * and is then passed to the payment screen.
     */
    private String payTotalAmount;
    private String payMoney;//订单价格
    /**
     * Address records in the same order as addressList. The field is null until the first address
     * response and is cleared and refilled on each later one.
     */
    private List<AddressBean> addressRecords;
    /**
     * Invoice-company records in the same order as the record entries of companyList; they are
     * created on the first invoice response.
     */
    private List<OrderConfirmCompanyBean.RecordsBean> companyRecords;
    /**
     * Cart groups, each holding its own goods list. The adapter displays it, showRemark edits
     * items in it, and commitInfo flattens it into the request.
     */
    private List<ConfirmOrderBean> orderGoodsList;

    private AddressBean selectedAddressBean;//上个页面获取到的地址
    private int orderType;//1:直接支付;2:提交审批
    /**
     * Read only in onRequestConfirmSuccess, where the value 2 closes the page after the order is
     * created instead of starting payment.
     */
    private int buttonType;
    private String mainId;
    private boolean oneAddress = true;

    /**
     * Reads the launch extras. A missing goods list becomes an empty list so the adapter and the
     * loops in commitInfo still work, and a missing order type falls back to 1, direct payment.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        orderGoodsList = (List<ConfirmOrderBean>) getIntent().getSerializableExtra("CONFIRM_ORDER_DATA");
        if (null == orderGoodsList) {
            orderGoodsList = new ArrayList<>();
        }
        payMoney = getIntent().getStringExtra("CONFIRM_ORDER_PRICE");
        orderType = getIntent().getIntExtra("CONFIRM_ORDER_TYPE", 1);
    }

    /**
     * Only binds views; labels, adapter and defaults are set in initData, which uses these fields.
     */
    @Override
    protected void initView() {

        clCompany = findViewById(R.id.cl_company);
        tvCompany = findViewById(R.id.tv_company);
        tvCompanyName = findViewById(R.id.tv_company_name);

        clDemand = findViewById(R.id.cl_demand);
        tvDemand = findViewById(R.id.tv_demand);
        tvDemandName = findViewById(R.id.tv_demand_name);

        clPlace = findViewById(R.id.cl_place);
        tvPlace = findViewById(R.id.tv_place);
        tvPlaceName = findViewById(R.id.tv_place_name);

        clInvoiceNeed = findViewById(R.id.cl_invoice_needed);
        tvInvoiceNeed = findViewById(R.id.tv_invoice_needed);
        tvInvoiceNeedName = findViewById(R.id.tv_invoice_needed_name);

        clInvoiceTitle = findViewById(R.id.cl_invoice_title);
        tvInvoiceTitle = findViewById(R.id.tv_invoice_title);
        tvInvoiceTitleName = findViewById(R.id.tv_invoice_title_name);

        clInvoiceCompany = findViewById(R.id.cl_invoice_company);
        tvInvoiceCompany = findViewById(R.id.tv_invoice_company);
        etInvoiceCompanyName = findViewById(R.id.et_invoice_company_name);

        clInvoiceCompanyCode = findViewById(R.id.cl_invoice_company_code);
        tvInvoiceCompanyCode = findViewById(R.id.tv_invoice_company_code);
        etInvoiceCompanyCodeName = findViewById(R.id.et_invoice_company_code_name);

        clInvoiceRegisterPhone = findViewById(R.id.cl_invoice_register_phone);
        tvInvoiceRegisterPhone = findViewById(R.id.tv_invoice_register_phone);
        etInvoiceRegisterPhoneName = findViewById(R.id.et_invoice_register_phone_name);

        clInvoiceOpenBank = findViewById(R.id.cl_invoice_open_bank);
        tvInvoiceOpenBank = findViewById(R.id.tv_invoice_open_bank);
        etInvoiceOpenBankName = findViewById(R.id.et_invoice_open_bank_name);

        clInvoiceBankCode = findViewById(R.id.cl_invoice_bank_code);
        tvInvoiceBankCode = findViewById(R.id.tv_invoice_bank_code);
        etInvoiceBankCodeName = findViewById(R.id.et_invoice_bank_code_name);

        clInvoiceDetailedAddress = findViewById(R.id.cl_invoice_detailed_address);
        tvInvoiceDetailedAddress = findViewById(R.id.tv_invoice_detailed_address);
        etInvoiceDetailedAddressName = findViewById(R.id.et_invoice_detailed_address_name);

        clAddress = findViewById(R.id.cl_address);
        tvAddress = findViewById(R.id.tv_address);
        tvAddressName = findViewById(R.id.tv_address_name);

        recyclerView = findViewById(R.id.rv_goods);

        tvTotalNum = findViewById(R.id.tv_total_num);
        tvConfirm = findViewById(R.id.tv_comfirm);
        tvApply = findViewById(R.id.tv_apply);
    }

    /**
     * Sets labels, option lists and default selections. The selection beans are created here, so
     * the dictionary request made below and every dialog or response that writes into the beans
     * must come after this point.
     */
    @Override
    protected void initData() {
        // Read here so the labels and option ticks match the login way; onResume reads the value
        // again later.
        loginWay = (String) MMKVUtils.getData("login_way", "");

        // Address remembered from the cart. The default empty bean lets onRequestAddressSuccess
        // treat "no remembered address" the same way as an address with an empty id.
        selectedAddressBean = (AddressBean) MMKVUtils.getData("cart_address", new AddressBean());

        // The button reads "go to pay" for order type 1 and "choose approver" otherwise, which
        // matches the two branches of the confirm listener.
        tvConfirm.setText(orderType == 1 ? "前往支付" : "选择审批人");


        // Shows the launch price string; the same string is later sent as both pay and plan
        // amount.
        StringUtils.setGoodsPrice(tvTotalNum, payMoney);

        // Fresh beans have empty ids, so every selection starts as "nothing chosen" until a list
        // builder or response fills it.
        companySelBean = new DialogSelectedCommonBean();
        demandSelBean = new DialogSelectedCommonBean();
        placeSelBean = new DialogSelectedCommonBean();
        addressSelBean = new DialogSelectedCommonBean();
        invoiceTitleSelBean = new DialogSelectedCommonBean();
        needApplySelBean = new DialogSelectedCommonBean();

        // The cached dictionary is stored as JSON under "system_dict". When the cache is missing
        // or parses to an empty list, the server is asked and its callback builds the lists;
        // otherwise the lists are built right away.
        Type dictBeanType = new TypeToken<List<DictBean>>() {
        }.getType();
        dictList = GsonUtils.getGson().fromJson((String) MMKVUtils.getData("system_dict", ""), dictBeanType);


        if (dictList == null || dictList.size() <= 0) {
            mPresenter.requestSysCict();
        } else {
            upDialogList();
        }

        // In both branches only the invoice-need, place and address labels carry the red required
        // mark; the branches differ only in the trailing space on the company and invoice-type
        // labels.
        if ("1".equals(loginWay)) {
            tvCompany.setText(Html.fromHtml("开票企业&nbsp;"));
            tvDemand.setText(Html.fromHtml("发票类型&nbsp;"));
            tvInvoiceNeed.setText(Html.fromHtml("是否开票&nbsp;" + "<font color=\"#FF4D4F\">*</font>"));
        } else {
            tvCompany.setText(Html.fromHtml("开票企业"));
            tvDemand.setText(Html.fromHtml("发票类型"));
            tvInvoiceNeed.setText(Html.fromHtml("是否开票&nbsp;" + "<font color=\"#FF4D4F\">*</font>"));
        }
        tvInvoiceTitle.setText("发票抬头");
        tvInvoiceCompany.setText("开户名称");
        tvInvoiceCompanyCode.setText("统一信用代码");
        tvInvoiceRegisterPhone.setText("注册电话");
        tvInvoiceOpenBank.setText("开户行名称");
        tvInvoiceBankCode.setText("银行账号");
        tvInvoiceDetailedAddress.setText("详细地址");
        tvPlace.setText(Html.fromHtml("收货地点&nbsp;" + "<font color=\"#FF4D4F\">*</font>"));
        tvAddress.setText(Html.fromHtml("收货地址&nbsp;" + "<font color=\"#FF4D4F\">*</font>"));

        // The adapter shows the grouped goods and reports taps on an item's remark, goods name or
        // address together with the group index and the item index.
        BaseUtils.initRecyclerView(getContext(), recyclerView, 1);
        goodsAdapter = new OrderConfirmCompanyAdapter(new OrderConfirmCompanyAdapter.OnChildViewClickListener() {
            @Override
            public void onRemarkClick(ConfirmOrderBean.ShopOrderGoodsListDTO bean, int position, int childPosition) {
                // Remark edits go through showRemark, which writes into orderGoodsList, so the
                // edited text is what commitInfo later sends.
                showRemark(position, childPosition);
            }

            @Override
            public void onGoodsNameClick(ConfirmOrderBean.ShopOrderGoodsListDTO bean, int position, int childPosition) {
                Long spuId = bean.getSpuId();
                Long skuId = bean.getSkuId();
                if (null != bean) {
                    // Opens the goods detail page with the item's spu and sku ids; the callback
                    // given to the base-class launcher closes this page once the detail page
                    // reports back.
                    Intent intent = new Intent();
                    intent.putExtra("spu_id", bean.getSpuId());
                    intent.putExtra("sku_id", bean.getSkuId());
                    startActivityForResult(intent, GoodsDetailsActivity.class, intent1 -> {
                        finish();
                    });
                }
            }

            @Override
            public void onAddressClick(ConfirmOrderBean.ShopOrderGoodsListDTO bean, int position, int childPosition) {
            }

        });

        recyclerView.setAdapter(goodsAdapter);
        // The adapter is given orderGoodsList itself, and showRemark edits items in that list
        // before asking the adapter to refresh.
        goodsAdapter.setNewInstance(orderGoodsList);

        goodsAdapter.notifyDataSetChanged();


        // The invoice title starts as "not needed" with id "" and position -1, so in login way "1"
        // the confirm check asks for a title once invoicing is switched to needed and no title has
        // been picked.
        invoiceTitleSelBean.setId("");
        invoiceTitleSelBean.setName("暂不需要");
        invoiceTitleSelBean.setSwitch(true);
        invoiceTitleSelBean.setPosition(-1);
        tvInvoiceTitleName.setText("");

        // Personal is ticked by default, so the title dialog opens with it checked; the "needed"
        // branch of showDialog also selects it.
        DialogSelectedCommonBean dialogSelectedCommonBean = new DialogSelectedCommonBean();
        dialogSelectedCommonBean.setId("1");
        dialogSelectedCommonBean.setName("个人");
        dialogSelectedCommonBean.setSwitch(true);
        dialogSelectedCommonBean.setPosition(0);
        invoiceTitleList.add(dialogSelectedCommonBean);
        DialogSelectedCommonBean dialogSelectedCommonBean2 = new DialogSelectedCommonBean();
        dialogSelectedCommonBean2.setId("2");
        dialogSelectedCommonBean2.setName("企业");
        dialogSelectedCommonBean2.setSwitch(false);
        dialogSelectedCommonBean2.setPosition(1);
        invoiceTitleList.add(dialogSelectedCommonBean2);


        // Need options: id "1" means not needed and id "2" means needed. Login way "1" ticks not
        // needed and any other login way ticks needed, matching needApplySelBean below.
        DialogSelectedCommonBean dialogSelectedCommonBean3 = new DialogSelectedCommonBean();
        dialogSelectedCommonBean3.setId("1");
        dialogSelectedCommonBean3.setName("暂不需要");
        if ("1".equals(loginWay)) {
            dialogSelectedCommonBean3.setSwitch(true);
        } else {
            dialogSelectedCommonBean3.setSwitch(false);
        }
        dialogSelectedCommonBean3.setPosition(0);
        needApplyList.add(dialogSelectedCommonBean3);
        DialogSelectedCommonBean dialogSelectedCommonBean4 = new DialogSelectedCommonBean();
        dialogSelectedCommonBean4.setId("2");
        dialogSelectedCommonBean4.setName("需要");
        if ("1".equals(loginWay)) {
            dialogSelectedCommonBean4.setSwitch(false);
        } else {
            dialogSelectedCommonBean4.setSwitch(true);
        }
        dialogSelectedCommonBean4.setPosition(1);
        needApplyList.add(dialogSelectedCommonBean4);


        // The selection matches the ticked option: id "1" for login way "1" and id "2" otherwise.
        needApplySelBean.setId("1".equals(loginWay) ? "1" : "2");
        needApplySelBean.setName("1".equals(loginWay) ? "暂不需要" : "需要");
        needApplySelBean.setSwitch(true);
        needApplySelBean.setPosition("1".equals(loginWay) ? 0 : 1);
        // The need label shows the same option that the selection bean holds.
        if ("1".equals(loginWay)) {
            tvInvoiceNeedName.setText("暂不需要");
        } else {
            tvInvoiceNeedName.setText("需要");

        }


    }


    /**
     * Builds the place list and the invoice-type lists from dictionary entries matched by type
     * name; other entries are ignored. It runs either right after the cache is read or after the
     * dictionary response.
     */
    private void upDialogList() {
        for (DictBean dictBean : dictList) {
            if ("DeliverAddressModelEnum".equals(dictBean.getType())) {
                // For places, num 1 makes DialogListAdd select the first item and show its label.
                DialogListAdd(1, placeList, dictBean, placeSelBean, tvPlaceName);
            } else if ("BillClaimEnum".equals(dictBean.getType())) {
                // Both type lists are built from the same entry. The second call sets
                // demandSelBean again, with the same result as the first.
                DialogListAdd(2, demandList, dictBean, demandSelBean, tvDemandName);
                DialogListAdd(2, demandSingleList, dictBean, demandSelBean, tvDemandName);
                // Drops the third item, so this dictionary entry needs at least three items. For
                // example, items [a, b, c, d] leave demandList as [a, b, c, d] and
                // demandSingleList as [a, b, d].
                demandSingleList.remove(2);
            }
        }
    }

    /**
     * Refills one option list from a dictionary entry and sets the matching selection and label.
     * For example, with items [X, Y] and a login way other than "1", the list becomes X (ticked)
     * and Y, and the selection is X at position 0. The entry needs at least one item, because the
     * selection reads the first option.
     */
    private void DialogListAdd(int num, List<DialogSelectedCommonBean> sourceList, DictBean bean, DialogSelectedCommonBean
            result, NoDoubleClickTextView textView) {
        // Every caller passes a field list, which is cleared here so that a second dictionary load
        // does not duplicate options.
        if (sourceList != null) {
            sourceList.clear();
        } else {
            sourceList = new ArrayList<>();
        }

        for (int i = 0; i < bean.getItems().size(); i++) {

            DictBean.ItemsBean itemsBean = bean.getItems().get(i);
            DialogSelectedCommonBean dialogSelectedCommonBean = new DialogSelectedCommonBean();
            dialogSelectedCommonBean.setId(itemsBean.getCode());
            dialogSelectedCommonBean.setName(itemsBean.getLabel());
            // Only the first option is ticked, and only for the login way other than "1"; in login
            // way "1" the dialog opens with nothing checked.
            dialogSelectedCommonBean.setSwitch((i == 0 && !"1".equals(loginWay)) ? true : false);
            dialogSelectedCommonBean.setPosition(i);
            sourceList.add(dialogSelectedCommonBean);
        }

        // The invoice type (num 2) in login way "1" starts unselected, with id "" and "not needed"
        // at position -1; every other case selects the first option. So for login way "1", the
        // place shows X while the type label stays blank.
        if (num == 2 && "1".equals(loginWay)) {
            result.setId("");
            result.setName("暂不需要");
            result.setSwitch(true);
            result.setPosition(-1);
        } else {
            result.setId(sourceList.get(0).getId());
            result.setName(sourceList.get(0).getName());
            result.setPosition(0);
            result.setSwitch(true);
        }
        // A blank label stands for the unselected "not needed" state, the same convention
        // showDialog uses.
        textView.setText(num == 2 && "1".equals(loginWay) ? "" : result.getName());

    }


    /**
     * Each tap opens a bottom dialog over one option list. The num argument tells showDialog which
     * extra handling the confirmed choice needs.
     */
    @Override
    protected void initListener() {
        tvCompanyName.setOnClickListener(v -> {
            showDialog(companyList, 1, "开票企业", companySelBean, tvCompanyName);
        });

        tvInvoiceNeedName.setOnClickListener(v -> {
            showDialog(needApplyList, 6, "是否开票", needApplySelBean, tvInvoiceNeedName);
        });

        // In login way "1" the full type list is offered only when the title is enterprise (id
        // "2"), and the reduced list otherwise. The other login way uses the num-0 overload, so
        // picking a type there changes no visibility.
        tvDemandName.setOnClickListener(v -> {
            if ("1".equals(loginWay)) {
                if ("2".equals(invoiceTitleSelBean.getId())) {
                    showDialog(demandList, 5, "发票类型", demandSelBean, tvDemandName);
                } else {
                    showDialog(demandSingleList, 5, "发票类型", demandSelBean, tvDemandName);
                }
            } else {
                showDialog(demandList, "发票类型", demandSelBean, tvDemandName);
            }
        });
        tvPlaceName.setOnClickListener(v -> {
            showDialog(placeList, 3, "收货地点", placeSelBean, tvPlaceName);
        });
        // Address uses num 2 so that picking the trailing add entry opens the add-address page
        // instead of selecting it.
        tvAddressName.setOnClickListener(v -> {
            showDialog(addressList, 2, "收货地址", addressSelBean, tvAddressName);
        });
        tvInvoiceTitleName.setOnClickListener(v -> {
            showDialog(invoiceTitleList, 4, "发票抬头", invoiceTitleSelBean, tvInvoiceTitleName);
        });
        // Checks run in a fixed order and the first failing one shows a toast and stops; only a
        // full pass reaches commitInfo.
        tvConfirm.setOnClickListener(v -> {
            if ("1".equals(loginWay)) {
                // addressSelBean gets an id only inside onRequestAddressSuccess when records
                // exist, so with no saved address the submission stops here.
                if (addressSelBean != null && TextUtils.isEmpty(addressSelBean.getId())) {
                    ToastUtil.toastShortMessage("请选择收货地址");
                    return;
                }
                // Invoice type and title are required only while invoicing is needed, that is,
                // while the need id is not "1".
                if (demandSelBean != null && TextUtils.isEmpty(demandSelBean.getId()) && !"1".equals(needApplySelBean.getId())) {
                    ToastUtil.toastShortMessage("请选择发票类型");
                    return;
                }
                if (invoiceTitleSelBean != null && TextUtils.isEmpty(invoiceTitleSelBean.getId()) && !"1".equals(needApplySelBean.getId())) {
                    ToastUtil.toastShortMessage("请选择发票抬头");
                    return;
                }
                // Enterprise details are checked only when a type is chosen and the title is
                // enterprise. Name and credit code are needed for every type, and the four fields
                // below them only for type "1". For example, enterprise with type "2" passes with
                // the bank fields empty.
                if (!TextUtils.isEmpty(demandSelBean.getId()) && "2".equals(invoiceTitleSelBean.getId())) {
                    if (TextUtils.isEmpty(etInvoiceCompanyName.getText().toString()) && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写开票企业名称");
                        return;
                    }
                    // The credit code is required for every invoice type whenever the title is
                    // enterprise.
                    if (TextUtils.isEmpty(etInvoiceCompanyCodeName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写统一信用代码");
                        return;
                    }
                    // Registration phone, open bank, bank account and address are required
                    // together for type "1", matching the rows that showDialog reveals for that
                    // type.
                    if (TextUtils.isEmpty(etInvoiceRegisterPhoneName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId()) && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写企业注册联系电话");
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceOpenBankName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId()) && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写企业开户行名称");
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceBankCodeName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId()) && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写企业银行账号");
                        return;
                    }
                    if (TextUtils.isEmpty(etInvoiceDetailedAddressName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId()) && (!TextUtils.isEmpty(demandSelBean.getId()) || !TextUtils.isEmpty(invoiceTitleSelBean.getId()))) {
                        ToastUtil.toastShortMessage("请填写企业详细地址");
                        return;
                    }
                }
                // Reached only after every check above passed for login way "1".
                commitInfo();
            } else {
                // The other login way checks only the address; the invoice company comes from the
                // saved records chosen in the company dialog.
                if (addressSelBean != null && TextUtils.isEmpty(addressSelBean.getId())) {
                    ToastUtil.toastShortMessage("请选择收货地址");
                    return;
                }
                // Direct-pay orders are submitted at once. Approval orders first open the approver
                // picker page and are submitted only when it returns a parsable "approve_info"; if
                // parsing gives null, nothing is submitted.
                if (orderType == 1) {
                    commitInfo();
                } else {
                    startActivityForResult(BaseUtils.getWebViewIntent(OrderConfirmActivity.this, "pages_mall/pages/selectUser/index"),
                            BaseWebViewActivity.class, intent -> {
                                // Kept in a field so that commitInfo can attach the chosen
                                // approval process list.
                                applyInfoBean = GsonUtils.toBean(intent.getStringExtra("approve_info"), ApplyInfoBean.class);
                                if (applyInfoBean == null) {
                                    return;
                                }
                                //请求接口
                                commitInfo();
                            });
                }
            }
        });
    }

    /**
     * Builds the whole create-order request from the current selections, typed fields and goods,
     * then hands it to the presenter; the reply arrives in onRequestConfirmSuccess.
     */
    private void commitInfo() {
        CreateShopOrderDTO createShopOrderDTO = new CreateShopOrderDTO();
        CreateShopOrderDTO.ShopOrderInvoiceInfoBean shopOrderInvoiceInfoBean = new CreateShopOrderDTO.ShopOrderInvoiceInfoBean();

        // Login way "1" copies the typed invoice details, mirroring the confirm checks: name and
        // code for an enterprise title, and the four bank and address fields as well for type "1".
        // A personal title sends only the type.
        if ("1".equals(loginWay)) {
            if ("2".equals(invoiceTitleSelBean.getId())) {
                shopOrderInvoiceInfoBean.setOpenName(etInvoiceCompanyName.getText().toString().trim());
                shopOrderInvoiceInfoBean.setCreditCode(etInvoiceCompanyCodeName.getText().toString().trim());
                if ("1".equals(demandSelBean.getId())) {
                    shopOrderInvoiceInfoBean.setBankAccount(etInvoiceBankCodeName.getText().toString().trim());
                    shopOrderInvoiceInfoBean.setLogonAddress(etInvoiceDetailedAddressName.getText().toString().trim());
                    shopOrderInvoiceInfoBean.setLogonPhone(etInvoiceRegisterPhoneName.getText().toString().trim());
                    shopOrderInvoiceInfoBean.setOpenBank(etInvoiceOpenBankName.getText().toString().trim());
                    // Both open-bank fields are filled from the same input.
                    shopOrderInvoiceInfoBean.setOpenBankName(etInvoiceOpenBankName.getText().toString().trim());
                }
            }
            // The type is set only when one is chosen; with invoicing not needed, the id is "" and
            // the field stays unset.
            if (!TextUtils.isEmpty(demandSelBean.getId())) {
                shopOrderInvoiceInfoBean.setType(demandSelBean.getId());
            }
        }
        else {
            // Saved company details are copied only when invoicing is needed (need id "2") and the
            // selected position falls inside the loaded records. Otherwise the request carries an
            // invoice block with no fields set.
            if ("2".equals(needApplySelBean.getId()) && companyRecords != null
                    && companySelBean.getPosition() < companyRecords.size()) {
                // companySelBean's position indexes companyRecords directly. That holds here
                // because the leading "not needed" entry is only added for login way "1", and this
                // branch is the other login way. The trailing create entry is only the selection
                // when no records came back, and then no company details are sent.
                OrderConfirmCompanyBean.RecordsBean recordsBean = companyRecords.get(companySelBean.getPosition());
                shopOrderInvoiceInfoBean.setBankAccount(recordsBean.getBankAccount());
                shopOrderInvoiceInfoBean.setCreditCode(recordsBean.getCreditCode());
                shopOrderInvoiceInfoBean.setInvoiceId(recordsBean.getId());
                shopOrderInvoiceInfoBean.setLogonAddress(recordsBean.getAddress());
                shopOrderInvoiceInfoBean.setLogonPhone(recordsBean.getLogonPhone());
                shopOrderInvoiceInfoBean.setOpenBank(recordsBean.getOpenBank());
                shopOrderInvoiceInfoBean.setOpenBankName(recordsBean.getOpenBankName());
                shopOrderInvoiceInfoBean.setOpenName(recordsBean.getOpenName());
                if (!TextUtils.isEmpty(demandSelBean.getId())) {
                    shopOrderInvoiceInfoBean.setType(demandSelBean.getId());
                }
            }
        }
        createShopOrderDTO.setShopOrderInvoiceInfo(shopOrderInvoiceInfoBean);
        CreateShopOrderDTO.ShopOrderInfoBean shopOrderInfoBean = new CreateShopOrderDTO.ShopOrderInfoBean();

        // By the time commitInfo runs, the address check has passed, and addressSelBean only gets
        // an id in onRequestAddressSuccess, so addressRecords already exists. For example, with
        // two records and position 1, the ids come from the second record.
        if (addressRecords.size() > 0 && addressRecords.size() > addressSelBean.getPosition()) {
            shopOrderInfoBean.setAddressId(addressRecords.get(addressSelBean.getPosition()).getId());

            //将公司id和团队id放入请求参数中
            shopOrderInfoBean.setCompanyId(addressRecords.get(addressSelBean.getPosition()).getCompanyId());
            shopOrderInfoBean.setTeamId(addressRecords.get(addressSelBean.getPosition()).getTeamId());
        }
        //收货地址
        shopOrderInfoBean.setDeliverAddress(addressSelBean.getName());
        shopOrderInfoBean.setDeliverAddressModel("0");
        // The invoice type is repeated at order level when one is chosen.
        if (!TextUtils.isEmpty(demandSelBean.getId())) {
            shopOrderInfoBean.setInvoiceType(demandSelBean.getId());
        }
        // Pay amount and plan amount are both the launch price string, sent unchanged.
        shopOrderInfoBean.setPayAmount(payMoney);
        shopOrderInfoBean.setPlantAmount(payMoney);
        createShopOrderDTO.setShopOrderInfo(shopOrderInfoBean);
        List<CreateShopOrderDTO.ShopOrderGoodsListBean> shopOrderGoodsListBeanList = new ArrayList<>();
        // Flattens the groups into one goods list in group order and then item order. For example,
        // groups holding 3 and 1 items give 4 entries.
        for (int i = 0; i < orderGoodsList.size(); i++) {
            ConfirmOrderBean confirmOrderBean = orderGoodsList.get(i);
            for (int j = 0; j < confirmOrderBean.getShopOrderGoodsList().size(); j++) {
                ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO = confirmOrderBean.getShopOrderGoodsList().get(j);
                CreateShopOrderDTO.ShopOrderGoodsListBean shopOrderGoodsListBean = new CreateShopOrderDTO.ShopOrderGoodsListBean();
                shopOrderGoodsListBean.setAmount(number2String(shopOrderGoodsListDTO.getAmount()));
                shopOrderGoodsListBean.setApplicationDisplay(number2String(shopOrderGoodsListDTO.getApplicationDisplay()));
                shopOrderGoodsListBean.setBrandId(number2String(shopOrderGoodsListDTO.getBrandId()));
                shopOrderGoodsListBean.setBrandName(shopOrderGoodsListDTO.getBrandName());
                shopOrderGoodsListBean.setCartId(number2String(shopOrderGoodsListDTO.getCartId()));
                shopOrderGoodsListBean.setClassifyId(number2String(shopOrderGoodsListDTO.getClassifyId()));
                shopOrderGoodsListBean.setClassifyName(shopOrderGoodsListDTO.getClassifyName());
                shopOrderGoodsListBean.setCode(shopOrderGoodsListDTO.getCode());
                shopOrderGoodsListBean.setGoodsName(shopOrderGoodsListDTO.getGoodsName());
                shopOrderGoodsListBean.setMasterPicture(shopOrderGoodsListDTO.getMasterPicture());
                shopOrderGoodsListBean.setPlantPrice(number2String(shopOrderGoodsListDTO.getPlanAmount()));
                shopOrderGoodsListBean.setPrice(number2String(shopOrderGoodsListDTO.getPrice()));
                shopOrderGoodsListBean.setQuantity(number2String(shopOrderGoodsListDTO.getQuantity()));
                // Sends the remark as edited through showRemark, or "" when none was set.
                shopOrderGoodsListBean.setRemark(number2String(shopOrderGoodsListDTO.getRemark()));
                shopOrderGoodsListBean.setSkuId(number2String(shopOrderGoodsListDTO.getSkuId()));
                shopOrderGoodsListBean.setSpuId(number2String(shopOrderGoodsListDTO.getSpuId()));
                // An empty model is sent as the label "默认" instead of a blank value.
                shopOrderGoodsListBean.setStandard(TextUtils.isEmpty(shopOrderGoodsListDTO.getModel()) ? "默认" : shopOrderGoodsListDTO.getModel());
                shopOrderGoodsListBean.setSupplierDiscountPrice(number2String(shopOrderGoodsListDTO.getSupplierDiscountPrice()));
                shopOrderGoodsListBean.setSupplierId(number2String(shopOrderGoodsListDTO.getSupplierId()));
                shopOrderGoodsListBean.setUnitName(shopOrderGoodsListDTO.getUnitName());
                shopOrderGoodsListBean.setUseCreditPeriod(number2String(shopOrderGoodsListDTO.getUseCreditPeriod()));
                shopOrderGoodsListBean.setZhicaiDiscountPrice(number2String(shopOrderGoodsListDTO.getZhicaiDiscountPrice()));
                shopOrderGoodsListBeanList.add(shopOrderGoodsListBean);
            }
        }
        createShopOrderDTO.setShopOrderGoodsList(shopOrderGoodsListBeanList);

        //审批数据
        if (applyInfoBean != null && orderType == 2) {
            // The approval process list is attached only to approval orders whose approver picker
            // returned data.
            createShopOrderDTO.setProcessList(applyInfoBean.getProcessList());
        }
        // The presenter sends the request; success continues in onRequestConfirmSuccess.
        mPresenter.requestConfirm(createShopOrderDTO);
    }

    /**
     * Turns boxed ids, prices and quantities into request strings, with null giving "". For
     * example, a Long 1024 becomes "1024", and a String passes through unchanged.
     */
    private String number2String(Object o) {
        return o == null ? "" : o.toString();
    }


    /**
     * Loaded in onResume from "credit_period_status", falling back to false.
     */
    private boolean bPeriod;


    /**
     * Runs on first show and on each return to the page. It re-reads the login way, sets the
     * invoice rows, and asks again for invoice companies (other login way) and addresses, so
     * entries added on the web pages opened from showDialog appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        bPeriod = (boolean) MMKVUtils.getData("credit_period_status", false);

        loginWay = (String) MMKVUtils.getData("login_way", "");
        // In login way "1" the company row is hidden, and the type and title rows appear only
        // while invoicing is needed (need id "2"), the same rule that showDialog applies for num
        // 6.
        if ("1".equals(loginWay)) {
            clCompany.setVisibility(View.GONE);
            clInvoiceTitle.setVisibility(View.GONE);
            clDemand.setVisibility(View.GONE);
            clInvoiceNeed.setVisibility(View.VISIBLE);
            if ("2".equals(needApplySelBean.getId())) {
                clDemand.setVisibility(View.VISIBLE);
                clInvoiceTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // For the other login way the company row is shown and the title row hidden; the type
            // row keeps whatever visibility it had.
            clCompany.setVisibility(View.VISIBLE);
            clInvoiceTitle.setVisibility(View.GONE);
            clInvoiceNeed.setVisibility(View.VISIBLE);
            // Each response rebuilds companyList from scratch and tries to keep the company chosen
            // before.
            mPresenter.requestInvoice();
        }

        // Each response rebuilds addressList and reselects the remembered address when it is still
        // present.
        mPresenter.requestAddress();
    }


    /**
     * Releases four of the selection beans when the page is destroyed; the title and need beans
     * are left as they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        companySelBean = null;
        demandSelBean = null;
        placeSelBean = null;
        addressSelBean = null;
    }


    /**
     * Plain variant with num 0: the confirmed choice is copied into the bean and label, with no
     * add entries and no visibility changes.
     */
    public void showDialog(List<DialogSelectedCommonBean> list, String title,
                           DialogSelectedCommonBean dialogSelectedCommonBean,
                           NoDoubleClickTextView textView) {
        showDialog(list, 0, title, dialogSelectedCommonBean, textView);
    }

    /**
     * The num codes are: 1 for invoice company, 2 for address, 3 for place, 4 for invoice title, 5
     * for invoice type in login way "1", 6 for invoice need, and 0 for none of these. Confirming
     * copies the chosen option into the shared bean and label, then applies the handling for that
     * code.
     */
    public void showDialog(List<DialogSelectedCommonBean> list, int num, String title,
                           DialogSelectedCommonBean dialogSelectedCommonBean,
                           NoDoubleClickTextView textView) {
        // An empty list opens no dialog, for example when the type row is tapped before the
        // dictionary has loaded.
        if (list == null || list.size() == 0) {
            return;
        }

        new BottomCommonDialog(OrderConfirmActivity.this)
                .setTitle(title)
                .setList(list)
                .leftText("取消", null)
                .rightText("确定", dialogListBean -> {
                    // A confirm with nothing picked leaves the selection unchanged.
                    if (dialogListBean == null) {
                        return;
                    }

                    // Picking the last company entry opens the add-company page and leaves the
                    // selection unchanged; the new company arrives when onResume reloads the list.
                    if (1 == num && list.size() - 1 == dialogListBean.getPosition()) {
                        //开票企业
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "add");
                        BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_invoiceinformation/addUpdata", map);
                    } else if (2 == num && list.size() - 1 == dialogListBean.getPosition()) {
                        //收货地址
                        if ("新增地址".equals(list.get(list.size() - 1).getId())) {
                            // Picking the trailing add entry opens the add-address page; the new
                            // address shows after onResume reloads the list.
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", "add");
                            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_apply/components/site", map);
                        } else {
                            dialogSelectedCommonBean.setId(dialogListBean.getId());
                            dialogSelectedCommonBean.setName(dialogListBean.getName());
                            dialogSelectedCommonBean.setSwitch(true);
                            dialogSelectedCommonBean.setPosition(dialogListBean.getPosition());
                            if (textView != null) {
                                textView.setText("暂不需要".equals(dialogListBean.getName()) ? "" : dialogListBean.getName());
                            }
                        }
                    } else {
                        // Copies the chosen option, including its tick, into the shared bean; the
                        // label is left blank for "暂不需要" to match the unselected convention.
                        dialogSelectedCommonBean.setId(dialogListBean.getId());
                        dialogSelectedCommonBean.setName(dialogListBean.getName());
                        dialogSelectedCommonBean.setSwitch(dialogListBean.getSwitch());
                        dialogSelectedCommonBean.setPosition(dialogListBean.getPosition());
                        if (textView != null) {
                            textView.setText("暂不需要".equals(dialogListBean.getName()) ? "" : dialogListBean.getName());
                        }
                        // A new title hides the four bank and address rows and shows name and code
                        // only for an enterprise title. It also resets the type, since the type
                        // list offered in login way "1" depends on the title.
                        if (4 == num) {//发票抬头
                            clInvoiceRegisterPhone.setVisibility(View.GONE);
                            clInvoiceOpenBank.setVisibility(View.GONE);
                            clInvoiceBankCode.setVisibility(View.GONE);
                            clInvoiceDetailedAddress.setVisibility(View.GONE);
                            if ("2".equals(dialogListBean.getId())) {//企业
                                clInvoiceCompanyCode.setVisibility(View.VISIBLE);
                                clInvoiceCompany.setVisibility(View.VISIBLE);
                            } else {//个人
                                clInvoiceCompanyCode.setVisibility(View.GONE);
                                clInvoiceCompany.setVisibility(View.GONE);
                            }
                            // The type resets to the first full-list option, so demandList must
                            // already be filled from the dictionary.
                            demandSelBean.setId(demandList.get(0).getId());
                            demandSelBean.setName(demandList.get(0).getName());
                            demandSelBean.setSwitch(true);
                            demandSelBean.setPosition(demandList.get(0).getPosition());
                            tvDemandName.setText(demandList.get(0).getName());
                            // Both type lists are re-ticked on their first option so that
                            // whichever list the type dialog shows next opens with the same choice
                            // checked.
                            for (int i = 0; demandList.size() > i; i++) {
                                if (i == 0) {
                                    demandList.get(i).setSwitch(true);
                                } else {
                                    demandList.get(i).setSwitch(false);
                                }
                            }
                            for (int i = 0; demandSingleList.size() > i; i++) {
                                if (i == 0) {
                                    demandSingleList.get(i).setSwitch(true);
                                } else {
                                    demandSingleList.get(i).setSwitch(false);
                                }
                            }
                        } else if (5 == num) {//发票类型
                            // Shows the rows that the confirm checks require: an enterprise title
                            // with type "1" shows all six detail rows, an enterprise title with
                            // another type shows name and code only, and a personal title shows
                            // none.
                            if ("2".equals(invoiceTitleSelBean.getId())) {
                                clInvoiceCompanyCode.setVisibility(View.VISIBLE);
                                clInvoiceCompany.setVisibility(View.VISIBLE);
                                if ("1".equals(dialogListBean.getId())) {
                                    clInvoiceRegisterPhone.setVisibility(View.VISIBLE);
                                    clInvoiceOpenBank.setVisibility(View.VISIBLE);
                                    clInvoiceBankCode.setVisibility(View.VISIBLE);
                                    clInvoiceDetailedAddress.setVisibility(View.VISIBLE);
                                } else {
                                    clInvoiceRegisterPhone.setVisibility(View.GONE);
                                    clInvoiceOpenBank.setVisibility(View.GONE);
                                    clInvoiceBankCode.setVisibility(View.GONE);
                                    clInvoiceDetailedAddress.setVisibility(View.GONE);
                                }
                            } else {//个人
                                clInvoiceCompanyCode.setVisibility(View.GONE);
                                clInvoiceCompany.setVisibility(View.GONE);
                                clInvoiceRegisterPhone.setVisibility(View.GONE);
                                clInvoiceOpenBank.setVisibility(View.GONE);
                                clInvoiceBankCode.setVisibility(View.GONE);
                                clInvoiceDetailedAddress.setVisibility(View.GONE);
                            }
                        } else if (2 == num) {
                            // Remembers the picked record so that the next address reload
                            // reselects it by id instead of falling back to the first record.
                            selectedAddressBean = addressRecords.get(dialogListBean.getPosition());
                        } else if (6 == num) {

                            // "Not needed" hides every invoice row and clears the type and title
                            // selections to id "" at position -1, so commitInfo sends no type and
                            // the confirm checks skip the invoice fields.
                            if ("1".equals(dialogListBean.getId())) {//暂不需要
                                tvInvoiceNeedName.setText("暂不需要");
                                clInvoiceTitle.setVisibility(View.GONE);
                                clDemand.setVisibility(View.GONE);
                                clCompany.setVisibility(View.GONE);
                                clInvoiceCompanyCode.setVisibility(View.GONE);
                                clInvoiceCompany.setVisibility(View.GONE);
                                clInvoiceRegisterPhone.setVisibility(View.GONE);
                                clInvoiceOpenBank.setVisibility(View.GONE);
                                clInvoiceBankCode.setVisibility(View.GONE);
                                clInvoiceDetailedAddress.setVisibility(View.GONE);
                                if (loginWay.equals("1")) {
                                    demandSelBean.setId("");
                                } else {
                                    demandSelBean.setId("");
                                }
                                demandSelBean.setName("暂不需要");
                                demandSelBean.setSwitch(true);
                                demandSelBean.setPosition(-1);
                                tvDemandName.setText("");
                                // Every type option is unticked, so the type dialog opens with
                                // nothing checked.
                                for (int i = 0; demandList.size() > i; i++) {
                                    demandList.get(i).setSwitch(false);
                                }
                                for (int i = 0; demandSingleList.size() > i; i++) {
                                    demandSingleList.get(i).setSwitch(false);
                                }

                                // The title selection is cleared, but the title list keeps
                                // personal ticked as its default for when invoicing is switched
                                // back on.
                                invoiceTitleSelBean.setId("");
                                invoiceTitleSelBean.setName("暂不需要");
                                invoiceTitleSelBean.setSwitch(true);
                                invoiceTitleSelBean.setPosition(-1);
                                tvInvoiceTitleName.setText("");
                                for (int i = 0; invoiceTitleList.size() > i; i++) {
                                    if (i == 0) {
                                        invoiceTitleList.get(i).setSwitch(true);
                                    } else {
                                        invoiceTitleList.get(i).setSwitch(false);
                                    }
                                }
                            } else {
                                // "Needed" defaults the type to the first option and the title to
                                // personal. Because personal needs no enterprise details, all the
                                // detail rows are hidden below.
                                demandSelBean.setId(demandList.get(0).getId());
                                demandSelBean.setName(demandList.get(0).getName());
                                demandSelBean.setSwitch(true);
                                demandSelBean.setPosition(demandList.get(0).getPosition());
                                tvDemandName.setText(demandList.get(0).getName());
                                for (int i = 0; demandList.size() > i; i++) {
                                    if (i == 0) {
                                        demandList.get(i).setSwitch(true);
                                    } else {
                                        demandList.get(i).setSwitch(false);
                                    }
                                }
                                for (int i = 0; demandSingleList.size() > i; i++) {
                                    if (i == 0) {
                                        demandSingleList.get(i).setSwitch(true);
                                    } else {
                                        demandSingleList.get(i).setSwitch(false);
                                    }
                                }

                                // Uses the first title option, personal, so confirm then only
                                // needs a type.
                                invoiceTitleSelBean.setId(invoiceTitleList.get(0).getId());
                                invoiceTitleSelBean.setName(invoiceTitleList.get(0).getName());
                                invoiceTitleSelBean.setSwitch(true);
                                invoiceTitleSelBean.setPosition(invoiceTitleList.get(0).getPosition());
                                tvInvoiceTitleName.setText(invoiceTitleList.get(0).getName());

                                for (int i = 0; invoiceTitleList.size() > i; i++) {
                                    if (i == 0) {
                                        invoiceTitleList.get(i).setSwitch(true);
                                    } else {
                                        invoiceTitleList.get(i).setSwitch(false);
                                    }
                                }


                                // Login way "1" picks its title on this page, while the other
                                // login way picks a saved company instead.
                                if (loginWay.equals("1")) {
                                    clInvoiceTitle.setVisibility(View.VISIBLE);
                                } else {
                                    clInvoiceTitle.setVisibility(View.GONE);
                                    clCompany.setVisibility(View.VISIBLE);
                                }
                                clDemand.setVisibility(View.VISIBLE);

                                // These rows reappear only through a later title or type choice
                                // that calls for them.
                                clInvoiceCompanyCode.setVisibility(View.GONE);
                                clInvoiceCompany.setVisibility(View.GONE);
                                clInvoiceRegisterPhone.setVisibility(View.GONE);
                                clInvoiceOpenBank.setVisibility(View.GONE);
                                clInvoiceBankCode.setVisibility(View.GONE);
                                clInvoiceDetailedAddress.setVisibility(View.GONE);
                            }
                        }

                    }
                }).show();
    }


    /**
     * The two positions are the group index and the item index reported by the adapter. The dialog
     * is optional and prefilled with the current remark.
     */
    public void showRemark(int position, int childPosition) {
        String goodsRemark = orderGoodsList.get(position).getShopOrderGoodsList().get(childPosition).getRemark();
        new BottomRemarkDialog(this, result -> {
            // The text is written back into the goods item, so commitInfo sends it, and the list
            // is refreshed to show it.
            orderGoodsList.get(position).getShopOrderGoodsList().get(childPosition).setRemark(result.toString());
            goodsAdapter.notifyDataSetChanged();
        })
                .setTitle("说明").setMust(false).setEtHintText("选填，请输入说明").setEtText(goodsRemark)
                .setTextConfirm("确定")
                .show();
    }

    /**
     * Caches and applies only a non-empty result; an empty reply leaves the current lists and the
     * cache untouched.
     */
    @Override
    public void onRequestDictListSuccess(List<DictBean> result) {
        if (result != null && result.size() > 0) {
            MMKVUtils.putData("system_dict", GsonUtils.toString(result));
            dictList = result;
            if (result != null && result.size() > 0) {
                upDialogList();
            }
        }
    }

    /**
     * Rebuilds the address options from the reply, reselects the remembered address or else the
     * first record, and always ends the list with the add entry.
     */
    @Override
    public void onRequestAddressSuccess(OrderConfirmAddressBean result) {
        // Both lists are cleared before refilling so that positions in addressList keep matching
        // indexes in addressRecords.
        addressList.clear();
        if (addressRecords == null) {
            addressRecords = new ArrayList<>();
        } else {
            addressRecords.clear();
        }
        // With no records the list holds only the add entry and addressSelBean keeps its previous
        // values; on the first load that means an empty id, so confirm stops at the address check.
        if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
            addressRecords.addAll(result.getRecords());
            if (addressRecords.size() > 0) {
                //传入的地址如果存在则默认选中
                for (int i = 0; i < addressRecords.size(); i++) {
                    AddressBean recordsBean = addressRecords.get(i);
                    DialogSelectedCommonBean dialogSelectedCommonBean = new DialogSelectedCommonBean();
                    dialogSelectedCommonBean.setPosition(i);
                    // The option id is the record's companyId, and that value fills
                    // addressSelBean's id, which the confirm checks test for emptiness.
                    dialogSelectedCommonBean.setId(recordsBean.getCompanyId());
                    // The label joins user name, area, street address and phone as "name-area
                    // address-phone".
                    dialogSelectedCommonBean.setName(recordsBean.getUserName() + "-" + recordsBean.getAreaAddress() + " " + recordsBean.getAddress() + "-" + recordsBean.getPhone());

                    if (selectedAddressBean != null && !TextUtils.isEmpty(selectedAddressBean.getId())) {
                        // Only the record whose id matches the remembered address is ticked; with
                        // no remembered id, none is ticked here.
                        dialogSelectedCommonBean.setSwitch(recordsBean.getId().equals(selectedAddressBean.getId()));
                    } else {
                        dialogSelectedCommonBean.setSwitch(false);
                    }
                    addressList.add(dialogSelectedCommonBean);
                }

                if (selectedAddressBean != null && !TextUtils.isEmpty(selectedAddressBean.getId())) {
                    //判断传入地址是否存在
                    boolean find = false;
                    // If several records were ticked, the last one wins; that can only happen when
                    // two records share the remembered id.
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).getSwitch()) {
                            addressSelBean.setId(addressList.get(i).getId());
                            addressSelBean.setName(addressList.get(i).getName());
                            addressSelBean.setPosition(i);
                            addressSelBean.setSwitch(true);

                            tvAddressName.setText(addressList.get(i).getName());
                            find = true;
                        }
                    }
                    // The remembered address is no longer listed, for example after it was
                    // deleted, so the first record is used instead.
                    if (!find) {
                        //不存在，则选中默认地址
                        addressList.get(0).setSwitch(true);
                        addressSelBean.setId(addressRecords.get(0).getCompanyId());
                        addressSelBean.setName(addressRecords.get(0).getUserName() + "-" + addressRecords.get(0).getAreaAddress() + " " + addressRecords.get(0).getAddress() + "-" + addressRecords.get(0).getPhone());
                        addressSelBean.setPosition(0);
                        addressSelBean.setSwitch(true);

                        tvAddressName.setText(addressRecords.get(0).getUserName() + "-" + addressRecords.get(0).getAreaAddress() + " " + addressRecords.get(0).getAddress() + "-" + addressRecords.get(0).getPhone());
                    }
                } else {
                    //不存在，则选中默认地址
                    addressList.get(0).setSwitch(true);
                    addressSelBean.setId(addressRecords.get(0).getCompanyId());
                    addressSelBean.setName(addressRecords.get(0).getUserName() + "-" + addressRecords.get(0).getAreaAddress() + " " + addressRecords.get(0).getAddress() + "-" + addressRecords.get(0).getPhone());
                    addressSelBean.setPosition(0);
                    addressSelBean.setSwitch(true);
                    tvAddressName.setText(addressRecords.get(0).getUserName() + "-" + addressRecords.get(0).getAreaAddress() + " " + addressRecords.get(0).getAddress() + "-" + addressRecords.get(0).getPhone());
                }
            }
        }
        // The add entry's position equals the record count, which is also list size minus one, so
        // showDialog's last-position test recognises it. With 3 records the positions are 0 to 2
        // and the add entry is 3.
        DialogSelectedCommonBean dialogSelectedCommonBeanLast = new DialogSelectedCommonBean();
        dialogSelectedCommonBeanLast.setPosition(addressRecords.size());
        dialogSelectedCommonBeanLast.setId("新增地址");
        dialogSelectedCommonBeanLast.setName("新增地址");
        dialogSelectedCommonBeanLast.setSwitch(false);
        addressList.add(dialogSelectedCommonBeanLast);


    }

    /**
     * Rebuilds the invoice-company options, keeps the earlier choice when it is still listed, and
     * updates the label.
     */
    @Override
    public void onRequestInvoiceSuccess(OrderConfirmCompanyBean result) {
        companyList.clear();

        if (companyRecords == null) {
            companyRecords = new ArrayList<>();
        } else {
            companyRecords.clear();
        }
        // The leading "not needed" entry exists only for login way "1" and has position -1, so it
        // never indexes companyRecords.
        if ("1".equals(loginWay)) {
            DialogSelectedCommonBean dialogSelectedCommonBean = new DialogSelectedCommonBean();
            dialogSelectedCommonBean.setPosition(-1);
            dialogSelectedCommonBean.setId("");
            dialogSelectedCommonBean.setName("暂不需要");
            dialogSelectedCommonBean.setSwitch(true);
            companyList.add(dialogSelectedCommonBean);
        }
        if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
            companyRecords.addAll(result.getRecords());

            if (companyRecords.size() > 0) {
                for (int i = 0; i < companyRecords.size(); i++) {
                    OrderConfirmCompanyBean.RecordsBean recordsBean = companyRecords.get(i);
                    DialogSelectedCommonBean dialogSelectedCommonBean = new DialogSelectedCommonBean();
                    dialogSelectedCommonBean.setPosition(i);
                    dialogSelectedCommonBean.setId(recordsBean.getCompanyId());
                    dialogSelectedCommonBean.setName(recordsBean.getOpenName());
                    // The first company is ticked only for the login way other than "1".
                    dialogSelectedCommonBean.setSwitch((i == 0 && !"1".equals(loginWay)) ? true : false);
                    companyList.add(dialogSelectedCommonBean);
                }
            }
        }
        // The trailing create entry has a position equal to the record count, one past the last
        // record index.
        DialogSelectedCommonBean dialogSelectedCommonBeanLast = new DialogSelectedCommonBean();
        dialogSelectedCommonBeanLast.setPosition(companyRecords.size());
        dialogSelectedCommonBeanLast.setId("新建开票名称");
        dialogSelectedCommonBeanLast.setName("新建开票名称");
        dialogSelectedCommonBeanLast.setSwitch(false);
        companyList.add(dialogSelectedCommonBeanLast);

        // A company chosen before the reload stays selected while it is still listed. Otherwise
        // the selection is list entry 0. That is "not needed" for login way "1",
        // the first company otherwise, or the create entry when no records came back.
        int selIndex = 0;
        // Starts at size minus two to skip the create entry. Scanning downward leaves the lowest
        // matching index; for example, with ["not needed", A, B, create] and B chosen before,
        // selIndex becomes 2.
        for (int i = companyList.size() - 2; i >= 0; i--) {
            DialogSelectedCommonBean item = companyList.get(i);
            if (!TextUtils.isEmpty(companySelBean.getId()) && companySelBean.getId().equals(item.getId())
                    && TextUtils.equals(companySelBean.getName(), item.getName())) {
                selIndex = i;
            }
        }
        // Ticks are rewritten only for a match beyond entry 0; when nothing matched, entry 0 keeps
        // the ticks set while building.
        if (selIndex > 0) {
            for (int i = 0; i < companyList.size(); i++) {
                companyList.get(i).setSwitch(i == selIndex);
            }
        }
        companySelBean.setId(companyList.get(selIndex).getId());
        companySelBean.setName(companyList.get(selIndex).getName());
        companySelBean.setPosition(companyList.get(selIndex).getPosition());
        companySelBean.setSwitch(companyList.get(selIndex).getSwitch());
        // The label stays blank in login way "1" and when the create entry is the selection;
        // otherwise it shows the company's name.
        tvCompanyName.setText("1".equals(loginWay) ? "" : ("新建开票名称".equals(companySelBean.getId()) ? "" : companySelBean.getName()));
    }

    /**
     * Chooses the next step after the order is created: approval orders move to the approval list,
     * while direct orders close the page or start online payment.
     */
    @Override
    public void onRequestConfirmSuccess(CraetShopOrderVO result) {
        // Approval orders open the approval list on its approving tab; this page is not finished
        // here.
        if (orderType == 2) {
            //如果是审批下单，则进入审批列表，默认待审批
            Intent intent1 = new Intent();
            intent1.putExtra("order_tab_pos", OrderApproveStatusEnum.APPROVING.getIndex());
            startActivity(intent1, OrderApprovalActivity.class);
        } else {
            if (result != null) {
                // buttonType 2 closes the page with RESULT_OK without paying.
                if (buttonType == 2) {
                    //保存并关闭确认订单页面
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Offline orders close with RESULT_OK; online orders keep the total and ask
                    // for pay details by the returned main id, which continues in
                    // onRequestToPayOrderSuccess.
                    boolean isOffLine = result.getOffline();
                    if (isOffLine) {//线下支付
                        setResult(RESULT_OK);
                        finish();
                    } else {//线上支付
                        payTotalAmount = result.getPayTotalAmount();
                        //生成订单成功，跳转到付款页面
                        String mainId = result.getMainId();
                        //根据mainId请求付款明细
                        mPresenter.requestToPayOrder(mainId);
                    }
                }
            }
        }
    }

    /**
     * Opens the payment screen with the ids still to be paid, the stored total and the shop order
     * ids as JSON, using request code 9, which onActivityResult checks.
     */
    @Override
    public void onRequestToPayOrderSuccess(ToPayOrderVO result) {
        if (result != null) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            // The list of ids to pay is passed as a Serializable extra.
            intent.putExtra("pay_order", (Serializable) result.getNeedPayIds());
            intent.putExtra("pay_money", payTotalAmount);
            intent.putExtra("h5_pay_type", "1");
            intent.putExtra("order_pay_type", "OrderPay");
            intent.putExtra("order_id", GsonUtils.toString(result.getShopOrderIds()));
            intent.putExtra("order_type", "3");
            startActivityForResult(intent, 9);
        }
    }

    /**
     * Only request code 9 with one of the two result codes below closes this page with RESULT_OK;
     * any other result leaves the page open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9 && (resultCode == 99 || resultCode == 100)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected String setTopBarTitle() {
        return "确认订单";
    }

    /**
     * 支付结果
     */
    @Override
    public void requestQueryPayInfoDataSuccess(QueryPayInfoVO payInfoResultVo) {

    }

    /**
     * Filled from the approver picker's result in the confirm listener; commitInfo reads it only
     * for order type 2.
     */
    private ApplyInfoBean applyInfoBean;

}

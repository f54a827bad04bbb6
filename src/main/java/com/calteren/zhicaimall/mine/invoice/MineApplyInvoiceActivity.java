/*
 * Collects invoice details for a set of orders and submits an invoice application for them.
 * getBundle reads the order ids and order kind from the intent. initData then seeds the title
 * choices, fills the invoice-type choices from the cached dictionary (or requests it), and asks
 * the presenter for every matching order. onQueryOrderSuccess shows the orders, sums their amounts
 * and records their ids, and the confirm button checks the inputs before commitInfo sends them.
 * demandSelBean and invoiceTitleSelBean hold the current choices; showDialog updates them, and
 * together they decide which company fields are shown, required and sent.
 */
package com.calteren.zhicaimall.mine.invoice;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.dialog.BottomCommonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.pay_order.result.ApplyInfoBean;
import com.calteren.zhicaimall.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the contract's View callbacks, so the presenter reports dictionary, order and submit
 * results back through the on... methods below.
 */
public class MineApplyInvoiceActivity extends BaseMVPActivity<MineApplyInvoiceContract.View, MineApplyInvoicePresenter> implements MineApplyInvoiceContract.View {
    private ConstraintLayout clCompany;
    private TextView tvCompany;
    private NoDoubleClickTextView tvCompanyName;
    private ConstraintLayout clDemand;
    private TextView tvDemand;
    private NoDoubleClickTextView tvDemandName;
    private ConstraintLayout clPlace;
    private TextView tvPlace;
    private NoDoubleClickTextView tvPlaceName;
    private ConstraintLayout clInvoiceTitle;
    private TextView tvInvoiceTitle;
    private NoDoubleClickTextView tvInvoiceTitleName;
    private ConstraintLayout clInvoiceCompany;
    private TextView tvInvoiceCompany;
    private EditText etInvoiceCompanyName;
    private ConstraintLayout clInvoiceCompanyCode;
    private TextView tvInvoiceCompanyCode;
    private EditText etInvoiceCompanyCodeName;
    private ConstraintLayout clInvoiceRegisterPhone;
    private TextView tvInvoiceRegisterPhone;
    private EditText etInvoiceRegisterPhoneName;
    private ConstraintLayout clInvoiceOpenBank;
    private TextView tvInvoiceOpenBank;
    private EditText etInvoiceOpenBankName;
    private ConstraintLayout clInvoiceBankCode;
    private TextView tvInvoiceBankCode;
    private EditText etInvoiceBankCodeName;
    private ConstraintLayout clInvoiceDetailedAddress;
    private TextView tvInvoiceDetailedAddress;
    private EditText etInvoiceDetailedAddressName;
    private ConstraintLayout clAddress;
    private TextView tvAddress;
    private NoDoubleClickTextView tvAddressName;
    private RecyclerView recyclerView;
    private TextView tvTotalNum;
    private NoDoubleClickTextView tvConfirm;
    private NoDoubleClickTextView tvApply;
    /**
     * Intent payload; when the "ORDER_INVOICE" extra is absent it stays null, and orderIds and
     * mType stay null too.
     */
    private OpenInvoiceBean openInvoiceBean;

    /**
     * Full invoice-type options built from the dictionary, offered when the title is a company (id
     * "2").
     */
    private List<DialogSelectedCommonBean> demandList = new ArrayList<>();
    /**
     * The same options with index 1 removed, offered for a personal title.
     */
    private List<DialogSelectedCommonBean> demandSingleList = new ArrayList<>();
    /**
     * Two fixed title options: personal (id "1", position 0) and company (id "2", position 1).
     */
    private List<DialogSelectedCommonBean> invoiceTitleList = new ArrayList<>();

    /**
     * Holders for the current choice; showDialog copies into these objects instead of replacing
     * them, so every reader keeps seeing the latest values.
     */
    private DialogSelectedCommonBean demandSelBean, invoiceTitleSelBean;
    private ApplyInvoiceOrderAdapter goodsAdapter;
    /**
     * orderIds come from the intent and are only used for the order query; addOrderIds are
     * gathered from the orders actually returned and are what commitInfo submits.
     */
    private List<Long> addOrderIds, orderIds;
    private List<OrderBean.RecordsDTO> orderGoodsList;
    private List<DictBean> dictList;
    private String payMoney, payTotalAmount, mainId, mType;
    private ApplyInfoBean applyInfoBean;

    @Override
    public void getBundle() {
        super.getBundle();
        // getSerializableExtra returns null when the extra is missing, hence the null guard before
        // reading ids and type.
        openInvoiceBean = (OpenInvoiceBean) getIntent().getSerializableExtra("ORDER_INVOICE");
        if (openInvoiceBean != null) {
            orderIds = openInvoiceBean.getOrderIds();
            mType = openInvoiceBean.getType();
        }
    }

    @Override
    protected void initView() {
        clCompany = (ConstraintLayout) findViewById(R.id.cl_company);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvCompanyName = (NoDoubleClickTextView) findViewById(R.id.tv_company_name);
        clDemand = (ConstraintLayout) findViewById(R.id.cl_demand);
        tvDemand = (TextView) findViewById(R.id.tv_demand);
        tvDemandName = (NoDoubleClickTextView) findViewById(R.id.tv_demand_name);
        clPlace = (ConstraintLayout) findViewById(R.id.cl_place);
        tvPlace = (TextView) findViewById(R.id.tv_place);
        tvPlaceName = (NoDoubleClickTextView) findViewById(R.id.tv_place_name);
        clInvoiceTitle = (ConstraintLayout) findViewById(R.id.cl_invoice_title);
        tvInvoiceTitle = (TextView) findViewById(R.id.tv_invoice_title);
        tvInvoiceTitleName = (NoDoubleClickTextView) findViewById(R.id.tv_invoice_title_name);
        clInvoiceCompany = (ConstraintLayout) findViewById(R.id.cl_invoice_company);
        tvInvoiceCompany = (TextView) findViewById(R.id.tv_invoice_company);
        etInvoiceCompanyName = (EditText) findViewById(R.id.et_invoice_company_name);
        clInvoiceCompanyCode = (ConstraintLayout) findViewById(R.id.cl_invoice_company_code);
        tvInvoiceCompanyCode = (TextView) findViewById(R.id.tv_invoice_company_code);
        etInvoiceCompanyCodeName = (EditText) findViewById(R.id.et_invoice_company_code_name);
        clInvoiceRegisterPhone = (ConstraintLayout) findViewById(R.id.cl_invoice_register_phone);
        tvInvoiceRegisterPhone = (TextView) findViewById(R.id.tv_invoice_register_phone);
        etInvoiceRegisterPhoneName = (EditText) findViewById(R.id.et_invoice_register_phone_name);
        clInvoiceOpenBank = (ConstraintLayout) findViewById(R.id.cl_invoice_open_bank);
        tvInvoiceOpenBank = (TextView) findViewById(R.id.tv_invoice_open_bank);
        etInvoiceOpenBankName = (EditText) findViewById(R.id.et_invoice_open_bank_name);
        clInvoiceBankCode = (ConstraintLayout) findViewById(R.id.cl_invoice_bank_code);
        tvInvoiceBankCode = (TextView) findViewById(R.id.tv_invoice_bank_code);
        etInvoiceBankCodeName = (EditText) findViewById(R.id.et_invoice_bank_code_name);
        clInvoiceDetailedAddress = (ConstraintLayout) findViewById(R.id.cl_invoice_detailed_address);
        tvInvoiceDetailedAddress = (TextView) findViewById(R.id.tv_invoice_detailed_address);
        etInvoiceDetailedAddressName = (EditText) findViewById(R.id.et_invoice_detailed_address_name);
        clAddress = (ConstraintLayout) findViewById(R.id.cl_address);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAddressName = (NoDoubleClickTextView) findViewById(R.id.tv_address_name);
        recyclerView = (RecyclerView) findViewById(R.id.rv_goods);
        tvTotalNum = (TextView) findViewById(R.id.tv_total_num);
        tvConfirm = (NoDoubleClickTextView) findViewById(R.id.tv_comfirm);
        tvApply = (NoDoubleClickTextView) findViewById(R.id.tv_apply);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_apply_invoice;
    }

    @Override
    protected String setTopBarTitle() {
        return "申请开票";
    }

    @Override
    protected void initData() {
        // Shows an initial total; onQueryOrderSuccess later overwrites it with the sum of the
        // loaded orders.
        StringUtils.setGoodsPrice(tvTotalNum, payMoney);
        // Both holders must exist before upDialogList runs, because DialogListAdd writes the first
        // dictionary option into demandSelBean.
        demandSelBean = new DialogSelectedCommonBean();
        invoiceTitleSelBean = new DialogSelectedCommonBean();
        Type carType = new TypeToken<List<DictBean>>() {
        }.getType();
        // Reads the dictionary cached as JSON under "system_dict"; a missing or unparsable cache
        // leaves dictList null or empty, which triggers the network request below.
        List<DictBean> dictListTemp = GsonUtils.getGson().fromJson((String) MMKVUtils.getData("system_dict", ""), carType);
        dictList = dictListTemp;
        if (dictList == null || dictList.size() <= 0) {
            // The reply arrives in onRequestDictListSuccess, which caches it and builds the type
            // lists; until then demandSelBean has no id and confirm is blocked with a toast.
            mPresenter.requestSysCict();
        } else {
            upDialogList();
        }
        // Html.fromHtml renders a red asterisk after each label to mark the field as required.
        tvCompany.setText(Html.fromHtml("开票企业&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvDemand.setText(Html.fromHtml("发票类型&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceTitle.setText(Html.fromHtml("发票抬头&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceCompany.setText(Html.fromHtml("开户名称&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceCompanyCode.setText(Html.fromHtml("统一信用代码&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceRegisterPhone.setText(Html.fromHtml("注册电话&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceOpenBank.setText(Html.fromHtml("开户行名称&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceBankCode.setText(Html.fromHtml("银行账号&nbsp;<font color=\"#FF4D4F\">*</font>"));
        tvInvoiceDetailedAddress.setText(Html.fromHtml("详细地址&nbsp;<font color=\"#FF4D4F\">*</font>"));

        BaseUtils.initRecyclerView(getContext(), recyclerView, LinearLayoutManager.VERTICAL);
        goodsAdapter = new ApplyInvoiceOrderAdapter();
        recyclerView.setAdapter(goodsAdapter);
        // orderGoodsList is still null at this point; onQueryOrderSuccess supplies the real list.
        goodsAdapter.setNewInstance(orderGoodsList);
        goodsAdapter.notifyDataSetChanged();

        // The personal option starts checked, and invoiceTitleSelBean mirrors it so confirm and
        // commitInfo work without the user ever opening the title dialog.
        DialogSelectedCommonBean dialogIsCreateBean = new DialogSelectedCommonBean();
        dialogIsCreateBean.setId("1");
        dialogIsCreateBean.setName("个人");
        dialogIsCreateBean.setSwitch(true);
        dialogIsCreateBean.setPosition(0);
        invoiceTitleList.add(dialogIsCreateBean);
        invoiceTitleSelBean.setId("1");
        invoiceTitleSelBean.setName("个人");
        invoiceTitleSelBean.setSwitch(true);
        invoiceTitleSelBean.setPosition(0);
        tvInvoiceTitleName.setText("个人");

        // The company option's id "2" is what every visibility, validation and submit check
        // compares against.
        DialogSelectedCommonBean dialogIsCreateBeanEnt = new DialogSelectedCommonBean();
        dialogIsCreateBeanEnt.setId("2");
        dialogIsCreateBeanEnt.setName("企业");
        dialogIsCreateBeanEnt.setSwitch(false);
        dialogIsCreateBeanEnt.setPosition(1);
        invoiceTitleList.add(dialogIsCreateBeanEnt);

        InvoiceOrderDTO dto = new InvoiceOrderDTO();
        // mType "1" sends the ids as SaaS order ids and "2" as plain order ids; any other value,
        // null included, sends neither list.
        if ("1".equals(mType)) {
            dto.setSaasOrderIds(orderIds);
        } else if ("2".equals(mType)) {
            dto.setOrderIds(orderIds);
        }
        dto.setSize(-1);//全量订单数据
        dto.setCurrent(1);
        mPresenter.requestOrders(dto);
    }

    /**
     * Rebuilds both type lists from each dictionary entry of type "BillClaimEnum". For items
     * [A,B,C], demandList becomes [A,B,C] and demandSingleList becomes [A,C]; both calls reset the
     * selection to A. The entry needs at least two items, otherwise remove(1) throws
     * IndexOutOfBoundsException.
     */
    private void upDialogList() {
        for (DictBean dictBean : dictList) {
            if ("BillClaimEnum".equals(dictBean.getType())) {
                DialogListAdd(2, demandList, dictBean, demandSelBean, tvDemandName);
                DialogListAdd(2, demandSingleList, dictBean, demandSelBean, tvDemandName);
                demandSingleList.remove(1);
            }
        }
    }

    /**
     * Clears the given list, adds one option per dictionary item (code as id, label as name,
     * position = index), and selects the first one in both the holder and the label. The item list
     * must not be empty, since get(0) would throw.
     */
    private void DialogListAdd(int type, List<DialogSelectedCommonBean> demandList2, DictBean dictListTemp, DialogSelectedCommonBean demandSelBean2, NoDoubleClickTextView tvDemandName2) {
        if (demandList2 != null) {
            demandList2.clear();
        } else {
            demandList2 = new ArrayList<>();
        }
        for (int i = 0; i < dictListTemp.getItems().size(); i++) {
            DictBean.ItemsBean itemsBean = dictListTemp.getItems().get(i);
            DialogSelectedCommonBean demandBean = new DialogSelectedCommonBean();
            demandBean.setId(itemsBean.getCode());
            demandBean.setName(itemsBean.getLabel());
            // Only the first option is marked checked, matching the selection set just below.
            demandBean.setSwitch(i == 0);
            demandBean.setPosition(i);
            demandList2.add(demandBean);
        }
        demandSelBean2.setId(demandList2.get(0).getId());
        demandSelBean2.setName(demandList2.get(0).getName());
        demandSelBean2.setPosition(0);
        demandSelBean2.setSwitch(true);
        tvDemandName2.setText(demandSelBean2.getName());
    }

    @Override
    protected void initListener() {
        tvCompanyName.setOnClickListener(view -> {
            /**
             * 开票企业
             */
        });
        // The options depend on the current title: a company sees every type and a personal title
        // sees the reduced list; action 5 then updates which fields are visible.
        tvDemandName.setOnClickListener(view -> {
            if ("2".equals(invoiceTitleSelBean.getId())) {
                showDialog(demandList, 5, "发票类型", demandSelBean, tvDemandName);
            } else {
                showDialog(demandSingleList, 5, "发票类型", demandSelBean, tvDemandName);
            }
        });
        tvPlaceName.setOnClickListener(view -> {
            /**
             * 机构
             */
        });
        tvAddressName.setOnClickListener(view -> {
            /**
             * 地址
             */
        });
        // Action 4 makes showDialog reset the type choice and the visible fields whenever the
        // title changes.
        tvInvoiceTitleName.setOnClickListener(view -> {
            showDialog(invoiceTitleList, 4, "发票抬头", invoiceTitleSelBean, tvInvoiceTitleName);
        });
        tvConfirm.setOnClickListener(v -> {
            // Only an empty id blocks submission; in practice this happens when the dictionary
            // never loaded, because the title is always seeded.
            if (demandSelBean != null && TextUtils.isEmpty(demandSelBean.getId())) {
                ToastUtil.toastShortMessage("请选择发票类型");
                return;
            }
            if (invoiceTitleSelBean != null && TextUtils.isEmpty(invoiceTitleSelBean.getId())) {
                ToastUtil.toastShortMessage("请选择发票抬头");
                return;
            }
                // Company titles need a name and a credit code; phone, bank name, bank account and
                // address are needed only when the type id is "1". Only the first missing field is
                // reported: for company with type "1" and both phone and bank empty, only the
                // phone toast appears.
                if (!TextUtils.isEmpty(demandSelBean.getId()) && "2".equals(invoiceTitleSelBean.getId())) {
                    if (TextUtils.isEmpty(etInvoiceCompanyName.getText().toString())) {
                        ToastUtil.toastShortMessage("请填写开票企业名称");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceCompanyCodeName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId())) {
                        ToastUtil.toastShortMessage("请填写统一信用代码");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceRegisterPhoneName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId())) {
                        ToastUtil.toastShortMessage("请填写企业注册联系电话");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceOpenBankName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId())) {
                        ToastUtil.toastShortMessage("请填写企业开户行名称");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceBankCodeName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId())) {
                        ToastUtil.toastShortMessage("请填写企业银行账号");
                        return;
                    } else if (TextUtils.isEmpty(etInvoiceDetailedAddressName.getText().toString()) && "2".equals(invoiceTitleSelBean.getId()) && "1".equals(demandSelBean.getId())) {
                        ToastUtil.toastShortMessage("请填写企业详细地址");
                        return;
                    }
                }

            // Reached only when every check above has passed.
            commitInfo();
        });
    }

    /**
     * Dialog 弹框
     *
     * @param dialogList
     * @param title
     * @param defaultSelect
     * @param v
     */
    public void showDialog(final List<DialogSelectedCommonBean> dialogList, String title, DialogSelectedCommonBean defaultSelect, NoDoubleClickTextView v) {
        // Action 0 matches no special branch, so picking an option only updates the holder and the
        // label.
        showDialog(dialogList, 0, title, defaultSelect, v);
    }

    /**
     * The action code decides what a confirmed pick does: 1 and 2 treat the last option as an
     * entry that opens a web page, 4 handles a title change, 5 handles a type change, and any
     * other value only records the choice. A null or empty list shows nothing.
     */
    public void showDialog(final List<DialogSelectedCommonBean> dialogList, int action, String title, DialogSelectedCommonBean defaultSelect, NoDoubleClickTextView v) {
        if (dialogList == null || dialogList.size() == 0) {
            return;
        }
        new BottomCommonDialog(this).setTitle(title).setList(dialogList)
                .leftText("取消", null).rightText("确定", bean -> {
            if (bean != null) {
                // For actions 1 and 2 the last position opens a web page with type "add" instead
                // of being stored as a selection.
                if (action == 1 && dialogList.size() - 1 == bean.getPosition()) {
                    Map<String, Object> loginMap = new HashMap<>();
                    loginMap.put("type", "add");
                    BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_invoiceinformation/addUpdata", loginMap);
                } else if (action == 2 && dialogList.size() - 1 == bean.getPosition()) {
                    Map<String, Object> loginMap = new HashMap<>();
                    loginMap.put("type", "add");
                    BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_apply/components/site", loginMap);
                } else {
                    // Copies the fields into the caller's holder, which is why demandSelBean and
                    // invoiceTitleSelBean stay current without being reassigned.
                    defaultSelect.setId(bean.getId());
                    defaultSelect.setName(bean.getName());
                    defaultSelect.setSwitch(bean.getSwitch());
                    defaultSelect.setPosition(bean.getPosition());
                    if (v != null) {
                        // An option named "暂不需要" is stored as chosen but shown as an empty label.
                        v.setText("暂不需要".equals(bean.getName()) ? "" : bean.getName());
                    }
                    // A title change always hides the four type-"1" fields; a company title then
                    // shows name and credit code, and a personal title hides them as well.
                    if (action == 4) {
                        clInvoiceRegisterPhone.setVisibility(View.GONE);
                        clInvoiceOpenBank.setVisibility(View.GONE);
                        clInvoiceBankCode.setVisibility(View.GONE);
                        clInvoiceDetailedAddress.setVisibility(View.GONE);
                        if ("2".equals(bean.getId())) {
                            clInvoiceCompanyCode.setVisibility(View.VISIBLE);
                            clInvoiceCompany.setVisibility(View.VISIBLE);
                        } else {
                            clInvoiceCompanyCode.setVisibility(View.GONE);
                            clInvoiceCompany.setVisibility(View.GONE);
                        }

                        // Resets the type to the first option, because the allowed set differs
                        // between titles. For example, a company choice of demandList[2] would not
                        // exist in the personal list, so it falls back to demandList[0].
                        for (int i1 = 0; demandList.size() > i1; i1++) {
                            demandList.get(i1).setSwitch(i1 == 0);
                            if (i1 == 0) {
                                demandSelBean.setId(demandList.get(i1).getId());
                                demandSelBean.setName(demandList.get(i1).getName());
                                demandSelBean.setSwitch(demandList.get(i1).getSwitch());
                                demandSelBean.setPosition(demandList.get(i1).getPosition());
                                tvDemandName.setText(demandList.get(i1).getName());
                            }
                        }
                        // Only the check flags are reset here; index 0 is the same option in both
                        // lists, since upDialogList removes index 1, so the selection set above
                        // also fits this list.
                        for (int i1 = 0; demandSingleList.size() > i1; i1++) {
                            demandSingleList.get(i1).setSwitch(i1 == 0);
                        }
                    } else if (action == 5) {
                        // Reads the already stored title, so the visible fields depend on both the
                        // title and the type that was just picked.
                        if ("2".equals(invoiceTitleSelBean.getId())) {
                            clInvoiceCompanyCode.setVisibility(View.VISIBLE);
                            clInvoiceCompany.setVisibility(View.VISIBLE);

                            // Type id "1" shows the same four fields that validation requires and
                            // commitInfo sends for that type.
                            if ("1".equals(bean.getId())) {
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

                        } else {
                            clInvoiceCompanyCode.setVisibility(View.GONE);
                            clInvoiceCompany.setVisibility(View.GONE);
                            clInvoiceRegisterPhone.setVisibility(View.GONE);
                            clInvoiceOpenBank.setVisibility(View.GONE);
                            clInvoiceBankCode.setVisibility(View.GONE);
                            clInvoiceDetailedAddress.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }).show();
    }

    /**
     * Caches a non-empty result so later visits skip the request; a null or empty result leaves
     * the type lists empty and keeps confirm blocked.
     */
    @Override
    public void onRequestDictListSuccess(List<DictBean> result) {
        if (result != null && result.size() > 0) {
            MMKVUtils.putData("system_dict", GsonUtils.toString(result));
            dictList = result;
            if (dictList != null && dictList.size() > 0) {
                upDialogList();
            }
        }
    }

    /**
     * Builds the request from the current choices. The type is the type option's id, and isPerson
     * is "0" for a company title or "1" for a personal one. Company fields are trimmed text, and
     * the bank-detail group is added only for type "1". The presenter reports the outcome to
     * onAddInvoiceSuccess or onAddInvoiceFailure.
     */
    private void commitInfo() {
        AddInvoiceVO vo = new AddInvoiceVO();
        // Sends the ids of the orders actually loaded, which stays null if no order query has
        // succeeded yet.
        vo.setOrderIds(addOrderIds);
        vo.setType(demandSelBean.getId());
        if ("2".equals(invoiceTitleSelBean.getId())) {
            vo.setIsPerson("0");
            vo.setOpenName(etInvoiceCompanyName.getText().toString().trim());
            vo.setCreditCode(etInvoiceCompanyCodeName.getText().toString().trim());
            if ("1".equals(demandSelBean.getId())) {
                vo.setBankAccount(etInvoiceBankCodeName.getText().toString().trim());
                vo.setLogonAddress(etInvoiceDetailedAddressName.getText().toString().trim());
                vo.setLogonPhone(etInvoiceRegisterPhoneName.getText().toString().trim());
                vo.setOpenBank(etInvoiceOpenBankName.getText().toString().trim());
                // Open bank and open bank name both receive the same bank-name input.
                vo.setOpenBankName(etInvoiceOpenBankName.getText().toString().trim());
            }
        } else {
            vo.setIsPerson("1");
        }
        mPresenter.requestAddInvoice(vo);
    }

    /**
     * Replaces the shown orders with the returned records, appends each order's id to addOrderIds,
     * and sums the order totals. For two orders of 100.0 and 25.5, the label receives "125.5".
     * Each record's order info must be present, since its id and amount are read directly.
     */
    @Override
    public void onQueryOrderSuccess(OrderBean result) {
        if (orderGoodsList == null) {
            orderGoodsList = new ArrayList<>();
        }
        if (addOrderIds == null) {
            addOrderIds = new ArrayList<>();
        }
        orderGoodsList.clear();
        // A null or empty record list leaves the orders empty, so the total shown is 0.0 and no
        // ids are added.
        if (CollectionUtils.isNotEmpty(result.getRecords())) {
            orderGoodsList.addAll(result.getRecords());
        }
        goodsAdapter.setNewInstance(orderGoodsList);
        Double totalNum = 0d;
        for (OrderBean.RecordsDTO recordsDTO : orderGoodsList) {
            addOrderIds.add(recordsDTO.getOrderInfo().getId());
            totalNum += recordsDTO.getOrderInfo().getTotalAmount();
        }
        StringUtils.setGoodsPrice(tvTotalNum, totalNum + "");
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryOrderFailure(String s) {

    }

    @Override
    public void onAddInvoiceSuccess(Object result) {
        // Closes the screen once the application is accepted; nothing is refreshed here.
        finish();
    }

    @Override
    public void onAddInvoiceFailure(String s) {

    }
}

/*
 * Loads one invoice record through up to four requests started in initData: the details, the
 * invoiced orders, and the PDF and OFD files. A dictionary request is added when the cached
 * dictionary is empty. Each reply fills only its own views, so the replies can arrive in any
 * order. The status from the list row is shown at once and is replaced if the detail reply carries
 * its own status. showInvoiceDetail runs after both the detail reply and the dictionary reply, so
 * the type name comes out right whichever one arrives last. The confirm and refuse buttons go
 * through a warning dialog to the presenter. A successful operation returns RESULT_OK and closes
 * the page.
 */
package com.calteren.zhicaimall.invoice;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.invoice.bean.InvoiceDetailDTO;
import com.calteren.zhicaimall.invoice.bean.InvoiceFileBean;
import com.calteren.zhicaimall.invoice.bean.ReqInvoiceDetailDTO;
import com.calteren.zhicaimall.invoice.bean.ReqInvoiceOrderDTO;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票详情。由发票列表的行进入（extra "ORDER_INVOICE"，OpenInvoiceBean：开票记录 id、采购订单 id、
 * 对账单 id、收票状态）。展示开票信息、开票的订单和电子发票（PDF/OFD），待确认（0/4）的发票可以
 * 确认收票或拒绝收票，操作成功后关闭页面，列表在返回时刷新。
 */
public class InvoiceDetailActivity extends BaseMVPActivity<InvoiceDetailContract.View, InvoiceDetailPresenter> implements InvoiceDetailContract.View {

    private TextView tvInvoiceStatus;
    private TextView tvInvoiceType;
    private TextView tvInvoiceTitleType;
    private LinearLayout llOpenName;
    private TextView tvOpenName;
    private LinearLayout llCreditCode;
    private TextView tvCreditCode;
    private LinearLayout llLogonPhone;
    private TextView tvLogonPhone;
    private LinearLayout llLogonAddress;
    private TextView tvLogonAddress;
    private LinearLayout llOpenBank;
    private TextView tvOpenBank;
    private LinearLayout llBankAccount;
    private TextView tvBankAccount;
    private LinearLayout llInvoicePdf;
    private LinearLayout llInvoiceOfd;
    private RecyclerView rvOrders;
    private LinearLayout llBottom;
    private NoDoubleClickTextView tvRefuse;
    private NoDoubleClickTextView tvConfirm;

    private InvoiceDetailOrderAdapter orderAdapter;
    /**
     * Shared with orderAdapter through setNewInstance, so the order callbacks clear and refill
     * this list in place.
     */
    private final List<OrderBean.RecordsDTO> orderList = new ArrayList<>();

    /**
     * This is never null after getBundle, so later getters are called on an empty bean instead of
     * throwing.
     */
    private OpenInvoiceBean openInvoiceBean;
    private InvoiceDetailDTO invoiceDetail;
    /**
     * The invoice type dictionary. It comes from the system_dict cache or, when the cache is
     * empty, from the server.
     */
    private List<DictBean> dictList;
    /**
     * The file paths and names stay null until the PDF and OFD callbacks fill them.
     */
    private String pdfUrl;
    private String ofdUrl;
    private String pdfName;
    private String ofdName;

    @Override
    public void getBundle() {
        super.getBundle();
        openInvoiceBean = (OpenInvoiceBean) getIntent().getSerializableExtra("ORDER_INVOICE");
        // A missing extra is replaced by an empty bean, so no later read of openInvoiceBean has to
        // check for null.
        if (openInvoiceBean == null) {
            openInvoiceBean = new OpenInvoiceBean();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "发票详情";
    }

    @Override
    protected void initView() {
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));
        tvInvoiceStatus = findViewById(R.id.tv_invoice_status);
        tvInvoiceType = findViewById(R.id.tv_invoice_type);
        tvInvoiceTitleType = findViewById(R.id.tv_invoice_title_type);
        llOpenName = findViewById(R.id.ll_open_name);
        tvOpenName = findViewById(R.id.tv_open_name);
        llCreditCode = findViewById(R.id.ll_credit_code);
        tvCreditCode = findViewById(R.id.tv_credit_code);
        llLogonPhone = findViewById(R.id.ll_logon_phone);
        tvLogonPhone = findViewById(R.id.tv_logon_phone);
        llLogonAddress = findViewById(R.id.ll_logon_address);
        tvLogonAddress = findViewById(R.id.tv_logon_address);
        llOpenBank = findViewById(R.id.ll_open_bank);
        tvOpenBank = findViewById(R.id.tv_open_bank);
        llBankAccount = findViewById(R.id.ll_bank_account);
        tvBankAccount = findViewById(R.id.tv_bank_account);
        llInvoicePdf = findViewById(R.id.ll_invoice_pdf);
        llInvoiceOfd = findViewById(R.id.ll_invoice_ofd);
        rvOrders = findViewById(R.id.rv_orders);
        llBottom = findViewById(R.id.ll_bottom);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        // Shows the status passed in from the list before any request returns.
        showStatus(openInvoiceBean.getConfirmStatus());

        BaseUtils.initRecyclerView(getContext(), rvOrders, LinearLayoutManager.VERTICAL);
        // Turns off nested scrolling so the order list moves with the page instead of scrolling on
        // its own.
        rvOrders.setNestedScrollingEnabled(false);
        orderAdapter = new InvoiceDetailOrderAdapter();
        rvOrders.setAdapter(orderAdapter);
        orderAdapter.setNewInstance(orderList);

        // 发票类型的名称来自数据字典 BillClaimEnum，缓存为空时向服务器请求
        dictList = GsonUtils.getGson().fromJson((String) MMKVUtils.getData("system_dict", ""), new TypeToken<List<DictBean>>() {
        }.getType());
        // A null cache and an empty cache both trigger one dictionary request. Until that request
        // returns, getInvoiceTypeName shows the raw code.
        if (dictList == null || dictList.isEmpty()) {
            mPresenter.requestSysCict();
        }

        String invoiceId = openInvoiceBean.getId();
        List<Long> orderIds = openInvoiceBean.getOrderIds();

        ReqInvoiceDetailDTO detailDTO = new ReqInvoiceDetailDTO();
        detailDTO.setOrderInvoiceId(invoiceId);
        // Only the first order id goes into the detail request. For example, ids [101, 102] send
        // "101". A null or empty list leaves purchaseOrderId unset.
        if (CollectionUtils.isNotEmpty(orderIds)) {
            detailDTO.setPurchaseOrderId(String.valueOf(orderIds.get(0)));
        }
        mPresenter.reqInvoiceDetail(detailDTO);

        // 开票的订单：按采购订单id，对账单开票时按对账单id，一次查全部
        ReqInvoiceOrderDTO orderDTO = new ReqInvoiceOrderDTO();
        orderDTO.setSaasOrderIds(orderIds);
        orderDTO.setStatementId(openInvoiceBean.getStatementId());
        orderDTO.setCurrent(1);
        orderDTO.setSize(-1);
        mPresenter.requestOrders(orderDTO);

        // Without a record id no file is requested, so the file rows never get a path and their
        // visibility is never changed here.
        if (!TextUtils.isEmpty(invoiceId)) {
            mPresenter.requestFilePDF(invoiceId);
            mPresenter.requestFileOFD(invoiceId);
        }
    }

    @Override
    protected void initListener() {
        // getHttps is applied to the stored path when the row is clicked. The code makes the row
        // visible only after a non-empty path has arrived.
        llInvoicePdf.setOnClickListener(v -> BaseUtils.jump2DocumentPreview(this, BaseUtils.getHttps(pdfUrl), pdfName, 0));
        llInvoiceOfd.setOnClickListener(v -> BaseUtils.jump2DocumentPreview(this, BaseUtils.getHttps(ofdUrl), ofdName, 0));
        // Refuse sends the single record id as it is. Confirm sends the same id wrapped in a list
        // of Long.
        tvRefuse.setOnClickListener(v -> DialogUtils.showWarningDialog(getContext(), " ", "是否拒绝收票", "取消", "确定",
                ContextCompat.getColor(this, R.color.color166BFF), () -> mPresenter.reqRefuseReceiveInvoice(openInvoiceBean.getId())));
        tvConfirm.setOnClickListener(v -> DialogUtils.showWarningDialog(getContext(), " ", "是否确认收票", "取消", "确定",
                ContextCompat.getColor(this, R.color.color166BFF), () -> {
                    List<Long> ids = new ArrayList<>();
                    // The id must be numeric text. parseLong turns "123" into 123L and throws
                    // NumberFormatException for anything else.
                    ids.add(Long.parseLong(openInvoiceBean.getId()));
                    mPresenter.reqConfirmReceiveInvoice(ids);
                }));
    }

    /**
     * 状态文字与发票列表一致；只有待确认（0 或 4）显示确认/拒绝收票。
     */
    private void showStatus(String confirmStatus) {
        // Starts as empty so that an unknown or null status clears the label instead of leaving an
        // old one.
        String statusStr = "";
        if ("1".equals(confirmStatus)) {
            statusStr = InvoiceAllStatusEnum.CONFIRMED.getStatus();
        } else if ("2".equals(confirmStatus)) {
            statusStr = InvoiceAllStatusEnum.REFUSE.getStatus();
        } else if ("3".equals(confirmStatus)) {
            statusStr = InvoiceAllStatusEnum.WAITING_OPEN.getStatus();
        } else if ("4".equals(confirmStatus) || "0".equals(confirmStatus)) {
            statusStr = InvoiceAllStatusEnum.WAITING_CONFIRM.getStatus();
        } else if ("5".equals(confirmStatus)) {
            statusStr = InvoiceAllStatusEnum.NOT_APPLY.getStatus();
        }
        tvInvoiceStatus.setText(statusStr);
        // Both actions send the record id, so the buttons need a waiting status and a non-empty
        // id. For example, status "4" with an empty id still hides them.
        boolean waitingConfirm = "4".equals(confirmStatus) || "0".equals(confirmStatus);
        llBottom.setVisibility(waitingConfirm && !TextUtils.isEmpty(openInvoiceBean.getId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 开票信息；个人抬头只有发票类型和抬头，企业抬头再显示有内容的企业信息。
     */
    private void showInvoiceDetail() {
        // Returns while no detail is stored, so a dictionary that arrives first changes nothing
        // until the detail arrives too.
        if (invoiceDetail == null) {
            return;
        }
        tvInvoiceType.setText(getInvoiceTypeName(invoiceDetail.getType()));
        // Only "1" means a personal title. Null or any other value is treated as an enterprise.
        boolean isPerson = "1".equals(invoiceDetail.getIsPerson());
        tvInvoiceTitleType.setText(isPerson ? "个人" : "企业");
        // Passing null for a personal title makes showRow hide each enterprise row.
        showRow(llOpenName, tvOpenName, isPerson ? null : invoiceDetail.getOpenName());
        showRow(llCreditCode, tvCreditCode, isPerson ? null : invoiceDetail.getCreditCode());
        showRow(llLogonPhone, tvLogonPhone, isPerson ? null : invoiceDetail.getLogonPhone());
        showRow(llLogonAddress, tvLogonAddress, isPerson ? null : invoiceDetail.getLogonAddress());
        showRow(llOpenBank, tvOpenBank, isPerson ? null : invoiceDetail.getOpenBankName());
        showRow(llBankAccount, tvBankAccount, isPerson ? null : invoiceDetail.getBankAccount());
        // The detail's status replaces the list's status only when it is present. A missing status
        // keeps the one shown from the extra.
        if (!TextUtils.isEmpty(invoiceDetail.getConfirmStatus())) {
            showStatus(invoiceDetail.getConfirmStatus());
        }
    }

    /**
     * Hides the row for null or empty text but still sets the text, so the TextView never keeps an
     * earlier value.
     */
    private void showRow(View row, TextView value, String text) {
        row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        value.setText(text);
    }

    /**
     * 发票类型 code 对应的字典名称；字典里没有时显示 code 本身。
     */
    private String getInvoiceTypeName(String code) {
        // An empty code returns an empty label without searching the dictionary.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        if (dictList != null) {
            for (DictBean dictBean : dictList) {
                // Only BillClaimEnum entries are searched, and the first item with a matching code
                // wins. For example, code "A" with an item whose code is "A" and label is X
                // returns X. With no match, "A" itself is returned.
                if ("BillClaimEnum".equals(dictBean.getType()) && dictBean.getItems() != null) {
                    for (DictBean.ItemsBean item : dictBean.getItems()) {
                        if (code.equals(item.getCode())) {
                            return item.getLabel();
                        }
                    }
                }
            }
        }
        return code;
    }

    @Override
    public void onRequestDictListSuccess(List<DictBean> result) {
        // A null or empty result is ignored, so the cache is never overwritten with nothing and
        // the raw code stays on screen.
        if (result != null && result.size() > 0) {
            // Writes the cache that initData reads, so later visits to this page skip the
            // dictionary request.
            MMKVUtils.putData("system_dict", GsonUtils.toString(result));
            dictList = result;
            // Redraws the detail so the type name picks up the new labels.
            showInvoiceDetail();
        }
    }

    @Override
    public void onReqInvoiceDetailSuccess(InvoiceDetailDTO result) {
        // A null result is stored too. showInvoiceDetail then returns without changing any view.
        invoiceDetail = result;
        showInvoiceDetail();
    }

    @Override
    public void onReqInvoiceDetailFailure(String msg) {
        // 网络层已提示错误信息；页面保留列表带来的状态和订单
    }

    @Override
    public void onQueryOrderSuccess(OrderBean result) {
        // Clears the list first so a repeated reply never duplicates rows. A null result or empty
        // records leave the list empty.
        orderList.clear();
        if (result != null && CollectionUtils.isNotEmpty(result.getRecords())) {
            orderList.addAll(result.getRecords());
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryOrderFailure(String msg) {
        // On failure the list is emptied rather than keeping earlier rows.
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryFilePDFSuccess(List<InvoiceFileBean> result) {
        // Only the first file is used. A null or empty list sets both path and name to null and
        // hides the row.
        pdfUrl = CollectionUtils.isNotEmpty(result) ? result.get(0).getAbsolutePath() : null;
        pdfName = CollectionUtils.isNotEmpty(result) ? result.get(0).getName() : null;
        llInvoicePdf.setVisibility(TextUtils.isEmpty(pdfUrl) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onQueryFileOFDSuccess(List<InvoiceFileBean> result) {
        // Follows the same rule as the PDF reply, applied to the OFD row.
        ofdUrl = CollectionUtils.isNotEmpty(result) ? result.get(0).getAbsolutePath() : null;
        ofdName = CollectionUtils.isNotEmpty(result) ? result.get(0).getName() : null;
        llInvoiceOfd.setVisibility(TextUtils.isEmpty(ofdUrl) ? View.GONE : View.VISIBLE);
    }

    /**
     * Confirm and refuse both end here. The result code is set for the opener before the page
     * closes.
     */
    @Override
    public void onReqOperateInvoiceSuccess(Object result) {
        ToastUtil.toastShortMessage("操作成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onReqOperateInvoiceFailure(String msg) {
        // 网络层已提示错误信息；页面不关闭，可以重试
    }
}

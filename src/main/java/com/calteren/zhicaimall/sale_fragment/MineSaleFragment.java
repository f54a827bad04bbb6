/*
 * Builds the account screen of the mall: it shows the user's name, avatar, company text, VIP badge
 * and order count badges, plus a grid of entries that check login before opening an activity, a
 * web page path or the login web page. Data comes from the MVP presenter. onResume reads login
 * details stored in MMKV, sets which entries are visible and asks the presenter for user info,
 * stats counts and the VIP type; the presenter answers through the Success callbacks, which fill
 * the views. The customer-service entries start a chain: requestServiceZcReceiver, then
 * requestCreateRoom with the receiver's ids, then onCreateSessionSuccess opens the group chat, and
 * bigNeedTag, set at click time, decides whether an extra bean is attached. A delivered team list
 * becomes dialog items, the chosen team goes to requestChangeTeam, and its success reloads the
 * screen, while the scroll offset drives the title bar's opacity and the back-to-top button.
 */
package com.calteren.zhicaimall.sale_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.BottomCommonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.approve.OrderApprovalActivity;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.chat.model.GroupChatBigNeedBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.home.activity.address_book.my_company_activity.MyCompanyActivity;
import com.calteren.zhicaimall.home.fragment.mine.fragment.BillVO;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.invoice.InvoiceActivity;
import com.calteren.zhicaimall.mine.bean.MineGoodsRecordBean;
import com.calteren.zhicaimall.mine.bean.PurchaseOrderNumBean;
import com.calteren.zhicaimall.mine.bean.SaleOrderNumBean;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;
import com.calteren.zhicaimall.mine.credit_payment_authority.CreditPaymentAuthorityActivity;
import com.calteren.zhicaimall.mine.settings.MineSettingsActivity;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.order.OrderStatusEnum;
import com.calteren.zhicaimall.order.PaymentApprovalActivity;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;
import com.calteren.zhicaimall.search_good.ChoiceNessGoodActivity;
import com.calteren.zhicaimall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * View fields are assigned in initView and then used by initData, the listeners and the presenter
 * callbacks, so any of those reached before initView would meet null views; setDeptText is the one
 * method that guards against this.
 */
public class MineSaleFragment extends BaseMVPFragment<MineSaleContract.View, MineSalePresenter> implements MineSaleContract.View {
    private ConstraintLayout clTitle;
    private TextView tvTitle;
    private NoDoubleClickImageView ivTitleSettings;
    private NoDoubleClickImageView ivTitleKefu;
    private NestedScrollView nestedScrollView;
    private SimpleDraweeView ivLogo;
    private NoDoubleClickTextView tvToLogin;
    private TextView tvName;
    private NoDoubleClickTextView tvCompany;
    /**
     * The last text given to setDeptText, shown once the view is made when it came before.
     */
    private String deptText;
    private ImageView ivBanner;
    private NoDoubleClickTextView tvOrderAll;
    private NoDoubleClickTextView tvOrderDeliver;
    private NoDoubleClickTextView tvOrderReceive;
    private NoDoubleClickTextView tvOrderEvaluate;
    private NoDoubleClickTextView tvOrderSale;
    private LinearLayout clOther;
    private TextView tvOtherTeamsNum;
    private NoDoubleClickTextView tvOtherChosen;
    private FrameLayout flOtherEmpty1;
    private FrameLayout flOtherEmpty2;
    private TextView tvGoodsTitle;
    private ImageView ivToTop;
    private int pageCurrent = 1;
    /**
     * Holds the most recent team list from the presenter; it is cleared and refilled as a whole on
     * each delivery, never merged.
     */
    private List<TeamInfoBean> listTeam = new ArrayList<>();
    /**
     * Dialog items rebuilt from listTeam by DialogListAdd; each item's position matches the team's
     * index in listTeam.
     */
    private List<DialogSelectedCommonBean> selectedTeamList = new ArrayList<>();

    private int width;
    private NoDoubleClickTextView tvVipDetail;
    private boolean isOpenCreditPeriod;
    private NoDoubleClickImageView ivVip;
    /**
     * Chat mode chosen by the last click: 0 from the title service icon, 1 from tvOtherIM;
     * onCreateSessionSuccess reads it later, so it must be set before the presenter request
     * starts.
     */
    private int bigNeedTag = 0;

    private TextView vOrderSaleNum;
    private TextView vOrderDeliverNum;
    private TextView vOrderReceiveNum;
    private TextView vOrderEvaluateNum;
    private FrameLayout flOtherEmpty3;
    private NoDoubleClickTextView tvOtherAuthority;
    private NoDoubleClickTextView tvOtherChangedTeams;
    private NoDoubleClickTextView tvOtherJoinTeams;
    private FrameLayout flOtherJoinTeams;
    private NoDoubleClickTextView tvGoodsCollect;
    private NoDoubleClickTextView tvIMServices;
    private NoDoubleClickTextView tvGoodsHistorys;
    private NoDoubleClickTextView tvOtherIM;
    private FrameLayout flOtherIM;
    private NoDoubleClickTextView tvOtherOrderApprove;
    private FrameLayout flOtherOrderApprove;
    private RelativeLayout llModule5;
    private RelativeLayout llModule6;
    private RelativeLayout llModule7;
    private RelativeLayout llModule8;
    private FrameLayout flOtherBenefits;
    private NoDoubleClickTextView tvOtherBenefits;
    private NoDoubleClickTextView tvOtherInvoice;
    private TextView tvOrderPayNum;
    private NoDoubleClickTextView tvOrderPay;
    private NoDoubleClickTextView tvOtherApprovePay;
    private TextView tvOtherApprovePayNum;
    private FrameLayout flOtherApprovePay;
    private NoDoubleClickTextView tvOtherTeams;
    private FrameLayout flOtherTeams;
    private TextView tvOtherInvoiceNum;
    private TextView tvOtherOrderApproveNum;
    /**
     * Copy of the stored "login_way" value, refreshed on every onResume; when it equals "1",
     * clicks on the team and order-approval entries do nothing, even for a logged-in user.
     */
    private String loginWay;
    private FrameLayout flOtherAuthority;
    /**
     * Scroll distance in pixels (200dp) at which the title bar becomes fully opaque; it is set in
     * initData and is also the divisor in the scroll alpha formula.
     */
    private int defCsrollHeight;

    private String extensionId;
    private String extensionTime;
    private String unsettledId;
    private String unsettledTime;
    private String usedId;
    private String usedTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_sale;
    }

    @Override
    protected void initView(View mRootView) {
        // Many entries come in pairs: an fl... FrameLayout that holds the entry and a tv... text
        // view inside it. Visibility is switched on the container, and clicks are handled on the
        // text view.
        clTitle = mRootView.findViewById(R.id.cl_title);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        ivTitleSettings = mRootView.findViewById(R.id.iv_title_settings);
        ivTitleKefu = mRootView.findViewById(R.id.iv_title_kefu);
        tvGoodsCollect = mRootView.findViewById(R.id.tv_goods_collect);
        tvIMServices = mRootView.findViewById(R.id.tv_im_services);
        tvGoodsHistorys = mRootView.findViewById(R.id.tv_goods_history);
        tvVipDetail = mRootView.findViewById(R.id.tv_vip_detail);
        nestedScrollView = mRootView.findViewById(R.id.nested_scroll_view);

        ivLogo = mRootView.findViewById(R.id.iv_logo);
        tvToLogin = mRootView.findViewById(R.id.tv_to_login);
        tvName = mRootView.findViewById(R.id.tv_name);
        ivVip = mRootView.findViewById(R.id.iv_vip);
        tvCompany = mRootView.findViewById(R.id.tv_company);

        tvOrderAll = mRootView.findViewById(R.id.tv_order_all);
        vOrderDeliverNum = mRootView.findViewById(R.id.tv_order_waited_deliver_num);
        vOrderReceiveNum = mRootView.findViewById(R.id.tv_order_waited_receive_num);
        vOrderEvaluateNum = mRootView.findViewById(R.id.tv_order_waited_evaluate_num);
        vOrderSaleNum = mRootView.findViewById(R.id.tv_order_sale_num);
        tvOrderDeliver = mRootView.findViewById(R.id.tv_order_waited_deliver);
        tvOrderReceive = mRootView.findViewById(R.id.tv_order_waited_receive);
        tvOrderEvaluate = mRootView.findViewById(R.id.tv_order_waited_evaluate);
        tvOrderSale = mRootView.findViewById(R.id.tv_order_sale_after);
        clOther = mRootView.findViewById(R.id.cl_other);
        tvOtherTeamsNum = mRootView.findViewById(R.id.tv_other_teams_num);
        flOtherOrderApprove = mRootView.findViewById(R.id.fl_other_order_approve);
        tvOtherOrderApprove = mRootView.findViewById(R.id.tv_other_order_approve);
        flOtherJoinTeams = mRootView.findViewById(R.id.fl_other_join_teams);
        tvOtherJoinTeams = mRootView.findViewById(R.id.tv_other_join_teams);
        tvOtherOrderApproveNum = mRootView.findViewById(R.id.tv_other_order_approve_num);
        tvOtherInvoice = mRootView.findViewById(R.id.tv_other_invoice);
        tvOtherInvoiceNum = mRootView.findViewById(R.id.tv_other_invoice_num);
        tvOrderPay = mRootView.findViewById(R.id.tv_order_waited_pay);
        tvOrderPayNum = mRootView.findViewById(R.id.tv_order_waited_pay_num);
        tvOtherChosen = mRootView.findViewById(R.id.tv_other_staff_benefits);
        flOtherEmpty1 = mRootView.findViewById(R.id.fl_other_empty1);
        flOtherEmpty2 = mRootView.findViewById(R.id.fl_other_empty2);
        flOtherEmpty3 = mRootView.findViewById(R.id.fl_other_empty3);
        flOtherApprovePay = mRootView.findViewById(R.id.fl_other_approve_pay);
        tvOtherApprovePay = mRootView.findViewById(R.id.tv_other_approve_pay);
        tvOtherApprovePayNum = mRootView.findViewById(R.id.tv_other_approve_pay_num);
        flOtherAuthority = mRootView.findViewById(R.id.fl_other_authority);
        tvOtherAuthority = mRootView.findViewById(R.id.tv_other_authority);
        flOtherTeams = mRootView.findViewById(R.id.fl_other_teams);
        tvOtherTeams = mRootView.findViewById(R.id.tv_other_teams);
        flOtherIM = mRootView.findViewById(R.id.fl_other_im);
        tvOtherIM = mRootView.findViewById(R.id.tv_other_im);
        flOtherBenefits = mRootView.findViewById(R.id.fl_other_benefits);
        tvOtherBenefits = mRootView.findViewById(R.id.tv_other_benefits);
        tvOtherChangedTeams = mRootView.findViewById(R.id.tv_other_changed_teams);

        tvGoodsTitle = mRootView.findViewById(R.id.tv_list_title);
        ivToTop = mRootView.findViewById(R.id.iv_to_top);
        ivBanner = mRootView.findViewById(R.id.iv_banner);

        llModule5 = mRootView.findViewById(R.id.ll_module_5);
        llModule6 = mRootView.findViewById(R.id.ll_module_6);
        llModule7 = mRootView.findViewById(R.id.ll_module_7);
        llModule8 = mRootView.findViewById(R.id.ll_module_8);

        // Half of the screen width minus 14dp; for example, a 1080px screen at density 3 gives
        // (1080 - 42) / 2 = 519px.
        width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 14)) / 2;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts with a fully transparent title bar and hidden title, the same state the scroll
        // listener sets at offset 0.
        clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        tvTitle.setVisibility(View.INVISIBLE);
        defCsrollHeight = DensityUtils.dpToPx(getContext(), 200);
        // Writes text that setDeptText stored before the view existed; at that time tvCompany was
        // still null, so only the field was set.
        tvCompany.setText(deptText);
    }

    @Override
    protected void initListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Title bar fades in with scroll offset and becomes opaque past defCsrollHeight
                if (scrollY > oldScrollY) {
                    if (scrollY == 0) {
                        clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tvTitle.setVisibility(View.INVISIBLE);
                        ivToTop.setVisibility(View.GONE);
                    } else if (scrollY >= defCsrollHeight) {
                        clTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tvTitle.setVisibility(View.VISIBLE);
                        ivToTop.setVisibility(View.VISIBLE);
                    } else {
                        // Linear alpha from 0 to 255 across defCsrollHeight, with integer
                        // division. With defCsrollHeight 600px and scrollY 300, the alpha is 300 *
                        // 255 / 600 = 127, so the bar is about half opaque.
                        int i = scrollY * 255 / defCsrollHeight;
                        clTitle.setBackgroundColor(Color.argb(i, 255, 255, 255));
                        tvTitle.setVisibility(View.INVISIBLE);
                        ivToTop.setVisibility(View.GONE);
                    }
                }
                // Scrolling up uses the same three-way mapping as scrolling down; when scrollY
                // equals oldScrollY, neither branch runs and the bar keeps its last state.
                if (scrollY < oldScrollY) {
                    if (scrollY == 0) {
                        clTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tvTitle.setVisibility(View.INVISIBLE);
                        ivToTop.setVisibility(View.GONE);
                    } else if (scrollY >= defCsrollHeight) {
                        clTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tvTitle.setVisibility(View.VISIBLE);
                        ivToTop.setVisibility(View.VISIBLE);
                    } else {
                        int i = scrollY * 255 / defCsrollHeight;
                        clTitle.setBackgroundColor(Color.argb(i, 255, 255, 255));
                        tvTitle.setVisibility(View.INVISIBLE);
                        ivToTop.setVisibility(View.GONE);
                    }
                }

                int measuredHeight = v.getChildAt(0).getMeasuredHeight();
                int measuredHeight1 = v.getMeasuredHeight();

            }
        });
        // Jumps to the top without animation and hides the button at once instead of waiting for
        // the scroll listener.
        ivToTop.setOnClickListener((view) -> {
            nestedScrollView.scrollTo(0, 0);
            ivToTop.setVisibility(View.GONE);
        });

        ivTitleSettings.setOnClickListener((view) -> {
            startActivity(new Intent(), MineSettingsActivity.class);
        });

        ivTitleKefu.setOnClickListener((view) -> {
            // Resets bigNeedTag to 0 so the chat opened after the two-step request carries no
            // extra bean.
            if (AppUtils.isLogin()) {
                bigNeedTag = 0;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        });

        tvOtherIM.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                // Sets bigNeedTag to 1 so onCreateSessionSuccess attaches the bulk-need bean built
                // from the cached user info.
                bigNeedTag = 1;
                mPresenter.requestServiceZcReceiver();
            } else {
                goToLogin();
            }
        });

        tvOrderAll.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                // order_tab_pos picks the starting tab in OrderActivity: this entry uses the ALL
                // constant's index, while pay, deliver, receive and evaluate pass 1, 2, 3 and 4 as
                // literals.
                intent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });

        tvOrderDeliver.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", 2);
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });

        tvOrderReceive.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", 3);
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });

        tvOrderEvaluate.setOnClickListener((view) ->
        {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", 4);
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });
        tvOrderSale.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                // Web entries pass a page path to BaseUtils.jumpToWebView, which takes the context
                // and the path; the path string must match the web app's route.
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/afterSales/index");
            } else {
                goToLogin();
            }
        });

        tvGoodsCollect.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/collect/index");
            } else {
                goToLogin();
            }
        });
        // Opens the address maintenance page; onResume sets this entry's top icon to the delivery
        // address drawable.
        tvIMServices.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/addressmaintenance/index");
            } else {
                goToLogin();
            }
        });
        tvGoodsHistorys.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages_mall/pages/browsingHistory/index");
            } else {
                goToLogin();
            }
        });

        tvToLogin.setOnClickListener((view) -> {
            goToLogin();
        });

        tvOtherTeams.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                // A logged-in user whose loginWay is "1" gets no action and no login prompt here.
                if (!"1".equals(loginWay)) {
                    BaseUtils.jumpToWebView(getContext(), "pages/company_info/teamManagement/index");
                }
            } else {
                goToLogin();
            }
        });

        tvOtherChosen.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                // The zone id goes to ChoiceNessGoodActivity as the string "99", not as an int.
                intent.putExtra("search_shop_zone_id", "99");
                startActivity(intent, ChoiceNessGoodActivity.class);
            } else {
                goToLogin();
            }
        });

        tvOtherOrderApprove.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                if (!"1".equals(loginWay)) {
                    Intent intent = new Intent();
                    intent.putExtra("order_tab_pos", 1);
                    // Opens the approval list at tab position 1.
                    startActivity(intent, OrderApprovalActivity.class);

                }
            } else {
                goToLogin();
            }
        });

        tvOtherInvoice.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                // InvoiceActivity receives the DELIVERED constant's index under the same
                // order_tab_pos key.
                intent.putExtra("order_tab_pos", OrderStatusEnum.DELIVERED.getIndex());
                startActivity(intent, InvoiceActivity.class);
            } else {
                goToLogin();
            }
        });

        // The pay entry opens OrderActivity at tab 1, which is the same position the approval
        // entry passes to its own activity.
        tvOrderPay.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("order_tab_pos", 1);
                startActivity(intent, OrderActivity.class);
            } else {
                goToLogin();
            }
        });
        // Casts the host to HomeActivity, so this fragment must be attached to a HomeActivity or
        // the click throws ClassCastException.
        tvOtherChangedTeams.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                ((HomeActivity) getActivity()).getChangedTeams();
            } else {
                goToLogin();
            }
        });
        // When the user is logged in, this entry takes no action; it only sends a logged-out user
        // to the login page.
        tvVipDetail.setOnClickListener((view) -> {
            if (!AppUtils.isLogin()) {
                goToLogin();
            }
        });
        tvOtherJoinTeams.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getContext(), "pages/company_info/joinTeam/index");
            } else {
                goToLogin();
            }
        });

        tvOtherAuthority.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                startActivity(CreditPaymentAuthorityActivity.class);
            } else {
                goToLogin();
            }
        });

        // The result callback checks login again when PaymentApprovalActivity returns, reading the
        // state at that moment rather than at click time, and then opens OrderActivity at the ALL
        // tab.
        tvOtherApprovePay.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                startActivityForResult(PaymentApprovalActivity.class, intent -> {
                    if (AppUtils.isLogin()) {
                        Intent intent2post = new Intent();
                        intent2post.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
                        startActivity(intent2post, OrderActivity.class);
                    } else {
                        goToLogin();
                    }
                });
            } else {
                goToLogin();
            }
        });

        tvOtherBenefits.setOnClickListener((view) -> {
            if (AppUtils.isLogin()) {
                StringBuilder param = new StringBuilder();
                Intent intentBenefit = new Intent();
                // The page URL is the web base URL followed by the benefit-card path; the builder
                // appended after it is empty, so nothing is added.
                intentBenefit.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages_zhicaiMall/pages/cart/benefitCard/index" + param);
                // On return from the benefit-card page, the host HomeActivity opens the shopping
                // cart. This relies on the same HomeActivity host.
                startActivityForResult(intentBenefit, BaseWebViewActivity.class, intent -> ((HomeActivity) getActivity()).showShoppingCartPage());
            } else {
                goToLogin();
            }
        });

        // The four module entries open their targets without a login check, unlike the other
        // entries.
        llModule5.setOnClickListener((view) -> {
            BaseUtils.jumpToWebView(getContext(), "pages/company_info/teamManagement/index");
        });
        llModule6.setOnClickListener((view) -> {
            startActivity(MyCompanyActivity.class);

        });
        llModule7.setOnClickListener((view) -> {
            BaseUtils.jumpToWebView(getContext(), "pages/about_my/helpCenter/index");
        });
        // Same HomeActivity cast as tvOtherChangedTeams, so this fragment must be hosted by
        // HomeActivity.
        llModule8.setOnClickListener((view) -> {
            ((HomeActivity) getActivity()).getChangedTeams();

        });

    }

    /**
     * Every logged-out branch ends here; it opens the login page in BaseWebViewActivity by
     * building a URL from the login base URL and a fixed path.
     */
    private void goToLogin() {
        Intent intentBenefit = new Intent();
        intentBenefit.putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/loginMarket");
        startActivity(intentBenefit, BaseWebViewActivity.class);
    }

    // Shows a badge count, capped at "99+", hidden when empty, non-numeric or zero
    private void initNum(String text, TextView num) {
        // Defaults to "0", so hidden badges still get the text "0". For example, "150" gives "99+"
        // and is shown, "7" gives "7" and is shown, "0" or "-1" is hidden, and "abc" is hidden. A
        // digit string beyond int range, such as "3000000000", makes Integer.valueOf throw
        // NumberFormatException.
        String num_str = "0";

        if (TextUtils.isEmpty(text)) {
            num.setVisibility(View.GONE);
        } else if (TextUtils.isDigitsOnly(text)) {
            if (Integer.valueOf(text) > 99) {
                num_str = "99+";
                num.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(text) > 0) {
                num_str = "" + text;
                num.setVisibility(View.VISIBLE);
            } else {
                num.setVisibility(View.GONE);
            }
        } else {
            num.setVisibility(View.GONE);
        }
        num.setText(num_str);
    }

    /**
     * Both requests return through callbacks: requestUserInfoSuccess fills the name and avatar,
     * and requestStatsNumSuccess fills the pay and deliver badges.
     */
    private void upData() {
        mPresenter.requestUserInfo();
        mPresenter.requestStatsNum();

    }

    /**
     * Callable before the view exists: the text is stored first and written now only if tvCompany
     * is bound; otherwise initData writes it later.
     */
    public void setDeptText(String text) {
        deptText = text;
        if (tvCompany != null) {
            tvCompany.setText(text);
        }
    }

    @Override
    public void requestUserInfoSuccess(UserInfoBean resultVO) {
        // A null result leaves the current name and avatar as they are.
        if (resultVO == null) {
            return;
        }
        // Caches the user under "user_info"; onCreateSessionSuccess reads this entry back to get
        // the phone number for the bulk-need bean.
        MMKVUtils.putData("user_info", resultVO);
        tvName.setText(resultVO.getName());
        FrescoUtil.loadImage(ivLogo, resultVO.getAvatar());
    }

    @Override
    public void requestPurchaseOrderNumSuccess(PurchaseOrderNumBean result) {
        // A null result hides all six badges through initNum(null, ...).
        if (result == null) {
            initNum(null, vOrderDeliverNum);
            initNum(null, vOrderReceiveNum);
            initNum(null, vOrderEvaluateNum);
            initNum(null, tvOtherOrderApproveNum);

            initNum(null, tvOrderPayNum);
            initNum(null, tvOtherApprovePayNum);
        } else {
            initNum(result.getWaitSendNum(), vOrderDeliverNum);
            initNum(result.getWaitReceiveNum(), vOrderReceiveNum);
            initNum(result.getWaitEvaluateNum(), vOrderEvaluateNum);
            initNum(result.getApprovingNum(), tvOtherOrderApproveNum);

            initNum(result.getWaitPayNum(), tvOrderPayNum);
            // The single wait-pay count feeds two badges: the order row and the approve-pay entry.
            initNum(result.getWaitPayNum(), tvOtherApprovePayNum);
        }
    }

    @Override
    public void requestMultiTeamDataSuccess(List<TeamInfoBean> result) {
        // result must be non-null, because the list is cleared first and addAll on null would
        // throw; the dialog then opens at once with the new teams.
        listTeam.clear();
        listTeam.addAll(result);
        DialogListAdd(selectedTeamList, listTeam, "\u5207\u6362\u56e2\u961f");
    }


    @Override
    public void requestQueryyGoodsListSuccess(MineGoodsRecordBean result) {

    }

    @Override
    public void requeBenefitCardPaySuccess(PayBenefitCardBean result) {

    }


    @Override
    public void onQueryShopIsOpenSuccess(Boolean isSuccess) {
    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO detailsVO) {
    }

    @Override
    public void requestQueryPeriodsBillSuccess(List<BillVO> voList) {

    }

    @Override
    public void onMallVipTypeSuccess(Integer result) {
        // Values 0 to 4 select the matching VIP icon; any other number, such as 7, and null both
        // fall back to the vip_2 icon.
        if (result != null) {
            int serverType = result;
            int drawable = R.mipmap.app_ic_vip_2;
            switch (serverType) {
                case 1:
                    drawable = R.mipmap.app_ic_vip_1;
                    break;
                case 0:
                    drawable = R.mipmap.app_ic_vip_0;
                    break;
                case 2:
                    drawable = R.mipmap.app_ic_vip_2;
                    break;
                case 3:
                    drawable = R.mipmap.app_ic_vip_3;
                    break;
                case 4:
                    drawable = R.mipmap.app_ic_vip_4;
                    break;
            }
            ivVip.setBackgroundResource(drawable);
        } else {
            ivVip.setBackgroundResource(R.mipmap.app_ic_vip_2);

        }
    }


    @Override
    public void requestStatsNumSuccess(List<SaleOrderNumBean> result) {
        // Hides both badges first, then shows only codes with a positive count. If a code appears
        // twice, the later item overwrites the earlier one. Each item needs a non-null code value.
        // These two badges are also written by requestPurchaseOrderNumSuccess, so whichever
        // callback runs last decides what they show.
        tvOrderPayNum.setVisibility(View.GONE);
        vOrderDeliverNum.setVisibility(View.GONE);
        if (!BaseUtils.isEmptyList(result)) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getCodeValue().equals("WAIT_COMMIT") && result.get(i).getNum() > 0) {
                    // The count goes through initNum as a string so the cap applies; for example,
                    // 120 is shown as "99+".
                    initNum("" + result.get(i).getNum(), tvOrderPayNum);
                    tvOrderPayNum.setVisibility(View.VISIBLE);
                }
                if (result.get(i).getCodeValue().equals("CONFIRMED") && result.get(i).getNum() > 0) {
                    initNum("" + result.get(i).getNum(), vOrderDeliverNum);
                    vOrderDeliverNum.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void requestChangeTeamSuccess() {
        // After a team switch, the screen reloads user info and stats and shows the name and
        // company in place of the login button.
        pageCurrent = 1;
        upData();
        tvToLogin.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvCompany.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses onResume's whole refresh, including the super call and every visibility reset, as a
     * manual reload.
     */
    public void onRefreshData() {
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageCurrent = 1;
        // Read again on every resume so the team and approval click checks see the current stored
        // login way.
        String login_way = (String) MMKVUtils.getData("login_way", "");
        loginWay = login_way;
        upData();
        tvToLogin.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);

        flOtherOrderApprove.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the approval badge's space in the layout, whereas GONE would remove it.
        tvOtherOrderApproveNum.setVisibility(View.INVISIBLE);

        flOtherTeams.setVisibility(View.VISIBLE);
        flOtherApprovePay.setVisibility(View.VISIBLE);
        flOtherJoinTeams.setVisibility(View.GONE);
        // Placeholders are reset to GONE here; flOtherEmpty1 is shown again below when the
        // authority entry is hidden, and it takes that entry's place.
        flOtherEmpty1.setVisibility(View.GONE);
        flOtherEmpty2.setVisibility(View.GONE);
        flOtherEmpty3.setVisibility(View.GONE);
        tvGoodsHistorys.setVisibility(View.GONE);
        tvVipDetail.setVisibility(View.VISIBLE);
        tvIMServices.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(tvIMServices.getContext(), R.mipmap.app_ic_mine_delivery_address_new), null, null);
        String team_master = (String) MMKVUtils.getData("team_master_admin_user_id", "");
        String user_id = (String) MMKVUtils.getData("user_id", "");
        // Credit payment authority entry is only shown to the team's master admin
        if (!TextUtils.isEmpty(team_master) && !TextUtils.isEmpty(user_id) && team_master.equals(user_id)) {
            // Both stored ids must be non-empty, so two empty values never count as a match.
            flOtherAuthority.setVisibility(View.VISIBLE);
        } else {
            flOtherAuthority.setVisibility(View.GONE);
            flOtherEmpty1.setVisibility(View.VISIBLE);
        }
        // Answered by onMallVipTypeSuccess, which sets the VIP icon.
        mPresenter.requestMallVipType();

    }

    @Override
    public void requestServiceZcReceiverSuccess(ServiceZCReceiveBean result) {
        // A null receiver ends the chain without creating a room or showing any message.
        if (result != null) {

            // Fixed type codes and the receiver's user and team ids form the room request; its
            // result arrives in onCreateSessionSuccess or onCreateSessionFailure.
            CreateSessionDTO requestBody = new CreateSessionDTO();
            requestBody.setConvBusinessType("0");
            requestBody.setReceiverBusinessType("1");
            requestBody.setServiceMsgOperationType("1");
            requestBody.setReceiveType("3");
            requestBody.setReceiverId(String.valueOf(result.getUserId()));
            requestBody.setReceiverTeamId(String.valueOf(result.getTeamId()));
            mPresenter.requestCreateRoom(requestBody);

        }
    }

    @Override
    public void onCreateSessionSuccess(CreateSessionBean result) {
        // result.getExtra() must be non-null, because its getters are called below without a
        // check.
        if (result == null) {
            return;
        }
        Intent intent = new Intent();
        CreateSessionBean.ExtraDTO extra = result.getExtra();
        intent.putExtra("num", 0);
        intent.putExtra("flag", 0);
        intent.putExtra("type", 1);
        // The receiver id is put under both "relceive_id" and "receiverUserId"; the key spellings
        // stay exactly as written.
        intent.putExtra("id", result.getTargetId());
        intent.putExtra("senderRcId", extra.getSenderRcId());
        intent.putExtra("relceive_rc_id", extra.getReceiverRcId());
        intent.putExtra("relceive_id", extra.getReceiverId());
        intent.putExtra("relceive_name", extra.getReceiverName());
        intent.putExtra("relceive_path", extra.getReceiverLogoUrl());
        intent.putExtra("senderName", extra.getSenderName());
        intent.putExtra("senderPath", extra.getSenderLogoUrl());
        intent.putExtra("send_mes_title", extra.getSenderMsgTitle());
        intent.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());
        intent.putExtra("sender_team_name", extra.getSenderTeamName());
        intent.putExtra("relceive_team_name", extra.getReceiverTeamName());
        intent.putExtra("imRoomInfo", extra.getImRoomInfo());
        intent.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());
        intent.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());
        intent.putExtra("receiverUserId", extra.getReceiverId());
        intent.putExtra("receiverTeamId", extra.getReceiverTeamId());
        intent.putExtra("ConvBusinessType", "0");
        intent.putExtra("cleanMes", true);
        // Only chats started from tvOtherIM get the bean. The phone number comes from the
        // "user_info" cache written by requestUserInfoSuccess, and it stays empty if the cached
        // model is null.
        if (bigNeedTag == 1) {

            UserInfoBean model = (UserInfoBean) MMKVUtils.getData("user_info", new UserInfoBean());
            String phone = "";
            if (model != null) {
                phone = model.getPhone();
            }
            GroupChatBigNeedBean needBean = new GroupChatBigNeedBean();
            needBean.setDesContent("\u6211\u6709\u5927\u5b97\u5546\u54c1\u91c7\u8d2d\u9700\u6c42\u54a8\u8be2");
            needBean.setPhoneNum(phone);
            needBean.setMasterUrl("https://static.example/mall-h5/im/msg.png");
            intent.putExtra("msg_big_need_serializable", needBean);
        }
        startActivity(intent, GroupChatActivity.class);
    }


    @Override
    public void onCreateSessionFailure(String message) {
        // The presenter's failure text is shown as a short toast, and no chat opens.
        ToastUtil.toastShortMessage(message);
    }


    /**
     * Reuses the list passed in, clearing and refilling it. Each team becomes an item with its id,
     * name, position equal to its index, and switch set to false, so nothing is preselected; for
     * example, teams [A, B] give items at positions 0 and 1. If null is passed, the new list
     * exists only inside this method.
     */
    private void DialogListAdd(List<DialogSelectedCommonBean> selectedList, List<TeamInfoBean> list, String title) {
        if (selectedList != null) selectedList.clear();
        else selectedList = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            TeamInfoBean model = list.get(index);
            DialogSelectedCommonBean bean = new DialogSelectedCommonBean();
            bean.setId(model.getId());
            bean.setName(model.getTeamName());
            bean.setSwitch(false);
            bean.setPosition(index);
            selectedList.add(bean);
        }
        showDialog(selectedList, title);
    }

    /**
     * An empty or null list shows no dialog. The left button has no listener, and the right button
     * sends the chosen item's id to requestChangeTeam, skipping a null selection; success comes
     * back in requestChangeTeamSuccess.
     */
    public void showDialog(final List<DialogSelectedCommonBean> list, String title) {
        if (list == null || list.size() == 0) return;
        BottomCommonDialog dialog = new BottomCommonDialog(getContext());
        dialog.setTitle(title).setList(list).leftText("\u53d6\u6d88", null).rightText("\u786e\u5b9a", (DialogSelectedCommonBean selected) -> {
            if (selected != null) {
                mPresenter.requestChangeTeam(selected.getId());
            }
        }).show();
    }

    public void updateInfo() {
    }

}

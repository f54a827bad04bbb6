/*
 * Shows the team's solution versions as a swipeable image pager with a bottom bar whose button
 * text, style, enabled state, price and remaining-days digits follow the selected version's
 * status. On start the presenter is asked for the current team. requestCurrentTeamDataSuccess
 * caches values in MMKV and rebuilds versionKeyList in the fixed order 3, 4, 1. It then installs a
 * fresh adapter and moves to the current version. Page changes re-run setBottomStatus. Button
 * clicks go through dialogs to presenter requests whose success callbacks fetch the team data
 * again, and isSell and isCheck pick the result code on exit.
 */
package com.calteren.zhicaimall.home_menu.more.version_scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.dialog.VersionSwitchDialog;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.VersionInfoBean;
import com.brarerix.api_base.model.VersionVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.function.VersionFunctionSettingsActivity;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.calteren.zhicaimall.utils.VersionCallPhoneDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract's View: the presenter reports each finished request through the
 * requestXxxSuccess methods below, which redraw the screen or open the next screen.
 */
public class VersionSchemeNewActivity extends
        BaseMVPActivity<VersionSchemeContract.View, VersionSchemePresenter> implements VersionSchemeContract.View {
    private String userId;
    private Button btnOpen;
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvDay;
    private TextView tvMoney;
    private TextView tvMoneyUnit;
    private RelativeLayout relBottom;
    /**
     * Data source of the pager; the same list instance is passed to MyVpAdater, cleared and
     * refilled on every team-data response, and indexed by pager position in setBottomStatus.
     */
    private List<VersionInfoBean> versionKeyList = new ArrayList<>();
    private ViewPager viewPager;
    private ImageView ivSwitch;
    private TextView tv1;
    private TextView btnOpenCustom;
    private TextView btnChangedCustom;
    private LinearLayout relOpenCustom;
    private ConstraintLayout clBottomDays;
    /**
     * Version codes in pager order, filled in initData, so that position 0 is code 3, position 1
     * is code 4 and position 2 is code 1; the click handlers map positions back to codes with this
     * same order.
     */
    private List<Integer> numList;
    /**
     * Read from the launching intent; when true it also writes business_type "3" and makes every
     * exit path set result code 99.
     */
    private boolean isSell;
    private ConstraintLayout clRtn;
    /**
     * Holds the last solution version status from the server, or 3 when the response has none.
     */
    private int standardStatus = -1;
    private int solutionVersion = -1;
    private int applySolutionVersionStatus = -1;//0申请中 1使用中 4试用中 5签约中
    private int applySolutionVersion = -1;//1集团版 3平台版 4专业版
    /**
     * Remaining days from the last team-data response; null hides the days row in setBottom.
     */
    private Integer expiringDays;
    private ImageView ivOpenVersion;
    private ImageView ivFreeText;
    private List<TeamInfoBean.VersionListBean> versionList;
    /**
     * Reloaded from MMKV on each team-data response; when false no entries are ever added to
     * versionVOList, so the switch controls stay hidden.
     */
    private boolean isVersionSwitch;
    /**
     * Entries for versions whose status is 1, built for the switch dialog; whether it is empty
     * decides in onPageSelected if the change button can appear.
     */
    List<VersionVO> versionVOList = new ArrayList<>();
    private ImageView ivFunctionSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_version_scheme_new;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        // Defaults to false when the launcher did not pass the extra.
        isSell = getIntent().getBooleanExtra("isSell", false);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        viewPager = findViewById(R.id.view_pager);
        relBottom = findViewById(R.id.rel_bottom);
        clBottomDays = findViewById(R.id.cl_bottom_days);
        clRtn = findViewById(R.id.cl_rtn);
        btnOpen = findViewById(R.id.btn_open);
        tvYear = findViewById(R.id.tv_year);
        tvMonth = findViewById(R.id.tv_month);
        tvDay = findViewById(R.id.tv_day);
        tvMoney = findViewById(R.id.tv_money);
        tvMoneyUnit = findViewById(R.id.tv_money_unit);
        tv1 = findViewById(R.id.tv_1);
        btnOpenCustom = findViewById(R.id.btn_open_custom);
        btnChangedCustom = findViewById(R.id.btn_changed_custom);
        relOpenCustom = findViewById(R.id.rel_open_custom);
        ivSwitch = findViewById(R.id.iv_switch);
        ivOpenVersion = findViewById(R.id.iv_open_version);
        ivFreeText = findViewById(R.id.iv_free_text);
        ivFunctionSettings = findViewById(R.id.tv_function_settings);

    }

    /**
     * Last position reported by onPageSelected; btnChangedCustom converts it to a version code, so
     * it must stay in step with the pager order in numList.
     */
    private int viewPageSelected = 0;

    @Override
    protected void initData() {
        // Switches the top bar to full screen and the status-bar text to the dark/light variant
        // before any data arrives.
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);
        userId = (String) MMKVUtils.getData("user_id", "");
        // 12 dp gap between pages; an offscreen limit of 2 keeps all three version pages alive on
        // either side of the selected one.
        viewPager.setPageMargin(DensityUtils.dpToPx(viewPager.getContext(), 12.0F));
        viewPager.setOffscreenPageLimit(2);
        // Fixed order 3, 4, 1 drives both setVpDataList and every position-to-code mapping in this
        // class.
        numList = new ArrayList<>();
        numList.add(3);
        numList.add(4);
        numList.add(1);
        if (isSell) {
            MMKVUtils.putData("business_type", "3");
        }
        // Starts the first fetch; the pager stays empty until requestCurrentTeamDataSuccess fills
        // versionKeyList and sets the adapter.
        mPresenter.requestCurrentTeamData();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Saved before setBottomStatus so a later tap on btnChangedCustom targets the page
                // now shown.
                viewPageSelected = position;
                setBottomStatus(position);
                // With no in-use entries collected there is nothing to switch to, so both switch
                // controls are hidden.
                if (BaseUtils.isEmptyList(versionVOList)) {
                    ivSwitch.setVisibility(View.GONE);
                    btnChangedCustom.setVisibility(View.GONE);
                } else {
                    // If the current version is code 3 in trial (status 4), the switch controls
                    // are hidden and the rest of the method is skipped.
                    if (!BaseUtils.isEmptyList(versionKeyList)) {
                        for (int i = 0; i < versionKeyList.size(); i++) {
                            if (versionKeyList.get(i).getVersionListBean().isCurrent()) {
                                if (versionKeyList.get(i).getVersionListBean().getVersion() == 3) {
                                    if (versionKeyList.get(i).getVersionListBean().getStatus() != null) {
                                        if (versionKeyList.get(i).getVersionListBean().getStatus() == 4) {
                                            ivSwitch.setVisibility(View.GONE);
                                            btnChangedCustom.setVisibility(View.GONE);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Every loop pass reads the status of element 0, so sum ends as the list size
                    // when that first entry has status 1 and as 0 otherwise; for example two
                    // entries with the first in use give sum 2 and show the change button.
                    if (versionVOList.size() > 0) {
                        int sum = 0;
                        for (int j = 0; j < versionVOList.size(); j++) {
                            if (versionVOList.get(0).getStatus() != null) {
                                if (versionVOList.get(0).getStatus() == 1) {
                                    sum++;
                                }
                            }
                        }
                        // ivSwitch is hidden in every branch here; only btnChangedCustom depends
                        // on the count.
                        if (sum > 1) {
                            ivSwitch.setVisibility(View.GONE);
                            btnChangedCustom.setVisibility(View.VISIBLE);
                        } else {
                            ivSwitch.setVisibility(View.GONE);
                            btnChangedCustom.setVisibility(View.GONE);
                        }
                    } else {
                        ivSwitch.setVisibility(View.GONE);
                        btnChangedCustom.setVisibility(View.GONE);

                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // A stored flag decides whether the function-settings entry is visible; it is read once
        // per initData.
        boolean data = (boolean) MMKVUtils.getData("version_function_settings", false);
        ivFunctionSettings.setVisibility(data ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the entry at position into setBottom arguments and, in most cases, a price; position
     * must be a valid index into versionKeyList. The current entry maps status 1, 0 and 5 to
     * disabled buttons with a days hint, status 4 to an enabled activate button with the trial
     * hint, and 2, 3, other values or null to an enabled button without days.
     */
    private void setBottomStatus(int position) {
        if (!BaseUtils.isEmptyList(versionKeyList)) {
            if (versionKeyList.get(position).getVersionListBean().isCurrent()) {
                if (versionKeyList.get(position).getVersionListBean().getStatus() != null) {
                    if (versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                        //正在使用
                        setBottom(true, "正在使用", false, "还剩余", false, true);
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 4) {
                        //试用中
                        setBottom(true, "立即开通", false, "试用期还剩余", true, true);
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 0) {
                        //申请中
                        setBottom(true, "申请中", false, "还剩余", false, true);
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 5) {
                        //签约中
                        setBottom(true, "签约中", false, "还剩余", false, true);
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 2 || versionKeyList.get(position).getVersionListBean().getStatus() == 3) {
                        //重新开通
                        setBottom(true, "重新开通", false, "", true, false);
                    } else {
                        //立即开通
                        setBottom(true, "立即开通", false, "", true, false);
                    }
                } else {
                    //立即开通
                    setBottom(true, "立即开通", false, "", true, false);
                }
                // Every current entry shows its price, whatever the status was.
                setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
            } else {
                // A non-current entry that may be applied for updates the bar for statuses 0, 5,
                // 1, 4, 2 and 3 and for null; any other status leaves the bar as it was. Both
                // paths return, so the checks below run only when isShowApplyBtn is false.
                if (versionKeyList.get(position).getVersionListBean().isShowApplyBtn()) {
                    if (versionKeyList.get(position).getVersionListBean().getStatus() != null) {
                        if (versionKeyList.get(position).getVersionListBean().getStatus() == 0) {
                            //申请中
                            setBottom(true, "申请中", false, "", false, false);
                            // Applying and signing states still show the price, with the button
                            // disabled and no days row.
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 5) {
                            //签约中
                            setBottom(true, "签约中", false, "", false, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                            //正在使用
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                            // Here the price is set before the bar, unlike the other branches; the
                            // order has no effect because setMoney and setBottom touch different
                            // views.
                            setBottom(true, "正在使用", false, "还剩余", false, true);
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 4) {
                            //试用中
                            setBottom(true, "立即开通", false, "试用中", true, true);
                        } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 2 || versionKeyList.get(position).getVersionListBean().getStatus() == 3) {
                            //重新申请
                            setBottom(true, "立即开通", false, "", true, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        }
                        // Returning here keeps the generic status handling below from overwriting
                        // the bar just set.
                        return;
                    } else {
                        //可以申请
                        setBottom(true, "立即开通", false, "", true, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        return;
                    }
                }
                // A non-current entry without the apply button: applying and signing show a
                // disabled button with the price, and in use (status 1) hides the whole bottom
                // bar.
                if (versionKeyList.get(position).getVersionListBean().getStatus() != null) {
                    if (versionKeyList.get(position).getVersionListBean().getStatus() == 0) {
                        //申请中
                        setBottom(true, "申请中", false, "", false, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 5) {
                        //签约中
                        setBottom(true, "签约中", false, "", false, false);
                        setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                    } else if (versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                        //使用中
                        setBottom(false, "", true, "", false, false);
                        return;
                    }
                }
                if (!versionKeyList.get(position).getVersionListBean().isCurrent()) {
                    if (versionKeyList.get(position).getVersionListBean().getStatus() != null) {
                        if (versionKeyList.get(position).getVersionListBean().getStatus() == 1) {
                            setBottom(true, "正在使用", false, "", false, false);
                            setMoney(versionKeyList.get(position).getVersionListBean().getVersion());
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one bottom-bar state. isRelBottom toggles the bar, bottomBtnText picks both the
     * label and the style, btnIsEnabled sets whether it can be tapped, and isBottomDays together
     * with expiringDays decides the days row. dayHintText is the label shown before the digits.
     */
    private void setBottom(boolean isRelBottom, String bottomBtnText, boolean isBtnHas, String dayHintText,
                           boolean btnIsEnabled, boolean isBottomDays) {
        relBottom.setVisibility(isRelBottom ? View.VISIBLE : View.GONE);
        // isBtnHas with an empty label shows the alternative custom layout and returns before the
        // button or the days row is touched.
        if (isBtnHas && bottomBtnText.equals("")) {
            //如果是切换按钮复用布局
            relOpenCustom.setVisibility(View.VISIBLE);
            return;
        } else {
            relOpenCustom.setVisibility(View.GONE);
            btnOpen.setText(bottomBtnText);
            // Activate and reopen labels get the filled style, in-use and signing get the outlined
            // style, and applying gets a lighter filled style; any other label keeps whatever
            // style the button had before.
            if (bottomBtnText.equals("立即开通") || bottomBtnText.equals("重新开通")) {
                //可点击开通
                btnOpen.setTextColor(getContext().getColor(R.color.white));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
            } else if (bottomBtnText.equals("正在使用")) {
                btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
            } else if (bottomBtnText.equals("签约中")) {
                btnOpen.setTextColor(getContext().getColor(R.color.color165DFF));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_165dff_stroke_4));
            } else if (bottomBtnText.equals("申请中")) {
                btnOpen.setTextColor(getContext().getColor(R.color.coloreaf3ff));
                btnOpen.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_94bfff_radius_4));
            }
            btnOpen.setEnabled(btnIsEnabled);
        }
        if (isBtnHas) {
            clBottomDays.setVisibility(View.GONE);
            ivFreeText.setVisibility(View.GONE);
        } else {
            ivFreeText.setVisibility(View.GONE);
            // Without a remaining-days value the row is hidden even when isBottomDays is true.
            if (expiringDays == null) {
                clBottomDays.setVisibility(View.GONE);
                return;
            }
            if (isBottomDays) {
                tv1.setText(dayHintText);
                if (expiringDays > 0) {
                    // Splits the count into decimal digits: tvYear shows thousands (omitted when
                    // 0) plus hundreds, tvMonth the tens and tvDay the units. For example 365
                    // gives "3", "6", "5" and 1234 gives "12", "3", "4"; only the lowest four
                    // digits survive, so 12345 shows "23", "4", "5".
                    int days = (expiringDays / 1) % 10;
                    int tens = (expiringDays / 10) % 10;
                    int hundreds = (expiringDays / 100) % 10;
                    int thousands = (expiringDays / 1000) % 10;
                    tvYear.setText((thousands == 0 ? "" : thousands) + "" + hundreds);
                    tvMonth.setText(tens + "");
                    tvDay.setText(days + "");
                    clBottomDays.setVisibility(View.VISIBLE);
                } else {
                    // Zero or negative remaining days hide the row.
                    clBottomDays.setVisibility(View.GONE);
                }
            } else {
                clBottomDays.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Yearly starting price per version code: 4, 1 and 3 each have their own amount, and any other
     * code leaves the previous text. requespurchaseMemberBuyRecordSuccess repeats the same amounts
     * by pager position.
     */
    private void setMoney(int version) {
        if (version == 4) {
            tvMoney.setText("35800");
            tvMoneyUnit.setText("元/年起");
        } else if (version == 1) {
            tvMoney.setText("59800");
            tvMoneyUnit.setText("元/年起");
        } else if (version == 3) {
            tvMoney.setText("15800");
            tvMoneyUnit.setText("元/年起");
        }
    }

    /**
     * Builds pager entries in numList order, and key is the index in numList rather than the index
     * in versionKeyList. Key equals the pager position only when each of the three codes appears
     * exactly once in versionList. A missing code shifts later positions, and a duplicate code
     * adds two entries with the same key.
     */
    private void setVpDataList() {
        if (!BaseUtils.isEmptyList(versionList)) {
            for (int i = 0; i < numList.size(); i++) {
                for (int j = 0; j < versionList.size(); j++) {
                    if (numList.get(i) == versionList.get(j).getVersion()) {
                        VersionInfoBean bean = new VersionInfoBean();
                        bean.setKey(i);
                        bean.setVersionListBean(versionList.get(j));
                        if (versionList.get(j).getStatus() != null) {
                            // An image is assigned only to codes 3 and 1, and only when the entry
                            // is not the current one or its status is neither 1 nor 4. Code 4, and
                            // a current entry in use or trial, get no image assigned here.
                            if (versionList.get(j).getStatus() != 1 && versionList.get(j).getStatus() != 4
                                    || !versionList.get(j).isCurrent()) {
                                if (versionList.get(j).getVersion() == 3) {
                                    bean.setUrl(R.mipmap.app_ic_version_3);
                                } else if (versionList.get(j).getVersion() == 1) {
                                    bean.setUrl(R.mipmap.app_ic_max_version);
                                }
                            }
                        } else {
                            // A null status counts as not in use, so codes 3 and 1 get their
                            // image.
                            if (versionList.get(j).getVersion() == 3) {
                                bean.setUrl(R.mipmap.app_ic_version_3);
                            } else if (versionList.get(j).getVersion() == 1) {
                                bean.setUrl(R.mipmap.app_ic_max_version);
                            }
                        }
                        versionKeyList.add(bean);
                    }
                }
            }

        }

    }

    @Override
    protected void initListener() {
        // Position 2 is labelled as the group edition, 1 as the professional edition and anything
        // else as the platform edition, matching numList; the label is then passed to the phone
        // dialog.
        btnOpen.setOnClickListener(v -> {
            String mode = "";
            if (viewPager.getCurrentItem() == 2) {
                mode = "集团版";
            } else if (viewPager.getCurrentItem() == 1) {
                mode = "专业版";
            } else {
                mode = "平台版";
            }
            callPhoneDialog(mode);
        });
        // isSell selects result 99 and isCheck selects 22; when both are true the later call wins,
        // so 22 is returned.
        clRtn.setOnClickListener(v -> {
            if (isSell) {
                setResult(99);
            }
            if (isCheck) {
                setResult(22);
            }
            finish();
        });
        // Rebuilds versionVOList from the in-use entries (only when isVersionSwitch) and opens a
        // single-choice dialog. Dialog positions are 1 for code 4, 2 for code 1 and 3 for code 3
        // or anything else.
        ivSwitch.setOnClickListener(v -> {
            if (versionVOList != null) {

                versionVOList.clear();
            }
            for (int i = 0; i < versionKeyList.size(); i++) {
                if (versionKeyList.get(i).getVersionListBean().getStatus() != null) {
                    if (versionKeyList.get(i).getVersionListBean().getStatus() == 1) {
                        if (isVersionSwitch) {
                            VersionVO bean = new VersionVO();

                            bean.setName(versionKeyList.get(i).getVersionListBean().getVersion() == 3 ? "平台版" :
                                    versionKeyList.get(i).getVersionListBean().getVersion() == 4 ? "专业版" :
                                            versionKeyList.get(i).getVersionListBean().getVersion() == 1 ? "集团版" : "");

                            bean.setPosition(versionKeyList.get(i).getVersionListBean().getVersion() == 3 ? 3 :
                                    versionKeyList.get(i).getVersionListBean().getVersion() == 4 ? 1 :
                                            versionKeyList.get(i).getVersionListBean().getVersion() == 1 ? 2 : 3);
                            bean.setStatus(versionKeyList.get(i).getVersionListBean().getStatus());

                            if (versionKeyList.get(i).getVersionListBean().isCurrent()) {
                                bean.setSwitch(true);
                            } else {
                                bean.setSwitch(false);
                            }
                            versionVOList.add(bean);
                        }
                    }
                }
            }
            new VersionSwitchDialog(VersionSchemeNewActivity.this)
                    .setTitle("切换版本")
                    .setList(versionVOList)
                    .leftText("取消", null)
                    .rightText("确定", name -> {
                        // Maps the chosen label back to a code, falling back to 3 for an unknown
                        // label, and sends it with business type 2; success arrives in
                        // requestUpdateSolutionInfoSuccess.
                        CheckVersionDTO bean = new CheckVersionDTO();
                        bean.setBusinessType(2);
                        bean.setSolutionVersion(name.equals("平台版") ? 3 :
                                name.equals("专业版") ? 4 : name.equals("集团版") ? 1 : 3);
                        mPresenter.requesUpdateSolutionInfo(bean);
                    })
                    .showSingle()
                    .show();
        });
        ivOpenVersion.setOnClickListener(v -> {
            // Asks for confirmation before updateBusinessType; the confirm colour depends on
            // COMPANY_APP_TYPE being 2.
            DialogUtils.showWarningDialog(VersionSchemeNewActivity.this, "是否确认开通慧销云？", null, "我再想想", "确定",
                    PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) :
                            getContext().getColor(R.color.purchaColor166BFF), () -> mPresenter.updateBusinessType());
        });
        btnChangedCustom.setOnClickListener(v -> {
            // Switches directly to the version on the visible page, mapping positions 0, 1, 2 to
            // codes 3, 4, 1 with 3 as the fallback.
            CheckVersionDTO bean = new CheckVersionDTO();
            bean.setBusinessType(2);
            bean.setSolutionVersion(viewPageSelected == 0 ? 3 :
                    viewPageSelected == 1 ? 4 : viewPageSelected == 2 ? 1 : 3);
            mPresenter.requesUpdateSolutionInfo(bean);
        });
        ivFunctionSettings.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), VersionFunctionSettingsActivity.class));
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with isSell finishes with 99 and consumes the key. Back with isCheck finishes with
        // 22 but still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSell) {
            setResult(99);
            finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && isCheck) {
            setResult(22);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the shared phone dialog first, then sets its mode and listener on the same instance,
     * so the callbacks read the pager position at tap time and not at open time.
     */
    private void callPhoneDialog(String mode) {
        // 获取实例
        VersionCallPhoneDialogUtils dialogUtils = VersionCallPhoneDialogUtils.getInstance();
        // 显示弹框
        VersionCallPhoneDialogUtils.showConfirmDialog(this);
        dialogUtils.setMode(mode);
        // 设置回调
        dialogUtils.setMonDialogButtonClickListener(new VersionCallPhoneDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheck) {
                // Apply path: positions 2, 1 and anything else become codes 1, 4 and 3; the mode
                // label goes along and returns in requestApplyVersionSuccess.
                VersionSchemeDTO bean = new VersionSchemeDTO();
                bean.setSolutionVersion(viewPager.getCurrentItem() == 2 ? 1 :
                        viewPager.getCurrentItem() == 1 ? 4 : 3);
                mPresenter.requestApplyVersion(mode, bean);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheck) {
                dialog.dismiss();
            }

            @Override
            public void onPayButtonClick(AlertDialog dialog, boolean isCheck) {
                // Purchase path with the same position-to-code mapping; the created record id
                // comes back in requespurchaseMemberBuyRecordSuccess.
                BuyDTO buyDTO = new BuyDTO();
                buyDTO.setSolutionVersion(viewPager.getCurrentItem() == 2 ? 1 :
                        viewPager.getCurrentItem() == 1 ? 4 : 3);
                mPresenter.requesPurchaseMemberBuyRecordBuy(buyDTO);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void requestApplyVersionSuccess(boolean resultVO, String mode) {
        // Only a true result refreshes the team data and opens the dialer with the number
        // prefilled; ACTION_DIAL lets the user confirm before any call is placed.
        if (resultVO) {
            mPresenter.requestCurrentTeamData();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:400-555-0100");
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Main render path, reached after every fetch. With a team it caches the status fields and
     * rebuilds the pager from the version list. It then selects and styles the current version.
     * Without a team it sends the user to the web guide page.
     */
    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO) {
        isVersionSwitch = (boolean) MMKVUtils.getData("is_version_switch", false);
        if (resultVO != null && resultVO.getTeamInfo() != null) {

            if (resultVO != null) {
                if (resultVO.getTeamInfo() != null) {
                    // Business type "2" hides the open-version entry, and any other value shows
                    // it.
                    if (TextUtils.equals("2", resultVO.getTeamInfo().getBusinessType())) {
                        ivOpenVersion.setVisibility(View.GONE);
                    } else {
                        ivOpenVersion.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (resultVO.getTeamInfo() != null && resultVO.getTeamInfo().getSolutionVersionStatus() != null) {
                // The status is cast to Double, so the value must be a Double at runtime; intValue
                // drops the fraction, turning 4.0 into 4. A missing status is treated as 3.
                MMKVUtils.putData("standard_status", ((Double) resultVO.getTeamInfo().getSolutionVersionStatus()).intValue());
                standardStatus = ((Double) resultVO.getTeamInfo().getSolutionVersionStatus()).intValue();
            } else {
                MMKVUtils.putData("standard_status", 3);
                standardStatus = 3;
            }
            if (resultVO.getTeamInfo().getSolutionVersion() != null) {
                MMKVUtils.putData("solution_version", resultVO.getTeamInfo().getSolutionVersion());
            }
            if (!BaseUtils.isEmptyList(resultVO.getTeamInfo().getVersionList())) {
                // Writes version_type once per entry: -1 for each entry that is not current, or is
                // current with an unknown code. The loop stops at the first current entry with
                // code 0, 1, 3 or 4. For example a non-current 3 followed by a current 4 stores -1
                // and then 4.
                for (TeamInfoBean.VersionListBean bean : resultVO.getTeamInfo().getVersionList()) {
                    if (bean.isCurrent()) {
                        if (bean.getVersion() == 3) {
                            MMKVUtils.putData("version_type", 3);
                            break;
                        } else if (bean.getVersion() == 4) {
                            MMKVUtils.putData("version_type", 4);
                            break;
                        } else if (bean.getVersion() == 1) {
                            MMKVUtils.putData("version_type", 1);
                            break;
                        } else if (bean.getVersion() == 0) {
                            MMKVUtils.putData("version_type", 0);
                            break;
                        } else {
                            MMKVUtils.putData("version_type", -1);
                        }
                    } else {
                        MMKVUtils.putData("version_type", -1);
                    }
                }
            }
            // Clears the previous pager data before rebuilding; versionList is then replaced by
            // the list from this response.
            if (!BaseUtils.isEmptyList(versionList)) {
                versionList.clear();
            }
            if (!BaseUtils.isEmptyList(versionKeyList)) {
                versionKeyList.clear();
            }
            if (!BaseUtils.isEmptyList(versionVOList)) {
                versionVOList.clear();
            }
            versionList = resultVO.getTeamInfo().getVersionList();
            MMKVUtils.putData("expiring_days", resultVO.getTeamInfo().getExpiringDays());
            expiringDays = resultVO.getTeamInfo().getExpiringDays();
            setVpDataList();
            // A new adapter is set on each response, so the pager rebuilds its pages from the
            // refilled versionKeyList.
            MyVpAdater myVpAdater = new MyVpAdater(VersionSchemeNewActivity.this, versionKeyList);
            viewPager.setAdapter(myVpAdater);
            // The first current entry decides the selected page and the bottom bar, using its key
            // as the position.
            for (VersionInfoBean bean : versionKeyList) {
                if (bean.getVersionListBean().isCurrent()) {
                    setBottomStatus(bean.getKey());
                    viewPager.setCurrentItem(bean.getKey());
                    if (bean.getVersionListBean().getVersion() == 3) {
                        if (BaseUtils.isEmptyList(versionVOList)) {
                            ivSwitch.setVisibility(View.GONE);
                        }

                    }

                    // Counts in-use entries; with more than one, versionVOList is filled for the
                    // switch dialog when isVersionSwitch is true. ivSwitch ends hidden in both
                    // branches.
                    int sum = 0;
                    for (int j = 0; j < versionKeyList.size(); j++) {
                        if (versionKeyList.get(j).getVersionListBean().getStatus() != null) {
                            if (versionKeyList.get(j).getVersionListBean().getStatus() == 1) {
                                sum++;
                            }
                        }
                    }

                    if (sum > 1) {
                        for (VersionInfoBean bean2 : versionKeyList) {
                            if (bean2.getVersionListBean().getStatus() != null) {
                                if (bean2.getVersionListBean().getStatus() == 1) {
                                    if (isVersionSwitch) {
                                        VersionVO bean3 = new VersionVO();
                                        bean3.setName(bean2.getVersionListBean().getVersion() == 3 ? "平台版" :
                                                bean2.getVersionListBean().getVersion() == 4 ? "专业版" :
                                                        bean2.getVersionListBean().getVersion() == 1 ? "集团版" : "");

                                        bean3.setPosition(bean2.getVersionListBean().getVersion() == 3 ? 3 :
                                                bean2.getVersionListBean().getVersion() == 4 ? 1 :
                                                        bean2.getVersionListBean().getVersion() == 1 ? 2 : 3);
                                        bean3.setStatus(bean2.getVersionListBean().getStatus());
                                        if (bean2.getVersionListBean().isCurrent()) {
                                            bean3.setSwitch(true);
                                        } else {
                                            bean3.setSwitch(false);
                                        }
                                        versionVOList.add(bean3);
                                    }
                                }
                            }
                        }
                        ivSwitch.setVisibility(View.GONE);
                    } else {
                        ivSwitch.setVisibility(View.GONE);
                    }

                    if (bean.getVersionListBean().getVersion() == 3) {
                        if (bean.getVersionListBean().getStatus() != null) {
                            if (bean.getVersionListBean().getStatus() == 4) {
                                ivSwitch.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Stops after the first current entry, so the position-0 fallback below runs
                    // only when no entry is current.
                    return;
                }
            }
            setBottomStatus(0);
            viewPager.setCurrentItem(0);
        } else {
            //该用户没有团队
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + "pages/home/guide_home");
            startActivity(intent, BaseWebViewActivity.class);
            AppUtils.clearUserInfo();
        }

    }

    @Override
    public void requespurchaseMemberBuyRecordSuccess(String resultVO) {
        // resultVO is the purchase record id. The amount follows the visible page using the same
        // prices as setMoney, and request code 9 is matched in onActivityResult.
        if (resultVO != null) {
            Intent intent = new Intent(VersionSchemeNewActivity.this, PayOrderActivity.class);
            intent.putExtra("order_pay_type", "VersionScheme");
            intent.putExtra("pay_money", viewPager.getCurrentItem() == 2 ? "59800" : viewPager.getCurrentItem() == 1 ? "35800" : "15800");
            intent.putExtra("record_id", "" + resultVO);
            startActivityForResult(intent, 9);
        }
    }

    /**
     * Set after a successful version switch so that leaving the screen reports result 22.
     */
    private boolean isCheck = false;

    @Override
    public void requestUpdateSolutionInfoSuccess(Boolean resultVO) {
        // Broadcasts a home refresh to EventBus subscribers, then fetches the team data again so
        // this screen shows the switched version.
        EventBusMode mode = new EventBusMode<>("REFRESH_HOME_DATA");
        EventBus.getDefault().post(mode);
        isCheck = true;
        mPresenter.requestCurrentTeamData();

    }

    @Override
    public void requestupdateBusinessTypeSuccess(Boolean resultVO) {
        // On success other screens are told to refresh, this screen fetches again, and a success
        // toast is shown.
        if (resultVO) {
            EventBusMode mode = new EventBusMode<>("REFRESH_HOME_DATA");
            EventBus.getDefault().post(mode);
            mPresenter.requestCurrentTeamData();
            ToastUtil.toastCenterMessage("开通成功");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 106 from the payment screen (request 9) triggers a fresh fetch; request 8 with
        // result 99 triggers updateBusinessType.
        if (requestCode == 9 && resultCode == 106) {
            mPresenter.requestCurrentTeamData();
        } else if (requestCode == 8 && resultCode == 99) {
            mPresenter.updateBusinessType();
        }
    }

    /**
     * One ImageView per entry, using the entry's url as a drawable resource id; it keeps a
     * reference to the caller's list, so count and pages follow its current contents.
     */
    public class MyVpAdater extends PagerAdapter {
        private Context context;
        private List<VersionInfoBean> list;

        public MyVpAdater(Context context, List<VersionInfoBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Reads the live size, which is why the adapter is replaced after the shared list is
            // refilled.
            return list.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            // getUrl is passed to setImageResource, so it must hold a drawable resource id.
            imageView.setImageResource(list.get(position).getUrl());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is keyed by its own ImageView, so identity comparison is enough for the
            // pager.
            return view == object;
        }
    }
}

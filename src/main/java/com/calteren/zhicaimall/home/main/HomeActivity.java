package com.calteren.zhicaimall.home.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.hutool.core.collection.CollectionUtil;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.dialog.BottomAddCompanyDialog;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.file.FileDownloadUtil;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.NetWorkManager;
import com.brarerix.api_base.network.SystemConfig;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.EquipmentUtils;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.calteren.zhicaimall.MyApplication;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.base.Extra;
import com.calteren.zhicaimall.home.fragment.message.ImMessageFragment;
import com.calteren.zhicaimall.home.fragment.message.model.request.ChatListDataRequest;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChat;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.home.model.HomeCompanyTypeBean;
import com.calteren.zhicaimall.home.model.result.CheckAppVersionVO;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.home.model.result.RoomInfoVO;
import com.calteren.zhicaimall.home.model.result.TeamUserInfoVO;
import com.calteren.zhicaimall.home.model.result.UnreadMsgAllVO;
import com.calteren.zhicaimall.pay_order.result.AddressBean;
import com.calteren.zhicaimall.sale_fragment.HomeSaleFragment;
import com.calteren.zhicaimall.sale_fragment.MineSaleFragment;
import com.calteren.zhicaimall.shopping_cart.ShoppingCartActivity;
import com.calteren.zhicaimall.shopping_cart.ShoppingCartFragment;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.utils.NotificationUtils;
import com.calteren.zhicaimall.view.DifferentNotifications;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.FileMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseMVPActivity<HomeContract.View, HomePresenter>
        implements HomeContract.View {
    private static final String TAG = HomeActivity.class.getSimpleName();
    private int mMsgUnReadNum = 0;
    private static boolean mExit;
    private DrawerLayout mDrawerLayout;
    private List<TeamInfoBean> listTeam = new ArrayList<>();
    private boolean isFirst;
    private HomeCompanyAdapter mCompanyAdapter;
    private RecyclerView mRvCompany;
    private RecyclerView mRvType;
    private HomeCompanyTypeAdapter mCompanyTypeAdapter;
    private ViewPager2 mViewPager2;
    private HomeSaleFragment mHomePageFragment;
    private ImMessageFragment mMessageFragment;
    private MineSaleFragment mMineFragment;
    private ShoppingCartFragment mShopCartFragment;
    private CommonTabLayout mTabLayout;
    private BaseBottomButton btnAddCompany;
    private UpdateDialog mVersionUpdateDialog;
    private String serverVersionNameVo;
    private String mNewApkFilePath; // 新版本APK文件路径
    private Gson gson = new Gson();
    private boolean isInitRongFirst = true;
    private int totalNum = 0;
    private int chatmessageNum = 0;
    private int systemmessageNum = 0;
    private int recordUnreadNum = 0;
    private List<LatestMessage> allChatList;
    private List<LatestMessage> currentCompanyTop;
    private List<LatestMessage> currentCompanyNoTop;
    private OnReceiveMessageWrapperListener onReceiveMessageWrapperListener = null;
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 990;
    private CheckAppVersionVO checkAppVersionVO;
    private int mTabCurrent = 0;
    private List<DialogSelectedCommonBean> selectedTeamList = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_main;
    }

    @Override
    protected void initView() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mRvCompany = findViewById(R.id.rv_company);
        mRvType =  findViewById(R.id.rv_type);
        mViewPager2 = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tab_layout);
        btnAddCompany = findViewById(R.id.btn_add_company);

    }

    @Override
    protected void initData() {
        isFirst = true;
        EventBus.getDefault().register(this);
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);
        initTabLayout();
        initAdapter();
        mPresenter.requestCurrentTeamData();
        mPresenter.checkAppUpdate();
        mPresenter.requestSysCict();
        setBottomBg();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void initAdapter() {
        //公司列表
        BaseUtils.initRecyclerView(this, mRvCompany, 1);
        mCompanyAdapter = new HomeCompanyAdapter();
        mRvCompany.setAdapter(mCompanyAdapter);

        //公司应用类型
        BaseUtils.initRecyclerView(this, mRvType, 1);
        mCompanyTypeAdapter = new HomeCompanyTypeAdapter();
        mRvType.setAdapter(mCompanyTypeAdapter);

    }

    private void initTabLayout() {
        //底部tab切换
        List<Fragment> fragmentList = new ArrayList();
        mHomePageFragment = new HomeSaleFragment();
        mMessageFragment = new ImMessageFragment();
        mMineFragment = new MineSaleFragment();
        fragmentList.add(mHomePageFragment);
        fragmentList.add(mMessageFragment);
        fragmentList.add(mMineFragment);
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(HomeActivity.this) {
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };

        mViewPager2.setAdapter(fragmentStateAdapter);
        mViewPager2.setOffscreenPageLimit(fragmentList.size());
        mViewPager2.setCurrentItem(0);
        mTabCurrent = 0;
    }


    public void setBottomBg() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new CommonTabEntity("首页", R.mipmap.app_ic_bar_home_select, R.mipmap.app_ic_bar_home_default));
        mTabEntities.add(new CommonTabEntity("消息", R.mipmap.app_ic_bar_message_select, R.mipmap.app_ic_bar_message_default));
        mTabEntities.add(new CommonTabEntity( "我的", R.mipmap.app_ic_bar_mine_select, R.mipmap.app_ic_bar_mine_default));
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.purchaColor166BFF));
        mTabLayout.setTabData(mTabEntities);
    }

    @Override
    protected void initListener() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                systemmessageNum = 0;
                chatmessageNum = totalNum;
                mPresenter.requestMultiTeamData();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        mCompanyAdapter.setOnItemClickListener((adapter, view, i) -> {
            TeamInfoBean itemBean = mCompanyAdapter.getData().get(i);
            if (itemBean == null) return;
            chatmessageNum = 0;
            systemmessageNum = 0;
            totalNum = 0;
            if (onReceiveMessageWrapperListener!=null){
                RongCoreClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
            }
            switchAccountReLink(false, itemBean.getRongCloudToken());
            mPresenter.requestChangeTeam(itemBean.getId());
            mDrawerLayout.closeDrawers();
        });
        mCompanyTypeAdapter.setOnItemClickListener((adapter, view, i) -> {
            PushConstant.COMPANY_APP_TYPE = mCompanyTypeAdapter.getData().get(i).getType();
            MMKVUtils.putData("COMPANY_APP_TYPE", mCompanyTypeAdapter.getData().get(i).getType());
            chatmessageNum = 0;
            systemmessageNum = 0;
            totalNum = 0;
            if (onReceiveMessageWrapperListener!=null){
                RongCoreClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
            }
            MMKVUtils.putData("business_type","0");
            mCompanyTypeAdapter.notifyDataSetChanged();
            mDrawerLayout.closeDrawers();
            mPresenter.requestChangeTeam((String) MMKVUtils.getData("team_id",""));
            mPresenter.requestRongToken(false);
            updateInfoForMine();
        });

        mViewPager2.setUserInputEnabled(false);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (AppUtils.isLogin()) {
                    mViewPager2.setCurrentItem(position, false);
                    mTabCurrent = position;
                } else {
                    if (position == 1 || position == 2) {
                        mTabLayout.setCurrentTab(mTabCurrent);
                        Intent intent = new Intent(HomeActivity.this, BaseWebViewActivity.class);
                        intent.putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/loginMarket");
                        HomeActivity.this.startActivity(intent);

                    } else {
                        mViewPager2.setCurrentItem(position, false);
                        mTabCurrent = position;
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        btnAddCompany.setBtnOnClickListener(onClickListener ->
                BaseUtils.jumpToWebView(HomeActivity.this, "pages/company_info/createCompany/index"));
    }

    public void showShoppingCartPage() {
        int currentTab = mTabLayout.getCurrentTab();
        LogUtils.d(TAG, "showShoppingCartPage currentTab = " + currentTab);
        // The tabs hold no cart page: the cart opens on its own screen.
        startActivity(new Intent(this, ShoppingCartActivity.class));
    }

    public void requestCartNum() {
    }

    public void getChangedTeams() {
        mPresenter.requestMultiTeamData();
    }

    private void getUnreadMsg(boolean isOpenCompany, int page) {
        if (mPresenter != null) {
            AppUtils.isLogin();
        }
    }

    private void requestTeamUserInfo() {
        String id = (String) MMKVUtils.getData("team_id", "");
        if (TextUtils.isEmpty(id)) {
        }
    }

    // 个人中心刷新登录状态
    public void updateInfoForMine() {
        if (mMineFragment != null) {
            mMineFragment.updateInfo();
        }
    }

    @Override
    public void requestChangeTeamSuccess() {
        mPresenter.requestCurrentTeamData();
    }

    private void showAddCompanyDialog() {
        new BottomAddCompanyDialog(getContext()).setOnclick(() ->
                BaseUtils.jumpToWebView(getContext(), "pages/company_info/joinTeam/index")).show();
    }

    @Override
    public void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO) {
        if (resultVO != null && resultVO.getTeamInfo() != null) {

            MMKVUtils.putData("team_id", resultVO.getTeamInfo().getId());
            MMKVUtils.putData("team_master_admin_user_id", resultVO.getTeamInfo().getMasterAdminUserId());

            MMKVUtils.putData("company_id", resultVO.getTeamInfo().getRootOrgId());
            MMKVUtils.putData("team_name", resultVO.getTeamInfo().getTeamName());
            MMKVUtils.putData("team_logo", resultVO.getTeamInfo().getTeamLogo());
            MMKVUtils.putData("solution_version", resultVO.getTeamInfo().getSolutionVersion());
            MMKVUtils.putData("team_info", GsonUtils.toString(resultVO.getTeamInfo()));
            if (resultVO.getTeamInfo().getSolutionVersionStatus() != null)
                MMKVUtils.putData("standard_status", new Double((Double) resultVO.getTeamInfo().getSolutionVersionStatus()).intValue());
            else MMKVUtils.putData("standard_status", 3);
            if (resultVO.getTeamInfo().getSolutionVersion() != null)
                MMKVUtils.putData("solution_version", resultVO.getTeamInfo().getSolutionVersion());
            MMKVUtils.putData("expiring_days", resultVO.getTeamInfo().getExpiringDays());
            MMKVUtils.putData("apply_solution_version", resultVO.getTeamInfo().getApplySolutionVersion());
            MMKVUtils.putData("apply_solution_version_status", resultVO.getTeamInfo().getApplySolutionVersionStatus());

            MMKVUtils.putData("rong_token", resultVO.getTeamUserInfo().getRongCloudToken());
            if (!BaseUtils.isEmptyList(resultVO.getTeamInfo().getVersionList())) {
                for (TeamInfoBean.VersionListBean versionListBean : resultVO.getTeamInfo().getVersionList()) {
                    if (versionListBean.isCurrent()) {
                        if (versionListBean.getVersion() == 3) {
                            MMKVUtils.putData("version_type", 3);
                            break;
                        } else if (versionListBean.getVersion() == 4) {
                            MMKVUtils.putData("version_type", 4);
                            break;
                        } else if (versionListBean.getVersion() == 1) {
                            MMKVUtils.putData("version_type", 1);
                            break;
                        } else if (versionListBean.getVersion() == 0) {
                            MMKVUtils.putData("version_type", 0);
                            break;
                        } else{
                            MMKVUtils.putData("version_type", -1);
                        }
                    } else{
                        MMKVUtils.putData("version_type", -1);
                    }
                }
            }
            MMKVUtils.putData("rong_id", resultVO.getTeamUserInfo().getRongCloudUserId());
            boolean isSystem= (boolean) MMKVUtils.getData("is_read_system_message"+"----"+MMKVUtils.getData("team_id","")+"----"+MMKVUtils.getData("business_type",""),false);
            if (!isSystem){
                MMKVUtils.putData("is_read_system_message"+"----"+MMKVUtils.getData("team_id","")+"----"+MMKVUtils.getData("business_type",""),isSystem);
            }
            if (isInitRongFirst) {
                initRongIm((String) MMKVUtils.getData("rong_token", ""));
                isInitRongFirst = false;
            }
            setBottomBg();
            requestCartNum();
            requestTeamUserInfo();
            getUnreadMsg(false, 2);
            String myPosition = resultVO.getTeamUserInfo().getEmployeeJob();
            String myTeamName = resultVO.getTeamInfo().getTeamName();
            StringBuilder deptName = new StringBuilder();
            // 解析部门名称
            if (!TextUtils.isEmpty(myTeamName)) {
                String[] split = myTeamName.split("、");
                if (split.length != 0) {
                    deptName.append(split[0]);
                }
            }
            // 处理部门和职位拼接
            if (!TextUtils.isEmpty(myPosition)) {
                if (!TextUtils.isEmpty(deptName.toString())) {
                    deptName.append(" / ");
                }
                deptName.append(myPosition);
            }
            //更新部门名称
            try {
                if (mMineFragment != null) {
                    mMineFragment.setDeptText(TextUtils.isEmpty(deptName.toString()) ? "个人登录" : deptName.toString());
                    mMineFragment.onRefreshData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mHomePageFragment!=null)mHomePageFragment.onRefreshPageData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setBottomBg();
            requestCartNum();
            getUnreadMsg(false, 2);
        }

    }

    @Override
    public void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO data) {
        if (data!= null) {
            if (data.getPeriodStatus() != null && data.getPeriodStatus() == 1) {
                MMKVUtils.putData("isOpenCreditPeriod", true);
            } else {
                MMKVUtils.putData("isOpenCreditPeriod", false);
            }
        }
    }

    @Override
    public void requestMultiTeamDataSuccess(List<TeamInfoBean> resultVO) {
        listTeam.clear();
        listTeam.addAll(resultVO);

        // 个人登录没有公司时-需要加入公司
        if ("1".equals(MMKVUtils.getData("login_way", "")) && listTeam.size() == 0) {
            showAddCompanyDialog();
            return;
        }
        DialogListAdd(selectedTeamList,listTeam,"  ");
    }

    private void DialogListAdd(List<DialogSelectedCommonBean> selectedTeamList,List<TeamInfoBean> listTeam,String title) {
        if (selectedTeamList!=null){
            selectedTeamList.clear();
        }else{
            selectedTeamList=new ArrayList<>();
        }
        for (int i=0;i<listTeam.size();i++){
            TeamInfoBean data = listTeam.get(i);
            DialogSelectedCommonBean infoBean = new DialogSelectedCommonBean();
            infoBean.setId(data.getId());
            infoBean.setName(data.getTeamName());
            infoBean.setSwitch(false);
            infoBean.setPosition(i);
            selectedTeamList.add(infoBean);
        }
        showDialog(selectedTeamList,listTeam,title);
    }

    public void showDialog(final List<DialogSelectedCommonBean> selectedTeamList, List<TeamInfoBean> listTeam, String title) {
        if (selectedTeamList!=null&&selectedTeamList.size()!=0){
            BottomNoButtonDialog no = new BottomNoButtonDialog(getContext());
            no.setTitle(title)
                    .setList(selectedTeamList)
                    .setOnclick((data, position) -> {
                        if (data!=null){
                            chatmessageNum = 0;
                            systemmessageNum = 0;
                            totalNum = 0;
                            if (onReceiveMessageWrapperListener!=null){
                                RongCoreClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
                            }
                            // 切公司 清除地址信息
                            MMKVUtils.putData("cart_address", new AddressBean());
                            MMKVUtils.putData("login_way","0");
                            MMKVUtils.putData("company_id", listTeam.get(data.getPosition()).getRootOrgId());
                            MMKVUtils.putData("team_id", listTeam.get(data.getPosition()).getId());
                            MMKVUtils.putData("team_master_admin_user_id", listTeam.get(data.getPosition()).getMasterAdminUserId());
                            // 切换公司后重新初始化网络
                            NetWorkManager.getInstance().init();
                            switchAccountReLink(false, listTeam.get(data.getPosition()).getRongCloudToken());
                            mPresenter.requestChangeTeam(data.getId());
                        }
                    }).show();
        }
    }

    private void switchAccountReLink(boolean isReLink, String token) {
        if (!isReLink) {
            RongIMClient.getInstance().logout();
        }
        MMKVUtils.putData("rong_token", token);
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e(TAG, "onSuccess:" + s);
                getConversationList();
                getUnMessageNum(token);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                LogUtils.e(TAG, "onError:" + connectionErrorCode.getValue());
                if (connectionErrorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                    EventBusMode eventBusMode = new EventBusMode("RONG_TOKEN_EMPTY");
                    EventBus.getDefault().post(eventBusMode);

                } else {
                    EventBusMode eventBusMode = new EventBusMode("CONNECT_RONG_ERROR");
                    EventBus.getDefault().post(eventBusMode);
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                LogUtils.e(TAG, "onDatabaseOpened:" + databaseOpenStatus);

            }
        });
    }

    @Override
    public void requestTeamUserInfoSuccess(TeamUserInfoVO resultVO) {
        if (resultVO == null) {
            resultVO = new TeamUserInfoVO();
        }
        String myPosition = resultVO.getEmployeeJob();
        String myTeamName = resultVO.getOrgNames();

        StringBuilder deptName = new StringBuilder();
        // 解析部门名称
        if (!TextUtils.isEmpty(myTeamName)) {
            String[] split = myTeamName.split("、");
            if (split.length != 0) {
                deptName.append(split[0]);
            }
        }
        // 处理部门和职位拼接
        if (!TextUtils.isEmpty(myPosition)) {
            if (!TextUtils.isEmpty(deptName.toString())) {
                deptName.append(" / ");
            }
            deptName.append(myPosition);
        }
    }

    @Override
    public void checkAppUpdateSuccess(CheckAppVersionVO resultVO) {
        if (resultVO != null && !TextUtils.isEmpty(resultVO.getPushType()) && !TextUtils.equals("0", resultVO.getPushType())
                && !TextUtils.isEmpty(resultVO.getUrl())) {//非0视为有更新

            checkAppVersionVO = resultVO;

            serverVersionNameVo = resultVO.getVersion();
            String localName = AppUtils.getVersionName(this);
            try {
                if (compareVersionName(serverVersionNameVo, localName) <= 0) return;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }


            if (mVersionUpdateDialog == null) {
                mVersionUpdateDialog = new UpdateDialog(this, resultVO, new UpdateDialog.OnUpdateClickListener() {
                    @Override
                    public void onCloseApp() {
                        mVersionUpdateDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onUpdate() {
                        requestStoragePermission(resultVO);
                    }

                    @Override
                    public void onInstall() {
                        requestInstallPermission();
                    }

                });
            }

            if (!isFinishing()) {
                mVersionUpdateDialog.show();
            }
        }


    }

    private int compareVersionName(String first, String second) {
        String[] a = first.split("[.]");
        String[] b = second.split("[.]");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    @Override
    public void requestUnreadMsgSuccess(UnreadMsgAllVO.DataBean allVO, boolean isOpenCompany) {
        int currentChatNum = chatmessageNum;
        if (allVO != null && allVO.getMessageAndTaskTeamTotalVOS() != null && allVO.getMessageAndTaskTeamTotalVOS().size() > 0) {
            Map<String, Integer> map = new HashMap<>();
            try {
                String teamId = (String) MMKVUtils.getData("team_id", "");
                int index = 0;
                for (UnreadMsgAllVO.DataBean.MessageAndTaskTeamTotalVOSBean data : allVO.getMessageAndTaskTeamTotalVOS()) {
                    if (TextUtils.equals((String) MMKVUtils.getData("team_id", ""),data.getTeamId())){
                        //当前公司保留即时消息数
                        chatmessageNum = currentChatNum;
                    }else {
                        // 其它公司的即时消息不计入
                        chatmessageNum = 0;
                    }
                    map.put(data.getTeamId(), data.getPurchaseTotal() + chatmessageNum);
                    if (TextUtils.equals(teamId, data.getTeamId())) {
                        int messageSpace = data.getPurchaseTotal() + chatmessageNum;
                        if (!BaseUtils.isEmptyList(listTeam)) {
                            for (TeamInfoBean team : listTeam) {
                                if (data.getTeamId().equals(team.getId())) {
                                    team.setMsgCount(messageSpace);
                                }
                            }
                        }
                    }
                    index++;
                }
            } catch (Exception e) {

            }
            if (isOpenCompany) {
                try {
                    if (listTeam != null && listTeam.size() > 0) {
                        for (TeamInfoBean team : listTeam) {
                            team.setMsgCount(map.get(team.getId()) != null ? map.get(team.getId()) : 0);
                        }
                        mCompanyAdapter.setList(listTeam);
                    }
                } catch (Exception e){}

            }
        }
    }

    @Override
    public void requestRongTokenSuccess(boolean isReLink, String token) {
        switchAccountReLink(isReLink, token);

    }

    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> shoppingCartBean) {
        int cartNum = 0;
        if (shoppingCartBean != null && CollectionUtil.isNotEmpty(shoppingCartBean)) {
            for (ShoppingCartBean bean : shoppingCartBean) {
                if (CollectionUtil.isNotEmpty(bean.getCarts())) {
                    cartNum += bean.getCarts().size();
                }
            }
        }
        LogUtils.d(TAG, "onRequestListSuccess cartNum = " + cartNum);
        // 显示商品数量
        if (cartNum > 0) {
            mTabLayout.showMsg(2, cartNum);
            mTabLayout.setMsgMargin(2, -10, 6);
        } else {
            mTabLayout.getMsgView(2).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestDictListSuccess(List<DictBean> listVOS) {
        if (listVOS != null && listVOS.size() > 0) {
            MMKVUtils.putData("system_dict", GsonUtils.toString(listVOS));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void requestStoragePermission(CheckAppVersionVO newVersionBean) {
        if (AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
            startDownloadApkService(newVersionBean);
        }else {
            verifyPermission(newVersionBean);
        }
    }

    private void verifyPermission(CheckAppVersionVO newVersionBean) {
        String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        String[] PERMISSION_STORAGE = new String[]{
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
        };
        if (!(PermissionChecker.checkSelfPermission(this, READ_EXTERNAL_STORAGE)
                && PermissionChecker.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE))) {
            PermissionChecker.requestPermissions(this, PERMISSION_STORAGE, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            startDownloadApkService(newVersionBean);
        }
    }

    private void startDownloadApkService(CheckAppVersionVO newVersionBean) {
        Intent intent = new Intent(this, ApkDownloadService.class);
        intent.putExtra("bean", newVersionBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0+ 上 通过 Context#startForegroundService(Intent service)
            startForegroundService(intent);
        } else {
            startService(intent);
        }

    }

    /**
     * 申请安装未知来源应用的权限
     */
    public void requestInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pckManager = getPackageManager();
            boolean b = pckManager.canRequestPackageInstalls();
            if (!b) {
                DialogUtils.showWarningDialog(this, "即将跳转安装外部来源应用页面，请打开允许安装应用的开关, 否则无法安装新版本！", null, "确定", () -> {
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResult(intent, 0);
                });
            } else {
                installApk();
            }
        } else {
            installApk();
        }

    }

    //安装APK
    private void installApk() {
        if (mNewApkFilePath != null && !TextUtils.isEmpty(mNewApkFilePath)) {
            FileDownloadUtil.installApk(this, new File(mNewApkFilePath));
        } else {
            String path = FileUtils.getFilePath("File");
            if (serverVersionNameVo != null && !TextUtils.isEmpty(serverVersionNameVo)) {
                FileDownloadUtil.installApk(this, new File(path, "purchase-" + serverVersionNameVo + ".apk"));
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == APPLY_STORAGE_PERMISSIONS_CODE) {
            boolean isHaveGranted = false;
            if (grantResults.length > 0) {
                isHaveGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
            if (isHaveGranted) {
                if (checkAppVersionVO != null) startDownloadApkService(checkAppVersionVO);
            } else {
                CloseUpadteProgress();
                showPermissionsDialog(getString(R.string.picture_jurisdiction));
            }
        }
    }

    public void CloseUpadteProgress() {
        if (mVersionUpdateDialog != null) {
            mVersionUpdateDialog.closeProgress();
        }
    }

    /**
     * 对外提供的权限设置弹出框
     */
    protected void showPermissionsDialog(String errorMsg) {
        if (isFinishing()) {
            return;
        }
        PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tv_content.setText(errorMsg);
        btn_cancel.setOnClickListener(view -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(view -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            PermissionChecker.launchAppDetailsSettings(getContext());

        });
        dialog.show();
    }

    public void showMessageBadge(int chatmessageNum, int systemmessageNum,int record) {
        this.chatmessageNum=chatmessageNum;
        this.systemmessageNum=systemmessageNum;
        int total=chatmessageNum+systemmessageNum;
        if (total<0) return;
        if (record< 1)return;
        recordUnreadNum=0;
        try {
            if (total>0){
                mTabLayout.showMsg(1, total);
                mTabLayout.setMsgMargin(1, -10, 6);
                showBadge(total);
            }else {
                mTabLayout.getMsgView(1).setVisibility(View.GONE);
                showBadge(0);
            }
            EventBusMode eventBusMode = new EventBusMode("UPDATE_MSG_TOP_UP_READ_NUM");
            eventBusMode.setTempInt(total);
            EventBus.getDefault().post(eventBusMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) return;
        if (TextUtils.isEmpty(eventBusMode.getEventBusType())) return;

        String eventBusType = eventBusMode.getEventBusType();
        switch (eventBusType) {
            case "MESSAGE_UN_READ_NUM":
                String mode = (String) eventBusMode.getMode();
                chatmessageNum=totalNum;
                showMessageBadge(chatmessageNum, Integer.parseInt(mode),++recordUnreadNum);
                getUnreadMsg(false, 5);
                break;
            case "WAIT_MESSAGE_UN_READ_NUM":
                if (mHomePageFragment != null) {
                    getUnreadMsg(false, 7);
                }
                break;
            case "NO_MSG_NUM":
                setUnReadTotalNum(0);
                break;
            case "UPDATE_MSG_UNREAD":
                setUnReadTotalNum(++totalNum);
                break;
            case "UPDATE_MSG_READ":
                int minusNum = eventBusMode.getTempInt();
                totalNum = totalNum - minusNum;
                setUnReadTotalNum(totalNum);
                break;
            case "MESSAGE_REFRESH":
                getUnreadMsg(false, 6);
                break;
            case "ANEW_CONNECT":
                mPresenter.requestRongToken(true);
                break;
            case "ESP_NOTIFY_MSG_NUM":
                int temp = eventBusMode.getTempInt();
                showMessageBadge(temp,systemmessageNum,++recordUnreadNum);
                getUnreadMsg(false, 4);
                break;
            case "CHAT_LIST":
            case "MSG_TOP":
            case "MSG_NO_DISTURB":
            case "APP_MESSAGE_REMIND_SET_NO_DISTURB_NOTIFY_CONVERSATION":
            case "EXIT_GROUP":
            case "CLEAR_CHAT_RECORD":
                LogUtils.e("clearMsgNum","EventBusType");
                getConversationList();
                break;
            case "CLEAN_MESSAGE_LISTENER":
                if (onReceiveMessageWrapperListener!=null){
                    LogUtils.e(TAG,"CLEAN_MESSAGE_LISTENER");
                    RongIMClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
                }
                break;
            case "DOWNLOAD_APK_SUCCESS":
                if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                    mVersionUpdateDialog.startInstall();
                }
                mNewApkFilePath = eventBusMode.getTempStr();
                requestInstallPermission();
                break;
            case "DOWNLOAD_APK_PROGRESS":
                int progress = eventBusMode.getTempInt();
                if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                    mVersionUpdateDialog.updateProgress(progress);
                }
                break;
            case "SELECT_ADD_SHOPPING_CART":
                showShoppingCartPage();
                break;
            case "UPDATE_SHOPPING_CART_NUM":
                requestCartNum();
                break;
            case "REFRESH_HOME_DATA":
                mPresenter.requestCurrentTeamData();
                break;
            case "HOME_COMPANY_TYPE":
                List<HomeCompanyTypeBean> types = (List<HomeCompanyTypeBean>) eventBusMode.getMode();
                if (BaseUtils.isEmptyList(types)) {
                    mCompanyTypeAdapter.setList(null);
                } else{
                    mCompanyTypeAdapter.setList(types);
                }
                break;
            case "OPEN_DRAWER_LAYOUT":
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case "REMOVE_TEAM":
                MMKVUtils.putData("team_id", "");
                mPresenter.requestCurrentTeamData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EquipmentUtils.isDeviceFolded(this)) {
            Configuration configuration = this.getResources().getConfiguration();
            LogUtils.e("xxxtage", (configuration.toString().contains("hw-magic-windows")) + "---");
        }
        if (isFirst) {
            isFirst = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (onReceiveMessageWrapperListener != null) {
            RongIMClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
        }
        RongIMClient.setOnRecallMessageListener(null);
        RongIMClient.setReadReceiptListener(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK && requestCode != 0) return;
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //判断未知应用选中的权限设置页
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!mExit) {
                mExit = true;
                BaseUtils.toast("再按一次退出程序");
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        mExit = false;
                    }
                };

                timer.schedule(task, 2000);
            } else {
                RongIMClient.getInstance().disconnect();
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showBadge(int num) {
        MyApplication.badgerCount = num;
        DifferentNotifications.showBubble(this, num);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(this.getCurrentFocus(), ev)) {
                closeKeyboard();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = new int[]{0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(motionEvent.getX() > (float) left) || !(motionEvent.getX() < (float) right) || !(motionEvent.getY() > (float) top) || !(motionEvent.getY() < (float) bottom);
        } else {
            return false;
        }
    }


    private void initRongIm(String token) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            LogUtils.e(TAG, "连接融云成功---" + token);
            getConversationList();
            getUnMessageNum(token);
        } else {
            mPresenter.requestRongToken(true);
        }
        RongIMClient.getInstance().setSyncConversationReadStatusListener((conversationType, targetId) -> {
            LogUtils.e(TAG, "连接融云onSyncConversationReadStatus---"+targetId);
            getConversationList();
        });

    }

    private void getUnMessageNum(String token) {
        if (onReceiveMessageWrapperListener != null) {
            RongIMClient.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
        }
        onReceiveMessageWrapperListener = new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile receivedProfile) {
                LogUtils.d(TAG + "来了消息了", "-----融云来了消息了-----" + receivedProfile.isOffline() + "---" + receivedProfile.getLeft() + "---" + GsonUtils.toString(message));

                try {
                    int value = message.getMessageDirection().getValue();
                    //1 发送 2 接收
                    if (value == 1) {//接收的需要通知，发送的不用
                    } else {
                        NotificationUtils.setNotificationAndMessage(message);
                    }
                    String name = message.getConversationType().getName();
                    if (name.equals("system")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    NotificationUtils.setNotificationAndMessage(message);
                }
                receivedMessage(message);
            }
        };
        RongIMClient.addOnReceiveMessageListener(onReceiveMessageWrapperListener);
        if (TextUtils.isEmpty(token)) {
            EventBusMode eventBusMode = new EventBusMode("RONG_TOKEN_EMPTY");
            EventBus.getDefault().post(eventBusMode);
            return;
        }
        RongIMClient.setOnRecallMessageListener((message, left) -> {
            EventBusMode findPSIByUserTaskMode = new EventBusMode("CHAT_MESSAGE_RECALL");
            findPSIByUserTaskMode.setMode(message);
            findPSIByUserTaskMode.setFlag(left != null);
            EventBus.getDefault().post(findPSIByUserTaskMode);
            getConversationList();
            return true;
        });
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(final Message message) {
                EventBusMode findPSIByUserTaskMode = new EventBusMode("CHAT_MESSAGE_READ_RECEIPT");
                findPSIByUserTaskMode.setMode(message);
                EventBus.getDefault().post(findPSIByUserTaskMode);
            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String targetId, String messageUId, HashMap<String, Long> respondUserIdList) {
                EventBusMode findPSIByUserTaskMode = new EventBusMode("CHAT_GROUP_MESSAGE_READ_RECEIPT");
                findPSIByUserTaskMode.setTempStr(targetId);
                PrivateChat privateChat = new PrivateChat();
                privateChat.setUId(messageUId);
                if (respondUserIdList != null) {
                    privateChat.setReadUserIdList(respondUserIdList.keySet());
                }
                findPSIByUserTaskMode.setMode(privateChat);
                EventBus.getDefault().post(findPSIByUserTaskMode);
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String targetID, String messageUId) {

            }
        });
    }

    private void getConversationList() {
        Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};

        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> uiConversations) {
                if (CollectionUtils.isEmpty(uiConversations)) {
                    EventBusMode findPSIByUserTaskMode = new EventBusMode("NO_MESSAGE");
                    EventBus.getDefault().post(findPSIByUserTaskMode);
                    return;
                }
                currentCompanyTop = new ArrayList<>();
                currentCompanyNoTop = new ArrayList<>();
                allChatList = new ArrayList<>();
                List<ChatListDataRequest> requests = new ArrayList<>();
                List<String> roomIds = new ArrayList<>();
                for (Conversation uiConversation : uiConversations) {
                    String targetId = uiConversation.getTargetId();
                    String objectName = uiConversation.getObjectName();
                    switch (uiConversation.getConversationType().getValue()) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            if (TextUtils.isEmpty(objectName)) {
                                ChatListDataRequest request = new ChatListDataRequest();
                                request.setIndex(allChatList.size());
                                request.setTargetId(targetId);
                                request.setType(1);
                                requests.add(request);
                                roomIds.add(targetId);
                                setLatestMessage(uiConversation);
                            } else if (TextUtils.equals(objectName, "RC:RcNtf")) {
                                ChatListDataRequest request = new ChatListDataRequest();
                                request.setIndex(allChatList.size());
                                request.setTargetId(targetId);
                                request.setType(1);
                                requests.add(request);
                                if (!TextUtils.equals(uiConversation.getSenderUserId(), SharedUtils.getUserId())) {
                                    ChatListDataRequest requestUser = new ChatListDataRequest();
                                    requestUser.setIndex(allChatList.size());
                                    requestUser.setTargetId(uiConversation.getSenderUserId());
                                    requestUser.setType(0);
                                    requests.add(requestUser);
                                }
                                setLatestMessage(uiConversation, objectName, true);
                            } else {
                                setLatestMessage(uiConversation, objectName, true);
                            }
                            break;
                        case 4:
                            break;
                        case 5:
                            break;

                        case 6:
                            break;
                    }
                }
                if (CollectionUtils.isEmpty(requests)) {
                    combinationData();
                    return;
                }
                mPresenter.requestRoomIndoData(roomIds, (success, result) -> {
                    if (success && !CollectionUtils.isEmpty(result)) {
                        for (RoomInfoVO data : result) {
                            try {
                                int index = 0;
                                for (LatestMessage message : allChatList) {
                                    if (data.getRcTargetId().equals(message.getTargetId())) {
                                        Extra extra = new Extra();
                                        extra.setSenderLogoUrl(data.getSenderLogoUrl());
                                        extra.setReceiverLogoUrl(data.getReceiverLogoUrl());
                                        extra.setReceiverId(data.getReceiverUserId());
                                        extra.setSenderId(data.getSenderUserId());
                                        extra.setReceiverName(data.getReceiverName());
                                        extra.setSenderName(data.getSenderName());
                                        extra.setSenderRcId(data.getSenderRcId());
                                        extra.setReceiverRcId(data.getReceiverRcId());
                                        extra.setSenderTeamName(data.getSenderTeamName());
                                        extra.setReceiverTeamName(data.getReceiverTeamName());
                                        extra.setSenderTeamLogoUrl(data.getSenderTeamLogoUrl());
                                        extra.setReceiverTeamLogoUrl(data.getReceiverTeamLogoUrl());
                                        extra.setReceiverUserId(data.getReceiverUserId());
                                        extra.setReceiverTeamId(data.getReceiverTeamId());
                                        if (data.getImRoomInfo() == null) {
                                            ImRoomInfo imRoomInfo = new ImRoomInfo();
                                            imRoomInfo.setConvBusinessType(data.getConvBusinessType());
                                            imRoomInfo.setSendUserId(data.getSenderUserId());
                                            imRoomInfo.setSendRcUserId(data.getSenderRcId());
                                            imRoomInfo.setSendTeamId(data.getSenderTeamId());
                                            imRoomInfo.setReceiverBusinessType(data.getReceiverBusinessType());
                                            imRoomInfo.setReceiverUserId(data.getReceiverUserId());
                                            imRoomInfo.setReceiverTeamId(data.getReceiverTeamId());
                                            imRoomInfo.setReceiverRcUserId(data.getReceiverRcId());
                                            extra.setImRoomInfo(imRoomInfo);
                                        }
                                        extra.setConvBusinessType(data.getConvBusinessType());
                                        extra.setReceiverMsgTitle(data.getReceiverName() + "@" + data.getReceiverTeamName());
                                        extra.setSenderMsgTitle(data.getSenderName() + "@" + data.getSenderTeamName());
                                        message.setExtra(GsonUtils.toString(extra));
                                        allChatList.set(index, message);
                                        break;
                                    }
                                    index++;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    combinationData();
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, 0, 10, conversationTypes);
    }

    private void combinationData() {
        for (LatestMessage latestMessage : allChatList) {
            if (latestMessage.isTop()) currentCompanyTop.add(latestMessage);
            else currentCompanyNoTop.add(latestMessage);
        }
        int totalTopNum = 0;
        int totalNoTopNum = 0;
        if (currentCompanyTop.size() > 0) {
            for (LatestMessage data : currentCompanyTop) {
                if (data.getNotificationStatus().getValue() != 0) {
                    totalTopNum += data.getUnreadMessageCount();
                }
            }
        }
        EventBusMode findPSIByUserTaskMode = new EventBusMode("MESSAGE_TOP");
        findPSIByUserTaskMode.setMode(currentCompanyTop);
        EventBus.getDefault().post(findPSIByUserTaskMode);
        if (currentCompanyNoTop.size() > 0) {
            for (LatestMessage data : currentCompanyNoTop) {
                if (data.getNotificationStatus().getValue() != 0) {
                    totalNoTopNum += data.getUnreadMessageCount();
                }
            }
        }
        EventBusMode noTopMode = new EventBusMode("MESSAGE_NO_TOP");
        noTopMode.setMode(currentCompanyNoTop);
        EventBus.getDefault().post(noTopMode);
        if (currentCompanyTop.size() == 0 && currentCompanyNoTop.size() == 0) {
            EventBusMode noMessageMode = new EventBusMode("NO_MESSAGE");
            EventBus.getDefault().post(noMessageMode);
        } else {
            totalNum = totalTopNum + totalNoTopNum;
            if (totalNum >= 0) setUnReadTotalNum(totalNum);
        }
    }

    private void setUnReadTotalNum(int unReadTotalNum) {
        EventBusMode findPSIByUserTaskMode = new EventBusMode("ESP_NOTIFY_MSG_NUM");
        findPSIByUserTaskMode.setTempInt(unReadTotalNum);
        EventBus.getDefault().post(findPSIByUserTaskMode);
    }

    private void setLatestMessage(Conversation uiConversation) {
        LatestMessage latestMessage = new LatestMessage();
        latestMessage.setAt(false);
        latestMessage.setDraft(uiConversation.getDraft());
        latestMessage.setNotificationStatus(uiConversation.getNotificationStatus());
        latestMessage.setConversationType(uiConversation.getConversationType());
        latestMessage.setUnreadMessageCount(0);
        latestMessage.setReceivedTime(uiConversation.getSentTime());
        latestMessage.setTargetId(uiConversation.getTargetId());
        latestMessage.setRealPrivate(true);
        latestMessage.setObjectName("RC:TxtMsg");
        latestMessage.setSenderUserId((String) MMKVUtils.getData("user_id", ""));
        latestMessage.setTop(uiConversation.isTop());
        allChatList.add(latestMessage);
    }

    private void setLatestMessage(Conversation uiConversation, String objectName, boolean isRealPrivate) {
        String json = gson.toJson(uiConversation.getLatestMessage());
        LatestMessage latestMessage = gson.fromJson(json, LatestMessage.class);
        latestMessage.setLatestMessageId(uiConversation.getLatestMessageId());
        if (TextUtils.equals(objectName, "RC:FileMsg")) {
            FileMessage fileMessage = (FileMessage) uiConversation.getLatestMessage();
            Uri uri = fileMessage.getLocalPath();
            Uri url = fileMessage.getMediaUrl();
            if (uri != null) {
                latestMessage.setFileLocalPath(uri.toString());
            }
            if (url != null) {
                latestMessage.setFileMediaUrl(url.toString());
            }
        }
        if (uiConversation.getConversationType() == Conversation.ConversationType.GROUP&& TextUtils.equals(objectName, "RC:TxtMsg")){
            MentionedInfo mentionedInfo = uiConversation.getLatestMessage().getMentionedInfo();
            if (mentionedInfo!=null&& mentionedInfo.getMentionedUserIdList().contains(SharedUtils.getUserId())){
                latestMessage.setAt(true);
                latestMessage.setMentionedInfo(mentionedInfo);
            }else{
                latestMessage.setAt(false);
            }
        }
        if (!TextUtils.isEmpty(uiConversation.getDraft())) {
            latestMessage.setDraft(uiConversation.getDraft());
        } else {
            latestMessage.setDraft("");
        }
        latestMessage.setNotificationStatus(uiConversation.getNotificationStatus());
        latestMessage.setConversationType(uiConversation.getConversationType());
        latestMessage.setUnreadMessageCount(uiConversation.getUnreadMessageCount());
        latestMessage.setReceivedTime(uiConversation.getSentTime());
        latestMessage.setTargetId(uiConversation.getTargetId());
        latestMessage.setRealPrivate(isRealPrivate);
        latestMessage.setObjectName(objectName);
        latestMessage.setSenderUserId(uiConversation.getSenderUserId());
        latestMessage.setTop(uiConversation.isTop());
        allChatList.add(latestMessage);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void receivedMessage(Message message) {
        String objectName = message.getObjectName();
        String targetId = message.getTargetId();
        if (TextUtils.isEmpty(objectName)) {
            return;
        }

        EventBusMode findPSIByUserTaskMode = null;
        switch (message.getConversationType().getValue()) {
            case 1:
                switch (objectName) {

                    case "RC:TxtMsg":
                        if (targetId.contains("|")) {
                        } else {
                            try {
                                String json = gson.toJson(message.getContent());
                                LatestMessage latestMessage = gson.fromJson(json, LatestMessage.class);
                                Extra extra = gson.fromJson(latestMessage.getExtra(), Extra.class);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            findPSIByUserTaskMode = new EventBusMode("MESSAGE");
                        }
                        break;
                    case "RC:ImgMsg":
                    case "RC:ImgTextMsg":
                    case "RC:LBSMsg":
                    case "RC:VcMsg":
                    case "RC:FileMsg":
                        findPSIByUserTaskMode = new EventBusMode("MESSAGE");
                        break;

                }
                break;
            case 3:
            case 6:
                if (message.getConversationType().getValue() == 3) {
                    findPSIByUserTaskMode = new EventBusMode("MESSAGE");
                } else if (message.getConversationType().getValue() == 6) {
                    findPSIByUserTaskMode = new EventBusMode("MESSAGE_REFRESH");
                }
                break;

        }
        if (null != findPSIByUserTaskMode) {
            findPSIByUserTaskMode.setMode(message);
            EventBus.getDefault().post(findPSIByUserTaskMode);
        } else {
            EventBusMode noMessageMode = new EventBusMode("NO_MESSAGE");
            EventBus.getDefault().post(noMessageMode);
        }

    }
}

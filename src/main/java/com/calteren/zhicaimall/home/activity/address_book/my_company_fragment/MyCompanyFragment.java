/*
 * Shows a company's org chart as a drill-down list, with a breadcrumb bar above it. The root
 * breadcrumb is built from the team name, logo and company id cached in MMKV, and each fetch asks
 * the presenter for one org id. getImOrgSuccess turns the reply into department rows followed by
 * member rows. Tapping a department that has people pushes a breadcrumb and fetches it. Tapping a
 * breadcrumb cuts the trail back to that entry and refetches it. Tapping a member opens
 * UserDetailsActivity. barList and the bar adapter's data hold the same trail in step.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.UserDetailsActivity;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.adapter.OrganizationAdapter2;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.adapter.OrganizationBar2Adapter;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.CompanyInfoVO;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.ImOrgVO;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.ImOrganizationVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCompanyFragment extends BaseMVPFragment<MyCompanyContract.View, MyCompanyPresenter> implements MyCompanyContract.View, View.OnClickListener {
    private RecyclerView mRecyclerScrollbar;
    private RecyclerView mRecyclerView;
    private OrganizationBar2Adapter mBarAdapter;
    private OrganizationAdapter2 organizationAdapter;
    /**
     * Breadcrumb trail with the root company first. The last entry is the org whose contents are
     * listed.
     */
    private List<CompanyInfoVO> barList = new ArrayList<>();
    private String teamName;
    private String teamLogo;
    private String companyId;
    /**
     * Drawable resource ids handed out to department rows. initData fills it with five logos.
     */
    private List<Integer> companyLogoList = new ArrayList<>();
    private List<ImOrgVO.DeptHeadCountVOSBean> headCountVOSBeanList = new ArrayList<>();
    /**
     * Rows currently shown, with departments before members. It stays null until the first reply,
     * which is why the click handler checks it.
     */
    private List<ImOrganizationVO> list;

    @Override
    protected void initView(View mRootView) {
        EventBus.getDefault().register(this);
        mRecyclerScrollbar = mRootView.findViewById(R.id.recycler_scrollbar);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        // Missing values fall back to empty strings, which then go into the root breadcrumb and
        // the first request.
        teamName = (String) MMKVUtils.getData("team_name", "");
        teamLogo = (String) MMKVUtils.getData("team_logo", "");
        companyId = (String) MMKVUtils.getData("company_id", "");
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The adapters must exist before requestData adds the root breadcrumb, and the logo ids
        // must be loaded before a reply assigns them to departments.
        initAdapter();
        companyLogoList.add(R.mipmap.app_ic_company_logo_1);
        companyLogoList.add(R.mipmap.app_ic_company_logo_2);
        companyLogoList.add(R.mipmap.app_ic_company_logo_3);
        companyLogoList.add(R.mipmap.app_ic_company_logo_4);
        companyLogoList.add(R.mipmap.app_ic_company_logo_5);
        requestData();
    }

    private void initAdapter() {
        // The breadcrumb scrolls horizontally, while the content list keeps the default vertical
        // layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerScrollbar.setLayoutManager(linearLayoutManager);
        mBarAdapter = new OrganizationBar2Adapter();
        mRecyclerScrollbar.setAdapter(mBarAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager2);

        organizationAdapter = new OrganizationAdapter2();
        mRecyclerView.setAdapter(organizationAdapter);
    }

    private void requestData() {
        CompanyInfoVO companyInfoVO = new CompanyInfoVO();
        companyInfoVO.setTeamName(teamName);
        companyInfoVO.setTeamLogo(teamLogo);
        companyInfoVO.setId(companyId);
        // The root entry goes into both barList and the adapter, so a breadcrumb position matches
        // a barList index.
        barList.add(companyInfoVO);
        mBarAdapter.addData(barList);
        // The first fetch is for the company itself. The list fills in when getImOrgSuccess is
        // called.
        mPresenter.requestImOrg(companyId);
    }

    @Override
    protected void initListener() {
        // Branches on the clicked view's id: ll_member_item opens the contact's details and
        // rl_company_item drills into a department.
        organizationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            ImOrganizationVO organizationVO = list.get(position);
            if (organizationVO == null) {
                return;
            }
            if (organizationVO == null) return;
            switch (view.getId()) {
                case R.id.ll_member_item: {
                    Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
                    intent.putExtra("messageName", organizationVO.getName()); //昵称
                    intent.putExtra("messageLogo", organizationVO.getAvatar());
                    intent.putExtra("messageTitle", teamName);
                    intent.putExtra("messageJob", organizationVO.getEmployeeJob());
                    intent.putExtra("messageFriendFlag", organizationVO.getFriendFlag());//是否已添加为好友
                    intent.putExtra("messagePhone", organizationVO.getPhone());
                    intent.putExtra("messageEmail", organizationVO.getEmail());
                    intent.putExtra("messageTeamId", organizationVO.getTeamId());
                    intent.putExtra("messageUserId", organizationVO.getUserId());
                    // Concatenating with "" sends the business type as a String extra.
                    intent.putExtra("messageReceiverBusinessId", organizationVO.getBusinessType() + "");
                    intent.putExtra("messageReceiverId", organizationVO.getUserId());
                    intent.putExtra("isCompanyClick", false);
                    intent.putExtra("ConvBusinessType", 2);
                    startActivity(intent);
                }
                break;
                case R.id.rl_company_item: {
                    // Only departments with a positive count are opened. An empty one shows a
                    // toast instead of an empty page.
                    if (organizationVO.getNum() > 0) {
                        CompanyInfoVO vo = new CompanyInfoVO();
                        vo.setTeamName(organizationVO.getName());
                        vo.setTeamLogo("");
                        vo.setId(organizationVO.getId());
                        // The department is appended to the trail and the bar scrolls to its end,
                        // so the newest entry stays visible. The list refreshes when the reply
                        // arrives.
                        barList.add(vo);
                        mBarAdapter.setNewInstance(barList);
                        mBarAdapter.notifyDataSetChanged();
                        mRecyclerScrollbar.scrollToPosition(mBarAdapter.getData().size() - 1);
                        mPresenter.requestImOrg(organizationVO.getId());
                    } else {
                        ToastUtils.showShort("当前部门暂未添加相关人员");
                    }
                }
                break;
            }
        });

        mBarAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(barList)) {
                return;
            }
            CompanyInfoVO companyInfoVO = barList.get(position);
            if (companyInfoVO == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.ll_bar: {
                    // Keeps entries 0 through position. Tapping position 1 of [company, A, B, C]
                    // leaves [company, A] and refetches A, the new last entry.
                    List<CompanyInfoVO> barVOList = mBarAdapter.getData();
                    barList = barVOList.subList(0, position + 1);
                    mBarAdapter.setNewInstance(mBarAdapter.getData().subList(0, position + 1));
                    mBarAdapter.notifyDataSetChanged();
                    mRecyclerScrollbar.scrollToPosition(mBarAdapter.getData().size() - 1);
                    CompanyInfoVO vo = mBarAdapter.getData().get(mBarAdapter.getData().size() - 1);
                    mPresenter.requestImOrg(vo.getId());
                }
                break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_company;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getImOrgSuccess(ImOrgVO imOrgVO) {
        // A null reply leaves the current rows and trail as they are.
        if (imOrgVO != null) {
            // Each reply builds a new list, so its rows replace the previous ones rather than
            // being appended.
            list = new ArrayList<>();
            //判断当前部门下是否有子部门
            if (BaseUtils.isEmptyList(imOrgVO.getDeptHeadCountVOS())) {
                //无部门数据
            } else {
                //部门数据不为空
                if (!BaseUtils.isEmptyList(imOrgVO.getDeptHeadCountVOS())) {
                    headCountVOSBeanList = imOrgVO.getDeptHeadCountVOS();
                    for (int i = 0; i < headCountVOSBeanList.size(); i++) {
                        // Type 1 matches the department layout registered in OrganizationAdapter2.
                        headCountVOSBeanList.get(i).type = 1;
                        // With five logos, up to five departments get logos 0 to 4 in order.
                        // Beyond five, the index is (size - i) % 5; for 7 departments, i = 0..6
                        // gives 2, 1, 0, 4, 3, 2, 1.
                        if (companyLogoList.size() >= headCountVOSBeanList.size()) {
                            headCountVOSBeanList.get(i).logo = companyLogoList.get(i);
                        } else {
                            headCountVOSBeanList.get(i).logo = companyLogoList.get((headCountVOSBeanList.size() - i) % companyLogoList.size());
                        }
                        list.add(headCountVOSBeanList.get(i));
                    }
                }
            }
            if (BaseUtils.isEmptyList(imOrgVO.getUserVOS())) {
                //无员工数据
            } else {
                if (!BaseUtils.isEmptyList(imOrgVO.getUserVOS())) {
                    List<ImOrgVO.UserVOSBean> userVOSBeanList = imOrgVO.getUserVOS();
                    for (int i = 0; i < userVOSBeanList.size(); i++) {
                        // Members get type 2, the member layout, and are added after all
                        // departments, so departments list first.
                        userVOSBeanList.get(i).type = 2;
                        list.add(userVOSBeanList.get(i));
                    }
                }
            }
            // Swaps in the new rows. The click handler reads positions from this same list field.
            organizationAdapter.setNewInstance(list);
        }
    }
}

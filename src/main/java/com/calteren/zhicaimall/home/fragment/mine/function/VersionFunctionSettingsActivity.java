/*
 * Lists the module switches for the stored solution version and lets the user turn each one on or
 * off. initData builds the list, the adapter and the footer, then asks the presenter for the
 * switches, and the query result refills the shared list. Each toggle sends an update with status
 * 1 for on or 0 for off. The update callback queries again, so the list is redrawn from the
 * server's state after every change.
 */
package com.calteren.zhicaimall.home.fragment.mine.function;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.R;

import java.util.ArrayList;
import java.util.List;

public class VersionFunctionSettingsActivity extends BaseMVPActivity<VersionFunctionSettingsContract.View, VersionFunctionSettingsPresenter> implements VersionFunctionSettingsContract.View {
    private FunctionSettingsAdapter mAdapter;

    private View vFooter;
    private RecyclerView recyclerView;

    /**
     * Handed to the adapter in initData and later refilled in place by queryModuleSwitchSuccess,
     * so this same instance must be kept.
     */
    private List<ModuleSwitchBean> switchList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_function_settings;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycleview);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(this, recyclerView, 1);
        mAdapter = new FunctionSettingsAdapter((bean, isSelect,isChecked) -> {
            UpdateModuleSwitchDTO uSwitchDTO=new UpdateModuleSwitchDTO();
            uSwitchDTO.setModuleId(bean.getModuleId());
            uSwitchDTO.setStatus(isChecked?1:0);
            mPresenter.updateTeamModuleSwitch(uSwitchDTO);
        });
        recyclerView.setAdapter(mAdapter);
        vFooter = LayoutInflater.from(this).inflate(R.layout.view_empty_footer, recyclerView, false);
        mAdapter.addFooterView(vFooter);
        mAdapter.setNewInstance(switchList);

        initDatas();

    }

    private void initDatas() {
        QueryModuleSwitchDTO moduleSwitchDTO=new QueryModuleSwitchDTO();
        // The solution version is read from MMKV under "solution_version", with 0 passed as the
        // default.
        moduleSwitchDTO.setSolutionVersion((Integer)MMKVUtils.getData("solution_version",0));
        mPresenter.queryModuleSwitch(moduleSwitchDTO);
    }

    @Override
    protected String setTopBarTitle() {
        return "功能配置";
    }



    @Override
    public void queryModuleSwitchSuccess(List<ModuleSwitchBean> resultVO) {
        // Clearing first drops the rows from the previous query; a null or empty result leaves the
        // list empty.
        switchList.clear();
        if(null!=resultVO&&resultVO.size()>0){
            switchList.addAll(resultVO);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTeamModuleSwitchSuccess(Boolean resultVO) {
        // The result value is not checked, so this reload also runs when the presenter reports a
        // failed update with null, which puts each switch back to the server's state.
        initDatas();
    }
}

package com.calteren.zhicaimall.classification;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.calteren.zhicaimall.R;

/**
 * @description 分类
 */
public class ClassificationActivity extends BaseMVPActivity {
    /**
     * Adds a ClassificationFragment unless one is already in the container. That fragment finishes this activity
     * with RESULT_OK once a search screen returns.
     */
    @Override
    protected void initView() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.frameLayout) != null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        ClassificationFragment fragment = new ClassificationFragment();
        transaction.add(R.id.frameLayout, fragment).show(fragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "分类";
    }
}

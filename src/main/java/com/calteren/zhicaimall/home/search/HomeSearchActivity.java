/*
 * Seeds a goods search with the keyword from the launching intent and lets the user search again
 * from the button or the keyboard's search action. Both paths end in showResult, which writes the
 * keyword into this activity's own intent and then mounts a fresh result fragment. The extra must
 * therefore be set before the fragment is created.
 */
package com.calteren.zhicaimall.home.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.search.goods.SearchGoodsFragment;

/**
 * 采购端首页搜索：按首页搜索框的关键字（extra "searchKey"）搜索商品，页面内可修改关键字重新搜索。
 * 结果列表用 SearchGoodsFragment，它从本页 intent 的 "search_content" 读取关键字。
 */
public class HomeSearchActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> {
    private EditText mEtSearch;
    private TextView mTvSearch;
    private String mSearchKey;

    @Override
    public void getBundle() {
        super.getBundle();
        mSearchKey = getIntent().getStringExtra("searchKey");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_search;
    }

    @Override
    protected String setTopBarTitle() {
        return "搜索";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mSearchKey)) {
            mEtSearch.setText(mSearchKey);
            mEtSearch.setSelection(mSearchKey.length());
        }
        // Runs even when the key is null or empty, so a result fragment is always shown on entry.
        showResult(mSearchKey);
    }

    @Override
    protected void initListener() {
        mTvSearch.setOnClickListener(v -> search());
        mEtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        closeKeyboard();
        String key = mEtSearch.getText().toString().trim();
        // Whitespace-only input trims to empty and is ignored, which keeps the previous key and
        // results.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mSearchKey = key;
        showResult(key);
    }

    /**
     * 用新的关键字换上一页新的商品结果。
     */
    private void showResult(String key) {
        getIntent().putExtra("search_content", key);
        // A new fragment replaces the old list instead of updating it. commitAllowingStateLoss
        // lets the change run after the state was saved, at the cost that the change may not
        // survive a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new SearchGoodsFragment())
                .commitAllowingStateLoss();
    }
}

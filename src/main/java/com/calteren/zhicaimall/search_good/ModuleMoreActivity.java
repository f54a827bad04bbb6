package com.calteren.zhicaimall.search_good;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.WeakDataHolder;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多分类: the full list of sub categories that did not fit the search screen's row. The list
 * is handed over through WeakDataHolder under "list"; the tapped category's id goes back as the
 * "goodsId" extra with RESULT_OK.
 */
public class ModuleMoreActivity extends BaseMVPActivity {

    /**
     * The adapter is given this same list.
     */
    private final List<IHomeCategory> mList = new ArrayList<>();
    private RecyclerView mRvCategory;
    private SubCategoryNewAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_module_more;
    }

    @Override
    protected String setTopBarTitle() {
        return "更多分类";
    }

    @Override
    protected void initView() {
        mRvCategory = findViewById(R.id.rv_category);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        BaseUtils.initGridLayoutManager(this, mRvCategory, 5);
        mAdapter = new SubCategoryNewAdapter();
        mRvCategory.setAdapter(mAdapter);
        mAdapter.setNewInstance(mList);

        // Absent (never saved or already collected) leaves the page empty.
        Object data = WeakDataHolder.getInstance().getData("list");
        if (data instanceof List) {
            mList.clear();
            mList.addAll((List<IHomeCategory>) data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            IHomeCategory item = mList.get(position);
            if (item == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("goodsId", item.getId());
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}

/*
 * Two-level category browser: the left column lists top categories, and both the right-top strip
 * and the right list show the children of the selected one. On start it shows any tree cached in
 * MMKV under "classify_data", then always asks the presenter for a fresh tree, which replaces the
 * lists and overwrites the cache. The three adapters share the fragment's own list objects, so
 * updates clear and refill those lists and then notify. Tapping a child opens the search screen
 * with its name and id, and when that screen returns, the host activity finishes with RESULT_OK.
 * initListener uses the adapters created in initData.
 */
package com.calteren.zhicaimall.classification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.classification.adapter.ClassificationLeftAdapter;
import com.calteren.zhicaimall.classification.adapter.ClassificationRightAdapter;
import com.calteren.zhicaimall.classification.adapter.ClassificationRightTopAdapter;
import com.calteren.zhicaimall.classification.bean.HomeClassBean;
import com.calteren.zhicaimall.search_good.SearchGoodActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 分类
 */
public class ClassificationFragment extends BaseMVPFragment<ClassificationContract.View, ClassificationPresenter> implements ClassificationContract.View {
    private NoDoubleClickTextView nTvSearch;
    private ConstraintLayout mTitle;
    private NoDoubleClickTextView tvSearch;
    private ConstraintLayout clLeft;
    private RecyclerView rvLeft;
    private RecyclerView rvRightTop;
    private RecyclerView rvRight;
    private ClassificationLeftAdapter mLeftAdapter;
    private ClassificationRightTopAdapter mRTopAdapter;
    private ClassificationRightAdapter mRightAdapter;

    /**
     * These exact list objects are given to the adapters through setNewInstance; the code only
     * clears and refills them, so reassigning a field would leave its adapter showing the old
     * list.
     */
    private List<HomeClassBean> listLeft = new ArrayList<>();
    private List<HomeClassBean> listRightTop = new ArrayList<>();
    private List<HomeClassBean> listRight = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initView(View mRootView) {
        mTitle = (ConstraintLayout) mRootView.findViewById(R.id.cl_title);
        tvSearch = (NoDoubleClickTextView) mRootView.findViewById(R.id.tv_search);
        nTvSearch = (NoDoubleClickTextView) mRootView.findViewById(R.id.ntv_search);

        clLeft = (ConstraintLayout) mRootView.findViewById(R.id.cl_left);


        rvLeft = (RecyclerView) mRootView.findViewById(R.id.rv_left);

        rvRightTop = (RecyclerView) mRootView.findViewById(R.id.rv_right_top);
        rvRight = (RecyclerView) mRootView.findViewById(R.id.rv_right);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //左边一级
        mLeftAdapter = new ClassificationLeftAdapter();
        BaseUtils.initRecyclerView(requireContext(), rvLeft, 1);
        rvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setNewInstance(listLeft);
        //右边顶部二级
        mRTopAdapter = new ClassificationRightTopAdapter();
        BaseUtils.initRecyclerView(requireContext(), rvRightTop, 0);
        rvRightTop.setAdapter(mRTopAdapter);
        mRTopAdapter.setNewInstance(listRightTop);
        //右边内容
        mRightAdapter = new ClassificationRightAdapter(new ClassificationRightAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(HomeClassBean bean, int position, int childPosition) {
                Intent intent = new Intent();
                //设置分类名称
                intent.putExtra("search_content", bean.getName());
                //设置分类id
                intent.putExtra("search_classify_id", bean.getId());
                // The result callback casts the host to ClassificationActivity, so this fragment
                // works only inside that activity; it marks RESULT_OK and closes the host once the
                // search screen returns.
                startActivityForResult(intent, SearchGoodActivity.class, result -> {
                    ((ClassificationActivity) getActivity()).setResult(Activity.RESULT_OK);
                    ((ClassificationActivity) getActivity()).finish();
                });
            }
        });
        //平滑滚动时将目标item置顶
        TopSmoothScroller scroller = new TopSmoothScroller(requireContext());
        // After the default behaviour, this override starts the shared TopSmoothScroller on the
        // target, so the chosen child scrolls to the top of the right list instead of merely into
        // view; the one scroller instance is reused for every scroll.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                super.smoothScrollToPosition(recyclerView, state, position);
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        rvRight.setLayoutManager(layoutManager);
        rvRight.setAdapter(mRightAdapter);
        mRightAdapter.setNewInstance(listRight);
        // Shows the cached tree at once if there is one, with an empty string as the default when
        // nothing is cached; the network request on the next step runs either way, and its result
        // replaces this data.
        List<HomeClassBean> list = GsonUtils.toList((String) MMKVUtils.getData("classify_data", ""), HomeClassBean.class);
        if (!BaseUtils.isEmptyList(list)) {
            listLeft.clear();
            listLeft.addAll(list);
            mLeftAdapter.notifyDataSetChanged();

            mLeftAdapter.setSelectedNum(0);
            setRightTopData(0);

        }
        mPresenter.requestClassTreeData();
    }

    @Override
    protected void initListener() {
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Redraws the whole left list to move the selection highlight, then rebuilds both
            // right-hand lists from the tapped category's children.
            mLeftAdapter.setSelectedNum(position);
            mLeftAdapter.notifyDataSetChanged();
            setRightTopData(position);
        });

        mRTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRTopAdapter.setSelectedNum(position);
            // A right-top index maps directly to a right-list position, because setRightTopData
            // fills both lists with the same children in the same order.
            rvRight.smoothScrollToPosition(position);
            mRightAdapter.notifyDataSetChanged();

        });

        mRightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeClassBean bean = mRightAdapter.getData().get(position);
            if (view.getId() == R.id.iv_button) {
                // Toggles the child's state between "1" and "0"; any value other than "1",
                // including null, becomes "1", because the literal is compared first.
                if ("1".equals(bean.getClassifyState())) {
                    mRightAdapter.getData().get(position).setClassifyState("0");
                } else {
                    mRightAdapter.getData().get(position).setClassifyState("1");
                }
                mRightAdapter.notifyDataSetChanged();
            }

        });

        tvSearch.setOnClickListener(view -> {
            startActivity(SearchGoodActivity.class);
        });

        nTvSearch.setOnClickListener(view -> {
            startActivity(SearchGoodActivity.class);

        });
    }


    @Override
    public void requestClassDataSuccess(List<HomeClassBean> result) {
        // The presenter sends null on failure, so a failed request keeps the cached tree on
        // screen. An empty result clears the left column, skips selection and is still cached.
        if (result != null) {
            listLeft.clear();
            listLeft.addAll(result);
            mLeftAdapter.notifyDataSetChanged();
            if (!listLeft.isEmpty()) {
                mLeftAdapter.setSelectedNum(0);
                setRightTopData(0);
            }
            // Stores the raw result as JSON so the next open can show it before the network
            // responds.
            MMKVUtils.putData("classify_data", GsonUtils.toString(result));
        }

    }

    /**
     * Needs a valid index and a non-null child list on that category. It resets every child's
     * state to "0", so toggles from an earlier visit do not persist; both right lists then hold
     * the same child objects, so that state is shared. For example, choosing a category with
     * children [A, B, C] fills both lists with [A, B, C], selects the first strip item and scrolls
     * both lists back to the start.
     */
    private void setRightTopData(int index) {
        HomeClassBean bean = mLeftAdapter.getData().get(index);
        for (int i = 0; i < bean.getChild().size(); i++) {
            bean.getChild().get(i).setClassifyState("0");
        }
        listRightTop.clear();
        listRightTop.addAll(bean.getChild());
        mRTopAdapter.setSelectedNum(0);
        rvRightTop.smoothScrollToPosition(0);

        listRight.clear();
        listRight.addAll(bean.getChild());
        mRightAdapter.notifyDataSetChanged();
        rvRight.smoothScrollToPosition(0);
    }
}

package com.calteren.zhicaimall.home.activity.address_book.my_search_activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.UserDetailsActivity;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.ImUserVO;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.RecordsBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索
 */
public class GlobalSearchActivity extends BaseMVPActivity<GlobalSearchContract.View, GlobalSearchPresenter> implements GlobalSearchContract.View {



    private BaseEditTextCanClear mEtSearch;
    private ConstraintLayout clRtn;
    private LinearLayoutCompat llOrg;
    private RecyclerView rvOrg;
    private TextView orgMore;
    private LinearLayoutCompat llAdd;
    private RecyclerView rvAdd;
    private TextView addMore;
    private LinearLayoutCompat llSupplier;
    private RecyclerView rvSupplier;
    private TextView supplierMore;
    /**
     * Latest trimmed text from the search box. It is read when delayRun fires, when a more link is
     * clicked and in setData, so each of them sees the key current at that moment.
     */
    private String searchKey = "";
    /**
     * Created on the activity's thread when the activity is constructed, so the delayed search
     * runs on that same thread.
     */
    private Handler handler = new Handler();
    /**
     * Reads the searchKey field when it runs, not when it is posted, so after several quick edits
     * the one surviving post queries only the last text.
     */
    private Runnable delayRun = () -> requestData(searchKey);
    /**
     * Rebuilt on every result with exactly five pages in section order. An entry may be null, and
     * setData treats a null entry like an empty section.
     */
    List<ImUserVO> imUserList = new ArrayList<>();
    private TextView tvSupplier;

    private LinearLayoutCompat llSeenMy;
    private RecyclerView rvSeenMy;
    private TextView seenMyMore;
    private LinearLayoutCompat llMySeen;
    private RecyclerView rvMySeen;
    private TextView mySeenMore;

    private GlobalSearchAdapter mOrgAdapter;
    private GlobalSearchAdapter mAddAdapter;
    private GlobalSearchAdapter mSupplierAdapter;
    private GlobalSearchAdapter mSeenMyAdapter;
    private GlobalSearchAdapter mMySeenAdapter;

    /**
     * groupItemId, moreItemId, adapterList and dataList are filled in the same order, so one index
     * selects a section's layout, more link, adapter and records. Adding a section means adding it
     * at the same position in each list, in imUserList and in the click branches.
     */
    List<LinearLayoutCompat> groupItemId = new ArrayList<>();
    List<TextView> moreItemId = new ArrayList<>();
    List<GlobalSearchAdapter> adapterList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    /**
     * Holds the same list objects handed to the adapters through setNewInstance, so setData can
     * clear and refill them in place and then notify.
     */
    List<List> dataList = new ArrayList<>();
    List<RecordsBean> orgDataList = new ArrayList<>();
    List<RecordsBean> addDataList = new ArrayList<>();
    List<RecordsBean> supplierDataList = new ArrayList<>();

    List<RecordsBean> seenMyDataList = new ArrayList<>();
    List<RecordsBean> mySeenDataList = new ArrayList<>();
    /**
     * Counts the sections found empty while one result is applied; it is reset to 0 after each
     * result.
     */
    int page = 0;
    private String[] titles;
    private ConstraintLayout clEmpty;

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        clRtn = findViewById(R.id.cl_rtn);
        //我的组织
        llOrg = findViewById(R.id.ll_org);
        rvOrg = findViewById(R.id.rv_org);
        orgMore = findViewById(R.id.org_more);
        //新增联系人
        llAdd = findViewById(R.id.ll_add);
        rvAdd = findViewById(R.id.rv_add);
        addMore = findViewById(R.id.add_more);
        //供应商或客户
        llSupplier = findViewById(R.id.ll_supplier);
        rvSupplier = findViewById(R.id.rv_supplier);
        supplierMore = findViewById(R.id.supplier_more);
        tvSupplier = findViewById(R.id.tv_supplier);

        //看过我
        llSeenMy = findViewById(R.id.ll_seen_my);
        rvSeenMy = findViewById(R.id.rv_seen_my);
        seenMyMore = findViewById(R.id.seen_my_more);
        //我看过
        llMySeen = findViewById(R.id.ll_my_seen);
        rvMySeen = findViewById(R.id.rv_my_seen);
        mySeenMore = findViewById(R.id.my_seen_more);

        clEmpty = findViewById(R.id.cl_entmy);
    }

    @Override
    protected void initData() {
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(GlobalSearchActivity.this, R.drawable.base_shape_bg_f3_radius_32));
        AppUtils.showKeyBoard(mEtSearch);

        // COMPANY_APP_TYPE 2 selects the customer wording, the market title array and the market
        // colour. Any other value selects the supplier and purchase variants.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            tvSupplier.setText("客户");
        } else {
            tvSupplier.setText("供应商");
        }

        groupItemId.add(llAdd);
        groupItemId.add(llOrg);
        groupItemId.add(llSupplier);
        groupItemId.add(llSeenMy);
        groupItemId.add(llMySeen);


        moreItemId.add(addMore);
        moreItemId.add(orgMore);
        moreItemId.add(supplierMore);
        moreItemId.add(seenMyMore);
        moreItemId.add(mySeenMore);

        // Indexed by more-link position, so its order must match moreItemId.
        titles = PushConstant.COMPANY_APP_TYPE == 2 ?
                getResources().getStringArray(R.array.common_address_book_market_title_total) :
                getResources().getStringArray(R.array.common_address_book_purchase_title_total);

        // initListener walks moreItemId and adapterList, so both must be filled before the
        // listeners are attached.
        initAdapter();

    }

    private void initAdapter() {

        BaseUtils.initRecyclerView(this, rvAdd, 1);
        mAddAdapter = new GlobalSearchAdapter();
        rvAdd.setAdapter(mAddAdapter);


        BaseUtils.initRecyclerView(this, rvOrg, 1);
        mOrgAdapter = new GlobalSearchAdapter();
        rvOrg.setAdapter(mOrgAdapter);

        BaseUtils.initRecyclerView(this, rvSupplier, 1);
        mSupplierAdapter = new GlobalSearchAdapter();
        rvSupplier.setAdapter(mSupplierAdapter);


        BaseUtils.initRecyclerView(this, rvSeenMy, 1);
        mSeenMyAdapter = new GlobalSearchAdapter();
        rvSeenMy.setAdapter(mSeenMyAdapter);


        BaseUtils.initRecyclerView(this, rvMySeen, 1);
        mMySeenAdapter = new GlobalSearchAdapter();
        rvMySeen.setAdapter(mMySeenAdapter);


        adapterList.add(mAddAdapter);
        adapterList.add(mOrgAdapter);
        adapterList.add(mSupplierAdapter);
        adapterList.add(mSeenMyAdapter);
        adapterList.add(mMySeenAdapter);


        // These are the same list instances stored in dataList below.
        mAddAdapter.setNewInstance(addDataList);
        mOrgAdapter.setNewInstance(orgDataList);
        mSupplierAdapter.setNewInstance(supplierDataList);
        mSeenMyAdapter.setNewInstance(seenMyDataList);
        mMySeenAdapter.setNewInstance(mySeenDataList);


        dataList.add(addDataList);
        dataList.add(orgDataList);
        dataList.add(supplierDataList);
        dataList.add(seenMyDataList);
        dataList.add(mySeenDataList);
    }


    @Override
    protected void initListener() {
        clRtn.setOnClickListener(v -> finish());

        // Each change cancels the pending query and reposts it. Typing "abc" quickly therefore
        // sends one query for "abc", 300 ms after the last keystroke.
        mEtSearch.setOnEtContentListener(str -> {
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }
            searchKey = str.trim();
            handler.postDelayed(delayRun, 300);
        });

        for (int i = 0; i < moreItemId.size(); i++) {
            // Copies the loop index into a final local so each listener keeps its own section
            // index.
            final int j = i;
            moreItemId.get(i).setOnClickListener(v -> {
                Intent intent = new Intent(GlobalSearchActivity.this, GlobalSearchChildActivity.class);
                // Hands the section title and the current key to the child screen, which lists
                // that section beyond the three rows shown here.
                intent.putExtra("childTitle", titles[j]);
                intent.putExtra("searchKey", searchKey);
                startActivity(intent);
            });
        }
        for (int i = 0; i < adapterList.size(); i++) {
            final int j = i;
            adapterList.get(i).setOnItemClickListener((adapter, view, position) -> {
                // Guards against a click arriving while the section's list is empty, for example
                // just after setData cleared it.
                if (BaseUtils.isEmptyList(adapterList.get(j).getData())){
                    return;
                }
                RecordsBean recordsBean = adapterList.get(j).getData().get(position);
                if (recordsBean == null) {
                    return;
                }
                Intent intent = new Intent(GlobalSearchActivity.this, UserDetailsActivity.class);
                intent.putExtra("messageName", recordsBean.getName());
                intent.putExtra("messageLogo", recordsBean.getAvatar());
                intent.putExtra("messageTitle", recordsBean.getTeamName());
                intent.putExtra("messageJob", recordsBean.getEmployeeJob());
                intent.putExtra("messageFriendFlag", recordsBean.getFriendFlag());
                intent.putExtra("messagePhone", recordsBean.getPhone());
                intent.putExtra("messageEmail", recordsBean.getEmail());
                intent.putExtra("messageTeamId", recordsBean.getTeamId());
                intent.putExtra("messageUserId", recordsBean.getUserId());
                // Sections 0, 1 and 3 also pass a receiver id and a business id. Section 1 sends
                // ConvBusinessType 2 with isCompanyClick false; sections 0 and 3 send 1 with true.
                // Sections 2 and 4 send ConvBusinessType 0 with no receiver extras.
                if (j == 0) {
                    // Appending "" sends the business type as a String extra.
                    intent.putExtra("messageReceiverBusinessId", recordsBean.getBusinessType() + "");
                    intent.putExtra("messageReceiverId", recordsBean.getUserId());
                    intent.putExtra("ConvBusinessType", 1);
                    intent.putExtra("isCompanyClick",true);
                } else if (j == 1) {
                    intent.putExtra("messageReceiverBusinessId", recordsBean.getBusinessType() + "");
                    intent.putExtra("messageReceiverId", recordsBean.getUserId());
                    intent.putExtra("ConvBusinessType", 2);
                    intent.putExtra("isCompanyClick",false);
                } else if (j == 2) {
                    intent.putExtra("ConvBusinessType", 0);
                    intent.putExtra("isCompanyClick",true);
                }else if (j == 3) {
                    intent.putExtra("messageReceiverBusinessId", recordsBean.getBusinessType() + "");
                    intent.putExtra("messageReceiverId", recordsBean.getUserId());
                    intent.putExtra("ConvBusinessType", 1);
                    intent.putExtra("isCompanyClick",true);
                }else if (j == 4) {
                    intent.putExtra("ConvBusinessType", 0);
                    intent.putExtra("isCompanyClick",true);
                }
                startActivity(intent);
            });
        }

    }

    private void requestData(String searchKey) {
        MessageDTO dto = new MessageDTO();
        // Always requests page 1 with 10 items; only the first three per section are shown, and
        // the rest are reached through the more link.
        dto.setCurrent(1);
        dto.setSize(10);
        dto.setKeyword(searchKey);
        mPresenter.queryAll(dto);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_global_search;
    }

    @Override
    protected String setTopBarTitle() {
        return "搜索";
    }


    @Override
    public void requestQueryCollectSuccess(GlobalSearchVO globalSearchVO) {
        // A null result becomes a fresh object so the five getters below can run. Any null page
        // they return is then hidden by setData as an empty section.
        if (globalSearchVO == null) {
            globalSearchVO = new GlobalSearchVO();
        }
        imUserList.clear();
        imUserList.add(globalSearchVO.getMyAddPage());
        imUserList.add(globalSearchVO.getOrgUserPage());
        imUserList.add(globalSearchVO.getContactsPage());
        imUserList.add(globalSearchVO.getSeenMeUserPage());
        imUserList.add(globalSearchVO.getMySeenUserPage());
        // Fixed at five to match the five pages just added and the five parallel lists.
        for (int i = 0; i < 5; i++) {
            setData(i);
        }
        // page reaches 5 only when every section was empty, and only then is the empty view shown.
        // With three empty sections, page is 3 and the view stays hidden.
        if (page > 4) {
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            clEmpty.setVisibility(View.GONE);
        }
        page = 0;
    }

    @Override
    public void queryEmpty() {


    }

    @Override
    protected void onDestroy() {
        // Drops any pending search so no query is issued after the activity is destroyed.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    private void setData(int i) {

        if (imUserList.get(i) != null) {
            // An empty section is hidden and counted toward the all-empty check.
            if (BaseUtils.isEmptyList(imUserList.get(i).getRecords())) {//每一个itme对应的数据空的
                groupItemId.get(i).setVisibility(View.GONE);
                page = page + 1;
            } else {
                clEmpty.setVisibility(View.GONE);
                groupItemId.get(i).setVisibility(View.VISIBLE);
                List<RecordsBean> records = imUserList.get(i).getRecords();
                // Clearing first stops rows from the previous result from staying after the new
                // ones are added.
                dataList.get(i).clear();
                // Example: 7 records with a total of 25 show the first 3 rows and the link text
                // 查看更多（25）. The count comes from getTotal, not from the page size, so it can
                // exceed 10.
                if (records.size() > 3) {
                    dataList.get(i).addAll(records.subList(0, 3));
                    moreItemId.get(i).setTextColor(getColor(PushConstant.COMPANY_APP_TYPE == 2 ? R.color.macketColorEC2E2E : R.color.purchaColor166BFF));
                    moreItemId.get(i).setText("查看更多（" + imUserList.get(i).getTotal() + "）");
                    moreItemId.get(i).setVisibility(View.VISIBLE);
                } else {
                    dataList.get(i).addAll(records);
                    moreItemId.get(i).setVisibility(View.GONE);
                }
                // The key is set before notifying so the rebound rows highlight the new text.
                adapterList.get(i).updateSearchKey(searchKey);
                adapterList.get(i).notifyDataSetChanged();
            }
        } else {
            // A missing page is handled like an empty one: hidden and counted.
            page = page + 1;
            groupItemId.get(i).setVisibility(View.GONE);
        }
    }
}

/*
 * Passes two signals to observers of one shared instance: a request to open the industry-goods
 * category page, and the argument for an industry-goods query. Only the trigger methods write
 * them, and the getters expose read-only LiveData.
 */
package com.calteren.zhicaimall.search_good.bean;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SearchGoodViewModel extends ViewModel {
    //跳转工业品分类首页
    private final MutableLiveData<Object> selectIndustryGoodPage = new MutableLiveData<>();
    //发起工业品查询携带的参数
    private final MutableLiveData<String> queryIndustryGoodsData = new MutableLiveData<>();

    /**
     * setValue must run on the main thread and replaces any earlier value, which observers that
     * attach later still receive.
     */
    public void selectIndustryGoodPage(Object data) {
        selectIndustryGoodPage.setValue(data);
    }

    public LiveData<Object> getSelectIndustryGoodPage() {
        return selectIndustryGoodPage;
    }

    public void queryIndustryGoods(String data) {
        queryIndustryGoodsData.setValue(data);
    }

    public LiveData<String> getQueryIndustryGoods() {
        return queryIndustryGoodsData;
    }
}

/*
 * Posts a page query for a supplier's goods and hands the parsed page, or the failure, back to the
 * view, showing a progress indicator during the call. The response body is read as a Response
 * wrapping a PageVO of goods rows. Only its data part reaches the view, which copes with a null
 * page.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.goods;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierGoodsListVO;

public class SupplierGoodsPresenter extends BasePresenterImpl<SupplierGoodsContract.View> implements SupplierGoodsContract.Presenter {

    @Override
    public void requestData(SupplierGoodsDTO supplierGoodsDTO, int status) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SupplierGoodsListVO>>>() {
        }.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDataFailure())
                .showProgress(mView.getContext());
        // Status 2 searches among my suppliers; any other status runs the platform search.
        if (status == 2) {
            request.url("https://api.mall.example/api-mall/api/noToken/mySupplierSearch");
        } else {
            request.url("https://api.mall.example/api-mall/api/noToken/platformSearch");
        }
        request.post(supplierGoodsDTO);
    }
}

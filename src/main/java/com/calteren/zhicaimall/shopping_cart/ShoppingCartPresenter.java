/*
 * Drives the shopping-cart screen for ShoppingCartContract.View. Each network method builds a Gson
 * TypeToken for the expected Response wrapper and sends the request through HttpClient, tagged
 * with mView's net tag. The result data or the failure message then goes back to the matching
 * mView callback, so mView must be attached before any request is made. The other methods are
 * local helpers: they scan the cart data for items that are selected and valid (selectedStatus
 * true and isInvalid 0). getConfirmOrder turns those items into one ConfirmOrderBean per supplier,
 * reusing its result list from call to call.
 */
package com.calteren.zhicaimall.shopping_cart;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;
import com.calteren.zhicaimall.pay_order.request.QueryAddressDTO;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmAddressBean;
import com.calteren.zhicaimall.shopping_cart.bean.ConfirmOrderBean;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.shopping_cart.bean.UpdateShoppingCartDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends BasePresenterImpl<ShoppingCartContract.View> implements ShoppingCartContract.Presenter {


    /**
     * 请求购物车列表
     */
    @Override
    public void requestList() {
        // The anonymous TypeToken subclass keeps the full generic type, so the body is parsed as
        // Response<List<ShoppingCartBean>> rather than a raw Response.
        Type type = new TypeToken<Response<List<ShoppingCartBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, o) -> {
                    mView.onRequestListSuccess(o.getData());
                }).onFailure(failure -> {
                    // Only the failure message reaches the view; the list it already shows is left
                    // for the view to handle.
                    mView.onRequestListFailure(failure.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/v1/queryList")
                .param("", "")
                .post(null);
    }


    /**
     * 删除购物车的数据
     */
    @Override
    public void deleteData(List<Number> cartIds, List<Number> skuIds) {
        // Both id lists are sent as request parameters, and the view gets back the server's
        // Boolean result.
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, o) -> {
                    mView.onDeleteSuccess(o.getData());
                }).onFailure(failure -> {
                    mView.onDeleteFailure(failure.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/delete")
                .param("cartIds", cartIds)
                .param("skuIds", skuIds)
                .post(null);
    }

    /**
     * 更新购物车商品数量
     */
    @Override
    public void updateData(UpdateShoppingCartDTO updateShoppingCartDTO) {
        // Unlike the other requests, the update DTO itself is posted as the request body, with no
        // extra params.
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, o) -> {
                    mView.onUpdateSuccess(o.getData());
                }).onFailure(failure -> {
                    mView.onUpdateFailure(failure.getMsg());
                }).showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/update")
                .post(updateShoppingCartDTO);
    }

    /**
     * 请求指定商品的详情信息
     */
    @Override
    public void requestGoodsDetails(Long skuId) {
        // No progress indicator is shown for this request. skuId goes to get as its string form,
        // and String.valueOf turns a null skuId into the text "null".
        Type type = new TypeToken<Response<GoodsDetailsBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, o) -> {
                    mView.onGoodsDetailsSuccess(o.getData());
                }).onFailure(failure -> {
                    mView.onGoodsDetailsFailure(failure.getMsg());
                })
                .url("https://api.mall.example/api-mall/api/noToken/querySpuNoLogin")
                .get(String.valueOf(skuId));
    }

    /**
     * mOrderList is reused across calls to getConfirmOrder, so a later call clears the list an
     * earlier caller received; each supplier gets a goods list of its own.
     */
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;
    /**
     * Null until the first getConfirmOrder call; after that, callers receive this same list
     * object.
     */
    private ArrayList<ConfirmOrderBean> mOrderList;

    /**
     * 将勾选的商品生成默认排序的确认订单的格式, 方便后面来修改, 提交订单的时候再封装成想要的排序
     *
     * @param data 全部购物车数据
     */
    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> data) {

        // If either list is null or empty, both are replaced with new lists; otherwise they are
        // cleared in place. For example, after a call that found no selected goods, mOrderList is
        // empty, so the next call builds a fresh list and leaves the earlier result alone.
        if (CollectionUtil.isEmpty(mOrderList) || CollectionUtil.isEmpty(mOrderGoodsList)) {
            mOrderList = new ArrayList<>();
            mOrderGoodsList = new ArrayList<>();
        } else {
            mOrderList.clear();
            mOrderGoodsList.clear();
        }

        for (ShoppingCartBean datum : data) {
            List<ShoppingCartBean.CartsDTO> carts = datum.getCarts();
            // Suppliers without any selected valid item are skipped, so every bean added has at
            // least one goods entry.
            if (hasCompanySelectedGoods(carts)) {
                ConfirmOrderBean bean = new ConfirmOrderBean();
                // Each supplier gets a fresh goods list, so beans never share one list.
                mOrderGoodsList = new ArrayList<>();
                ConfirmOrderBean.MallSupAndCoopVODTO supAndCoopDto = new ConfirmOrderBean.MallSupAndCoopVODTO();
                // getMallSupAndCoopVO() must be non-null here; a null value throws
                // NullPointerException before the bean is added.
                supAndCoopDto.setSupplierId(datum.getMallSupAndCoopVO().getSupplierId());
                supAndCoopDto.setSupplierName(datum.getMallSupAndCoopVO().getSupplierName());
                bean.setMallSupAndCoopVO(supAndCoopDto);

                // 正式填充数据
                for (ShoppingCartBean.CartsDTO cart : carts) {
                    // This is the same filter as hasCompanySelectedGoods, so the goods list
                    // matches the check that let this supplier through.
                    if (cart.isSelectedStatus() && cart.getIsInvalid() == 0) {
                        mOrderGoodsList.add(setGoodsOrderData(cart));
                    }
                }

                bean.setShopOrderGoodsList(mOrderGoodsList);
                mOrderList.add(bean);
            }
        }

        // Returns the field itself; it is empty when data is empty or when nothing is selected.
        return mOrderList;
    }

    /**
     * 判断总数据是否有选中项
     */
    public boolean hasSelectedGoods(List<ShoppingCartBean> data) {
        // data must be non-null. Suppliers with a null or empty carts list are skipped, and the
        // scan stops at the first selected valid item.
        for (ShoppingCartBean datum : data) {
            List<ShoppingCartBean.CartsDTO> carts = datum.getCarts();
            if (CollectionUtil.isEmpty(carts)) {
                continue;
            }

            for (ShoppingCartBean.CartsDTO cart : carts) {
                if (cart.isSelectedStatus() && cart.getIsInvalid() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断一个公司是否有勾选的商品
     *
     * @param carts 一家公司的商品列表
     */
    public boolean hasCompanySelectedGoods(List<ShoppingCartBean.CartsDTO> carts) {

        // A null or empty list counts as having no selection.
        if (CollectionUtil.isEmpty(carts)) {
            return false;
        }

        for (ShoppingCartBean.CartsDTO cart : carts) {
            if (cart.isSelectedStatus() && cart.getIsInvalid() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生成创建订单需要的商品格式
     */
    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(ShoppingCartBean.CartsDTO cart) {
        ConfirmOrderBean.ShopOrderGoodsListDTO dto = new ConfirmOrderBean.ShopOrderGoodsListDTO();
        ShoppingCartBean.CartsDTO.SkuDTO sku = cart.getSku();

        double localAmount;

        // Price and amount come from the same source. With an activity price of 8.5 and a count of
        // 3, the amount is 25.5; without an activity price, showPrice is used the same way.
        if (isActivityPrice(sku)) {
            dto.setPrice(sku.getActivityPrice());
            // isActivityPrice has already checked that activityPrice is non-null, so reading it
            // here cannot fail for that reason.
            localAmount = sku.getActivityPrice() * cart.getCount();
        } else {
            dto.setPrice(sku.getShowPrice());
            localAmount = sku.getShowPrice() * cart.getCount();

        }
        dto.setAmount(localAmount);

        LogUtils.d("TAG", "setGoodsOrderData localAmount = " + localAmount);
        dto.setBrandId(sku.getBrandId());
        dto.setBrandName(sku.getBrandName());
        dto.setClassifyId(sku.getClassifySmallId());
        dto.setClassifyName(sku.getClassifyName());
        dto.setGoodsName(sku.getSpuName());

        dto.setMasterPicture(sku.getAbsolutePath());
        // Quantity is the cart count, the same factor used for the amount above.
        dto.setQuantity(cart.getCount());
        dto.setSkuId(cart.getSkuId());
        dto.setCode(sku.getSkuCode());
        dto.setUseCreditPeriod(sku.getUseCreditPeriod());

        dto.setSpuId(sku.getSpuId());
        dto.setModel(sku.getModel());
        dto.setStandard(sku.getNorm());
        dto.setSupplierId(sku.getSupplierId());
        dto.setSupplierName(sku.getSupplierName());
        dto.setCartId(cart.getId());
        dto.setUnitName(sku.getPrimaryUmo());
        return dto;
    }


    /**
     * 是否有活动价格
     */
    public boolean isActivityPrice(ShoppingCartBean.CartsDTO.SkuDTO skuDTO) {
        // All three conditions must hold: non-empty zone names, applicationDisplays containing
        // "1", and a non-null activity price. If any one fails, the show price is used.
        if (CollectionUtil.isNotEmpty(skuDTO.getActivityZoneNames())) {
            if (CollectionUtil.isNotEmpty(skuDTO.getApplicationDisplays())) {
                if (skuDTO.getApplicationDisplays().contains("1") && skuDTO.getActivityPrice() != null) { // 购物车显示活动 并且有活动价格
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 请求收货地址信息
     */
    @Override
    public void requestAddress() {


        // This request shows no progress indicator, unlike the list, delete and update calls.
        QueryAddressDTO dto = new QueryAddressDTO();
        dto.setSize("-1");
        Type type = new TypeToken<Response<OrderConfirmAddressBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, o) -> {
            mView.onRequestAddressSuccess(o.getData());
        }).onFailure(failure -> {
            // On failure the view still gets onRequestAddressSuccess, with null, so that callback
            // must handle a missing result.
            mView.onRequestAddressSuccess(null);
        }).url("https://api.mall.example/api-manage/api/addressInfo/queryPage")
                .post(dto);
    }

}

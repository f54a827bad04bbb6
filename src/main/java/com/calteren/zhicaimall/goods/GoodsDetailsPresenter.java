/*
 * Drives the product detail screen. Each query or action method sends one HttpClient request
 * tagged with the view's net tag. It decodes the body as a Response of the type given by its
 * TypeToken and passes the data or the failure message to a matching view callback. Requests that
 * chain showProgress tie a progress indicator to the view's context, and the others run without
 * one. The remaining helpers work on beans that are already loaded: they find a SKU in a list,
 * test whether a SKU's activity price applies, and turn shopping cart groups into confirm-order
 * beans through the two list fields that getConfirmOrder reuses between calls.
 */
package com.calteren.zhicaimall.goods;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.goods.bean.AddCollectDTO;
import com.calteren.zhicaimall.goods.bean.AddCompareDTO;
import com.calteren.zhicaimall.goods.bean.AddToBuyDTO;
import com.calteren.zhicaimall.goods.bean.CompareBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.goods.bean.EvaluateBean;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;
import com.calteren.zhicaimall.goods.bean.GoodsEvaluateBean;
import com.calteren.zhicaimall.goods.bean.ServiceReceiveBean;
import com.calteren.zhicaimall.shopping_cart.bean.ConfirmOrderBean;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every request method reads mView, which is inherited from BasePresenterImpl, so these methods
 * depend on a view being attached when they are called.
 */
public class GoodsDetailsPresenter extends BasePresenterImpl<GoodsDetailsContract.View>
        implements GoodsDetailsContract.Presenter {

    /**
     * Output of getConfirmOrder: the same list instance is returned to callers and is cleared and
     * refilled by the next call.
     */
    private ArrayList<ConfirmOrderBean> mOrderList;
    /**
     * Goods list of the shop group being built in getConfirmOrder; it is replaced by a new list
     * for every group, so after a call it holds only the last group's goods.
     */
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;

    @Override
    public void queryDetailsData(Long id) {
        // The id reaches get through String.valueOf, so a null id is sent as the text "null".
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GoodsDetailsBean>>() {
                }.getType(), (request, response) -> {
                    mView.onQueryDetailsSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onQueryDetailsFailure(failure.getMsg());
                })
                .url("https://api.mall.example/api-mall/api/noToken/querySpuNoLogin")
                .get(String.valueOf(id));
    }

    @Override
    public void addCompare(AddCompareDTO addCompareDTO) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onAddCompareSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onAddCompareFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shop/compare/addCompare")
                .post(addCompareDTO);
    }

    /**
     * Only a success callback is chained here, so no view failure method is called from this
     * request.
     */
    @Override
    public void shopIsOpen() {
        //查询店铺状态
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onQueryShopIsOpenSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-business/api/shopMember/isOpen")
                .get();
    }

    @Override
    public void addCart(UpdateShoppingCartDTO updateShoppingCartDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {
                    mView.onAddCartSuccess(response.getData());
                })
                .onFailure(failure -> {
                    // Forwards the failure code as well as the message; queryAddToBuyData does the
                    // same, while the other requests pass only the message.
                    mView.onAddCartFailure(failure.getCode(), failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/add")
                .post(updateShoppingCartDTO);
    }

    @Override
    public void queryCartData() {
        // The result is decoded as a list of ShoppingCartBean, which is the input getConfirmOrder
        // expects.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<ShoppingCartBean>>>() {
                }.getType(),
                (request, response) -> {
                    mView.onQueryCartSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onQueryCartFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/v1/queryList")
                .param("", "")
                .post(null);
    }

    @Override
    public void queryCompareData() {
        // Runs without a progress indicator, like the evaluation and favourite requests.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<CompareBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onQueryCompareSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onQueryCompareFailure(failure.getMsg());
                })
                .url("https://api.mall.example/api-shop-goods/api/shop/compare/getCompareList")
                .get();
    }

    @Override
    public void queryEvaluateData(Long spuId) {
        // The spuId is sent as the itemId param with a null post body; queryGoodsEvaluation
        // fetches the summary for the same spu.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<EvaluateBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onQueryEvaluateSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onQueryEvaluateFailure(failure.getMsg());
                })
                .param("itemId", spuId)
                .url("https://api.mall.example/api-order/api/orderItemEvaluation/queryPage")
                .post(null);
    }

    @Override
    public void queryGoodsEvaluation(Long spuId) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<GoodsEvaluateBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onQueryGoodsEvaluationSuccess(response.getData());
                })
                .onFailure(failure -> {
                    // A failed summary request is reported through the success callback with null,
                    // so onQueryGoodsEvaluationSuccess must accept null data.
                    mView.onQueryGoodsEvaluationSuccess(null);
                })
                .url("https://api.mall.example/api-order/api/orderItemEvaluation/querySummary")
                .get(String.valueOf(spuId));
    }

    @Override
    public void queryCollect(Long skuId) {
        // The Boolean tells whether this sku is a favourite; addCollect and deleteCollect change
        // that state, and deleteCollect takes a list so several skus go in one request.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onQueryCollectSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onQueryCollectFailure(failure.getMsg());
                })
                .url("https://api.mall.example/api-mall/api/goodsFavorite/hasFavorite")
                .get(String.valueOf(skuId));
    }

    @Override
    public void addCollect(AddCollectDTO addCollectDTO) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onAddCollectSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onAddCollectFailure(failure.getMsg());
                })
                .url("https://api.mall.example/api-mall/api/goodsFavorite/add")
                .post(addCollectDTO);
    }

    @Override
    public void deleteCollect(ArrayList<Long> skuIds) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {
                    mView.onDeleteCollectSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onDeleteCollectFailure(failure.getMsg());
                })
                .url("https://api.mall.example/api-mall/api/goodsFavorite/delete")
                .post(skuIds);
    }

    @Override
    public void queryServiceReceive(Long teamId) {
        // The get call receives two values: the team id as a string and the fixed string "1".
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<ServiceReceiveBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onQueryServiceSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onQueryServiceFailure(failure.getMsg());
                })
                .url("https://api.mall.example/api-business/api/imReceiver/getDefaultReceiver")
                .get(String.valueOf(teamId), "1");
    }

    @Override
    public void createSession(CreateSessionDTO requestDTO) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<CreateSessionBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onCreateSessionSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onCreateSessionFailure(failure.getMsg());
                })
                .url("https://api.mall.example/api-business/api/imRoom/getOrCreateRoom")
                .post(requestDTO);
    }

    @Override
    public void queryAddToBuyData(AddToBuyDTO addToBuyDTO) {
        // The result is a single ShoppingCartBean, whereas queryCartData yields a list.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<ShoppingCartBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.onQueryAddToBuySuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onQueryAddToBuyFailure(failure.getCode(), failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/addBuy")
                .post(addToBuyDTO);
    }

    /**
     * 获取属性数据(可用来查询库存剩余数量)
     *
     * @param skuId 规格id
     */
    public GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO getSkuData(
            List<GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO> goodSkuNormsDTOS, Long skuId) {
        // Linear scan that returns the first entry whose id equals skuId by Objects.equals, or
        // null when nothing matches or the list is empty. A null skuId matches the first entry
        // with a null id. A null list throws in the for-each.
        GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO = null;
        for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO dto : goodSkuNormsDTOS) {
            if (Objects.equals(dto.getId(), skuId)) {
                goodSkusDTO = dto;
                break;
            }
        }
        return goodSkusDTO;
    }

    /**
     * 判断当前属性价格是否为活动价
     *
     * @param dto 数据bean
     */
    public boolean isActivityPrice(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO dto) {
        // True only when the activity zone names and the application displays are both non-empty,
        // the displays contain the string "1", and an activity price is set. Example: zones [A],
        // displays ["0","1"] and price 9.9 give true; displays ["0"] or a null price give false.
        if (CollectionUtil.isNotEmpty(dto.getActivityZoneNames())
                && CollectionUtil.isNotEmpty(dto.getApplicationDisplays())) {
            return dto.getApplicationDisplays().contains("1") && dto.getActivityPrice() != null;
        } else {
            return false;
        }
    }

    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> datas) {
        // CollectionUtil.isEmpty treats null as empty, so the first call creates both lists. Later
        // calls clear them in place unless either one is empty.
        if (CollectionUtil.isEmpty(mOrderList) || CollectionUtil.isEmpty(mOrderGoodsList)) {
            mOrderList = new ArrayList<>();
            mOrderGoodsList = new ArrayList<>();
        } else {
            mOrderList.clear();
            mOrderGoodsList.clear();
        }
        // Produces one ConfirmOrderBean per cart group, in input order; a null datas throws.
        for (ShoppingCartBean shoppingCartBean : datas) {
            ConfirmOrderBean orderBean = new ConfirmOrderBean();
            //supplier
            ConfirmOrderBean.MallSupAndCoopVODTO supplier =
                    new ConfirmOrderBean.MallSupAndCoopVODTO();
            // Only the supplier id and name are copied into a new supplier object, and
            // getMallSupAndCoopVO must not be null.
            supplier.setSupplierId(shoppingCartBean.getMallSupAndCoopVO().getSupplierId());
            supplier.setSupplierName(shoppingCartBean.getMallSupAndCoopVO().getSupplierName());
            orderBean.setMallSupAndCoopVO(supplier);

            //goods
            mOrderGoodsList = new ArrayList<>();
            for (ShoppingCartBean.CartsDTO cartsDTO : shoppingCartBean.getCarts()) {
                // Only entries whose isInvalid equals 0 are converted. A group whose entries are
                // all invalid still yields an order bean with an empty goods list.
                if (cartsDTO.getIsInvalid() == 0) {
                    ConfirmOrderBean.ShopOrderGoodsListDTO orderGoods = setGoodsOrderData(cartsDTO);
                    mOrderGoodsList.add(orderGoods);
                }
            }
            orderBean.setShopOrderGoodsList(mOrderGoodsList);
            mOrderList.add(orderBean);
        }
        return mOrderList;
    }

    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(
            ShoppingCartBean.CartsDTO cartsDTO) {
        ConfirmOrderBean.ShopOrderGoodsListDTO goods =
                new ConfirmOrderBean.ShopOrderGoodsListDTO();
        ShoppingCartBean.CartsDTO.SkuDTO skuDTO = cartsDTO.getSku();
        // 商品单价
        Double localAmount;
        // Uses the activity price when isActivityPrice2 accepts the sku and the show price
        // otherwise. In the second case the show price must be non-null, or the multiplication
        // below throws on unboxing.
        if (isActivityPrice2(skuDTO)) {
            localAmount = skuDTO.getActivityPrice();
        } else {
            localAmount = skuDTO.getShowPrice();
        }

        // Amount is unit price times count. Example: activity price 12.5 and count 3 give amount
        // 37.5, while price stays 12.5.
        goods.setAmount(localAmount * cartsDTO.getCount());
        LogUtils.d("TAG", "setGoodsOrderData localAmount = " + (localAmount * cartsDTO.getCount()));
        goods.setBrandId(skuDTO.getBrandId());
        goods.setBrandName(skuDTO.getBrandName());
        goods.setClassifyId(skuDTO.getClassifySmallId());
        goods.setClassifyName(skuDTO.getClassifyName());
        goods.setGoodsName(skuDTO.getSpuName());
        goods.setMasterPicture(skuDTO.getAbsolutePath());
        goods.setPrice(localAmount);
        goods.setQuantity(cartsDTO.getCount());
        // The sku id and cart id come from the cart entry; every other field comes from its sku.
        goods.setSkuId(cartsDTO.getSkuId());
        goods.setCode(skuDTO.getSkuCode());
        goods.setUseCreditPeriod(skuDTO.getUseCreditPeriod());
        goods.setSpuId(skuDTO.getSpuId());
        goods.setModel(skuDTO.getModel());
        goods.setStandard(skuDTO.getNorm());
        goods.setSupplierId(skuDTO.getSupplierId());
        goods.setSupplierName(skuDTO.getSupplierName());
        goods.setCartId(cartsDTO.getId());
        goods.setUnitName(skuDTO.getPrimaryUmo());
        return goods;
    }

    /**
     * 判断当前属性价格是否为活动价
     *
     * @param dto 数据bean
     */
    public boolean isActivityPrice2(ShoppingCartBean.CartsDTO.SkuDTO dto) {
        // Same test as isActivityPrice, applied to a cart sku instead of a detail sku. Keeping the
        // two tests alike keeps the price chosen for orders in line with the price shown on the
        // detail screen.
        if (CollectionUtil.isNotEmpty(dto.getActivityZoneNames())
                && CollectionUtil.isNotEmpty(dto.getApplicationDisplays())) {
            return dto.getApplicationDisplays().contains("1") && dto.getActivityPrice() != null;
        } else {
            return false;
        }
    }
}

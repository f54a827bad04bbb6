/*
 * Static wrappers around HttpClient for the app's backend calls. Each method builds a request with
 * a tag, a Gson TypeToken describing Response<T> and a success lambda, optionally adds
 * showProgress or onFailure, then sets the url and sends with get or post. The success lambdas
 * pass response.getData() to a BaseOnCommonListener, either unchanged or after turning dictionary
 * and industry data into TypeModel lists. The methods that register onFailure also report failures
 * to the listener as null.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.base.web_view.CertificationWebViewActivity;
import com.brarerix.api_base.base.web_view.model.result.SelectedGoodsDetailsBean;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.PublicKeyBean;
import com.brarerix.api_base.model.QueryCreditBean;
import com.brarerix.api_base.model.QueryMyselfDTO;
import com.brarerix.api_base.model.QueryMyselfVO;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.DictDataVO;
import com.brarerix.api_base.model.result.DictTreeDataVO;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HttpUtils {


    /**
     * Endpoint for getPublicKey. The request is posted with an empty Object as its body and shows
     * progress on the given context.
     */
    private static String getPublicKeyUrl="https://api.procure-platform.example/api-sso/api/security/getPublicKey";
    public static void getPublicKey(Context context,String tag, final BaseOnCommonListener<PublicKeyBean> listener){

        // The anonymous TypeToken subclass keeps the full generic type Response<PublicKeyBean>,
        // which Gson needs; a plain class literal would lose the type argument.
        HttpClient.<PublicKeyBean>request(tag,
                new TypeToken<Response<PublicKeyBean>>(){}.getType(),
                (Request request, Response<PublicKeyBean> response) -> {
                    // Hands over getData() unchanged, with no null check.
                    listener.onCommon(response.getData());
                })
                .showProgress(context)
                .url(getPublicKeyUrl)
                .post(new Object());

    }

    /**
     * 通过配置项，根据指定系统编码获取其下字典数据所有数据。
     */
    private static String getDictDataAllUrl="https://api.procure-platform.example/api-dict/api/dict/system";

    /**
     * Loads every dictionary group without filtering. It matches the CertificationWebViewActivity
     * overload below except for the context type.
     */
    public static void getDictDataAll(BaseWebViewActivity context, String tag,
                                      final BaseOnCommonListener<List<DictDataVO>> listener) {
        HttpClient.<List<DictDataVO>>request(tag,
                new TypeToken<Response<List<DictDataVO>>>() {
                }.getType(),
                (Request request, Response<List<DictDataVO>> response) -> {
                    listener.onCommon((response.getData()));
                                }
                ).showProgress(context)
                .url(getDictDataAllUrl)
                .get();
    }

    /**
     * The body matches the BaseWebViewActivity overload; only the declared context type differs.
     */
    public static void getDictDataAll(CertificationWebViewActivity context, String tag,
                                      final BaseOnCommonListener<List<DictDataVO>> listener) {
        HttpClient.<List<DictDataVO>>request(tag,
                new TypeToken<Response<List<DictDataVO>>>() {
                }.getType(),
                (Request request, Response<List<DictDataVO>> response) -> {
                            listener.onCommon((response.getData()));
                        }
                ).showProgress(context)
                .url(getDictDataAllUrl)
                .get();
    }

    /**
     * 根据字典类型查询字典数据树形结构，回显字典标签
     */
    private static String getDictTreeDataUrl="https://api.procure-platform.example/api-dict/api/dict/queryTree";
    /**
     * Posts an empty body and passes the dictionary tree list on as received.
     */
    public static void getDictTreeData(BaseWebViewActivity context, String tag,
                                       final BaseOnCommonListener<List<DictTreeDataVO>> listener) {
        HttpClient.<List<DictTreeDataVO>>request(tag,
                new TypeToken<Response<List<DictTreeDataVO>>>() {
                }.getType(),
                (Request request, Response<List<DictTreeDataVO>> response) -> {
                    listener.onCommon((response.getData()));
                                }
                ).showProgress(context)
                .url(getDictTreeDataUrl)
                .post(new Object());
    }

    /**
     * Unlike the dictionary calls, this one registers onFailure, so the listener is called with
     * null when the request fails and must handle a null bean. mSpuNo is the argument passed to
     * get.
     */
    public static void getQueryGoodsDetailData(BaseWebViewActivity context, String tag,String mSpuNo,
                                               final BaseOnCommonListener<SelectedGoodsDetailsBean> listener) {
        HttpClient.<SelectedGoodsDetailsBean>request(tag,
                new TypeToken<Response<SelectedGoodsDetailsBean>>() {
                }.getType(),
                (Request request, Response<SelectedGoodsDetailsBean> response) -> {
                            listener.onCommon((response.getData()));
                        }
                ).onFailure((httpFailure)->{
                    listener.onCommon(null);
                })
                .url("https://api.procure-platform.example/api-mall/api/noToken/querySpuNoLogin")
                .get(mSpuNo);
    }

    /**
     * Same success and failure handling as getQueryGoodsDetailData: the data on success, null on
     * failure, and no progress indicator.
     */
    public static void getQueryCreditData(BaseWebViewActivity context, String tag,
                                               final BaseOnCommonListener<QueryCreditBean> listener) {
        HttpClient.<QueryCreditBean>request(tag,
                new TypeToken<Response<QueryCreditBean>>() {
                }.getType(),
                (Request request, Response<QueryCreditBean> response) -> {
                    listener.onCommon((response.getData()));
                }
        ).onFailure((httpFailure)->{
            listener.onCommon(null);
        })
                .url("https://api.procure-platform.example/api-business/api/purchaseCreditPeriod/queryCredit")
                .get();
    }

    public static void getQueryMyselfData(BaseWebViewActivity context, String tag,
                                          final BaseOnCommonListener<QueryMyselfVO> listener) {
        // The request body is a QueryMyselfDTO whose set type is fixed to "CREDIT_PAY"; nothing
        // else in it is set here.
        QueryMyselfDTO queryMyselfDTO=new QueryMyselfDTO();
        queryMyselfDTO.setSetType("CREDIT_PAY");
        HttpClient.<QueryMyselfVO>request(tag,
                new TypeToken<Response<QueryMyselfVO>>() {
                }.getType(),
                (Request request, Response<QueryMyselfVO> response) -> {
                    listener.onCommon((response.getData()));
                }
        ).onFailure((httpFailure)->{
            // Failure is reported as null, as in the other query methods.
            listener.onCommon(null);
        })
                .url("https://api.procure-platform.example/api-manage/api/userBusinessSet/queryMyself")
                .post(queryMyselfDTO);
    }

    /**
     * Same as the BaseWebViewActivity overload of getDictTreeData except for the context type.
     */
    public static void getDictTreeData(CertificationWebViewActivity context, String tag,
                                       final BaseOnCommonListener<List<DictTreeDataVO>> listener) {
        HttpClient.<List<DictTreeDataVO>>request(tag,
                new TypeToken<Response<List<DictTreeDataVO>>>() {
                }.getType(),
                (Request request, Response<List<DictTreeDataVO>> response) -> {
                            listener.onCommon((response.getData()));
                        }
                ).showProgress(context)
                .url(getDictTreeDataUrl)
                .post(new Object());
    }


    /**
     * 根据字典类型查询字典数据信息
     */
    private static String getDictDataUrl="https://api.procure-platform.example/api-dict/api/dict/system";
    /**
     * Calls the same endpoint as getDictDataAll (the two URL fields hold equal strings) but
     * filters on the client. Only the items of the group whose type equals the type argument are
     * returned, as TypeModel code/label pairs.
     */
    public static void getDictData(Context context, String tag,String type,
                                   final BaseOnCommonListener<List<TypeModel>> listener) {
        HttpClient.<List<DictDataVO>>request(tag,
                new TypeToken<Response<List<DictDataVO>>>() {
                }.getType(),
                (Request request, Response<List<DictDataVO>> response) -> {
                    //根据字典类型查询字典数据信息
                    List<TypeModel> typeModelList=new ArrayList<>();
                    // When isEmptyList reports no data, the loop is skipped and the listener gets
                    // an empty list rather than null.
                    if (!BaseUtils.isEmptyList(response.getData())){
                        for (DictDataVO dictDataVO : response.getData()) {
                            // Null entries in the response are skipped. TextUtils.equals treats
                            // two nulls as equal, so a null type matches a group whose type is
                            // also null.
                            if (dictDataVO!=null&&TextUtils.equals(type,dictDataVO.getType())){
                                if (!BaseUtils.isEmptyList(dictDataVO.getItems())){
                                    for (DictDataVO.Items items: dictDataVO.getItems()) {
                                        typeModelList.add(new TypeModel(items.getCode(),items.getLabel()));
                                    }
                                }
                                // Stops at the first matching group, so later groups of the same
                                // type are ignored. Example: groups [A, B, B] with type B yield
                                // only the items of the first B.
                                break;
                            }
                        }

                    }

                                    // Called once per successful response, with the matched items
                                    // or an empty list.
                                    listener.onCommon(typeModelList);
                                }
                ).showProgress(context)
                .url(getDictDataUrl)
                .get();
    }

    /**
     * 获取行业分类列表
     */
    private static String getIndustryDataUrl="https://api.procure-platform.example/api-org/api/company/queryIndustry";
    /**
     * Industry names come back as plain strings, and each becomes a TypeModel whose two
     * constructor arguments are the same string.
     */
    public static void getIndustryData(Context context, String tag,
                                   final BaseOnCommonListener<List<TypeModel>> listener) {
        HttpClient.<List<String>>request(tag,
                new TypeToken<Response<List<String>>>() {
                }.getType(),
                (Request request, Response<List<String>> response) -> {
                    List<TypeModel> typeModelList=new ArrayList<>();
                    // When isEmptyList reports the data empty, the listener receives an empty
                    // list.
                    if (!BaseUtils.isEmptyList(response.getData())){
                        for (String industry : response.getData()) {
                            typeModelList.add(new TypeModel(industry,industry));
                        }

                    }

                    listener.onCommon(typeModelList);
                }
        ).showProgress(context)
                .url(getIndustryDataUrl)
                .get();
    }


    /**
     * 获取商品行业分类列表
     */
    private static String getGoodsTypeDataUrl="https://api.procure-platform.example/api-mall/api/noToken/getIndustry";
    /**
     * Same conversion as getIndustryData, against the goods-industry endpoint; an empty response
     * yields an empty list.
     */
    public static void getGoodsTypeData(Context context, String tag,
                                       final BaseOnCommonListener<List<TypeModel>> listener) {
        HttpClient.<List<String>>request(tag,
                new TypeToken<Response<List<String>>>() {
                }.getType(),
                (Request request, Response<List<String>> response) -> {
                    List<TypeModel> typeModelList=new ArrayList<>();
                    if (!BaseUtils.isEmptyList(response.getData())){
                        for (String industry : response.getData()) {
                            typeModelList.add(new TypeModel(industry,industry));
                        }

                    }

                    listener.onCommon(typeModelList);
                }
        ).showProgress(context)
                .url(getGoodsTypeDataUrl)
                .get();
    }

}

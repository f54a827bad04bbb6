/*
 * Starts the goods detail, goods search, industry search and category screens from a
 * BaseMVPFragment, packing the request into Intent extras and registering a result callback. Most
 * search entry points funnel into the seven- or eight-argument jumpSearchGoodByShopZoneId, which
 * adds each extra only when its value is non-empty and picks the target screen from the source
 * type. Every result callback may switch the hosting HomeActivity to its shopping cart page; the
 * detail and plain search callbacks skip this only when the returned intent carries goHome set to
 * YES. Calls with a null fragment start nothing.
 */
package com.calteren.zhicaimall.homepage;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.classification.ClassificationActivity;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeShopZoneDTO;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;
import com.calteren.zhicaimall.search_good.SearchGoodActivity;
import com.calteren.zhicaimall.search_good.SearchIndustryGoodActivity;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;

public class JumpUtil {
    /**
     * Source type values sent as search_good_from_source; only TYPE_HOME_TAB changes routing,
     * sending the request to SearchIndustryGoodActivity instead of SearchGoodActivity.
     */
    public static final String TYPE_ACTIVITY_AREA_MORE = "activity_area_more";
    public static final String TYPE_HOME_TAB = "type_home_tab";
    public static final String TYPE_HOME = "type_home";
    public static final String TYPE_ACTIVITY_TAB = "type_activity_tab";

    /**
     * 跳转到商品详情
     *
     * @param fragment
     * @param responseDTO
     */
    public static void jumpGoodDetail(BaseMVPFragment fragment, SearchGoodResponseDTO responseDTO) {
        // Passes 0 as the activityGo value, so the detail screen receives activityGoGoods = 0.
        jumpGoodDetail(fragment, responseDTO, 0);
    }

    public static void jumpGoodDetail(BaseMVPFragment fragment, SearchGoodResponseDTO responseDTO, int activityGo) {
        if (responseDTO != null && fragment != null) {
            Intent intent = new Intent();
            // Both ids are converted with Long.valueOf and stored as Long extras under spu_id and
            // sku_id.
            intent.putExtra("spu_id", Long.valueOf(responseDTO.getId()));
            intent.putExtra("sku_id", Long.valueOf(responseDTO.getMinSkuId()));
            //有活动的tab点击需要传递活动来源过去。
            intent.putExtra("activityGoGoods", activityGo);
            fragment.startActivityForResult(intent, GoodsDetailsActivity.class, resultIntent -> {
                if (resultIntent != null) {
                    String goHome = resultIntent.getStringExtra("goHome");
                    // Only an explicit goHome of "YES" keeps the current page; null, empty or any
                    // other value opens the cart page, e.g. "NO" leads to showShoppingCartPage.
                    if (TextUtils.isEmpty(goHome) || !"YES".equals(goHome)) {
                        if (fragment.getActivity() instanceof HomeActivity) {
                            ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
                        }
                    }
                } else {
                    if (fragment.getActivity() instanceof HomeActivity) {
                        ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
                    }
                }
            });
        }
    }

    /**
     * 跳转到商品搜索列表 | current
     *
     * @param fragment
     */
    public static void jumpSearchGood(BaseMVPFragment fragment) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent();

        // Starts the search screen with no extras and applies the same goHome rule as the detail
        // callback.
        fragment.startActivityForResult(intent, SearchGoodActivity.class, (Intent intent1) -> {
            if (intent1 != null) {
                String goHome = intent1.getStringExtra("goHome");
                if (TextUtils.isEmpty(goHome) || !"YES".equals(goHome)) {
                    if (fragment.getActivity() instanceof HomeActivity) {
                        ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
                    }
                }
            } else {
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
                }
            }

        });
    }


    /**
     * Uses TYPE_HOME_TAB, so the zone DTO travels as search_pass_serializable and
     * SearchIndustryGoodActivity is opened.
     */
    public static void jumpSearchGoodByShopZoneId(BaseMVPFragment fragment, HomeShopZoneDTO homeShopZoneDTO) {
        jumpSearchGoodByShopZoneId(fragment, TYPE_HOME_TAB, null, null, null, null, homeShopZoneDTO);
    }

    /**
     * 跳转到商品搜索列表 | all_category
     *
     * @param fragment
     * @param dto
     */
    public static void jumpSearchGoodByClassify(BaseMVPFragment fragment, IHomeCategory dto) {
        // dto must be non-null because its name and id are read before the fragment check; its
        // name becomes the search text and its id the classify id.
        jumpSearchGoodByShopZoneId(fragment, TYPE_HOME, dto.getName(), dto.getId(), null, null, dto);
    }

    public static void jumpSearchGoodByClassify(BaseMVPFragment fragment, String type, IHomeCategory dto) {
        jumpSearchGoodByShopZoneId(fragment, type, dto.getName(), dto.getId(), null, null, dto);
    }

    public static void jumpSearchGoodByActivityAreaMore(BaseMVPFragment fragment) {
        // Empty strings are skipped by the TextUtils.isEmpty checks, so only the source type goes
        // into the intent.
        jumpSearchGoodByShopZoneId(fragment, TYPE_ACTIVITY_AREA_MORE, "", "", null, null, null);
    }

    public static void jumpSearchGoodByActivityAreaMore(BaseMVPFragment fragment, int activityGoGoods, HomePageCategoryOneAndTwoResponseDTO dto) {
        // Forwards to the eight-argument overload so activityGoGoods is added; the dto is attached
        // as search_sub_category only if it has children.
        jumpSearchGoodByShopZoneId(fragment, TYPE_ACTIVITY_AREA_MORE, "", "", null, null, dto,activityGoGoods);
    }

    /**
     * 跳转到商品搜索列表 | current
     *
     * @param fragment
     */
    public static void jumpSearchGoodByShopZoneId(BaseMVPFragment fragment, boolean isIndustry, ArrayList<String> classifyIds, String shopZoneId) {
        // Always routes as TYPE_HOME, so the result is SearchGoodActivity with only the classify
        // list and shop zone id as optional extras.
        jumpSearchGoodByShopZoneId(fragment, TYPE_HOME, "", "", classifyIds, shopZoneId, null);
    }


    /**
     * Builds the search intent: each string or list extra is written only when non-empty, so the
     * receiving screen sees an absent key rather than an empty value.
     */
    public static void jumpSearchGoodByShopZoneId(BaseMVPFragment fragment, String from_shop_zone, String strQueryKey, String strClassifyId, ArrayList<String> strClassifyIds, String shopZoneId, Object pass) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(strQueryKey)) {
            intent.putExtra("search_content", strQueryKey);
        }
        if (!TextUtils.isEmpty(strClassifyId)) {
            intent.putExtra("search_classify_id", strClassifyId);
        }
        if (!BaseUtils.isEmptyList(strClassifyIds)) {
            intent.putStringArrayListExtra("search_classify_list_id", strClassifyIds);
        }
        if (!TextUtils.isEmpty(shopZoneId)) {
            intent.putExtra("search_shop_zone_id", shopZoneId);
        }
        if (!TextUtils.isEmpty(from_shop_zone)) {
            intent.putExtra("search_good_from_source", from_shop_zone);
        }
        // A category DTO is sent whole as search_sub_category, but only when its child list is
        // non-empty.
        if (pass instanceof HomePageCategoryOneAndTwoResponseDTO) {
            HomePageCategoryOneAndTwoResponseDTO passDTO = (HomePageCategoryOneAndTwoResponseDTO) pass;
            if (!BaseUtils.isEmptyList(passDTO.getChild())) {
                intent.putExtra("search_sub_category", passDTO);
            }
        }
        // Only TYPE_HOME_TAB reaches the industry search screen; every other source, including
        // null, goes to SearchGoodActivity.
        if (TYPE_HOME_TAB.equals(from_shop_zone)) {
            //跳转到行业的分类列表
            if (pass instanceof HomeShopZoneDTO) {
                //传递行业专区数据
                intent.putExtra("search_pass_serializable", (HomeShopZoneDTO) pass);
            }
            // Unlike jumpGoodDetail, this callback ignores the returned intent and opens the cart
            // page whenever the host is a HomeActivity.
            fragment.startActivityForResult(intent, SearchIndustryGoodActivity.class, (Intent intent1) -> {
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
                }
            });
        } else {
            //其他的跳转方式,到商品搜索列表
            fragment.startActivityForResult(intent, SearchGoodActivity.class, (Intent intent1) -> {
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
                }
            });
        }
    }

    /**
     * Same extras and routing as the seven-argument overload, plus activityGoGoods.
     */
    public static void jumpSearchGoodByShopZoneId(BaseMVPFragment fragment, String from_shop_zone, String strQueryKey, String strClassifyId, ArrayList<String> strClassifyIds, String shopZoneId, Object pass,int activityGo) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(strQueryKey)) {
            intent.putExtra("search_content", strQueryKey);
        }
        if (!TextUtils.isEmpty(strClassifyId)) {
            intent.putExtra("search_classify_id", strClassifyId);
        }
        if (!BaseUtils.isEmptyList(strClassifyIds)) {
            intent.putStringArrayListExtra("search_classify_list_id", strClassifyIds);
        }
        if (!TextUtils.isEmpty(shopZoneId)) {
            intent.putExtra("search_shop_zone_id", shopZoneId);
        }
        if (!TextUtils.isEmpty(from_shop_zone)) {
            intent.putExtra("search_good_from_source", from_shop_zone);
        }
        // Written unconditionally, so 0 is still sent when no activity source applies.
        intent.putExtra("activityGoGoods",activityGo);
        if (pass instanceof HomePageCategoryOneAndTwoResponseDTO) {
            HomePageCategoryOneAndTwoResponseDTO passDTO = (HomePageCategoryOneAndTwoResponseDTO) pass;
            if (!BaseUtils.isEmptyList(passDTO.getChild())) {
                intent.putExtra("search_sub_category", passDTO);
            }
        }
        if (TYPE_HOME_TAB.equals(from_shop_zone)) {
            //跳转到行业的分类列表
            if (pass instanceof HomeShopZoneDTO) {
                //传递行业专区数据
                intent.putExtra("search_pass_serializable", (HomeShopZoneDTO) pass);
            }
            fragment.startActivityForResult(intent, SearchIndustryGoodActivity.class, (Intent intent1) -> {
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
                }
            });
        } else {
            //其他的跳转方式,到商品搜索列表
            fragment.startActivityForResult(intent, SearchGoodActivity.class, (Intent intent1) -> {
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
                }
            });
        }
    }

    /**
     * 跳转更多分类-商品分类列表
     *
     * @param fragment
     */
    public static void jumpCategory(BaseMVPFragment fragment) {
        // Opens the classification screen with an empty intent; on return the HomeActivity host
        // switches to its cart page regardless of the result.
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent();
        fragment.startActivityForResult(intent, ClassificationActivity.class, (Intent intent1) -> {
            if (fragment.getActivity() instanceof HomeActivity) {
                ((HomeActivity) fragment.getActivity()).showShoppingCartPage();
            }
        });
    }

}

/*
 * Reshapes home-page category, goods-group and price data from server DTOs into the lists and
 * strings the home screens show, and builds fixed local category lists. The trimming methods cap a
 * category list at nine entries and may append a placeholder whose id is MORE_CATEGORY.
 * processChooseSeeMoreItemList later drops that placeholder when the full list is converted for
 * the "see more" view. Several methods change the objects they are given (goods lists, current
 * page, checked state) rather than copying them. The short-name and sub-name lookups share two
 * static maps that are filled on first use.
 */
package com.calteren.zhicaimall.homepage.bean;

import android.net.Uri;
import android.text.TextUtils;

import cn.hutool.core.util.RandomUtil;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转换数据工具类
 */
public class ConvertDataUtil {
    /**
     * Id shared by the industry-zone entries built below; it also marks the cached industry
     * category returned by buildCacheIndustryCategoryData.
     */
    public static final String INDUSTRY_FLAG = "industry_flag";//行业专区
    /**
     * Id given to the placeholder entry that the trimming methods append, so later code can find
     * and skip it.
     */
    public final static String MORE_CATEGORY = "more_category";//查看更多分类 虚拟类型
    public final static String SEE_MORE_NAME = "查看更多";
    public static final String INDUSTRY_ZONE_NAME = "行业专区";
    public final static String INDUSTRY_NAME = "首页";

    /**
     * Keeps the first nine entries and appends a MORE_CATEGORY placeholder only when more than
     * nine came in. For example, 12 inputs give 9 items plus the placeholder, 10 in total, while
     * exactly 9 inputs give 9 with no placeholder. An empty or null input returns null.
     */
    public static List<IHomeCategory> processCategoryTwoList(List<? extends IHomeCategory> response) {
        if (!BaseUtils.isEmptyList(response)) {
            List<IHomeCategory> resultList = new ArrayList<>();
            for (int i = 0; i < response.size() && i < 9; i++) {
                resultList.add(response.get(i));
            }
            if (response.size() > 9) {
                HomeIndustryCategoryOneResponseDTO responseDTO = new HomeIndustryCategoryOneResponseDTO();
                responseDTO.setId(MORE_CATEGORY);
                responseDTO.setTitle("更多分类");
                resultList.add(responseDTO);
            }
            return resultList;
        } else {
            return null;
        }
    }

    /**
     * Same trimming as processCategoryTwoList, but an empty input is handed back as given instead
     * of being replaced by null.
     */
    public static Collection<? extends IHomeCategory> cutListAndAddMore(List<? extends IHomeCategory> response) {
        if (!BaseUtils.isEmptyList(response)) {
            List<IHomeCategory> resultList = new ArrayList<>();
            for (int i = 0; i < response.size() && i < 9; i++) {
                resultList.add(response.get(i));
            }
            if (response.size() > 9) {
                HomeIndustryCategoryOneResponseDTO responseDTO = new HomeIndustryCategoryOneResponseDTO();
                responseDTO.setId(MORE_CATEGORY);
                responseDTO.setTitle("更多分类");
                resultList.add(responseDTO);
            }
            return resultList;
        } else {
            return response;
        }
    }

    /**
     * Differs from cutListAndAddMore in two ways: it uses >= 9, and the placeholder is a
     * HomeShopZoneDTO. So exactly 9 inputs still get the MORE_CATEGORY entry, 10 in total.
     */
    public static Collection<? extends IHomeCategory> cutListAndAddMoreByHomeShopZoneDTO(List<? extends IHomeCategory> response) {
        if (!BaseUtils.isEmptyList(response)) {
            List<IHomeCategory> resultList = new ArrayList<>();
            for (int i = 0; i < response.size() && i < 9; i++) {
                resultList.add(response.get(i));
            }
            if (response.size() >= 9) {
                HomeShopZoneDTO responseDTO = new HomeShopZoneDTO();
                responseDTO.setId(MORE_CATEGORY);
                responseDTO.setTitle("更多分类");
                resultList.add(responseDTO);
            }
            return resultList;
        } else {
            return response;
        }
    }

    /**
     * Keeps at most the first two entries and never appends a placeholder; an empty input is
     * returned as given.
     */
    public static Collection<? extends IHomeCategory> cutListAndAddMoreByHomeShopZoneDTO2(List<? extends IHomeCategory> response) {
        if (!BaseUtils.isEmptyList(response)) {
            List<IHomeCategory> resultList = new ArrayList<>();
            for (int i = 0; i < response.size() && i < 2; i++) {
                resultList.add(response.get(i));
            }
            return resultList;
        } else {
            return response;
        }
    }

    /**
     * Copies only id, name and image URL of the first nine entries into new
     * HomePageCategoryOneAndTwoResponseDTO objects. Null entries among those nine are skipped
     * without pulling in a tenth, so the result can hold fewer than nine items before the
     * placeholder.
     */
    public static List<HomePageCategoryOneAndTwoResponseDTO> processCategoryTwoListByIndustry(List<? extends IHomeCategory> response) {
        if (!BaseUtils.isEmptyList(response)) {
            List<HomePageCategoryOneAndTwoResponseDTO> resultList = new ArrayList<>();
            for (int i = 0; i < response.size() && i < 9; i++) {
                IHomeCategory item = response.get(i);
                if (item != null) {
                    HomePageCategoryOneAndTwoResponseDTO itemCache = new HomePageCategoryOneAndTwoResponseDTO();
                    itemCache.setId(item.getId());
                    itemCache.setName(item.getName());
                    itemCache.setImageUrl(item.getImageUrl());
                    resultList.add(itemCache);
                }
            }
            if (response.size() > 9) {
                HomePageCategoryOneAndTwoResponseDTO responseDTO = new HomePageCategoryOneAndTwoResponseDTO();
                responseDTO.setId(MORE_CATEGORY);
                responseDTO.setName("更多分类");
                resultList.add(responseDTO);
            }
            return resultList;
        } else {
            return null;
        }
    }

    /**
     * Maps every entry to a TypeModel whose first two arguments are both the category id; returns
     * null for an empty input.
     */
    public static List<TypeModel> processChooseIndustryClassifyList(List<? extends IHomeCategory> response) {
        if (!BaseUtils.isEmptyList(response)) {
            List<TypeModel> sourceList = new ArrayList<>();
            for (IHomeCategory item : response) {
                sourceList.add(new TypeModel(item.getId(), item.getId(), item.getName()));
            }
            return sourceList;
        } else {
            return null;
        }
    }

    // 点击查看更多 数据 转化
    public static List<CommonTypeModel> processChooseSeeMoreItemList(List<IHomeCategory> itemResponse) {
        if (!BaseUtils.isEmptyList(itemResponse)) {
            List<CommonTypeModel> sourceList = new ArrayList<>();
            for (IHomeCategory item : itemResponse) {
                // Skips the MORE_CATEGORY placeholder added by the trimming methods, so the
                // expanded list shows only real categories.
                if (item != null && !MORE_CATEGORY.equals(item.getId())) {
                    sourceList.add(new CommonTypeModel(item.getId(), item.getName(), item.getId(), item.getImageUrl()));
                }
            }
            return sourceList;
        } else {
            return null;
        }
    }

    /**
     * Pairs each category with a subtitle from getSubName, which falls back to a default phrase
     * for names not in the sub-name map.
     */
    public static List<CommonTypeModel> processBottomGoodCategory(List<HomePageCategoryOneAndTwoResponseDTO> response) {
        if (!BaseUtils.isEmptyList(response)) {
            List<CommonTypeModel> sourceList = new ArrayList<>();
            for (HomePageCategoryOneAndTwoResponseDTO item : response) {
                sourceList.add(new CommonTypeModel(item.getId(), item.getName(), getSubName(item.getName()), item.getId(),item.getImageUrl()));
            }
            return sourceList;
        } else {
            return null;
        }
    }


    /**
     * Keeps only groups whose goods list holds at least lessNum items and trims longer lists in
     * place to their first four. With lessNum 4, a group of 3 is dropped, 4 is kept as is, and 6
     * is cut to 4. The trimmed list is a subList view backed by the original list.
     */
    public static Collection<? extends IHomeBottomGroupItem> filterLessGoodList(List<HomeBottomGroupGoodListResponseDTO> itemList, int lessNum) {
        if (!BaseUtils.isEmptyList(itemList)) {
            List<IHomeBottomGroupItem> list = new ArrayList<>();
            for (HomeBottomGroupGoodListResponseDTO good : itemList) {
                if (good != null && !BaseUtils.isEmptyList(good.getGoodsList()) && good.getGoodsList().size() >= lessNum) {
                    if (good.getGoodsList().size() > lessNum) {
                        good.setGoodsList(good.getGoodsList().subList(0, 4));
                    }
                    list.add(good);
                }
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Same filter and trim as filterLessGoodList, applied to ChildItem entries.
     */
    public static Collection<? extends IHomeBottomGroupItem> filterLessGoodListByChild(List<HomeIndustryCategoryResponseDTO.ChildItem> itemList, int lessNum) {
        if (!BaseUtils.isEmptyList(itemList)) {
            List<IHomeBottomGroupItem> list = new ArrayList<>();
            for (HomeIndustryCategoryResponseDTO.ChildItem good : itemList) {
                if (good != null && !BaseUtils.isEmptyList(good.getGoodsList()) && good.getGoodsList().size() >= lessNum) {
                    if (good.getGoodsList().size() > lessNum) {
                        good.setGoodsList(good.getGoodsList().subList(0, 4));
                    }
                    list.add(good);
                }
            }
            return list;
        } else {
            return null;
        }
    }


    /**
     * Resets every non-null child's current page to 1 in place and returns the same list object.
     * An empty input is also returned unchanged.
     */
    public static List<HomeIndustryCategoryResponseDTO> processGoodListCurPageNum(List<HomeIndustryCategoryResponseDTO> itemList) {
        if (!BaseUtils.isEmptyList(itemList)) {
            for (HomeIndustryCategoryResponseDTO good : itemList) {
                if (good != null && !BaseUtils.isEmptyList(good.getChild())) {
                    for (HomeIndustryCategoryResponseDTO.ChildItem child : good.getChild()) {
                        if (child != null) {
                            child.setCurPage(1);
                        }
                    }
                }
            }
            return itemList;
        } else {
            return itemList;
        }
    }

    /**
     * Clears the checked flag on every non-null item in place and returns the same list.
     */
    public static List<? extends ICheckItem> setAllUnChecked(List<? extends ICheckItem> itemList) {
        if (!BaseUtils.isEmptyList(itemList)) {
            for (ICheckItem itemResponseDTO : itemList) {
                if (itemResponseDTO != null) {
                    itemResponseDTO.setChecked(false);
                }
            }
        }
        return itemList;
    }

    /**
     * Turns an empty, null or literal "null" price into "0.00"; any other text, even a non-numeric
     * one, is passed through.
     */
    public static String processPriceString(String responsePrice) {
        if (TextUtils.isEmpty(responsePrice)) {
            return "0.00";
        }
        if ("null".equals(responsePrice)) {
            return "0.00";
        }
        return responsePrice;
    }

    /**
     * True under exactly the conditions in which processPriceString substitutes "0.00"; the digits
     * of a price such as "0" are not inspected.
     */
    public static boolean isPriceZero(String responsePrice) {
        return TextUtils.isEmpty(responsePrice) || "null".equals(responsePrice);
    }

    /**
     * Returns the activity price only when all three hold: the goods has activity zone names, its
     * application displays contain "1", and the activity price is non-empty. Otherwise it returns
     * the show price, and it returns an empty string for a null DTO.
     */
    public static String getRealPrice(SearchGoodResponseDTO responseDTO) {
        if (responseDTO != null) {
            if (!BaseUtils.isEmptyList(responseDTO.getActivityZoneNames()) &&
                    !BaseUtils.isEmptyList(responseDTO.getApplicationDisplays())
                    && responseDTO.getApplicationDisplays().contains("1") && !TextUtils.isEmpty(responseDTO.getActivityPrice())) {
                return responseDTO.getActivityPrice();
            } else {
                return responseDTO.getShowPrice();
            }
        } else {
            return "";
        }
    }

    public static String getRealListPrice(SearchGoodResponseDTO responseDTO) {
        if (responseDTO != null) {
            return responseDTO.getShowPrice();
        } else {
            return "";
        }
    }

    public static String getRealPrice1(SearchGoodResponseDTO responseDTO) {
        if (responseDTO != null) {
            return responseDTO.getShowPrice();
        } else {
            return "";
        }
    }

    public static String getRealPrice2(SearchGoodResponseDTO responseDTO) {
        if (responseDTO != null) {
            return responseDTO.getPlatformPrice();
        } else {
            return "";
        }
    }

    /**
     * Both branches return the market price, so for a non-null DTO the activity check does not
     * change the result.
     */
    public static String getUnderLinePrice(SearchGoodResponseDTO responseDTO) {
        if (responseDTO != null) {
            if (!BaseUtils.isEmptyList(responseDTO.getActivityZoneNames()) &&
                    !BaseUtils.isEmptyList(responseDTO.getApplicationDisplays())
                    && responseDTO.getApplicationDisplays().contains("1")) {
                return responseDTO.getMarketPrice();
            } else {
                return responseDTO.getMarketPrice();
            }
        } else {
            return "";
        }
    }

    /**
     * The returned entry is pre-checked, so it starts as the selected category.
     */
    public static HomePageCategoryOneAndTwoResponseDTO buildCacheIndustryCategoryData() {
        HomePageCategoryOneAndTwoResponseDTO item = new HomePageCategoryOneAndTwoResponseDTO();
        item.setName(INDUSTRY_NAME);
        item.setChecked(true);
        item.setId(INDUSTRY_FLAG);
        return item;
    }

    /**
     * Ids "1" to "8" all use the same local mipmap icon path built by getLocalPath.
     */
    public static List<HomePageCategoryOneAndTwoResponseDTO> buildIndustryCategoryTwoList() {
        List<HomePageCategoryOneAndTwoResponseDTO> categoryList = new ArrayList<>();
        categoryList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "1", "能源业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        categoryList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "2", "酒店业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        categoryList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "3", "互联网", getLocalPath("R.mipmap.ic_industry_energy.png")));
        categoryList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "4", "制造业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        categoryList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "5", "金融业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        categoryList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "6", "教育业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        categoryList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "7", "园林业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        categoryList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "8", "通用业", getLocalPath("R.mipmap.ic_industry_energy.png")));
        return categoryList;
    }

    /**
     * Continues the id sequence from buildIndustryCategoryTwoList at "9" to "12", so the two lists
     * can be combined without id clashes.
     */
    public static List<HomePageCategoryOneAndTwoResponseDTO> buildIndustryServicesTwoList() {
        List<HomePageCategoryOneAndTwoResponseDTO> serviceList = new ArrayList<>();
        serviceList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "9", "租赁", getLocalPath("R.mipmap.ic_industry_energy.png")));
        serviceList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "10", "租车", getLocalPath("R.mipmap.ic_industry_energy.png")));
        serviceList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "11", "培训", getLocalPath("R.mipmap.ic_industry_energy.png")));
        serviceList.add(new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, "12", "人力外包", getLocalPath("R.mipmap.ic_industry_energy.png")));
        return serviceList;
    }

    public static List<HomePageCategoryOneAndTwoResponseDTO> buildCategoryTwoList() {
        // Each generated entry picks one of these four icons at random on every call, so repeated
        // calls can return different images.
        List<String> iconList = Arrays.asList(
                "https://media.example/icons/1.jpg",
                "https://media.example/icons/2.jpg",
                "https://media.example/icons/3.jpg",
                "https://media.example/icons/4.jpg");
        List<HomePageCategoryOneAndTwoResponseDTO> categoryCacheList = new ArrayList<>();
        List<String> categoryList = new ArrayList<>();
        // Ten identical placeholder names come first, then seven industry names, for 17 entries
        // with ids "1" to "17".
        for (int i = 0; i < 10; i++) {
            categoryList.add("二级分类");
        }
        categoryList.addAll(Arrays.asList("能源业", "酒店业", "制造业", "金融业", "教育业", "园林业", "通用业"));
        int index = 0;
        for (String item : categoryList) {
            HomePageCategoryOneAndTwoResponseDTO cache = new HomePageCategoryOneAndTwoResponseDTO(INDUSTRY_FLAG, ("" + (++index)), item, iconList.get(RandomUtil.randomInt(0, iconList.size())));
            categoryCacheList.add(cache);
        }
        return categoryCacheList;
    }

    public static String getLocalPath(String imgResId) {
        return Uri.parse("res://mipmap/" + imgResId).toString();
    }

    /**
     * Falls back to the name it was given when the short-name map has no entry or an empty one for
     * it.
     */
    public static String getIndustryShortName(String longName) {
        Map<String, String> shortWordsMap = getIndustryMap();
        String resultSource = shortWordsMap.get(longName);
        if (TextUtils.isEmpty(resultSource)) {
            return longName;
        } else {
            return resultSource;
        }
    }

    /**
     * Lazily built caches behind getIndustryMap and getSubNameMap; they are static, so every
     * caller shares the same maps.
     */
    private static Map<String, String> shortWordsMap;
    private static Map<String, String> subWordsMap;

    /**
     * Unlike getIndustryShortName, an unknown name yields a fixed default subtitle rather than the
     * input name.
     */
    public static String getSubName(String longName) {
        Map<String, String> subWordsMap = getSubNameMap();
        String resultSource = subWordsMap.get(longName);
        if (TextUtils.isEmpty(resultSource)) {
            return "精挑细选";
        } else {
            return resultSource;
        }
    }

    /**
     * Returns -1 for empty input and for any parse failure. For example, "12" gives 12 and "abc"
     * gives -1. A literal "-1" also gives -1, so callers cannot tell it apart from a failure.
     */
    public static int strToInt(String strIndex) {
        if (!TextUtils.isEmpty(strIndex)) {
            try {
                return Integer.parseInt(strIndex);
            } catch (Exception e) {
                return -1;
            }

        } else {
            return -1;
        }
    }

    public static Map<String, String> getIndustryMap() {
        // The map is rebuilt when it is null or empty, so after a caller clears the returned map
        // the next call repopulates it.
        if (shortWordsMap == null || shortWordsMap.isEmpty()) {
            shortWordsMap = new HashMap<>();
            shortWordsMap.put("商务礼品", "礼品");
            shortWordsMap.put("行政办公", "办公");
            shortWordsMap.put("工具耗材", "工具");
            shortWordsMap.put("安全防护", "防护");
            shortWordsMap.put("食品酒饮", "食品");
            shortWordsMap.put("个护清洁", "清洁");
            shortWordsMap.put("电脑数码", "电脑");

            shortWordsMap.put("家用电器", "电器");
            shortWordsMap.put("家居厨具", "家居");
            shortWordsMap.put("家具家装", "家具");
            shortWordsMap.put("手机通讯", "手机");

            shortWordsMap.put("汽车用品", "汽车");
            shortWordsMap.put("农资园艺", "农资");
            shortWordsMap.put("美妆护肤", "美妆");
            shortWordsMap.put("保健护理", "保健");
            shortWordsMap.put("服装服饰", "服饰");
            shortWordsMap.put("运动户外", "户外");
            shortWordsMap.put("母婴玩具", "母婴");
            shortWordsMap.put("化学品", "化学");
            shortWordsMap.put("动力传动", "动力");
            shortWordsMap.put("五金建材", "五金");
            shortWordsMap.put("仪器仪表", "仪器");
            shortWordsMap.put("工控配电", "工控");
            shortWordsMap.put("图书邮币", "图书");


            // Repeated keys such as the office and tools entries overwrite the earlier put with
            // the same value, so the map contents are unchanged by them.
            shortWordsMap.put("行政办公", "办公");
            shortWordsMap.put("礼品福利", "礼品");
            shortWordsMap.put("员工福利", "福利");
            shortWordsMap.put("数码电器", "数码");
            shortWordsMap.put("工具耗材", "工具");
            shortWordsMap.put("化学用品", "化学");
            shortWordsMap.put("电气仪表", "仪表");
            shortWordsMap.put("备品备件", "备件");

        }
        return shortWordsMap;
    }

    public static Map<String, String> getSubNameMap() {
        // Names missing here fall through to getSubName's default subtitle.
        if (subWordsMap == null || subWordsMap.isEmpty()) {
            subWordsMap = new HashMap<>();
            subWordsMap.put("行政办公", "质优价廉");
            subWordsMap.put("商务礼品", "大牌好礼");
            subWordsMap.put("礼品福利", "大牌好礼");
            subWordsMap.put("员工福利", "精挑细选");
            subWordsMap.put("数码电器", "品质保证");
            subWordsMap.put("工具耗材", "经久耐用");
            subWordsMap.put("化学品", "品类齐全");
            subWordsMap.put("电气仪表", "精准测量");
            subWordsMap.put("备品备件", "放心采购");
        }
        return subWordsMap;
    }
}

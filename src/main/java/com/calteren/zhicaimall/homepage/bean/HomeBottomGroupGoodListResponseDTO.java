/*
 * Gson-mapped goods group that holds a classify id and name plus a nested page of goods, exposed
 * through the IHomeBottomGroupItem interface. Every goods and paging accessor delegates to the
 * nested SpuEOPageDTO. When that page is absent, the getters return null, or 0 for the current
 * page, and the setters do nothing. ConvertDataUtil.filterLessGoodList reads and replaces the
 * goods list through these delegating methods.
 */
package com.calteren.zhicaimall.homepage.bean;

import com.google.gson.annotations.SerializedName;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public class HomeBottomGroupGoodListResponseDTO implements IHomeBottomGroupItem {

    @SerializedName("classifyName")
    private String classifyName;
    @SerializedName("spuEOPage")
    private SpuEOPageDTO spuEOPage;
    @SerializedName("classifyId")
    private String classifyId;

    @Override
    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    @Override
    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public SpuEOPageDTO getSpuEOPage() {
        return spuEOPage;
    }

    public void setSpuEOPage(SpuEOPageDTO spuEOPage) {
        this.spuEOPage = spuEOPage;
    }

    @Override
    public List<SearchGoodResponseDTO> getGoodsList() {
        if (getSpuEOPage() != null) {
            return getSpuEOPage().getRecords();
        } else {
            return null;
        }
    }

    /**
     * Silently ignored when the group has no page, so a caller cannot attach goods to a group that
     * arrived without one.
     */
    public void setGoodsList(List<SearchGoodResponseDTO> list) {
        if (getSpuEOPage() != null) {
            getSpuEOPage().setRecords(list);
        }
    }

    @Override
    public String getTotal() {
        if (getSpuEOPage() != null) {
            return getSpuEOPage().getTotal();
        } else {
            return null;
        }
    }

    @Override
    public String getSize() {
        if (getSpuEOPage() != null) {
            return getSpuEOPage().getSize();
        } else {
            return null;
        }
    }

    @Override
    public int getCurPage() {
        if (getSpuEOPage() != null) {
            return getSpuEOPage().getCurrent();
        } else {
            return 0;
        }
    }

    @Override
    public void setCurPage(int curPage) {
        if (getSpuEOPage() != null) {
            getSpuEOPage().setCurrent(curPage);
        }
    }

    @Override
    public String getPages() {
        if (getSpuEOPage() != null) {
            return getSpuEOPage().getPages();
        } else {
            return null;
        }
    }

    /**
     * Paging block from the response: total, size and pages arrive as strings, while current is an
     * int that the enclosing group exposes as its current page.
     */
    public static class SpuEOPageDTO {

        @SerializedName("total")
        private String total;
        @SerializedName("size")
        private String size;
        @SerializedName("current")
        private int current;
        @SerializedName("pages")
        private String pages;
        @SerializedName("records")
        private List<SearchGoodResponseDTO> records;

        public List<SearchGoodResponseDTO> getRecords() {
            return records;
        }

        public void setRecords(List<SearchGoodResponseDTO> records) {
            this.records = records;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

    }
}

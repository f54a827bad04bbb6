/*
 * Pairs a page index with a team version and an image resource id, one object per page of the
 * version plan screen.
 */
package com.brarerix.api_base.model;

/**
 * 版本方案页面中的一页：对应的团队版本及要展示的图片。
 */
public class VersionInfoBean {

    /**
     * 页面下标
     */
    private int key;
    /**
     * 对应的版本
     */
    private TeamInfoBean.VersionListBean versionListBean;
    /**
     * 页面展示的图片资源id，未设置时为 0
     */
    private int url;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Holds the very VersionListBean passed to the setter, so later changes to that object are
     * visible here.
     */
    public TeamInfoBean.VersionListBean getVersionListBean() {
        return versionListBean;
    }

    public void setVersionListBean(TeamInfoBean.VersionListBean versionListBean) {
        this.versionListBean = versionListBean;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}

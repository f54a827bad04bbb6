/*
 * Holds one chat message's payload as a flat set of mutable fields, with one group of fields per
 * message kind and a getter and setter for each, and no logic between them. A caller fills only
 * the group that matches the kind and leaves the rest at their defaults: null for references and 0
 * for numbers. A reader must therefore know the kind from elsewhere before picking fields. No
 * field depends on another, and nothing checks that the groups are used consistently.
 */
package com.calteren.zhicaimall.home.fragment.message.model.request;

import android.net.Uri;

/**
 * 聊天消息的内容：extra 为消息附加 JSON（发送/接收方信息），content 为文本或文件名；
 * 语音（mUri、mDuration 秒）、图片/文件（mLocalPath、mMediaUrl、size）、位置（mPoi、mLat、mLng、mImgUri）、
 * 图文（title、imageUrl、url）；自定义消息原对象保存在 cacheOjb。
 */
public class PrivateChatContent {
    private String extra;
    private String content;
    private Uri mUri;
    /**
     * Whole seconds as an int, so the caller must round or truncate a fractional duration, and an
     * unset value also reads as 0.
     */
    private int mDuration;
    private Uri mLocalPath;
    private Uri mMediaUrl;
    /**
     * A long, so values above int's maximum of 2,147,483,647 still fit.
     */
    private long size;
    private String mPoi;
    /**
     * Defaults to 0.0, so an unset coordinate can't be told apart from a real latitude or
     * longitude of 0.
     */
    private double mLat;
    private double mLng;
    private Uri mImgUri;
    private String title;
    private String imageUrl;
    private String url;
    /**
     * Typed Object, so the getter returns whatever was stored and a reader must cast it to the
     * type it expects.
     */
    private Object cacheOjb;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Uri getmUri() {
        return mUri;
    }

    public void setmUri(Uri mUri) {
        this.mUri = mUri;
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public Uri getmLocalPath() {
        return mLocalPath;
    }

    public void setmLocalPath(Uri mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public Uri getmMediaUrl() {
        return mMediaUrl;
    }

    public void setmMediaUrl(Uri mMediaUrl) {
        this.mMediaUrl = mMediaUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getmPoi() {
        return mPoi;
    }

    public void setmPoi(String mPoi) {
        this.mPoi = mPoi;
    }

    public double getmLat() {
        return mLat;
    }

    public void setmLat(double mLat) {
        this.mLat = mLat;
    }

    public double getmLng() {
        return mLng;
    }

    public void setmLng(double mLng) {
        this.mLng = mLng;
    }

    public Uri getmImgUri() {
        return mImgUri;
    }

    public void setmImgUri(Uri mImgUri) {
        this.mImgUri = mImgUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getCacheOjb() {
        return cacheOjb;
    }

    public void setCacheOjb(Object cacheOjb) {
        this.cacheOjb = cacheOjb;
    }
}

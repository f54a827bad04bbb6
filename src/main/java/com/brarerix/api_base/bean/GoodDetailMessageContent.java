/*
 * A chat message content type for sharing a product, carrying spu and sku ids, a product name, a
 * price string and a thumbnail address. obtain builds outgoing instances, encode produces UTF-8
 * JSON, and the byte-array constructor decodes it back. writeToParcel and the Parcel constructor
 * copy the product fields through a Parcel in one fixed field order, and CREATOR ties the Parcel
 * constructor to the platform. Sender user info and mention info from the base class are carried
 * only in the JSON.
 */
package com.brarerix.api_base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description : 商品详情信息消息类型
 */
@MessageTag(value = "ZC:SGIMsg", flag = 3)
public class GoodDetailMessageContent extends MessageContent {

    private static final String TAG = "GoodDetailMsg";
    private String spuId;

    private String skuId;

    // 商品的缩略图地址
    private String masterUrl;

    private String spuName;

    // 价格
    private String goodsPrice;


    private String content;

    protected String extra;

    private GoodDetailMessageContent() {
    }


    /**
     * Null data or a failed UTF-8 decode returns with every field null, and no exception reaches
     * the caller.
     */
    public GoodDetailMessageContent(byte[] data) {

        if (data == null) {
            return;
        }

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }

        // Keys are applied in order. If mentionedInfo is present but is not a JSON object,
        // getJSONObject throws after user info is set, and skuId, spuId, extra, spuName,
        // goodsPrice and masterUrl all stay null.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            // The has checks keep an absent key as null, not the empty string that optString would
            // give for it.
            if (jsonObj.has("skuId")) {
                skuId = jsonObj.optString("skuId");
            }
            if (jsonObj.has("spuId")) {
                spuId = jsonObj.optString("spuId");
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("spuName")) {
                spuName = jsonObj.optString("spuName");
            }
            if (jsonObj.has("goodsPrice")) {
                goodsPrice = jsonObj.optString("goodsPrice");
            }
            if (jsonObj.has("masterUrl")) {
                masterUrl = jsonObj.optString("masterUrl");
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

    }


    /**
     * The argument order is spuId, skuId, spuName, goodsPrice, masterUrl, content. All six are
     * strings, so swapping the two ids or the name and price still compiles and silently stores
     * the wrong values.
     */
    public static GoodDetailMessageContent obtain(String spuId, String skuId, String spuName,
                                                  String goodsPrice, String masterUrl, String content) {
        GoodDetailMessageContent goodDetailMessageContent = new GoodDetailMessageContent();
        goodDetailMessageContent.spuId = spuId;
        goodDetailMessageContent.skuId = skuId;
        goodDetailMessageContent.spuName = spuName;
        goodDetailMessageContent.goodsPrice = goodsPrice;
        goodDetailMessageContent.masterUrl = masterUrl;
        goodDetailMessageContent.setContent(content);
        return goodDetailMessageContent;
    }

    /**
     * A non-empty extra is added, and a null or empty one is left out. The five product fields are
     * always put, but Android's JSONObject.put drops a key whose value is null, so a decoded copy
     * sees that field as null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", extra);
            }
            jsonObj.put("skuId", skuId);
            jsonObj.put("spuId", spuId);
            jsonObj.put("spuName", spuName);
            jsonObj.put("goodsPrice", goodsPrice);
            jsonObj.put("masterUrl", masterUrl);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            // Uses the same charset that the byte-array constructor decodes with. If the
            // conversion fails, null is returned.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is extra, skuId, spuId, spuName, goodsPrice, masterUrl, extra. The Parcel
     * constructor must read the same seven strings in this order, or values end up in the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, skuId);
        ParcelUtils.writeToParcel(dest, spuId);
        ParcelUtils.writeToParcel(dest, spuName);
        ParcelUtils.writeToParcel(dest, goodsPrice);
        ParcelUtils.writeToParcel(dest, masterUrl);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public GoodDetailMessageContent(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setSkuId(ParcelUtils.readFromParcel(in));
        setSpuId(ParcelUtils.readFromParcel(in));
        setSpuName(ParcelUtils.readFromParcel(in));
        setGoodsPrice(ParcelUtils.readFromParcel(in));
        setMasterUrl(ParcelUtils.readFromParcel(in));
        // Takes the trailing extra and replaces the first one read, which held the same value.
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * The platform rebuilds instances from a Parcel through this creator, which hands off to the
     * Parcel constructor above.
     */
    public static final Parcelable.Creator<GoodDetailMessageContent> CREATOR = new Parcelable.Creator<GoodDetailMessageContent>() {
        public GoodDetailMessageContent createFromParcel(Parcel source) {
            return new GoodDetailMessageContent(source);
        }

        public GoodDetailMessageContent[] newArray(int size) {
            return new GoodDetailMessageContent[size];
        }
    };

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }
}

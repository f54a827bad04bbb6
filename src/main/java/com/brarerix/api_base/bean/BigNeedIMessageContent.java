/*
 * A chat message content type that carries a description text, an account phone number and a
 * thumbnail address. It turns them into UTF-8 JSON bytes for sending and reads them back from such
 * bytes, and it can also write them to and read them from a Parcel. Outgoing messages are built
 * with obtain, and received bytes go through the byte-array constructor. Parcel copies go through
 * writeToParcel, CREATOR and the Parcel constructor, which must read fields in the order they were
 * written. Sender user info and mention info from the base class are carried in the JSON but not
 * in the Parcel.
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

@MessageTag(value = "ZC:SendBulkDemandMsg", flag = 3)
public class BigNeedIMessageContent extends MessageContent {

    private static final String TAG = "BigNeedMsg";
    // 消息的文本内容
    private String desContent;

    // 账号
    private String phoneNum;

    // 商品的缩略图地址
    private String masterUrl;

    private String content;

    protected String extra;

    /**
     * Used by obtain, which fills the fields directly after construction.
     */
    private BigNeedIMessageContent() {
    }


    /**
     * Builds an instance from received bytes. Null data or a failed decode returns early with
     * every field null, and nothing is thrown.
     */
    public BigNeedIMessageContent(byte[] data) {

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

        // Each key is read only when present, so a missing key keeps the field null instead of the
        // empty string that optString would return.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            if (jsonObj.has("desContent")) {
                desContent = jsonObj.optString("desContent");
            }
            if (jsonObj.has("phoneNum")) {
                phoneNum = jsonObj.optString("phoneNum");
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("masterUrl")) {
                masterUrl = jsonObj.optString("masterUrl");
            }
        } catch (JSONException e) {
            // Keys are read top to bottom. If mentionedInfo is present but is not a JSON object,
            // getJSONObject throws after user info is set, and desContent, phoneNum, extra and
            // masterUrl all stay null.
            Log.e(TAG, "JSONException " + e.getMessage());
        }

    }


    public static BigNeedIMessageContent obtain(String desContent, String phoneNum, String masterUrl, String content) {
        BigNeedIMessageContent bigNeedIMessageContent = new BigNeedIMessageContent();
        bigNeedIMessageContent.desContent = desContent;
        bigNeedIMessageContent.phoneNum = phoneNum;
        bigNeedIMessageContent.masterUrl = masterUrl;
        bigNeedIMessageContent.setContent(content);
        return bigNeedIMessageContent;
    }

    /**
     * User and mention info are added only when the base class has them. Extra is added only when
     * it is non-empty, so an empty extra is dropped and decodes back as null.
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
            // Android's JSONObject.put removes the key when the value is null, so a null field is
            // left out of the JSON and the decoding constructor keeps it null.
            jsonObj.put("desContent", desContent);
            jsonObj.put("phoneNum", phoneNum);
            jsonObj.put("masterUrl", masterUrl);

        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        // Reached only if the UTF-8 conversion threw, in which case callers get null bytes.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes extra, the three payload fields and then extra again. The Parcel constructor reads
     * them back in this same order, so any change here must be made there too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, desContent);
        ParcelUtils.writeToParcel(dest, phoneNum);
        ParcelUtils.writeToParcel(dest, masterUrl);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public BigNeedIMessageContent(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setDesContent(ParcelUtils.readFromParcel(in));
        setPhoneNum(ParcelUtils.readFromParcel(in));
        setMasterUrl(ParcelUtils.readFromParcel(in));
        // This second read takes the trailing extra written by writeToParcel and replaces the
        // first one, which holds the same value.
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<BigNeedIMessageContent> CREATOR = new Parcelable.Creator<BigNeedIMessageContent>() {
        public BigNeedIMessageContent createFromParcel(Parcel source) {
            return new BigNeedIMessageContent(source);
        }

        public BigNeedIMessageContent[] newArray(int size) {
            return new BigNeedIMessageContent[size];
        }
    };

    public String getDesContent() {
        return desContent;
    }

    public void setDesContent(String desContent) {
        this.desContent = desContent;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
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

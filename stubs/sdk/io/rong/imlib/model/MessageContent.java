// Stand-in for the IM SDK's message content base class: extra, @-mention and sender info, and the
// byte encoding that RongIMClient sends between users.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Every content class carries a @MessageTag. Classes of their own (the project's) override encode()
 * and offer a (byte[]) constructor; the built-in ones use the JSON of their fields (Uris as text).
 * Each subclass keeps its extra in a field of its own, so JSON of any content shows it as "extra".
 */
public abstract class MessageContent implements Parcelable {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new TypeAdapter<Uri>() {
                @Override
                public void write(JsonWriter out, Uri value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        out.value(value.toString());
                    }
                }

                @Override
                public Uri read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return Uri.parse(in.nextString());
                }
            }).create();

    private MentionedInfo mentionedInfo;
    /** The sender's user JSON ("user" key of encoded custom contents); not part of the JSON form. */
    private transient JSONObject userInfo;

    public abstract String getExtra();

    public abstract void setExtra(String extra);

    public byte[] encode() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Rebuilds a content of the given class from encode() output: through its (byte[]) constructor
     * when it has one, otherwise from the JSON of its fields.
     */
    public static MessageContent decode(Class<? extends MessageContent> type, byte[] data) {
        try {
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance((Object) data);
        } catch (NoSuchMethodException e) {
            return GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + type.getName(), e);
        }
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public JSONObject getJSONUserInfo() {
        return userInfo;
    }

    protected JSONObject parseJsonToUserInfo(JSONObject json) {
        return json;
    }

    /** {"type":"ALL"|"PART","userIdList":[...],"mentionedContent":...}, or null without a mention. */
    protected JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", mentionedInfo.getType().name());
            json.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList()));
            json.putOpt("mentionedContent", mentionedInfo.getMentionedContent());
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    protected MentionedInfo parseJsonToMentionInfo(JSONObject json) {
        MentionedInfo.MentionedType type = "PART".equals(json.optString("type"))
                ? MentionedInfo.MentionedType.PART : MentionedInfo.MentionedType.ALL;
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("userIdList");
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return new MentionedInfo(type, ids, json.optString("mentionedContent", null));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Built-in contents parcel as their encoded bytes. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}

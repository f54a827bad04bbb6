// Stand-in for the IM SDK's file message content: local path, file URL, name, size and type.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:FileMsg", flag = 3)
public class FileMessage extends MessageContent {

    private Uri localPath;
    private Uri mediaUrl;
    private String name;
    private long size;
    private String type;
    private String extra;

    private FileMessage() {
    }

    /**
     * This stub only stores the path, leaving name, size and type unset, whereas the SDK's obtain
     * reads them from the file.
     */
    public static FileMessage obtain(Uri localPath) {
        FileMessage message = new FileMessage();
        message.localPath = localPath;
        return message;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setFileUrl(Uri fileUrl) {
        this.mediaUrl = fileUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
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

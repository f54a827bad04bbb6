/*
 * Shows an image in a Fresco SimpleDraweeView, sending values that start with "http" as a network
 * address and everything else through a file Uri.
 */
package com.brarerix.api_base.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * fresco组件：图片加载类
 */

public class FrescoUtil {
    public static void loadImage(SimpleDraweeView image, String url) {

        // getImageUrl turns null or empty input into "", which then takes the local-file route.
        url = getImageUrl(url);
        if (url.startsWith("http")) {
            image.setImageURI(url);
        } else {
            loadLocalImage(image, url);
        }
    }
    public static void loadLocalImage(SimpleDraweeView simpleDraweeView, String uri) {
        File imageFile = new File(uri);
        simpleDraweeView.setImageURI(Uri.fromFile(imageFile));
    }


    private static String getImageUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        if (imgUrl.startsWith("http")) {
        }
        return imgUrl;
    }

}

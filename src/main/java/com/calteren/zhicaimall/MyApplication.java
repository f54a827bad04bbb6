package com.calteren.zhicaimall;

import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.network.NetWorkManager;
import com.brarerix.api_base.utils.SharedUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.RongIMClient;

/**
 * Sets up what every screen relies on before the first one opens: MMKV, the "cookie"
 * preferences, the network client, Fresco and the IM client with the app's own message types.
 */
public class MyApplication extends BaseApplication {

    /**
     * Unread count last shown on the launcher badge.
     */
    public static int badgerCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        SharedUtils.initShared(this);
        NetWorkManager.getInstance().init();
        Fresco.initialize(this);
        RongIMClient.init(this, PushConstant.RONG_CLOUD_KEY_NEW);
        RongIMClient.registerMessageType(GoodDetailMessageContent.class);
        RongIMClient.registerMessageType(BigNeedIMessageContent.class);
    }
}

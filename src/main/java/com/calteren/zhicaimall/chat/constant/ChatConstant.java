/*
 * Chat message codes in two families. The String constants are message object-name tags: the RC
 * ones follow the Rong IM built-in naming, and the two ZC ones are app-defined card types (product
 * inquiry and bulk demand). The int constants are local codes for a chat row's message type,
 * grouped by kind as sent, received and send-failed, so a row's code records both its content and
 * its direction or state.
 */
package com.calteren.zhicaimall.chat.constant;

/**
 * The int codes do not run in order: recall is 17 and 18, the generic FAILED is 20, and 14, 19 and
 * 30 are not assigned. Look up a code by its constant and never by its numeric range. A new type
 * needs its own unique value. For example, GroupChatActivity$5 writes the literal 17, which is
 * MESSAGE_RECALL_SEND_TYPE, into a row after a recall.
 */
public class ChatConstant {

    //文本消息类型
    public static final String TEXT_TYPE = "RC:TxtMsg";
    //语音消息类型
    public static final String VOICE_TYPE = "RC:VcMsg";
    //图片消息类型
    public static final String IMG_TYPE = "RC:ImgMsg";
    //地理位置消息类型
    public static final String LOCATION_TYPE = "RC:LBSMsg";
    //文件消息类型
    public static final String FILE_TYPE = "RC:FileMsg";
    //通知消息类型
    public static final String INFO_NTF="RC:InfoNtf";
    //图文消息类型
    public static final String IMG_TEXT_TYPE="RC:ImgTextMsg";
    //消息撤回类型
    public static final String RECALL_TYPE = "RC:RcNtf";
    //商品咨询卡片
    public static final String GOOD_DETAIL_TYPE = "ZC:SGIMsg";
    //大宗需求卡片
    public static final String BIG_NEED_TYPE = "ZC:SendBulkDemandMsg";

    //发送文本消息
    public static final int TEXT_SEND_TYPE=1;
    //接收文本消息
    public static final int TEXT_RECEIVE_TYPE=2;
    //发送图片消息
    public static final int IMG_SEND_TYPE = 3;
    //接收图片消息
    public static final int IMG_RECEIVE_TYPE = 4;
    //发送语音消息
    public static final int VOICE_MSG_SEND_TYPE=5;
    //接收语音消息
    public static final int VOICE_MSG_RECEIVE_TYPE=6;
    //发送语音呼叫
    public static final int VOICE_CALL_SEND_TYPE=7;
    //接收语音呼叫
    public static final int VOICE_CALL_RECEIVE_TYPE=8;
    //发送位置消息
    public static final int LOCATION_SEND_TYPE = 9;
    //接收位置消息
    public static final int LOCATION_CALL_RECEIVE_TYPE = 10;
    //文本消息发送失败
    public static final int TEXT_SEND_FAILED = 11;
    //图片消息发送失败
    public static final int IMG_SEND_FAILED = 12;
    //语音消息发送失败
    public static final int VOICE_MSG_SEND_FAILED = 13;
    //消息发送失败
    public static final int FAILED = 20;
    //位置消息发送失败
    public static final int LOCATION_SEND_FAILED = 15;

    //通知消息
    public static final int INFO_NTF_TYPE=16;

    //发送文件消息
    public static final int FILE_SEND_TYPE=21;
    //文件发送失败
    public static final int FILE_SEND_FAILED=22;
    //接收文件
    public static final int FILE_RECEIVE_TYPE=23;
    //发送文件为视频
    public static final int FILE_SEND_VIDEO=24;
    //视频文件发送失败
    public static final int FILE_FAILED_VIDEO=25;
    //接收文件为视频
    public static final int FILE_RECEIVE_VIDEO=26;
    //发送图文消息
    public static final int IMG_TEXT_SEND_TYPE=27;
    //接收图文消息
    public static final int IMG_TEXT_RECEIVE_TYPE=28;
    //图文消息发送失败
    public static final int IMG_TEXT_SEND_FAILED=29;

    //商品详情或者点击商品详情发送的消息
    public static final int GOOD_DETAIL_SEND_TYPE = 31;
    //接收商品详情的消息
    public static final int GOOD_DETAIL_RECEIVE_TYPE = 32;
    //商品详情发送失败
    public static final int GOOD_DETAIL_SEND_FAILED = 33;

    //大宗需求消息
    public static final int BIG_NEED_SEND_TYPE = 34;
    //接收大宗需求消息
    public static final int BIG_NEED_RECEIVE_TYPE = 35;
    //大宗需求消息发送失败
    public static final int BIG_NEED_SEND_FAILED = 36;

    //发送撤回消息
    public static final int MESSAGE_RECALL_SEND_TYPE = 17;
    //接收撤回消息
    public static final int MESSAGE_RECALL_RECEIVE_TYPE = 18;

}

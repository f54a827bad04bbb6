/*
 * Lists the string tags carried on the event bus so publishers and subscribers name the same
 * event. Every field is implicitly public static final in an interface, and each value equals its
 * field name, so a subscriber matches events by exact, case-sensitive string equality and a
 * misspelled literal would never match.
 */
package com.brarerix.api_base.common;

/**
 * No methods are declared, so the interface serves only as a namespace for the tags; referring to
 * EventBusType.X works without implementing it.
 */
public interface EventBusType {


    /**
     * 界面切换
     */
    //团队--》个人 或者 个人--》团队
    String MESSAGE = "MESSAGE";

    //清除顶部消息（除订单消息）
    String CLEAN_MESSAGE_LISTENER = "CLEAN_MESSAGE_LISTENER";

    //消息已全部读取
    String MESSAGE_REFRESH = "MESSAGE_REFRESH";
    //缺省页分类消息未读条数的更新
    String MESSAGE_UN_READ_NUM = "MESSAGE_UN_READ_NUM";
    /**
     * Separate tags per unread count, so a subscriber handling one count does not react to the
     * others.
     */
    String SYSTEM_MESSAGE_UN_READ_NUM = "SYSTEM_MESSAGE_UN_READ_NUM";
    String AGENT_UN_READ_MESSAGE = "AGENT_UN_READ_MESSAGE";
    String WAIT_MESSAGE_UN_READ_NUM = "WAIT_MESSAGE_UN_READ_NUM";
    //订单切卡的更新
    String MESSAGE_TOP = "MESSAGE_TOP";
    //不需要顶部详情时
    String MESSAGE_NO_TOP = "MESSAGE_NO_TOP";
    //没有消息
    String NO_MESSAGE = "NO_MESSAGE";
    String NO_MSG_NUM = "NO_MSG_NUM";
    //更新消息角标
    String UPDATE_MSG_NUM = "UPDATE_MSG_NUM";
    String MSG_TOP = "MSG_TOP";
    String MSG_NO_DISTURB = "MSG_NO_DISTURB";
    //总的数目
    String UPDATE_MSG_UNREAD = "UPDATE_MSG_UNREAD";
    //缺省页类别的数目
    String UPDATE_MSG_READ = "UPDATE_MSG_READ";
    //头部累加的条数
    String UPDATE_MSG_TOP_UP_READ_NUM = "UPDATE_MSG_TOP_UP_READ_NUM";


    /**
     * Picture selection, version update, download progress and success, and chat read receipts and
     * recall each have a distinct string, so handlers must switch on the exact one.
     */
    String SELECT_PICTURE = "SELECT_PICTURE";
    String UPDATE_VERSION = "UPDATE_VERSION";
    String DOWNLOAD_APK_PROGRESS = "DOWNLOAD_APK_PROGRESS";
    String DOWNLOAD_APK_SUCCESS = "DOWNLOAD_APK_SUCCESS";
    String CHAT_GROUP_MESSAGE_READ_RECEIPT = "CHAT_GROUP_MESSAGE_READ_RECEIPT";
    String CHAT_MESSAGE_READ_RECEIPT = "CHAT_MESSAGE_READ_RECEIPT";
    String CHAT_MESSAGE_RECALL = "CHAT_MESSAGE_RECALL";

    String CONNECT_RONG_ERROR = "CONNECT_RONG_ERROR";
    String RONG_TOKEN_EMPTY = "RONG_TOKEN_EMPTY";
    String NO_NETWORK = "NO_NETWORK";
    String REFRESH_HOME_DATA = "REFRESH_HOME_DATA";
    String HOME_ING_DATA_REFRESH = "HOME_ING_DATA_REFRESH";
    String REFRESH_MINE_DATA = "REFRESH_MINE_DATA";
    /**
     * 会话相关
     */
    String REFRESH_CONV_ADD_FRIEND = "REFRESH_CONV_ADD_FRIEND";
    String DEL_CONVERSION = "DEL_CONVERSION";
    String CHAT_LIST = "CHAT_LIST";
    String ANEW_CONNECT = "ANEW_CONNECT";
    String REMOVE_TEAM = "REMOVE_TEAM";
    String PURCHASE_ORDER_APPROVAL_SEARCH = "PURCHASE_ORDER_APPROVAL_SEARCH";
    String PURCHASE_ORDER_SEARCH = "PURCHASE_ORDER_SEARCH";
    /**
     * 主页更新企业状态
     */
    String HOME_COMPANY_TYPE = "HOME_COMPANY_TYPE";
    /**
     * 清空聊天记录
     */
    String CLEAR_CHAT_RECORD = "CLEAR_CHAT_RECORD";
    /**
     * 删除团队
     */
    String DISMISS_GROUP = "DISMISS_GROUP";
    /**
     * EXIT_GROUP is a separate tag from DISMISS_GROUP, so a subscriber must listen for both to
     * react to either.
     */
    String EXIT_GROUP = "EXIT_GROUP";
    /**
     * 通讯录更新未处理的代办消息
     */
    String UPDATE_ADDRESS = "UPDATE_ADDRESS";
    String UPDATE_ADDRESS_TITLE = "UPDATE_ADDRESS_TITLE";
    /**
     * 通讯录更新未处理的群总人数
     */
    String REFRESH_ADDRESS_BOOK_TITLE_TEAM_GROUP_COUNT = "REFRESH_ADDRESS_BOOK_TITLE_TEAM_GROUP_COUNT";
    String REFRESH_ADDRESS_BOOK_TITLE_TEAM_PEOPLE_COUNT = "REFRESH_ADDRESS_BOOK_TITLE_TEAM_PEOPLE_COUNT";

    String APP_MESSAGE_REMIND_SET_NO_DISTURB_NOTIFY_CONVERSATION = "APP_MESSAGE_REMIND_SET_NO_DISTURB_NOTIFY_CONVERSATION";

    String OPEN_DRAWER_LAYOUT = "OPEN_DRAWER_LAYOUT";

    /**
     * 购物车
     */
    String SELECT_ADD_SHOPPING_CART = "SELECT_ADD_SHOPPING_CART";
    /**
     * Adding to the cart and updating its count are two different tags.
     */
    String UPDATE_SHOPPING_CART_NUM = "UPDATE_SHOPPING_CART_NUM";

    String ESP_TEAM_TYPE_CHANGED = "ESP_TEAM_TYPE_CHANGED";

    //采购支付成功后，刷新待处理订单
    String PAY_SUCCESS_REFARSH = "PAY_SUCCESS_REFARSH";

    /**
     * 微信支付回调
     */
    String WX_PAY_SUCCESS = "WX_PAY_SUCCESS";
    /**
     * ZFB_PAY_SUCCESS is distinct from WX_PAY_SUCCESS; a screen waiting for any payment result has
     * to handle both tags.
     */
    String ZFB_PAY_SUCCESS = "ZFB_PAY_SUCCESS";

    String ESP_NOTIFY_MSG_NUM = "ESP_NOTIFY_MSG_NUM";
}

/*
 * Defines the string keys under which screens put and read Intent extras, so sender and receiver
 * agree on names. Values have no shared prefix and mix styles (snake_case, camelCase, upper case),
 * so the constant, not the literal, is what to use on both sides. A key's value decides where an
 * extra lands in the Bundle: two keys with equal strings overwrite each other, and TYPE here holds
 * "type", the same string as Constant.PURCHASER_PAGE_TYPE.
 */
package com.brarerix.api_base.common;

/**
 * description:跳转相关key
 */
public class IntentKey {
    //供应商id
    public static final String SUPPLIER_ID = "supplier_id";
    /**
     * Keys carry no type, so the reader must call the getter matching what the sender stored; a
     * mismatched getter yields the default or null.
     */
    public static final String PROJECT_NAME = "project_name";

    public static final String SKU_ID = "sku_id";
    public static final String SPU_ID = "spu_id";
    public static final String SEARCH_SHOP_ZONE_ID = "search_shop_zone_id";


    public static final String SEARCH_CLASSIFY_ID = "search_classify_id";
    public static final String SEARCH_CONTENT = "search_content";
    public static final String SEARCH_SUB_CATEGORY = "search_sub_category";
    public static final String SEARCH_CLASSIFY_LIST_ID = "search_classify_list_id";
    public static final String SEARCH_MESSAGE_LIST = "search_message_list";
    public static final String SEARCH_GOOD_FROM_SOURCE = "search_good_from_source";
    public static final String SEARCH_PASS_SERIALIZABLE = "search_pass_serializable";

    public static final String RECORD_ID = "record_id";
    /**
     * 留言
     */
    public static final String ORDER_ID = "order_id";
    /**
     * TITLE, LIST, STATUS, POSITION and TIME use short generic values, so keep them distinct from
     * any other key put into the same Intent.
     */
    public static final String TITLE = "title";
    public static final String RECEVIER_MES_TITLE = "recevier_mes_title";
    public static final String SEND_MES_TITLE = "send_mes_title";
    public static final String LIST = "list";

    public static final String STATUS = "status";
    public static final String POSITION = "position";

    public static final String TIME = "time";


    /**
     * 聊天消息
     */
    public static final String MESSAGE_TITLE = "messageTitle";
    /**
     * Chat extras use camelCase values prefixed "message"; MESSAGE_RC_ID holds
     * "messageReceiverRcId", so its value names the receiver though the constant does not.
     */
    public static final String MESSAGE_USER_ID = "messageUserId";
    public static final String MESSAGE_RECEIVER_ID = "messageReceiverId";
    public static final String MESSAGE_EMAIL = "messageEmail";
    public static final String MESSAGE_LOGO = "messageLogo";
    public static final String MESSAGE_PHONE = "messagePhone";
    public static final String MESSAGE_JOB = "messageJob";
    public static final String MESSAGE_NAME = "messageName";
    public static final String MESSAGE_FRIEND_FLAG = "messageFriendFlag";//是否是同事关系
    public static final String MESSAGE_RC_ID = "messageReceiverRcId";
    public static final String MESSAGE_SENDER_RC_ID = "messageSenderRcId";
    public static final String MESSAGE_RECEIVER_BUSINESS_ID = "messageReceiverBusinessId";//企业ID
    public static final String MESSAGE_TEAM_ID = "messageTeamId";

    /*消息中转相关*/

    public static final String IM_ROOM_INFO = "imRoomInfo";
    /**
     * Values here mix naming styles, e.g. H5_PAY_TYPE is "h5_pay_type" while RECEIVER_TEAM_ID is
     * "receiverTeamId"; go through the constant rather than retyping the string.
     */
    public static final String IS_COMPANY_CLICK = "isCompanyClick";
    public static final String URL = "url";
    public static final String PREFIX = "prefix";
    public static final String H5_PAY_TYPE = "h5_pay_type";
    public static final String ORDER_PAY_TYPE = "order_pay_type";
    public static final String COMPANY_NAME = "company_name";
    public static final String RECEIVER_TEAM_ID = "receiverTeamId";
    public static final String RECEIVER_USER_ID = "receiverUserId";
    public static final String TYPE = "type";
    public static final String SENDER_TEAM_NAME = "sender_team_name";
    public static final String SENDER_TEAM_LOGO = "sender_team_logo";
    public static final String SENDER_RC_ID = "senderRcId";
    public static final String SENDER_PATH = "senderPath";
    public static final String SENDER_NAME = "senderName";
    public static final String RECEIVER_TEAM_LOGO = "receiver_team_logo";
    public static final String GO_LOGIN = "goLogin";
    public static final String IS_REGISTER = "is_register";

    /**
     * 文件选择相关页面数据
     */
    public static final String FILE_NAME = "file_name";
    /**
     * File name, size and type travel as three separate extras, so a reader needs all three keys.
     */
    public static final String FILE_SIZE = "file_size";
    public static final String FILE_TYPE = "file_type";
    /**
     * 支付信息
     */
    public static final String PAY_MONEY = "pay_money";
    /**
     * Only a key; Constant separately defines ORDER_TYPE_BUY as 1 and ORDER_TYPE_APPLY as 2.
     */
    public static final String ORDER_TYPE = "order_type";
    public static final String PAY_ORDER = "pay_order";
    public static final String APPLY_ID = "apply_id";
    public static final String IS_MY_COMPANY = "isMyCompany";
    /**
     * 响应码
     */
    public static final String FLAG = "flag";
    /**
     * 切换角色相关
     */
    public static final String ORG_TYPE = "OrgType";

    /**
     * 用户id
     */
    public static final String ID = "id";

    public static final String PURCHASER_ID = "purchaser_id";//采购单id
    public static final String PURCHASER_NAME = "purchaser_name";//采购单name
    public static final String IMAGE_LIST = "image_list";
    public static final String BEAN = "bean";
    /**
     * The RELCEIVE_ keys keep that spelling in both constant and value, so a reader must use the
     * same spelling, e.g. "relceive_id".
     */
    public static final String RELCEIVE_ID = "relceive_id";
    public static final String RELCEIVE_NAME = "relceive_name";
    public static final String RELCEIVE_PATH = "relceive_path";
    public static final String NUM = "num";
    public static final String RELCEIVE_RC_ID = "relceive_rc_id";
    public static final String RELCEIVE_TEAM_NAME = "relceive_team_name";
    public static final String ORDER_INVOICE = "ORDER_INVOICE";
    public static final String GOODS_LIST = "goods_list";
    public static final String INVOICE_TAB_POS = "invoice_tab_pos";
    /**
     * APPLY_INFO maps to "approve_info", not "apply_info", so the stored key differs from what the
     * constant name implies.
     */
    public static final String APPLY_INFO = "approve_info";

    public static final String BIG_NEED_MSG_SERIALIZABLE = "msg_big_need_serializable";
    public static final String PASS_MSG_SERIALIZABLE = "msg_pass_serializable";
    public static final String CONVERSATION_TYPE = "conversation_type";
    /**
     * Shares its name with Constant.CONV_BUSINESS_TYPE, which holds "0"; here the value is the key
     * "ConvBusinessType", so qualify the class when both are in scope.
     */
    public static final String CONV_BUSINESS_TYPE = "ConvBusinessType";
    public static final String PURCHASE_PAY_TYPE = "purchase_pay_type";
    /**
     * The three CONFIRM_ORDER_ keys keep upper-case values equal to their names, unlike most keys
     * here.
     */
    public static final String CONFIRM_ORDER_DATA = "CONFIRM_ORDER_DATA";
    public static final String CONFIRM_ORDER_PRICE = "CONFIRM_ORDER_PRICE";
    public static final String CONFIRM_ORDER_TYPE = "CONFIRM_ORDER_TYPE";
    public static final String CURRENT_POSITION = "current_position";
    public static final String CLEAN_MES = "cleanMes";
    public static final String FROM_PAGE_TYPE = "from_page_type";
    public static final String GOODS_DETAILS_TYPE = "GOODS_DETAILS_TYPE";
    public static final String PHONE_NUM = "phone_num";
    public static final String ORDER_TAB_TYPE = "order_tab_type";
    public static final String ORDER_TAB_POS = "order_tab_pos";
    public static final String APPLY_STATUS = "APPLY_STATUS";
    public static final String ACTIVITY_GO_GOODS = "activityGoGoods";
    public static final String PURCHASE_COMPANY_ID = "purchase_company_id";
    public static final String ADD_CREDIT_PERIOD_LIMITS = "addCreditPeriodLimits";

}

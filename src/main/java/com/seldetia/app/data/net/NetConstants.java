/*
 * Holds the fixed numbers and strings the networking code shares: integer status codes to compare
 * a server reply against, HTTP header names, request field names, and a few fixed values to send
 * with them. Nothing here runs, and every member is a public static final constant. The int, long
 * and String ones are constant expressions, so Java copies their values into each class that uses
 * them at compile time, and changing one means rebuilding those classes too. Several constants
 * hold the same string, such as "appType" in HEADER_APP_TYPE, KEY_APPTYPE and KEY_APP_TYPE, so
 * renaming a field on the wire can mean editing more than one constant.
 */
package com.seldetia.app.data.net;

/**
 * The status codes treat 0 as success. Most failure codes are negative, but
 * API_STATUS_INSUFFICIENT_GIFT_BALANCE (5001009) and API_STATUS_BELL_PRICE_MISMATCHING (1017014)
 * are positive. A check such as code < 0 therefore misses those two, while code != API_STATUS_OK
 * catches every failure code listed here. Two different codes, -1004 and -61, both carry the
 * token-error comment, so a caller that only tests one of them will not catch the other.
 */
public class NetConstants {
    /**
     * 失败
     */
    public static final int API_STATUS_ERROR = -1;
    /**
     * 转换失败
     */
    public static final int API_STATUS_CHECK_IMAGE_ERROR = -6;
    /**
     * 成功
     */
    public static final int API_STATUS_OK = 0;
    /**
     * 版本检查未通过
     */
    public static final int API_STATUS_VERSION_ERROR = -3;
    /**
     * token已过期
     */
    public static final int API_STATUS_TOKEN_EXPIRE = -1003;
    /**
     * token错误
     */
    public static final int API_STATUS_TOKEN_ERROR = -1004;
    /**
     * token错误
     */
    public static final int API_STATUS_TOKEN_ERROR2 = -61;
    /**
     * 需要绑定手机号
     */
    public static final int API_STATUS_NEED_BIND_PHONE = -1013;
    /**
     * 礼物不足
     */
    public static final int API_STATUS_INSUFFICIENT_GIFT_BALANCE = 5001009;
    /**
     * 没有登录信息
     */
    public static final int API_STATUS_NO_REGISTER_INFO = -2007;

    /**
     * 红包被抢完了
     */
    public static final int API_STATUS_RED_PACKET_ROBBED = -100061;

    /**
     * 红包已过期
     */
    public static final int API_STATUS_RED_PACKET_EXPIRE = -100062;

    /**
     * 大铃铛竞拍价格错误
     */
    public static final int API_STATUS_BELL_PRICE_MISMATCHING = 1017014;
    /**
     * 房间密码错误
     */
    public static final int API_STATUS_LIVE_WRONG_PASSWORD = -16010;
    /**
     * 房间无密码
     */
    public static final int API_STATUS_LIVE_NO_PASSWORD = -10011;
    /**
     * HTTP头
     */

    public static final String HEADER_HOST = "Host";
    /**
     * App类型
     */

    public static final String HEADER_APP_TYPE = "appType";
    /**
     * App版本号
     */

    public static final String HEADER_CLIENT_VERSION = "clientVersion";
    /**
     * App build 号
     */

    public static final String HEADER_CLIENT_BUILD = "clientBuild";
    /**
     * client类型
     */

    public static final String HEADER_CLIENT_TYPE = "clientType";
    /**
     * 唯一硬件id
     */

    public static final String HEADER_DEVICEID = "deviceId";
    /**
     * app包名
     */

    public static final String HEADER_PACKAGE_NAME = "packageName";
    /**
     * GPS 纬度
     */
    public static final String HEADER_LATITUDE = "latitude";
    /**
     * gps 经度
     */
    public static final String HEADER_LONGITUDE = "longitude";
    /**
     * 市场渠道
     */

    public static final String HEADER_MARKET_CHANNEL = "marketChannel";

    /**
     * 通用固定参数
     */

    public static final String KEY_APIKEY = "apikey";
    /**
     * 通用固定参数
     */

    public static final String KEY_VERSION = "version";
    /**
     * 通用固定参数
     */

    public static final String KEY_SIG = "sig";

    /**
     * This is a field name, not a status value. The API_STATUS_ numbers are compared against a
     * reply, while KEY_ strings are the names a request puts on the wire, so editing this renames
     * the parameter for every caller that sends it.
     */
    public static final String KEY_CODE = "code";
    /**
     * App类型
     */

    public static final String KEY_APPTYPE = "appType";
    /**
     * App类型
     */

    public static final String KEY_APP_TYPE = "appType";
    /**
     * 客户端类型
     */

    public static final String KEY_CLIENTTYPE = "clientType";
    /**
     * message数据
     */

    public static final String KEY_CONTENT = "content";

    /**
     * This is spelled "context", one letter away from KEY_CONTENT's "content". The two are
     * separate fields on the wire, so picking the wrong constant sends the data under the other
     * name with no compile error.
     */
    public static final String KEY_CONTEXT = "context";
    /**
     * 邀请码
     */

    public static final String KEY_MEMBERSHIPINVITECODE = "membershipInviteCode";
    /**
     * messageID
     */

    public static final String KEY_MSG_ID = "msgId";
    /**
     * 公告
     */

    public static final String KEY_NOTICE = "notice";
    /**
     * 对方用户Id
     */

    public static final String KEY_OTHER_UID = "otherUid";
    /**
     * 登陆方式
     */

    public static final String KEY_LOGIN_TYPE = "loginType";
    /**
     * 资源组json
     */

    public static final String KEY_RESOURCE_JSON = "resourceJson";
    /**
     * 标签
     */

    public static final String KEY_TAGS = "tags";
    /**
     * 时间戳
     */

    public static final String KEY_TIMESTAMP = "timestamp";
    /**
     * 标题
     */

    public static final String KEY_TITLE = "title";
    /**
     * 凭证
     */

    public static final String KEY_TOKEN = "token";
    /**
     * 用户Id组
     */

    public static final String KEY_TOUIDS = "toUids";
    /**
     * 类型
     */

    public static final String KEY_TYPE = "type";
    /**
     * 道具id
     */

    public static final String KEY_PROP_ID = "propId";
    /**
     * 类型
     */

    public static final String KEY_TYPES = "types";
    /**
     * 用户Id
     */

    public static final String KEY_UID = "uid";

    public static final String KEY_OPEN_ID = "openId";
    /**
     * 手机号
     */

    public static final String KEY_MOBILE = "mobile";
    /**
     * 国家码
     */
    public static final String KEY_COUNTRYCODE = "countryCode";

    /**
     * This differs from KEY_TOKEN ("token"), so the two constants produce different field names,
     * and swapping them changes which field the server receives.
     */
    public static final String KEY_ACCESS_TOKEN = "accessToken";

    public static final String KEY_COPYRIGHT = "copyright";

    public static final String KEY_FORWARD_SOURCE_ID = "forwardSourceId";

    public static final String KEY_MEDIATYPE = "mediaType";

    public static final String KEY_RELATED_ROOM_ID = "relatedRoomId";

    public static final String KEY_SOURCE_PAGE = "sourcePage";

    public static final String KEY_IS_USE_TICKET = "isUseTicket";

    public static final String KEY_SOURCE_RELATED_UID = "sourceRelatedUid";


    public static final String KEY_CALL_INVITE_ID = "callInviteId";

    // 通知聊天消息区别字段
    public static final String KEY_CHAT_MSG_TYPE = "chatMsgType";

    // 礼物id
    public static final String KEY_GIFTID = "giftId";

    // 接收礼物的人的id
    public static final String KEY_RECEIVERID = "receiverUid";

    // 是否是群消息
    public static final String KEY_IS_GROUP_MSG = "isGroupMsg";

    /**
     * This is a long rather than an int, so it can be assigned to or compared with long price
     * values without a cast. Its value of -1 keeps the default distinguishable from a price of 0.
     */
    public static final long VALUE_PRICE_DEFAULT = -1l;

    // 房间资源信息
    public static final String KEY_RESOURCE_INFO = "resourceInfo";

    // 资源url
    public static final String KEY_RESOURCE_URL = "resourceUrl";

    // 资源持续时间
    public static final String KEY_RESOURCE_DURATION = "resourceDuration";

    // 资源类型
    public static final String KEY_RESOURCE_TYPE = "resourceType";

    // 举报相关id
    public static final String KEY_REPORT_RELATEDID = "relatiedId";

    /**
     * This is camel-case "codeType", while KEY_CODETYPE further down is all lower-case "codetype".
     * String comparison is case-sensitive, so these are two different field names, and the one
     * used must match what the endpoint reads.
     */
    public static final String KEY_CODETYPE_NEW = "codeType";

    // 注册
    public static final int VALUE_SMS_TYPE_REGISTER = 1;

    // 改密码
    public static final int VALUE_SMS_TYPE_PASSWORD = 2;

    // 绑定支付宝
    public static final int VALUE_SMS_TYPE_BIND_ALI = 3;

    /**
     * Its value 2 equals VALUE_SMS_TYPE_PASSWORD. Once sent as a bare number, the receiver cannot
     * tell which of the two constants produced it.
     */
    public static final int VALUE_MA_CODE_TYPE = 2;

    // 密码
    public static final String KEY_PASSWORD = "password";

    public static final String KEY_PRODUCTID = "productId";

    /**
     * Despite the KEY_ prefix, this is a value to pair with KEY_PRODUCTID, not a field name. It is
     * the String "2", not an int.
     */
    public static final String KEY_PRODUCTID_VALUE_DODO_ANDOIRD = "2";

    /**
     * The wire name is the bare "source", which differs from KEY_SOURCE_PAGE ("sourcePage") and
     * KEY_LIVE_SOURCE_TYPE ("sourceType").
     */
    public static final String KEY_ORDER_SOURCE = "source";

    public static final String KEY_MODE = "mode";

    // 推荐人
    public static final String KEY_INVITER = "inviter";

    public static final String KEY_ROOM_ID = "roomId";

    public static final String KEY_ROOM_TITLE = "roomTitle";

    public static final String KEY_REPORT_TYPE = "reportType";

    public static final String KEY_CALLID = "callId";

    public static final String KEY_REASON = "reason";

    public static final String KEY_REASON_STR = "reasonStr";

    public static final String KEY_STATUS = "status";

    /**
     * The gift type values run 0, 1 and 2, the last being VALUE_GIFT_TYPE_PRIVATE_CHAT. They are
     * plain ints, so nothing here stops a caller from sending a number outside that set.
     */
    public static final int VALUE_GIFT_TYPE_TIME = 0;

    public static final int VALUE_GIFT_TYPE_NOT_TIME = 1;

    // 私聊礼物
    public static final int VALUE_GIFT_TYPE_PRIVATE_CHAT = 2;

    /**
     * This sends "reqRoomId", a separate field from KEY_ROOM_ID's "roomId", so the two cannot
     * stand in for each other.
     */
    public static final String KEY_REQ_ROOM_ID = "reqRoomId";

    public static final String KEY_PRICE = "price";

    public static final String KEY_RELATEDID = "relatedId";

    public static final String KEY_CLIENT_TIME = "clientTime";

    public static final String KEY_QUERY = "query";

    public static final String KEY_COUNT = "count";

    public static final String KEY_CODETYPE = "codetype";

    /**
     * This is singular "toUid", while KEY_TOUIDS is plural "toUids". The server sees two distinct
     * fields.
     */
    public static final String KEY_TOUID = "toUid";

    public static final String KEY_POST_TYPE = "postType";

    public static final String KEY_NUM = "num";

    public static final String KEY_CALL_TOPIC = "callTopic";

    public static final String KEY_OPTYPE = "opType";

    public static final String KEY_TXGEM = "txGem";

    /**
     * This sends "pwd", whereas KEY_PASSWORD sends "password". Each endpoint reads only the name
     * it expects.
     */
    public static final String KEY_PWD = "pwd";

    public static final String KEY_ORDERID = "orderId";

    public static final String KEY_IS_RETURN = "isReturn";

    public static final String KEY_INVITE_ID = "inviteId";

    public static final String KEY_IS_LOCK = "isLock";

    public static final String KEY_EXCLUDE_USER = "count";

    public static final String KEY_REFERENCE_CMT_ID = "referenceCmtId";

    public static final String KEY_IMG_URL = "imgUrl";

    public static final String KEY_BACKGROUND_IMG_URL = "backgroundImgUrl";

    public static final String KEY_COVER_URL = "coverUrl";

    /**
     * This is the plural "photos", distinct from KEY_PHOTOURL ("photoUrl") and KEY_PHOTOID
     * ("photoId") further down.
     */
    public static final String KEY_PHOTOS = "photos";

    public static final String KEY_ANSWERS = "answers";

    public static final String KEY_ICON_URL = "iconUrl";

    public static final String KEY_CHOICE = "choice";

    // 最大个数
    public static final String KEY_SIZE = "size";

    public static final String KEY_ACCOUNTJSON = "accountJson";

    public static final String KEY_RESOURCEURLS = "resourceUrls";


    // 图片的url
    public static final String KEY_PHOTOURL = "photoUrl";

    // 图片id
    public static final String KEY_PHOTOID = "photoId";

    // 是否显示在广场
    public static final String KEY_IS_SHOW_SQUARE = "isShowSquare";

    // 解锁价格
    public static final String KEY_UNLOCK_PRICE = "unlockPrice";

    public static final String KEY_BIZTYPE = "bizType";

    public static final String KEY_LIVE_COVER_URL = "liveCoverUrl";

    /**
     * The LIVE_ prefix exists only in the Java name. On the wire this is just "sourceType".
     */
    public static final String KEY_LIVE_SOURCE_TYPE = "sourceType";

    /**
     * This sends "liveTitle", a different field from KEY_TITLE ("title") and KEY_ROOM_TITLE
     * ("roomTitle").
     */
    public static final String KEY_LIVE_TITLE = "liveTitle";

    public static final String KEY_CHANNEL_ID = "channelId";

    /**
     * This holds the same string, "marketChannel", as HEADER_MARKET_CHANNEL. They are separate
     * constants, so editing one leaves the other unchanged.
     */
    public static final String KEY_MARKET_CHANNEL = "marketChannel";

    public static final String KEY_MP_ITEM_ID = "mpItemId";

    // 房间语音签名url
    public static final String KEY_VOICE_SIGN_URL = "voiceSignUrl";

    // 房间语音签名播放时长
    public static final String KEY_VOICE_SIGN_DURATION = "voiceSignDuration";

    // 房间播放的语音公告url
    public static final String KEY_VOICE_NOTICE = "voiceNotice";

    // 房间播放的语音公告播放时长
    public static final String KEY_VOICE_NOTICE_DURATION = "voiceNoticeDuration";

    // 房间播放的语音公告模式
    public static final String KEY_VOICE_NOTICE_PLAY_MODE = "voiceNoticePlayMode";

    public static final String KEY_POST_ID = "postId";

    // 真实姓名
    public static final String KEY_ALIPAY_NAME = "realName";

    // 支付宝账号
    public static final String KEY_ALIPAY_ACCOUNT = "incomeAccount";

    // 身份证号
    public static final String KEY_ID_NUMBER = "idNumber";

    // 验证短信验证码__验证码
    public static final String KEY_MATCH_CODE = "matchCode";

    /**
     * This is the bare "topic", which differs from KEY_CALL_TOPIC's "callTopic".
     */
    public static final String KEY_TOPIC = "topic";

    // 描述
    public static final String KEY_DESCRIPTION = "description";

    /**
     * This sends "extOtherUid", a distinct field from KEY_OTHER_UID's "otherUid".
     */
    public static final String KEY_EXT_OTHER_UID = "extOtherUid";

    public static final String KEY_ACT_ID = "actId";

    public static final String KEY_DEPUTY_HOST = "deputyHost";

    public static final String KEY_COUPLE_COUNT = "coupleCount";

    /**
     * Each KEY_ constant is just a name string. The compiler rejects a duplicate identifier but
     * not a duplicate value, so a new constant can silently reuse a string that another one
     * already holds.
     */
    public static final String KEY_DAY_COUNT = "dayCount";
}

/*
 * Shared constants for the app: UI ranges and defaults, picture, share and gender codes, string
 * keys, dialog tags, loader, notification and result ids, and REST endpoint paths. The paths, ids
 * and auth values sit in nested holder classes, and each of those classes has only a private
 * constructor and static fields. A few static values are computed once when the class loads. The
 * storage Uris come from the external storage root at that moment, and the two emoji page lists
 * are filled by getEmojiRes in the same step. DICTS is the one slot filled later: it stays null
 * until LoveApp.loadOptions assigns it, so readers must allow for null.
 */
package cn.dalrorix.love;

import android.net.Uri;
import android.os.Environment;

import cn.dalrorix.love.core.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * 静态常量及相关的工具方法
 */
public final class Constants {

    /**
     * none instance of class Constants
     */
    private Constants() {}

    /**
     * 默认通知编号
     */
    public static final int DEFAULT_NOTIFY_ID = 100;

    /**
     * 每页数据默认数量
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * 倒计时秒数
     */
    public static final int COUNT_DOWN_SECONDS = 90;

    /**
     * 每页默认消息数量
     */
    public static final int DEFAULT_MESSAGES_PER_PAGE = 10;

    /**
     * 默认一次加载消息的数量
     */
    public static final int DEFAULT_NUMBER_MESSAGES_LOADED = 1;

    /**
     * 默认表情总数
     */
    public static final int DEFAULT_EMOJI_AMOUNT = 35;

    /**
     * 默认年龄可选择最大、最小值
     */
    public static final int DEFAULT_AGE_MAX = 60;

    /**
     * Lower bound paired with DEFAULT_AGE_MAX (60). With a step of DEFAULT_AGE_INTERVAL (1), the
     * values 15 through 60 make 46 choices when both ends count.
     */
    public static final int DEFAULT_AGE_MIN = 15;

    /**
     * 默认年龄间隔
     */
    public static final int DEFAULT_AGE_INTERVAL = 1;

    /**
     * 默认身高范围
     */
    public static final int MIN_HEIGHT = 150;
    /**
     * Keep MAX_HEIGHT above MIN_HEIGHT; the pair spans 51 whole values, 150 through 200.
     */
    public static final int MAX_HEIGHT = 200;

    /**
     * 默认体重范围
     */
    public static final int MIN_WEIGHT = 40;
    /**
     * Keep MAX_WEIGHT above MIN_WEIGHT; the pair spans 61 whole values, 40 through 100.
     */
    public static final int MAX_WEIGHT = 100;

    /**
     * 默认生日
     */
    public static final int DEFAULT_BIRTHDAY_YEAR = 1990;
    /**
     * The month is stored counting from 1 here. java.util.Calendar counts months from 0, so
     * passing this value to Calendar unchanged selects the second month.
     */
    public static final int DEFAULT_BIRTHDAY_MONTH = 1;
    /**
     * Day of month counts from 1 both here and in java.util.Calendar.
     */
    public static final int DEFAULT_BIRTHDAY_DAY = 1;

    /**
     * 签名类型，采用RSA算法
     */
    public static final String DEFAULT_SIGN_TYPE = "sign_type=\"RSA\"";

    /**
     * 男性用户的标识
     */
    public static final int GENDER_MALE = 5;

    /**
     * 女性用户的标识
     */
    public static final int GENDER_FEMALE = 6;

    /**
     * 删除键表情的资源名
     */
    public static final String RES_DELETE_EMOJI = "ee_delete";

    /**
     * 应用文件夹名称
     */
    public static final String APP_FOLDER_PATH = "loveapp";

    /**
     * File names appended under APP_FOLDER to build HEAD_PIC_URI and TEMP_PIC_URI below.
     */
    public static final String HEAD_PIC_FILE = "avatar.jpg";
    /**
     * Uses a different name from HEAD_PIC_FILE, so the temporary image and the avatar are separate
     * files in the same folder.
     */
    public static final String TEMP_PIC_FILE = "temp.jpg";

    public static Uri APP_FOLDER = Uri.fromFile(Environment.getExternalStorageDirectory())
            .buildUpon()
            .appendPath(APP_FOLDER_PATH).build();

    /**
     * Depends on APP_FOLDER already holding its value. Static initializers run in textual order,
     * so this declaration must stay after APP_FOLDER.
     */
    public static Uri HEAD_PIC_URI = APP_FOLDER.buildUpon()
            .appendPath(HEAD_PIC_FILE).build();

    /**
     * Resolves to APP_FOLDER plus temp.jpg. LoveApp creates that folder only when external storage
     * is mounted, so the folder may not exist when this Uri is used.
     */
    public static Uri TEMP_PIC_URI = APP_FOLDER.buildUpon()
            .appendPath(TEMP_PIC_FILE).build();

    /**
     * Null until LoveApp.loadOptions assigns it, either from Dict rows in the local database or
     * from the options request. If that request returns a status other than 200, it stays null.
     */
    public static Dictionary DICTS; // 字典内容

    /**
     * 定义照片类型
     */
    public static final String PIC_TYPE_HEAD = "1";
    /**
     * Picture type codes are Strings, not ints, so compare them with equals.
     */
    public static final String PIC_TYPE_LOGO = "2";
    public static final String PIC_TYPE_ALBUM = "3";

    /**
     * 预留通知编号
     */
    public static class Notification {

        private Notification() {}

        /**
         * Kept distinct from DEFAULT_NOTIFY_ID (100). Android's NotificationManager replaces a
         * posted notification that reuses the same id and tag.
         */
        public static final int TIMER_NOTIFICATION_ID = 1000;
    }

    /**
     * 预留加载编号
     */
    public static class Loader {

        private Loader() {}

        /**
         * Android's LoaderManager tells loaders apart by int id within one manager, so ids sharing
         * a manager must differ. These ids are grouped by hundreds per feature area.
         */
        public static final int LOADER_ID_LOGIN = 10;

        public static final int LOADER_ID_MEET = 100;
        public static final int LOADER_ID_COGNIZE = 110;
        public static final int LOADER_ID_USER_PROFILE = 120;
        public static final int LOADER_ID_USER_MORE = 130;

        public static final int LOADER_ID_MESSAGE = 200;
        public static final int LOADER_ID_CHAT = 210;
        public static final int LOADER_ID_CONTACT = 220;

        public static final int LOADER_ID_DATE = 300;
        public static final int LOADER_ID_DATE_INFO = 350;

        /**
         * Out of numeric order with its neighbours but still unique. Check a new id against the
         * whole list, not only the lines next to it.
         */
        public static final int LOADER_ID_MY_DATE = 310;

        public static final int LOADER_ID_PROFILE = 400;
        public static final int LOADER_ID_PROFILE_DETAIL = 410;
        public static final int LOADER_ID_PROFILE_TARGET = 420;

        /**
         * 900 stands apart from the 100–500 groups, which leaves room for them to grow.
         */
        public static final int LOADER_ID_BUY_OPTION = 900;

        public static final int LOADER_ID_HELPS = 500;
    }

    /**
     * App intent 前缀
     */
    public static final class Intent {

        private Intent() {}

        /**
         * Ends with a dot, so a name appended directly forms a full string; INTENT_PREFIX + "X"
         * gives cn.dalrorix.love.X.
         */
        public static final String INTENT_PREFIX = "cn.dalrorix.love.";
    }

    /**
     * HTTP 网络参数、地址
     */
    public static final class Http {

        private Http() {}

        public static final String CONTENT_TYPE_JSON = "application/json";

        /**
         * Has no trailing slash, and every path below begins with '/', so joining URL_BASE and a
         * path gives exactly one separator.
         */
        public static final String URL_BASE = "https://api.dating.example";

        /**
         * Name of the session token value, not the token itself.
         */
        public static final String SESSION_TOKEN = "sessionToken";

        public static final String URL_USER_LOGIN = "/api/v1/user/login";

        public static final String URL_VISITOR_LOGIN = "/api/v1/user/login/visitor";

        public static final String URL_USER_INFO = "/api/v1/user/info";

        public static final String URL_USER_TARGET = "/api/v1/user/target";

        public static final String URL_USER_UPDATE = "/api/v1/user/update";

        public static final String URL_USER_INDEX = "/api/v1/user/index";

        public static final String URL_USER_ACCOUNT = "/api/v1/user/account";

        public static final String URL_USER_UPLOADPIC = "/api/v1/user/uploadPic";

        public static final String URL_USER_DELPIC = "/api/v1/user/delPic";
        
        public static final String URL_USER_ADDCOLLECT = "/api/v1/user/addCollect";
        
        public static final String URL_USER_UNCOLLECT = "/api/v1/user/unCollect";
        
        public static final String URL_USER_ADDRESSBOOK = "/api/v1/user/addressBook";

        public static final String URL_USER_SHARE = "/api/v1/user/share";

        public static final String URL_USER_ADDCONTRACT = "/api/v1/user/addContact";

        public static final String URL_USER_PRAISE = "/api/v1/user/praise";

        public static final String URL_USER_SHOWINFOSET = "/api/v1/user/showInfoSet";

        public static final String URL_USER_UPDATEDESC = "/api/v1/user/updateDesc";

        /**
         * The five numbered update paths differ only in their final digit, so copy them exactly
         * when editing.
         */
        public static final String URL_USER_UPDATE1 = "/api/v1/user/update1";

        public static final String URL_USER_UPDATE2 = "/api/v1/user/update2";

        public static final String URL_USER_UPDATE3 = "/api/v1/user/update3";

        public static final String URL_USER_UPDATE4 = "/api/v1/user/update4";

        public static final String URL_USER_UPDATE5 = "/api/v1/user/update5";

        public static final String URL_FEEDBACK_ADD = "/api/v1/feedback/add";

        /**
         * A path of its own that shares the URL_USER_TARGET prefix; the two strings must both stay
         * exact.
         */
        public static final String URL_USER_TARGET_UPDATE = "/api/v1/user/target/update";

        public static final String URL_USER_PASSWDUPDATE = "/api/v1/user/passwdUpdate";

        public static final String URL_USER_PASSWDRESET = "/api/v1/user/passwdreset";

        public static final String URL_USER_MSGUSER = "/api/v1/user/msguser";

        public static final String URL_USER_SYSMSG = "/api/v1/user/sysmsg";

        public static final String URL_BUY_OPTIONS = "/api/v1/buy/options";

        public static final String URL_REG_VALIDATE = "/api/v1/reg/validate";
        
        public static final String URL_REG = "/api/v1/reg";

        public static final String URL_REG_PHONE = "/api/v1/reg/phone";
        
        public static final String URL_ID_REQ = "/api/v1/id/req";

        public static final String URL_ID_VALIDATE = "/api/v1/id/validate";
        
        public static final String URL_HX_INFO = "/api/v1/hx/info";

        public static final String URL_ORDER_CREATE = "/api/v1/order/create";

        /**
         * Same order path with an extra /wx segment.
         */
        public static final String URL_ORDER_CREATE_WX = "/api/v1/order/create/wx";

        public static final String URL_DICT_OPTIONS = "/api/v1/dict/options";

        public static final String URL_SYSINFO = "/api/v1/sysinfo";

        public static final String URL_FEEDBACK = "/api/v1/feedback";

        public static final String URL_MATCH_LIST = "/api/v1/match/list";

        public static final String URL_DATE_AGREE = "/api/v1/date/agree";

        public static final String URL_DATE_REFUSE = "/api/v1/date/refuse";

        public static final String URL_DATE_JOIN = "/api/v1/date/join";

        public static final String URL_DATE_CANCEL = "/api/v1/date/cancel";

        public static final String URL_DATE_LIST = "/api/v1/date/list";

        public static final String URL_DATE_CREATE = "/api/v1/date/create";

        public static final String URL_DATE_MY = "/api/v1/date/my";

        public static final String URL_DATE_SHOW = "/api/v1/date/show";

        public static final String URL_DATE_START = "/api/v1/date/start";

        public static final String URL_DATE_END = "/api/v1/date/end";

        public static final String URL_MSG_LOG = "/api/v1/msg/log";

        public static final String URL_MSG_COGNIZE = "/api/v1/msg/cognize";

        public static final String URL_MSG_UNCOGNIZE = "/api/v1/msg/uncognize";
        
        public static final String URL_MSG_AGREE = "/api/v1/msg/agree";

        public static final String URL_MSG_REFUSE = "/api/v1/msg/refuse";

        public static final String URL_RESET_PHONE = "/api/v1/reset/phone";

        public static final String URL_RESET = "/api/v1/reset";

        public static final String URL_COMPLAINT_ADD = "/api/v1/complaint/add";

    }

    /**
     * 本地存储 sharedPreference
     */
    public static final String PREF_SUBMITTED_CONTACTS = "submitted_contacts";

    /**
     * 微信分享类型
     */
    public static final String SHARE_TYPE_WEIXIN = "2";

    /**
     * Share types are Strings, like the picture types, and are compared by value.
     */
    public static final String SHARE_TYPE_FRIENDS = "3";

    /**
     * 认证常量
     */
    public static final class Auth {

        private Auth() {}

        /**
         * Holds the same string as LOVE_ACCOUNT_TYPE, but the two are separate constants, so
         * editing one leaves the other unchanged.
         */
        public static final String AUTHTOKEN_TYPE = "cn.dalrorix.love";

        public static final String LOVE_PROVIDER_AUTHORITY = "cn.dalrorix.love.sync";

        public static final String LOVE_ACCOUNT_TYPE = "cn.dalrorix.love";

        public static final String LOVE_ACCOUNT_NAME = "Love";
    }

    /**
     * 注册/登录相关参数名称
     */
    public static final String PARAM_PHONE_REGISTER_LAW = "registerLaw";

    public static final String PARAM_PASSWORD = "passwd";

    public static final String PARAM_PASSWD_HX = "passwd_hx";

    public static final String PARAM_PHONE_NUMBER = "phoneNumber";

    public static final String PARAM_USERNAME_HX = "username_hx";

    /**
     * 访客账号名称
     */
    public static final String VISITOR_ACCOUNT_NAME = "0";

    /**
     * 社会关系Key
     */
    public static final String KEY_LD_RELATIONSHIP = "ldlelationship";

    public static final String KEY_LIVING_WITH_PARENTS = "livingWithParents";

    /**
     * 图片信息Key
     */
    public static final String KEY_PIC_INDEX = "pic_index";

    public static final String KEY_PIC_URL = "pic_url";

    public static final String KEY_PIC_ID = "pic_id";

    public static final String KEY_PIC_EDITABLE = "pic_editable";

    /**
     * 基本信息 Key
     */
    public static final String KEY_AGE = "age";

    public static final String KEY_HOUSE = "house";

    public static final String KEY_INCOME = "income";

    public static final String KEY_PROFESSION = "profession";

    public static final String KEY_BLOOD_TYPE = "bloodType";

    public static final String KEY_MARITAL_STATUS = "maritalStatus";

    public static final String KEY_CHARM_PART = "charmPart";

    public static final String KEY_KIDS = "kids";

    public static final String KEY_NICK_NAME = "nickName";

    public static final String KEY_USER_ID = "userId";

    /**
     * 条件选择常量 Key
     */
    public static final String KEY_CHOICE_MODE = "choice_mode";

    public static final String KEY_DEST_TAGS = "destTags";

    public static final String KEY_HOBBY = "hobby";

    public static final String KEY_MY_TAGS = "myTags";

    public static final String KEY_DEST_AGE = "destAge";

    /**
     * 参数信息 Key
     */
    public static final String KEY_CHOICES = "choices";

    public static final String KEY_CHOICE_NEED_CONFIRM = "need_confirm";

    public static final String KEY_TITLE = "title";

    public static final String KEY_AGE_MIN = "ageMin";

    public static final String KEY_AGE_MAX = "ageMax";

    public static final String KEY_ALBUM = "album";

    public static final String KEY_PROVINCE = "province";

    public static final String KEY_CITY = "city";

    public static final String KEY_USER_TYPE = "user_type";

    /**
     * Holds the same string "province" as KEY_PROVINCE, so a map or Bundle that receives both keys
     * keeps only the last value put. KEY_CITY_INDEX and KEY_CITY share "city" in the same way.
     */
    public static final String KEY_PROVINCE_INDEX = "province";

    public static final String KEY_CITY_INDEX = "city";

    public static final String KEY_BIRTHDAY = "birthday";

    public static final String KEY_HEIGHT = "height";

    public static final String KEY_WEIGHT = "weight";

    public static final String KEY_DEST_USER = "dest_user";

    public static final String KEY_DEST_USER_ID = "dest_user_id";

    public static final String KEY_IMEI = "imei";

    public static final String KEY_TOTAL_FEE = "totalFee";

    public static final String KEY_SMSID = "smsid";

    public static final String KEY_CHECKED_INDEX = "checked_index";

    public static final String KEY_CHECKED_INDEXES = "checked_indexes";

    public static final String KEY_OPTION_PRIVATE_SETTING = "option_private";

    public static final String KEY_OPTION_SYSTEM_SETTING = "option_system";

    public static final String KEY_ORDER = "order";

    public static final String KEY_DESC = "desc";

    public static final String KEY_ACT_ID = "actId";

    public static final String KEY_PREMARITAL_SEX = "premaritalSex";

    public static final String KEY_EDUCATION = "education";

    public static final String KEY_GENDER = "gender";

    public static final String KEY_FLOWER_NUM = "flowerNum";

    public static final String KEY_SHOW_ID = "showId";
    public static final String KEY_SHARE = "share";
    public static final String KEY_SHARE_URL = "shareUrl";
    public static final String KEY_SHARE_INFO = "shareInfo";
    public static final String KEY_SHARE_PIC = "sharePic";

    public static final String KEY_VIP_TIME = "vipTime";

    public static final String KEY_COMPLAINT_NICKNAME = "complaint_nickname";

    public static final String KEY_COMPLAINT_CHEAT = "complaint_cheat";

    public static final String KEY_COMPLAINT_HARASS = "complaint_harass";

    public static final String KEY_COMPLAINT_WINEHOLDER = "complaint_wineholder";

    public static final String KEY_COMPLAINT_FRAUD = "complaint_fraud";

    public static final String KEY_COMPLAINT_SURROGACY = "complaint_surrogacy";

    public static final String KEY_COMPLAINT_LAWBROKEN = "complaint_lawbroken";

    public static final String KEY_COMPLAINT_VIOLENCE = "complaint_violence";

    public static final String KEY_COMPLAINT_OTHER = "complaint_other";

    /**
     * Key of forward message id
     */
    public static final String KEY_FORWARD_MSG_ID = "forward_msg_id";

    public static final String KEY_IS_VISITOR = "is_visitor";

    public static final String KEY_DATE_IS_OWN = "is_own";

    public static final String KEY_DATE_COMPLAINT = "complaint_info";

    public static final String KEY_DATE_SHOW_INFO = "show_info";

    public static final String KEY_DATE_ID = "date_id";

    /**
     * dialog 标签
     */
    public static final String DIALOG_TAG_MSG_ACTION = "msg_action";

    public static final String DIALOG_TAG_MSG_RESEND = "msg_resend";

    public static final String DIALOG_TAG_MSG_BLACKLIST = "msg_blacklist";

    public static final String DIALOG_TAG_SET_AGE_RANGE = "set_age_range";

    public static final String DIALOG_TAG_PROGRESS = "progress";

    public static final String DIALOG_TAG_SELECT_PIC = "select_pic";

    public static final String DIALOG_TAG_TIME_PICKER = "time_picker";

    public static final String DIALOG_TAG_DATE_PICKER = "date_picker";

    /**
     * 返回值常量 Code
     */
    public static class ResultCode {

        private ResultCode() {}

        /**
         * Value 0 equals Activity.RESULT_CANCELED, which is also the code an activity returns when
         * it finishes without calling setResult.
         */
        public static final int RESULT_CODE_ = 0;

        /**
         * The remaining codes start at 100, above Activity.RESULT_FIRST_USER (1), so they cannot
         * be confused with RESULT_OK (-1) or RESULT_CANCELED (0).
         */
        public static final int RESULT_CODE_CHOICE_INDEX = 100;

        public static final int RESULT_CODE_NICK_NAME = 200;

        public static final int RESULT_CODE_DESC = 300;

        public static final int RESULT_CODE_JOIN_DATE = 400;

        public static final int RESULT_CODE_CANCEL_DATE = 410;

    }

    /**
     * 每一页Emoji的资源名，最后一个为删除键，资源名以“ee_”作为前缀
     */
    public static List<String> EMOJI_RES_PAGE_ONE = getEmojiRes(0);

    /**
     * Built right after EMOJI_RES_PAGE_ONE during static initialization; both are mutable
     * ArrayLists shared by every reader.
     */
    public static List<String> EMOJI_RES_PAGE_TWO = getEmojiRes(1);

    /**
     * 获取Emoji资源名称
     * @param emojiPage 页码，0为第一页，其余为第二页
     * @return 该页的资源名列表，末尾为删除键
     */
    public static List<String> getEmojiRes(int emojiPage) {
        // Page 0 takes ee_1 through ee_20 (20 names). Any other value, negatives included, takes
        // ee_21 through ee_35 (15 names).
        int index;
        int end;
        if (emojiPage == 0) {
            index = 1;
            end = 20;
        } else {
            index = 21;
            // This runs while Constants is still loading. DEFAULT_EMOJI_AMOUNT and
            // RES_DELETE_EMOJI are compile-time constants, so they already hold their values here.
            end = DEFAULT_EMOJI_AMOUNT;
        }
        // Capacity 21 fits page 0 exactly, 20 emoji plus the delete key; page two fills 16 slots.
        List<String> resList = new ArrayList<String>(21);
        // The bound is inclusive: an index equal to end is still added, so page 0 ends with ee_20.
        while (index <= end) {
            resList.add("ee_" + index);
            index++;
        }
        // The delete key is appended last on every page, so the item at size-1 is always
        // RES_DELETE_EMOJI.
        resList.add(RES_DELETE_EMOJI);
        // A new list is built on each call, so changing the returned list does not affect another
        // call's result.
        return resList;
    }

}

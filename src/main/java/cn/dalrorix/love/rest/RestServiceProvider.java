/*
 * Wraps a Retrofit RestAdapter as one client for the app's REST API. Every public method builds a
 * fresh service proxy with restAdapter.create and forwards its arguments. Because each service
 * method returns its response type directly, every call blocks the calling thread until the HTTP
 * response is parsed. For account calls the stored authToken is passed first, in the slot
 * UserService declares as the userId parameter, so setAuthToken must run before those calls.
 * Login, registration, reset, options and msguser send no token, and the password, system message
 * and feedback calls send whatever userId their caller gives.
 */
package cn.dalrorix.love.rest;

import android.webkit.MimeTypeMap;

import cn.dalrorix.love.core.Date;

import java.io.File;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.mime.TypedFile;

public class RestServiceProvider {
	/**
	 * Builds every service proxy; it is supplied once through the constructor and never replaced.
	 */
	private RestAdapter restAdapter;
	/**
	 * Null until setAuthToken is called; token-bearing methods read it at call time, so a later
	 * setAuthToken changes all following requests.
	 */
	private String authToken;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

	public RestServiceProvider(RestAdapter restAdapter) {
		this.restAdapter = restAdapter;
	}

	/**
	 * Each getter asks the adapter for a new proxy on every call and caches nothing, so requests
	 * share no per-service state.
	 */
	private RegisterService getRegisterService() {
		return restAdapter.create(RegisterService.class);
	}

	private ResetService getResetService() {
		return restAdapter.create(ResetService.class);
	}

	private OptionsService getOptionsService() {
		return restAdapter.create(OptionsService.class);
	}

	private UserService getUserService() {
		return restAdapter.create(UserService.class);
	}

	private MatchService getMatchService() {
		return restAdapter.create(MatchService.class);
	}

	private OrderService getOrderService() {
		return restAdapter.create(OrderService.class);
	}

	private DateService getDateService() {
		return restAdapter.create(DateService.class);
	}

    private FeedbackService getFeedbackService() {
        return restAdapter.create(FeedbackService.class);
    }

    private IdentifyService getIdentifyService() {
        return restAdapter.create(IdentifyService.class);
    }

	/**
	 * The phone number goes in the URL query and the password in the form body, as
	 * UserService.login declares.
	 */
	public LoginResponse login(String phoneNumber, String passwd) {
		return getUserService().login(phoneNumber, passwd);
	}

	public LoginResponse visitorLogin(String gender) {
		return getUserService().visitorLogin(gender);
	}

	/**
	 * First step of sign-up: the response carries an smsid, the value that registerValidate and
	 * register then take along with the captcha or password.
	 */
	public SmsIdResponse registerPhone(String phoneNumber, String imei) {
		return getRegisterService().registerPhone(phoneNumber, imei);
	}

	public RestResponse registerValidate(String captcha, String smsid) {
		return getRegisterService().registerValidate(captcha, smsid);
	}

	public RegisterResponse register(String passwd, String smsid) {
		return getRegisterService().register(passwd, smsid);
	}

	/**
	 * Same request as register(passwd, smsid) but also sends a latitude and longitude.
	 */
	public RegisterResponse register(String passwd, String smsid, double latitude, double longitude) {
        return getRegisterService().register(passwd, smsid, latitude, longitude);
    }

	/**
	 * Password reset follows the same smsid sequence as registration: resetPhone, then
	 * resetValidate, then resetPassword.
	 */
	public SmsIdResponse resetPhone(String phoneNumber, String imei) {
		return getResetService().resetPhone(phoneNumber, imei);
	}

	public ResetResponse resetValidate(String captcha, String smsid) {
		return getResetService().resetValidate(captcha, smsid);
	}

	/**
	 * Sends the userId given by the caller rather than authToken.
	 */
	public RestResponse resetPassword(String userId, String newPasswd) {
		return getResetService().resetPassword(userId, newPasswd);
	}

    /**
     * UserService sends the token and the contact as form fields, not as query parameters.
     */
    public RestResponse addContact(String contact) {
        return getUserService().addContact(authToken, contact);
    }

	public OptionsResponse options() {
		return getOptionsService().dictOptions();
	}

	/**
	 * The second argument is always sent as an empty string.
	 */
	public BuyOptionsResponse buyOptions() {
		return getOptionsService().buyOptions(authToken, "");
	}

	/**
	 * update1 through update5 each send authToken as the userId query value plus one group of
	 * profile fields.
	 */
	public RestResponse update1(String nickName, double latitude, double longitude) {
		return getUserService().update1(authToken, nickName, latitude, longitude);
	}

	public RestResponse update2(int gender, int age, String birthday, String identity) {
		return getUserService().update2(authToken, gender, age, birthday, identity);
	}

	public RestResponse update3(int height, int weight, String profession, String income, String education) {
		return getUserService().update3(authToken, height, weight, profession, income, education);
	}

	public RestResponse update4(String tagIds) {
		return getUserService().update4(authToken, tagIds);
	}

	public RestResponse update5(String tagIds, int gender, int ageMin, int ageMax) {
		return getUserService().update5(authToken, tagIds, gender, ageMin, ageMax);
	}

	public MatchUsersResponse matchList() {
		return getMatchService().matchList(authToken);
	}

	public RestResponse cognize(long cognizeUserId, String msg) {
		return getMatchService().cognize(authToken, cognizeUserId, msg);
	}

	public RestResponse unCognize(long cognizeUserId) {
		return getMatchService().unCognize(authToken, cognizeUserId);
	}

	public RestResponse agree(long cognizeUserId) {
		return getMatchService().agree(authToken, cognizeUserId);
	}

	public RestResponse refuse(long cognizeUserId) {
		return getMatchService().refuse(authToken, cognizeUserId);
	}

	public RestResponse showInfoSet(long cognizeUserId, Map<String, String> keyVals) {
		return getMatchService().showInfoSet(authToken, cognizeUserId, keyVals);
	}

	public RestResponse addCollect(long collectUserId) {
		return getMatchService().addCollect(authToken, collectUserId);
	}

	public RestResponse unCollect(long collectUserId) {
		return getMatchService().unCollect(authToken, collectUserId);
	}

	/**
	 * Needs no token; it looks the user up by hxUserName alone.
	 */
	public UserBriefResponse msguser(String hxUserName) {
		return getUserService().msguser(hxUserName);
	}

	public ContactResponse addressBook() {
		return getUserService().addressBook(authToken);
	}

	public ContactResponse addressBook(String userType) {
		return getUserService().addressBook(authToken, userType);
	}

	/**
	 * Without a page number the first page is requested, the same as dateList(1).
	 */
	public DateListResponse dateList() {
		return getDateService().listDate(authToken, 1);
	}

	public DateListResponse dateList(int pageId) {
		return getDateService().listDate(authToken, pageId);
	}

	/**
	 * Same default of page 1 as dateList().
	 */
	public DateListResponse myDate() {
		return getDateService().myDate(authToken, 1);
	}

	public DateListResponse myDate(int pageId) {
		return getDateService().myDate(authToken, pageId);
	}

	/**
	 * Unpacks the Date into separate arguments, so a null date throws NullPointerException before
	 * any request is made.
	 */
	public RestResponse createDate(Date date) {
		return getDateService().createDate(authToken,
				date.getSubject(),
				date.getFee(),
				date.getDateTime(),
				date.getAddress(),
				date.getDesc(),
				date.getDateType());
	}

	public RestResponse joinDate(long dateId, String msg) {
		return getDateService().joinDate(authToken, dateId, msg);
	}

	public RestResponse agreeDate(long dateId, String destUserId) {
		return getDateService().agreeDate(authToken, dateId, destUserId);
	}

	public RestResponse refuseDate(long dateId, String destUserId) {
		return getDateService().refuseDate(authToken, dateId, destUserId);
	}

    public RestResponse cancelDate(long dateId) {
        return getDateService().cancelDate(authToken, dateId);
    }

	public DateResponse showDate(long dateId) {
		return getDateService().showDate(authToken, dateId);
	}

	public ProfileResponse profile() {
		return getUserService().profile(authToken);
	}

	/**
	 * The given userId is sent as destUserId while the token still fills userId; profile() leaves
	 * destUserId out.
	 */
	public ProfileResponse profile(long userId) {
		return getUserService().profile(authToken, userId);
	}

	public RestResponse updateDesc(String desc) {
		return getUserService().updateDesc(authToken, desc);
	}

	public UserResponse account() {
		return getUserService().account(authToken);
	}

	/**
	 * The payment map is passed unchanged to OrderService, as is the map in orderWeixinPay.
	 */
	public OrderResponse orderAliPay(Map<String, String> paymentInfo) {
		return getOrderService().orderAliPay(authToken, paymentInfo);
	}

	public OrderWxPayResponse orderWeixinPay(Map<String, String> paymentInfo) {
		return getOrderService().orderWeixinPay(authToken, paymentInfo);
	}

	/**
	 * ver is sent as an empty string here and in share.
	 */
	public RestResponse praise() {
		return getUserService().praise(authToken, "");
	}

	/**
	 * cmd is sent as the actType query value.
	 */
	public RestResponse share(String cmd) {
		return getUserService().share(authToken, "", cmd);
	}

	public ProfileDetailResponse info() {
		return getUserService().info(authToken);
	}

	/**
	 * As with profile(long), the id goes out as destUserId next to the token.
	 */
	public ProfileDetailResponse info(long userId) {
		return getUserService().info(authToken, userId);
	}

	/**
	 * Each map entry becomes its own query parameter next to userId, e.g. {nickName=a} adds
	 * &nickName=a to the URL.
	 */
	public RestResponse update(Map<String, String> fieldsMap) {
		return getUserService().update(authToken, fieldsMap);
	}

	/**
	 * Reuses the update2 endpoint but sends only the gender, leaving age, birthday and identity
	 * out of the query.
	 */
	public RestResponse update2(int gender) {
		return getUserService().update2(authToken, gender);
	}

	public ProfileTargetResponse target() {
		return getUserService().target(authToken);
	}

	/**
	 * tagIds is sent as its own query parameter and the map entries are added beside it.
	 */
	public RestResponse updateTarget(String tagIds, Map<String, String> fieldsMap) {
		return getUserService().updateTarget(authToken, tagIds, fieldsMap);
	}

	/**
	 * Derives the multipart content type from the file's extension, e.g. a path ending in a.jpg
	 * gives jpg and then image/jpeg. MimeTypeMap returns null for an extension it does not know,
	 * so mimeType can be null here.
	 */
	public PicResponse uploadPic(String picType, File picFile) {
		// 获取文件的扩展名
		String extension = MimeTypeMap.getFileExtensionFromUrl(picFile.getPath());
		// 获取文件的mime type
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // TypedFile sends the file as the picFile part with that content type, while the token and
        // picType stay in the query.
        return getUserService().uploadPic(authToken, picType, new TypedFile(mimeType, picFile));
    }

	public RestResponse delPic(String picId) {
		return getUserService().delPic(authToken, picId);
	}

    public RestResponse idReq() {
        return getIdentifyService().req(authToken);
    }

    /**
     * Same as idReq() with a fee argument added.
     */
    public RestResponse idReq(String fee) {
        return getIdentifyService().req(authToken, fee);
    }

    public RestResponse validate(String name, String idNo) {
        return getIdentifyService().validate(authToken, name, idNo);
    }

    /**
     * Uses the caller's userId, not authToken; the old and new passwords go in the form body.
     */
    public RestResponse modifyPassWord(String userId, String passwd, String newPasswd) {
        return getUserService().modifyPassword(userId, passwd, newPasswd);
    }

    /**
     * flag is sent as the sysmsgFlag query value.
     */
    public RestResponse modifySystemIntent(String userId, String flag) {
        return getUserService().setSysmsg(userId, flag);
    }

    /**
     * Feedback calls, like submitComplaint and getReplies, take the userId from the caller rather
     * than the stored token.
     */
    public RestResponse submitFeedBack(String userId, String content) {
        return getFeedbackService().add(userId, content);
    }

    public RestResponse submitComplaint(String userId, String destUserId, String content) {
        return getFeedbackService().complaint(userId, destUserId, content);
    }

    public HelpsResponse getReplies(String userId) {
        return getFeedbackService().list(userId);
    }
}

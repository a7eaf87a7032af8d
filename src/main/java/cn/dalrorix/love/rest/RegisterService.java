/*
 * Retrofit interface for sign-up. registerPhone takes a phone number and device id and returns an
 * SmsIdResponse, and the sms id it yields is what registerValidate checks against a captcha and
 * what register takes. Both register overloads post the password as a form field; one also sends
 * latitude and longitude.
 */
package cn.dalrorix.love.rest;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface RegisterService {

	//> POST /api/v1/reg?smsid=&latitude=&longitude= with the form field passwd
	@FormUrlEncoded
	@POST("/api/v1/reg")
	RegisterResponse register(@Field("passwd") String passwd, @Query("smsid") String smsid, @Query("latitude") double latitude, @Query("longitude") double longitude);

	//> POST /api/v1/reg?smsid= with the form field passwd
	//常规创建账号，不需要传经纬度
	@FormUrlEncoded
	@POST("/api/v1/reg")
	RegisterResponse register(@Field("passwd") String passwd, @Query("smsid") String smsid);

	//> /api/v1/reg/validate?captcha=&smsid=
	@GET("/api/v1/reg/validate")
	RestResponse registerValidate(@Query("captcha") String captcha, @Query("smsid") String smsid);

	//> /api/v1/reg/phone?phoneNumber=&deviceId=
	@GET("/api/v1/reg/phone")
	SmsIdResponse registerPhone(@Query("phoneNumber") String phoneNumber, @Query("deviceId") String deviceId);

}

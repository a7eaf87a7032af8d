/*
 * Retrofit interface for password reset. resetPhone returns an sms id for a phone number,
 * resetValidate checks the captcha for that sms id and returns a ResetResponse, and resetPassword
 * posts newPasswd as a form field for a userId.
 */
package cn.dalrorix.love.rest;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ResetService {

	//> /api/v1/reset/phone?phoneNumber=&deviceId=
	@GET("/api/v1/reset/phone")
	SmsIdResponse resetPhone(@Query("phoneNumber") String phoneNumber, @Query("deviceId") String deviceId);

	//> /api/v1/reset?captcha=&smsid=
	@GET("/api/v1/reset")
	ResetResponse resetValidate(@Query("captcha") String captcha, @Query("smsid") String smsid);

	//> POST /api/v1/user/passwdreset?userId= with the form field newPasswd
	@FormUrlEncoded
	@POST("/api/v1/user/passwdreset")
	RestResponse resetPassword(@Query("userId") String userId, @Field("newPasswd") String newPasswd);

}

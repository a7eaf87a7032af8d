package cn.dalrorix.love.rest;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ResetService {

	//> /api/v1/reset/phone?phoneNumber=&deviceId=
	@GET("/api/v1/reset/phone")
	SmsIdResponse resetPhone(@Query("phoneNumber") String phoneNumber, @Query("deviceId") String deviceId);

	//> /api/v1/reset?captcha=&smsid=
	@GET("/api/v1/reset")
	ResetResponse resetValidate(@Query("captcha") String captcha, @Query("smsid") String smsid);

	//> /api/v1/user/passwdreset?userId=&newPasswd=
	@GET("/api/v1/user/passwdreset")
	RestResponse resetPassword(@Query("userId") String userId, @Query("newPasswd") String newPasswd);

}

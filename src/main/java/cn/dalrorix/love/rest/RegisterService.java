package cn.dalrorix.love.rest;

import retrofit.http.GET;
import retrofit.http.Query;

public interface RegisterService {

	//> /api/v1/reg?passwd=&smsid=&latitude=&longitude=
	@GET("/api/v1/reg")
	RegisterResponse register(@Query("passwd") String passwd, @Query("smsid") String smsid, @Query("latitude") double latitude, @Query("longitude") double longitude);

	//> /api/v1/reg?passwd=&smsid=
	//常规创建账号，不需要传经纬度
	@GET("/api/v1/reg")
	RegisterResponse register(@Query("passwd") String passwd, @Query("smsid") String smsid);

	//> /api/v1/reg/validate?captcha=&smsid=
	@GET("/api/v1/reg/validate")
	RestResponse registerValidate(@Query("captcha") String captcha, @Query("smsid") String smsid);

	//> /api/v1/reg/phone?phoneNumber=&deviceId=
	@GET("/api/v1/reg/phone")
	SmsIdResponse registerPhone(@Query("phoneNumber") String phoneNumber, @Query("deviceId") String deviceId);

}

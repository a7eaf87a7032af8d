/*
 * Retrofit interface for the date endpoints. Each method runs the request synchronously and
 * returns the parsed response; userId names the acting user and dateId the date. createDate is the
 * only form POST, and the others are GETs with every argument in the query string. listDate and
 * myDate take a page number and return a DateListResponse.
 */
package cn.dalrorix.love.rest;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface DateService {

	/**
	 * msg is sent as a query parameter, so Retrofit URL-encodes it into the address.
	 */
	@GET("/api/v1/date/join")
	public RestResponse joinDate(@Query("userId") String userId, @Query("dateId") long dateId, @Query("msg") String msg);

	@FormUrlEncoded
	@POST("/api/v1/date/create")
	public RestResponse createDate(@Field("userId") String userId, @Field("subject") String subject, @Field("fee") String fee, @Field("dateTime") String dateTime, @Field("address") String address, @Field("desc") String desc, @Field("dateType") String dateType);

	@GET("/api/v1/date/list")
	public DateListResponse listDate(@Query("userId") String userId, @Query("page") int page);

	@GET("/api/v1/date/show")
	public DateResponse showDate(@Query("userId") String userId, @Query("dateId") long dateId);

	/**
	 * agreeDate and refuseDate take the same three arguments and differ only in path.
	 */
	@GET("/api/v1/date/agree")
	public RestResponse agreeDate(@Query("userId") String userId, @Query("dateId") long dateId, @Query("destUserId") String destUserId);

	@GET("/api/v1/date/refuse")
	public RestResponse refuseDate(@Query("userId") String userId, @Query("dateId") long dateId, @Query("destUserId") String destUserId);

	@GET("/api/v1/date/cancel")
	public RestResponse cancelDate(@Query("userId") String userId, @Query("dateId") long dateId);

	@GET("/api/v1/date/my")
	public DateListResponse myDate(@Query("userId") String userId, @Query("page") int page);

	@GET("/api/v1/date/start")
	public RestResponse startDate(@Query("userId") String userId, @Query("dateId") long dateId);

	@GET("/api/v1/date/end")
	public RestResponse endDate(@Query("userId") String userId, @Query("dateId") long dateId);

}

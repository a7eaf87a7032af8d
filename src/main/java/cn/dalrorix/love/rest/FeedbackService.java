/*
 * Retrofit interface for feedback. list returns help and feedback entries for a user, add sends
 * the content as a GET query parameter, and complaint posts a form naming destUserId.
 */
package cn.dalrorix.love.rest;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FeedbackService {

	@GET("/api/v1/feedback")
	public HelpsResponse list(@Query("userId") String userId);

	@GET("/api/v1/feedback/add")
	public RestResponse add(@Query("userId") String userId, @Query("content") String content);

	@FormUrlEncoded
	@POST("/api/v1/complaint/add")
	public RestResponse complaint(@Field("userId") String userId, @Field("destUserId") String destUserId, @Field("content") String content);

}

/*
 * Retrofit interface for matching and per-user actions. All are synchronous GETs that take the
 * acting user's id as a string and the other user's id as a long. The actions come in pairs:
 * cognize and uncognize, agree and refuse for a request from fromUserId, and addCollect and
 * unCollect.
 */
package cn.dalrorix.love.rest;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface MatchService {

	@GET("/api/v1/match/list")
	MatchUsersResponse matchList(@Query("userId") String userId);

	@GET("/api/v1/msg/cognize")
	RestResponse cognize(@Query("userId") String userId, @Query("cognizeUserId") long cognizeUserId, @Query("msg") String msg);

	@GET("/api/v1/msg/uncognize")
	RestResponse unCognize(@Query("userId") String userId, @Query("cognizeUserId") long cognizeUserId);

	@GET("/api/v1/msg/refuse")
	RestResponse refuse(@Query("userId") String userId, @Query("fromUserId") long fromUserId);

	@GET("/api/v1/msg/agree")
	RestResponse agree(@Query("userId") String userId, @Query("fromUserId") long fromUserId);

	/**
	 * Each map entry becomes its own query parameter, e.g. an entry k to v adds k=v beside userId
	 * and cognizeUserId.
	 */
	@GET("/api/v1/user/showInfoSet")
	RestResponse showInfoSet(@Query("userId") String userId, @Query("cognizeUserId") long cognizeUserId, @QueryMap Map<String, String> infoSet);

	@GET("/api/v1/user/addCollect")
	RestResponse addCollect(@Query("userId") String userId, @Query("collectUserId") long collectUserId);

	@GET("/api/v1/user/unCollect")
	RestResponse unCollect(@Query("userId") String userId, @Query("collectUserId") long collectUserId);

}

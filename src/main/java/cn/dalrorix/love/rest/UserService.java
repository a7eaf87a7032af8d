/*
 * Declares the user endpoints under /api/v1/user for Retrofit 1, which turns each annotated method
 * into a blocking HTTP call on the proxy that RestAdapter.create returns. Most methods are GETs
 * whose arguments, profile edits included, all travel as query parameters. The userId value is
 * whatever the caller passes, and RestServiceProvider fills it with its auth token for account
 * calls. Overloads share a path and differ only in which parameters they add.
 */
package cn.dalrorix.love.rest;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

public interface UserService {

	@FormUrlEncoded
	@POST("/api/v1/user/login")
	LoginResponse login(@Query("phoneNumber") String phoneNumber, @Field("passwd") String passwd);

	@GET("/api/v1/user/login/visitor")
	LoginResponse visitorLogin(@Query("gender") String gender);

    /**
     * Both values travel as form fields, so neither appears in the URL.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/addContact")
    RestResponse addContact(@Field("userId") String userId, @Field("contact") String contact);

    @GET("/api/v1/user/update1")
	RestResponse update1(@Query("userId") String userId, @Query("nickName") String nickName,
						 @Query("latitude") double latitude, @Query("longitude") double longitude);

	/**
	 * Both update2 overloads hit one path; this one sends just userId and gender.
	 */
	@GET("/api/v1/user/update2")
	RestResponse update2(@Query("userId") String userId, @Query("gender") int gender);

	@GET("/api/v1/user/update2")
	RestResponse update2(@Query("userId") String userId,
						 @Query("gender") int gender,
						 @Query("age") int age,
						 @Query("birthday") String birthday,
						 @Query("identity") String identity);

	@GET("/api/v1/user/update3")
	RestResponse update3(@Query("userId") String userId,
						 @Query("height") int height,
						 @Query("weight") int weight,
						 @Query("profession") String profession,
						 @Query("income") String income,
						 @Query("education") String education);

	@GET("/api/v1/user/update4")
	RestResponse update4(@Query("userId") String userId, @Query("tagIds") String tagIds);

	@GET("/api/v1/user/update5")
	RestResponse update5(@Query("userId") String userId,
						 @Query("tagIds") String tagIds,
						 @Query("gender") int gender,
						 @Query("ageMin") int ageMin,
						 @Query("ageMax") int ageMax);

    @GET("/api/v1/user/msguser")
    UserBriefResponse msguser(@Query("hxUserName") String hxUserName);

	/**
	 * The userType overload adds one query value to the same path.
	 */
	@GET("/api/v1/user/addressBook")
	ContactResponse addressBook(@Query("userId") String userId);

	@GET("/api/v1/user/addressBook")
	ContactResponse addressBook(@Query("userId") String userId, @Query("userType") String userType);

	/**
	 * Without destUserId the query carries only userId; the overload below adds the other user's
	 * id.
	 */
	@GET("/api/v1/user/index")
	ProfileResponse profile(@Query("userId") String userId);

	@GET("/api/v1/user/index")
	ProfileResponse profile(@Query("userId") String userId, @Query("destUserId") long destUserId);

	@GET("/api/v1/user/updateDesc")
	RestResponse updateDesc(@Query("userId") String userId, @Query("newDesc") String newDesc);

	@GET("/api/v1/user/account")
	UserResponse account(@Query("userId") String userId);

	@GET("/api/v1/user/praise")
	RestResponse praise(@Query("userId") String userId, @Query("ver") String ver);

	/**
	 * actType receives the value that RestServiceProvider.share passes as cmd.
	 */
	@GET("/api/v1/user/share")
	RestResponse share(@Query("userId") String userId, @Query("ver") String ver, @Query("actType") String actType);

	@GET("/api/v1/user/info")
	ProfileDetailResponse info(@Query("userId") String userId);

	@GET("/api/v1/user/info")
	ProfileDetailResponse info(@Query("userId") String userId, @Query("destUserId") long destUserId);

	@GET("/api/v1/user/update")
	RestResponse update(@Query("userId") String userId, @QueryMap Map<String, String> fieldsMap);

	@GET("/api/v1/user/target")
	ProfileTargetResponse target(@Query("userId") String userId);

	@GET("/api/v1/user/target")
	ProfileTargetResponse target(@Query("userId") String userId, @Query("destUserId") long destUserId);

	/**
	 * tagIds is a fixed parameter, and the map adds any further target fields.
	 */
	@GET("/api/v1/user/target/update")
	RestResponse updateTarget(@Query("userId") String userId,
							  @Query("tagIds") String tagIds,
							  @QueryMap Map<String, String> fieldsMap);

	@Multipart
	@POST("/api/v1/user/uploadPic")
	PicResponse uploadPic(@Query("userId") String userId,
						  @Query("picType") String picType,
						  @Part("picFile") TypedFile picFile);

	@GET("/api/v1/user/delPic")
	RestResponse delPic(@Query("userId") String userId, @Query("picId") String picId);

    /**
     * The old and new passwords are form fields while userId stays in the query.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/passwdUpdate")
    RestResponse modifyPassword(@Query("userId") String userId,
                                @Field("oldPasswd") String oldPasswd,
                                @Field("newPasswd") String newPasswd);

    /**
     * RestServiceProvider.modifySystemIntent calls this with its flag as sysmsgFlag.
     */
    @GET("/api/v1/user/sysmsg")
    RestResponse setSysmsg(@Query("userId") String userId, @Query("sysmsgFlag") String sysmsgFlag);
}

/*
 * Retrofit interface for identity checks: req has an overload that adds feeFlag on the same path,
 * and validate sends name and identity as query parameters.
 */
package cn.dalrorix.love.rest;

import retrofit.http.GET;
import retrofit.http.Query;

public interface IdentifyService {

	@GET("/api/v1/id/req")
	RestResponse req(@Query("userId") String userId);

	@GET("/api/v1/id/req")
	RestResponse req(@Query("userId") String userId, @Query("feeFlag") String feeFlag);

	@GET("/api/v1/id/validate")
	RestResponse validate(@Query("userId") String userId, @Query("name") String name, @Query("identity") String identity);

}

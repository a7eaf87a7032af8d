/*
 * Retrofit interface: dictOptions calls the same two dictionary paths as DictService, and
 * buyOptions fetches purchase options for a user and a version.
 */
package cn.dalrorix.love.rest;

import retrofit.http.GET;
import retrofit.http.Query;

public interface OptionsService {

	@GET("/api/v1/dict/options")
	OptionsResponse dictOptions();

	@GET("/api/v1/dict/options")
	OptionsResponse dictOptions(@Query("optionType") String optionType);

	@GET("/api/v1/buy/options")
	BuyOptionsResponse buyOptions(@Query("userId") String userId, @Query("ver") String ver);

}

/*
 * Two overloads call the same GET endpoint; one adds an optionType query parameter.
 */
package cn.dalrorix.love.rest;

import retrofit.http.GET;
import retrofit.http.Query;

public interface DictService {

	@GET("/api/v1/dict/options")
	OptionsResponse options();

	@GET("/api/v1/dict/options")
	OptionsResponse options(@Query("optionType") String optionType);

}

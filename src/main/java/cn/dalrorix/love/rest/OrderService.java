/*
 * Retrofit interface for creating payment orders. Both calls send userId plus every entry of
 * params as query parameters, and differ only in path and response type.
 */
package cn.dalrorix.love.rest;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface OrderService {

	@GET("/api/v1/order/create")
	OrderResponse orderAliPay(@Query("userId") String userId, @QueryMap Map<String, String> params);

	@GET("/api/v1/order/create/wx")
	OrderWxPayResponse orderWeixinPay(@Query("userId") String userId, @QueryMap Map<String, String> params);

}

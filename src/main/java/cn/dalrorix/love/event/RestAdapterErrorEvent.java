/*
 * Carries the RetrofitError of a failed request so listeners can inspect it through getCause.
 */
package cn.dalrorix.love.event;

import retrofit.RetrofitError;

/**
 * Any other failed request.
 */
public class RestAdapterErrorEvent {

	private RetrofitError cause;

	public RestAdapterErrorEvent(RetrofitError cause) {
		this.cause = cause;
	}

	public RetrofitError getCause() {
		return cause;
	}

}

package cn.dalrorix.love.event;

import retrofit.RetrofitError;

/**
 * The server refused the login parameters (HTTP 404 with code 101).
 */
public class UnAuthorizedErrorEvent {

	private RetrofitError cause;

	public UnAuthorizedErrorEvent(RetrofitError cause) {
		this.cause = cause;
	}

	public RetrofitError getCause() {
		return cause;
	}

}

package cn.dalrorix.love.event;

import retrofit.RetrofitError;

/**
 * A request failed because the network could not be reached.
 */
public class NetworkErrorEvent {

	private RetrofitError cause;

	public NetworkErrorEvent(RetrofitError cause) {
		this.cause = cause;
	}

	public RetrofitError getCause() {
		return cause;
	}

}

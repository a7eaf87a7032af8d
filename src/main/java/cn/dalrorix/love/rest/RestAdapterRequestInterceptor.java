package cn.dalrorix.love.rest;

import cn.dalrorix.love.LoveApp;
import cn.dalrorix.love.core.UserAgentProvider;

import retrofit.RequestInterceptor;

/**
 * Intercepts calls to server REST api and manipulates users request before it
 * is sent: adds the user agent and the platform, version and channel parameters.
 */
public class RestAdapterRequestInterceptor implements RequestInterceptor {

	private UserAgentProvider userAgentProvider;

	public RestAdapterRequestInterceptor(UserAgentProvider userAgentProvider) {
		this.userAgentProvider = userAgentProvider;
	}

	@Override
	public void intercept(RequestFacade requestFacade) {
		requestFacade.addHeader("User-Agent", userAgentProvider.get());
		requestFacade.addQueryParam("platform", LoveApp.getInstance().platform);
        requestFacade.addQueryParam("ver", LoveApp.getInstance().ver);
        requestFacade.addQueryParam("qd", LoveApp.getInstance().qd);
	}
}

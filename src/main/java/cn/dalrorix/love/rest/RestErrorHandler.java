/*
 * Retrofit error handler that sorts each failed call into one of three event-bus events, then
 * returns the same error so Retrofit passes it on to the caller. Network failures are checked
 * first. Otherwise, a 404 whose body parses as an ApiError with code 101 counts as a login
 * failure, and anything else is a general REST error. A null cause posts nothing and is returned
 * unchanged.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.event.NetworkErrorEvent;
import cn.dalrorix.love.event.RestAdapterErrorEvent;
import cn.dalrorix.love.event.UnAuthorizedErrorEvent;

import de.greenrobot.event.EventBus;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class RestErrorHandler implements ErrorHandler {

    /**
     * A 404 marks a login failure only together with code 101 in the body; a 404 with any other
     * body goes to the general error event.
     */
    public final static int HTTP_NOT_FOUND = 404;
    public final static int INVALID_LOGIN_PARAMETERS = 101;

    //================================================================================================================
    // Private Fields
    //================================================================================================================

    private EventBus eventBus;

    //================================================================================================================
    // Constructors
    //================================================================================================================

    public RestErrorHandler(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    //================================================================================================================
    // Overridden Methods
    //================================================================================================================

    /**
     * Intercepts REST Adapter errors and broadcasts them via the event bus.
     */
    @Override
    public Throwable handleError(RetrofitError cause) {
        if (cause != null) {
            // Checked first, so the response body of a network failure is never inspected.
            if (cause.isNetworkError()) {
                eventBus.post(new NetworkErrorEvent(cause));
            } else if (isUnAuthorized(cause)) {
                eventBus.post(new UnAuthorizedErrorEvent(cause));
            } else {
                eventBus.post(new RestAdapterErrorEvent(cause));
            }
        }
        // The cause is returned unchanged, so the caller still receives the original error.
        return cause;
    }

    private boolean isUnAuthorized(RetrofitError cause) {
        boolean authFailed = false;
        // check codes and response
        if (cause.getResponse() != null && cause.getResponse().getStatus() == HTTP_NOT_FOUND) {
            // For example, a 404 whose code is 101 returns true, while a 404 with code 5, or a
            // 401, returns false.
            ApiError err = (ApiError) cause.getBodyAs(ApiError.class);
            if ((err != null) && (err.getCode() == INVALID_LOGIN_PARAMETERS)) {
                authFailed = true;
            }
        }
        return authFailed;
    }
}

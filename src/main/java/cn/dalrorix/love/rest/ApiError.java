package cn.dalrorix.love.rest;

/**
 * Error body of an HTTP error response, e.g. {"code":101} for a bad login.
 */
public class ApiError {

	public int code;

	public int getCode() {
		return code;
	}

}

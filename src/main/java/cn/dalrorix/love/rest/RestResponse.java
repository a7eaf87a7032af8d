package cn.dalrorix.love.rest;

/**
 * Base of every response: the JSON "status" object, whose code is 200 on success.
 */
public class RestResponse {

	public Status status;

	public Status getStatus() {
		return status;
	}

	public static class Status {

		public int code;
		public String message;

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

}

package cn.dalrorix.love.rest;

/**
 * A response whose status is not 200; the message is the status message.
 */
public class RestException extends Exception {

	public RestException(String message) {
		super(message);
	}

}

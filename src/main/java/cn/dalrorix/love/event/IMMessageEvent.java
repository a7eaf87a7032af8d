/*
 * Carries one message digest string; ImManager posts one for each resolved incoming message.
 */
package cn.dalrorix.love.event;

public class IMMessageEvent {

	private String message;

	public String getMessage() {
        return message;
    }

	public IMMessageEvent(String message) {
		this.message = message;
	}

}

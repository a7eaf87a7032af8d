/*
 * Holds one user id string, set by the constructor and only read afterwards.
 */
package cn.dalrorix.love.event;

public class CognizeEvent {

	private String cognizeUserId;

	public String getCognizeUserId() {
        return cognizeUserId;
    }

	public CognizeEvent(String cognizeUserId) {
		this.cognizeUserId = cognizeUserId;
	}

}

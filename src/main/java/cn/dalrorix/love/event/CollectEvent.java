/*
 * Holds one collected user's id string, set by the constructor and only read afterwards.
 */
package cn.dalrorix.love.event;

public class CollectEvent {

	private String collectUserId;

	public String getCollectUserId() {
        return collectUserId;
    }

	public CollectEvent(String collectUserId) {
		this.collectUserId = collectUserId;
	}

}

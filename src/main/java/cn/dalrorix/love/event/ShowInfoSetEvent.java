/*
 * Pairs a key with a checked flag, both in public, mutable fields.
 */
package cn.dalrorix.love.event;

public class ShowInfoSetEvent {

	public String key;
	public boolean checked;

	public ShowInfoSetEvent(String key, boolean checked) {
		this.key = key;
		this.checked = checked;
	}

}

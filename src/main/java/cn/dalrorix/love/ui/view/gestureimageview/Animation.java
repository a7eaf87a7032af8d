/*
 * A single animation step applied to a GestureImageView at a given time.
 */
package cn.dalrorix.love.ui.view.gestureimageview;

public interface Animation {
	public boolean update(GestureImageView view, long time);
}

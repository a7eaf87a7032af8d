/*
 * Callback for each x and y step of a move animation.
 */
package cn.dalrorix.love.ui.view.gestureimageview;

public interface MoveAnimationListener {
	public void onMove(float x, float y);
}

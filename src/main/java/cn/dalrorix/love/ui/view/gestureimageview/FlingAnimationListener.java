/*
 * Callbacks for each move to x and y during a fling, and for its end.
 */
package cn.dalrorix.love.ui.view.gestureimageview;

public interface FlingAnimationListener {

	public void onMove(float x, float y);

	public void onComplete();

}

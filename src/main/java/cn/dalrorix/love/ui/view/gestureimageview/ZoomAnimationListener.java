/*
 * Callbacks for each zoom step, with a scale and x and y values, and for its end.
 */
package cn.dalrorix.love.ui.view.gestureimageview;

public interface ZoomAnimationListener {
	public void onZoom(float scale, float x, float y);

	public void onComplete();
}

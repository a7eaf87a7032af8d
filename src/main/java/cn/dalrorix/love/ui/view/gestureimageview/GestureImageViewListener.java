/*
 * Callbacks for the scale, the position and the touch point of a GestureImageView.
 */
package cn.dalrorix.love.ui.view.gestureimageview;

public interface GestureImageViewListener {

    public void onScale(float scale);

    public void onPosition(float x, float y);

    public void onTouch(float x, float y);
}

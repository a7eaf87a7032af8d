/*
 * Records the velocities of the most recent fling so they can be read after the gesture; both stay
 * 0 until the first fling.
 */
package cn.dalrorix.love.ui.view.gestureimageview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {

    private float mVelocityX;
    private float mVelocityY;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mVelocityX = velocityX;
        mVelocityY = velocityY;
        // Returning true marks the fling as handled.
        return true;
    }

    public float getVelocityX() {
        return mVelocityX;
    }

    public float getVelocityY() {
        return mVelocityY;
    }

}

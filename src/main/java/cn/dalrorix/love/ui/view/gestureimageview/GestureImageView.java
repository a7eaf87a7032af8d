package cn.dalrorix.love.ui.view.gestureimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view the animations and listeners of this package act on. Nothing in the app drives them,
 * so it behaves as a plain ImageView.
 */
public class GestureImageView extends ImageView {

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Rotates each page about its Y axis: position 1 gives -30 degrees, and -1 gives 30.
 */
package cn.dalrorix.love.ui.pagetransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Description: 页面旋转效果
 */
public class RotationPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setRotationY(-30f*position);
    }
}

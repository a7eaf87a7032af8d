/*
 * Scales pages by |(|position| - 1)| / 2 + 0.5: position 0 gives 1, ±0.5 gives 0.75, and ±1 gives
 * 0.5.
 */
package cn.dalrorix.love.ui.pagetransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Description: 页面滑动时的缩放效果
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float normalizedPosition = Math.abs( Math.abs( position ) - 1 );
        page.setScaleX( normalizedPosition / 2 + 0.5f );
        page.setScaleY( normalizedPosition / 2 + 0.5f );
    }
}

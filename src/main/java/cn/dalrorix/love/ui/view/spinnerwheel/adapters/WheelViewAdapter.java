package cn.dalrorix.love.ui.view.spinnerwheel.adapters;

import android.view.View;

/**
 * Supplies the wheel's items as views.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * Returns the view of the item, reusing convertView when it is not null.
     */
    View getItem(int index, View convertView);
}

package cn.dalrorix.love.ui.view.spinnerwheel;

/**
 * Told each time the current item changes, during scrolling as well.
 */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}

package cn.dalrorix.love.ui.view.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import cn.dalrorix.love.ui.view.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items with one current item. Holds the items, the current one, the listeners and the
 * scrolling; subclasses measure, draw and turn touches into scroll() and fling() calls.
 */
public abstract class AbstractWheel extends View {

    protected int visibleItems = 5;
    protected int currentItem;
    /**
     * Pixels the items are moved from their resting place; positive moves them down.
     */
    protected int scrollingOffset;
    protected WheelViewAdapter viewAdapter;
    /**
     * Item views kept for reuse; null after invalidateItemsLayout(true).
     */
    protected View[] itemViews;
    protected final Scroller scroller;
    /**
     * Set while a finger is on the wheel, so no fling or settling runs meanwhile.
     */
    protected boolean touching;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    /**
     * True from the first move until the wheel rests on an item again.
     */
    private boolean scrolling;
    private int lastScrollY;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /**
     * Size in pixels of one item along the wheel.
     */
    protected abstract int getItemSize();

    public void setVisibleItems(int count) {
        visibleItems = count;
        itemViews = null;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        invalidateItemsLayout(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Redraws the items, asking the adapter again; clearCaches also drops the reused views.
     */
    public void invalidateItemsLayout(boolean clearCaches) {
        if (clearCaches) {
            itemViews = null;
        }
        invalidate();
    }

    /**
     * Jumps to the item (kept within the adapter's range) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset = 0;
        setCurrent(Math.max(0, Math.min(index, count - 1)));
        invalidate();
    }

    protected int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Moves the items by delta pixels. The current item becomes the one nearest the centre; the
     * first and last items do not move past it.
     */
    protected void scroll(int delta) {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
        int size = getItemSize();
        int count = getItemsCount();
        int item = currentItem;
        scrollingOffset += delta;
        while (scrollingOffset > size / 2 && item > 0) {
            item--;
            scrollingOffset -= size;
        }
        while (scrollingOffset < -size / 2 && item < count - 1) {
            item++;
            scrollingOffset += size;
        }
        if (item <= 0 && scrollingOffset > 0 || item >= count - 1 && scrollingOffset < 0) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        setCurrent(item);
        invalidate();
    }

    /**
     * Keeps moving at the given speed (pixels per second), slowing down, then settles on an item.
     */
    protected void fling(int velocity) {
        scroll(0);
        lastScrollY = 0;
        scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        invalidate();
    }

    /**
     * Slides the nearest item into the centre.
     */
    protected void justify() {
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scrolling || touching) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scroll(y - lastScrollY);
            lastScrollY = y;
        } else if (scrollingOffset != 0) {
            justify();
        } else {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void setCurrent(int item) {
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
    }
}

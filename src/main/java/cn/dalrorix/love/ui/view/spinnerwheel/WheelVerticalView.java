/*
 * Lays out, draws and drives a vertical wheel. Measuring asks for 40dp per visible item, and
 * getItemSize shares the real height among them. onDraw draws a window of items around
 * currentItem, shifted by scrollingOffset. Touches feed a GestureDetector whose drags call
 * scroll() and whose flings call fling(), while touching holds off settling until the finger
 * lifts.
 */
package cn.dalrorix.love.ui.view.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel: the current item sits between two lines in the middle, the others are faded.
 * Dragging moves the items, a fling keeps them turning, and the wheel always stops on an item.
 */
public class WheelVerticalView extends AbstractWheel {

    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFCCCCCC);
        // One density unit, so the lines are about 1dp thick on any screen.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so negating it makes a
                // downward drag positive, as scrollingOffset counts.
                scroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling((int) velocityY);
                return true;
            }
        });
        // Without this, a finger held still before dragging would end in a long press and deliver
        // no scroll.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * The height is shared by the visible items; 40dp each when the layout leaves it open.
     */
    @Override
    protected int getItemSize() {
        // Before the first layout getHeight() is 0, so the measured height stands in; for example,
        // 200px over 5 items gives 40px.
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return Math.max(1, height / visibleItems);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int size = getItemSize();
        int width = getWidth();
        int centreTop = (getHeight() - size) / 2;
        // One extra item on each side so items sliding in are drawn: 5 visible items give half 3
        // and up to 7 drawn, which fit the 8 slots of itemViews without two sharing one.
        int half = visibleItems / 2 + 1;
        if (itemViews == null) {
            itemViews = new View[visibleItems + 3];
        }
        for (int i = Math.max(0, currentItem - half); i <= Math.min(count - 1, currentItem + half); i++) {
            int slot = i % itemViews.length;
            View view = viewAdapter.getItem(i, itemViews[slot]);
            itemViews[slot] = view;
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, size);
            // With height 200 and size 40, centreTop is 80, and the item after the current one
            // with an offset of 10 draws at 80 + 40 + 10 = 130.
            int top = centreTop + (i - currentItem) * size + scrollingOffset;
            // Other items go into a layer at alpha 0x60 of 0xFF, which fades them; restoreToCount
            // then undoes both the layer and the translate.
            int saved = i == currentItem ? canvas.save()
                    : canvas.saveLayerAlpha(0, top, width, top + size, 0x60, Canvas.ALL_SAVE_FLAG);
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restoreToCount(saved);
        }
        canvas.drawLine(0, centreTop, width, centreTop, linePaint);
        canvas.drawLine(0, centreTop + size, width, centreTop + size, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            scroller.forceFinished(true);
            // Keeps a scrolling parent from taking the drag away.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        // An UP that is not a fling, or a cancel, settles on the nearest item.
        if (!gestureDetector.onTouchEvent(event)
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }
}

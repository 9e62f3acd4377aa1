/*
 * Lets a WebView take part in nested scrolling as a child, so a scrolling parent can share
 * vertical drags with the page. Every NestedScrollingChild call is passed to one
 * NestedScrollingChildHelper. onTouchEvent starts a vertical nested scroll on down. It offers each
 * move to the parent both before and after working out how far the page can scroll, and stops on
 * up or cancel. mLastMotionY, nestedYOffset and the two reused arrays carry state from one event
 * to the next within a gesture.
 */
package com.solrorix.twitterdownloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    public int mLastMotionY;

    /**
     * Total vertical shift of this view in the window reported by the parent during the current
     * gesture; added to each event so its coordinates stay in one frame.
     */
    public int nestedYOffset;

    public NestedScrollingChildHelper childHelper;

    public NestedScrollWebView(Context context) {
        super(context);
        initChildHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildHelper();
    }

    public final void initChildHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        // The overridden setter goes through childHelper, so the helper has to be assigned first.
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // stops the running nested scroll before the flag changes
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Type 0 is the touch scroll type.
        return childHelper.startNestedScroll(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll(0);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Reused for every move; index 1 holds the vertical values.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean result = false;
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        // Read before the offset is applied, so deltas use the raw touch position.
        int y = (int) event.getY();
        event.offsetLocation(0, nestedYOffset);
        // The copy given to the WebView on a move is taken after the offset, so it carries it too.
        MotionEvent vtev = MotionEvent.obtain(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                // start vertical NestedScroll
                startNestedScroll(2);
                // everything done. call the default implementation.
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: a last Y of 500 and a current Y of 470 give
                // 30.
                int deltaY = mLastMotionY - y;
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed,
                        scrollOffset)) {
                    // The parent's share comes off first: if it consumed 20 of 30, the page
                    // handles 10.
                    deltaY -= scrollConsumed[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                //记录滑动前时的webView已经滑到的y位置
                int oldY = getScrollY();

                // Subtracting the window shift keeps the next delta from counting the view's own
                // movement as finger movement.
                mLastMotionY = y - scrollOffset[1];
                //根据滑动后值和已经滑过的部分，得到newscrollY
                int newScrollY = Math.max(0, oldY + deltaY);
                //得到实际可滑动的距离
                int dyConsumed = newScrollY - oldY;
                //总滑动值中还剩多少偏移量没有滑动，需要传递给父控件
                int dyUnconsumed = deltaY - dyConsumed;
                // NestedScroll
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed,
                        scrollOffset)) {
                    mLastMotionY -= scrollOffset[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                //如果自己不能再滑动了，父控件也不能继续滑动的话，就直接让本身动
                if (scrollConsumed[1] == 0 && scrollOffset[1] == 0) {
                    // The WebView gets the copy, which carries every window offset applied above.
                    result = super.onTouchEvent(vtev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger also ends the nested scroll, and the event still reaches the
                // WebView.
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A lifted extra finger is not passed to the WebView, and the method returns
                // false.
                break;
        }
        // The copy is recycled on every path, including those that never use it.
        vtev.recycle();
        return result;
    }
}

/*
 * Hides a floating action button while the content under it scrolls forward and brings it back
 * when scrolling reverses, by sliding it below its own position. Nested vertical scrolls reach
 * onNestedScroll, which picks animateOut or animateIn from the sign of dyConsumed and the button's
 * visibility. mIsAnimatingOut, set by the hide animation's listener, keeps a running hide from
 * being restarted. The button turns INVISIBLE only when that animation ends.
 */
package com.solrorix.twitterdownloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabScrollBehavior extends FloatingActionButton.Behavior {
    public static final Interpolator INTERPOLATOR;
    public boolean mIsAnimatingOut = false;

    /**
     * This signature lets CoordinatorLayout build the behavior when a layout names it in
     * app:layout_behavior; the attributes are not read.
     */
    public FabScrollBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // 2 is ViewCompat.SCROLL_AXIS_VERTICAL, so a purely vertical scroll is accepted; a
        // combined value of 3 falls back to the superclass.
        if (nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes)) {
            return true;
        }
        return false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // 0 is View.VISIBLE: a hide starts only for a visible button not already sliding out, and
        // a show only once the hide has finished and made it INVISIBLE.
        if (dyConsumed > 0 && !this.mIsAnimatingOut && child.getVisibility() == 0) {
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != 0) {
            animateIn(child);
        }
    }

    private void animateOut(final FloatingActionButton button) {
        // The distance is height plus bottom margin, e.g. 56 + 16 = 72 pixels, so the button moves
        // fully past its resting spot.
        ViewCompat.animate(button).translationY((float) (button.getHeight() + getMarginBottom(button))).setInterpolator(INTERPOLATOR).withLayer().setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationEnd(View view) {
                FabScrollBehavior.this.mIsAnimatingOut = false;
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(View view) {
                FabScrollBehavior.this.mIsAnimatingOut = true;
            }

            @Override
            public void onAnimationCancel(View view) {
                FabScrollBehavior.this.mIsAnimatingOut = false;
            }
        }).start();
    }

    private int getMarginBottom(View v) {
        int marginBottom = 0;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    private void animateIn(FloatingActionButton button) {
        button.setVisibility(View.VISIBLE);
        // Passing null replaces the hide listener on this view's animator, so its end callback
        // cannot hide the button again after it reappears.
        ViewCompat.animate(button).translationY(0.0f).setInterpolator(INTERPOLATOR).withLayer().setListener((ViewPropertyAnimatorListener) null).start();
    }

    static {
        INTERPOLATOR = new FastOutSlowInInterpolator();
    }
}

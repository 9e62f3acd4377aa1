/*
 * Shows download progress as an icon plus a loading indicator, driven by events from the default
 * EventBus and delivered on the main thread. A parse-start event shows the indicator. A
 * start-download event hides it and runs the system download animation. Parse-finish and
 * download-finished events return to the idle download icon. The view registers once its children
 * are inflated, unregisters on detach and registers again on a later attach; three of the four
 * handlers ignore events while it is detached.
 */
package com.solrorix.twitterdownloader.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.main.download.event.DownloadFinishedEvent;
import app.main.download.event.FBParseStartEvent;
import app.main.download.event.StartDownloadEvent;
import app.main.download.event.TWParseFinishEvent;

import com.solrorix.twitterdownloader.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class FloatView extends FrameLayout {

    /**
     * Looked up in onFinishInflate, so they stay null if the layout lacks the icon or loading ids,
     * or if the view is built in code without inflation.
     */
    public ImageView iconView;
    public View loadingView;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering lets the bus drop its reference to the detached view and stops delivery
        // until the next attach.
        EventBus.getDefault().unregister(this);
        clearAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach; the first attach finds it registered by onFinishInflate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.icon);
        loadingView = findViewById(R.id.loading);
        // Registered here rather than in a constructor, so every handler finds iconView and
        // loadingView already set.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartDownloadEvent(StartDownloadEvent event) {
        if (!isAttachedToWindow()) {
            return;
        }
        clearAnimation();
        loadingView.setVisibility(GONE);
        try {
            iconView.setImageResource(android.R.drawable.stat_sys_download);
        } catch (Throwable e) {
            e.getMessage();
        }

        // The animation runs only when the resource loaded into iconView is an AnimationDrawable;
        // a static drawable is simply shown.
        if (iconView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) iconView.getDrawable();
            animationDrawable.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTWParseFinishEvent(TWParseFinishEvent event) {
        loadingView.setVisibility(GONE);
        iconView.setImageResource(R.drawable.download_normal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFBParseStartEvent(FBParseStartEvent event) {
        if (!isAttachedToWindow()) {
            return;
        }
        loadingView.setVisibility(VISIBLE);
        clearAnimation();
        // Stops the frame animation started by onStartDownloadEvent before the idle icon replaces
        // it.
        if (iconView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) iconView.getDrawable();
            animationDrawable.stop();
        }
        iconView.setImageResource(R.drawable.download_normal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadFinishedEvent(DownloadFinishedEvent event) {

        if (!isAttachedToWindow()) {
            return;
        }

        clearAnimation();
        loadingView.setVisibility(GONE);
        if (iconView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) iconView.getDrawable();
            animationDrawable.stop();
        }
        iconView.setImageResource(R.drawable.download_normal);
    }
}

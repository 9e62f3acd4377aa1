/*
 * Switches a frame layout between its content child and separate loading, error and empty layouts,
 * keeping one of them visible. The three layout resources come from styled attributes with
 * built-in defaults. Each is inflated on first use and cached in viewCache, where onFinishInflate
 * also stores the first child as content. Retry views inside the error and empty layouts forward
 * clicks to the listener given to setRetryListener.
 */
package com.solrorix.twitterdownloader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrorix.twitterdownloader.R;

import java.util.HashMap;

/**
 * <p/>
 * 可设置自己的进度条。
 * 可设置自己的空视图和错误视图。
 * <p/>
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Attached to every retry view, it reads retryListener at click time, so setRetryListener
     * takes effect even after the error view was inflated.
     */
    public View.OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        }
    };

    //记录各种视图的资源ID
    public int loadingViewId = -1;
    public int errorViewId = -1;
    public int emptyViewId = -1;
    /**
     * Stays -1 until onFinishInflate records a content child.
     */
    public int contentViewId = -1;
    public OnClickListener retryListener;

    /**
     * Keys are layout resource ids for inflated views and the view id for the content child.
     */
    public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

    public LayoutInflater inflater;

    public LoadingLayout setRetryListener(OnClickListener listener) {
        retryListener = listener;
        return this;
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.LoadingLayoutStyle);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyle,
                R.style.Widget_Control_LoadingLayout_DefaultStyle);

        //以下属性读取后未使用
        typedArray.getResourceId(3, -1);
        typedArray.getString(5);
        typedArray.getResourceId(6, -1);
        typedArray.getString(8);
        typedArray.getString(10);
        typedArray.getColor(11, 0xff999999);
        typedArray.getDimensionPixelSize(12, dpToPx(16));
        typedArray.getColor(1, 0xff999999);
        typedArray.getDimensionPixelSize(2, dpToPx(16));
        typedArray.getDrawable(0);

        // Each falls back to a built-in layout when the attribute is not set.
        loadingViewId = typedArray.getResourceId(R.styleable.LoadingLayout_lloading, R.layout._loading_layout_loading);
        errorViewId = typedArray.getResourceId(R.styleable.LoadingLayout_lerror, R.layout._loading_layout_error);
        emptyViewId = typedArray.getResourceId(R.styleable.LoadingLayout_lempty, R.layout._loading_layout_empty);
        typedArray.recycle();
    }

    //显示正文内容
    public void showContent() {
        // Relies on onFinishInflate having recorded a content child.
        showView(contentViewId);
    }

    //显示进度
    public void showLoading() {
        showView(loadingViewId);
    }

    //显示错误
    public void showError() {
        showView(errorViewId);
    }

    //隐藏其它View，显示viewId 的view
    public final void showView(int viewId) {
        // Hides every cached view first, so only the requested one ends up visible.
        for (View view : viewCache.values()) {
            view.setVisibility(GONE);
        }
        View view;
        if (viewCache.containsKey(viewId)) {
            view = viewCache.get(viewId);
        } else {
            // Inflating against this parent gives the view this layout's params without attaching
            // it; addView then attaches it hidden until the end of the method.
            view = inflater.inflate(viewId, this, false);
            view.setVisibility(GONE);
            addView(view);
            viewCache.put(viewId, view);
            //绑定事件
            if (viewId == loadingViewId) {

            } else if (viewId == emptyViewId || viewId == errorViewId) {
                // Empty and error layouts get retry wiring only when they contain error_retry; the
                // loading layout gets no listener.
                TextView retry = view.findViewById(R.id.error_retry);
                //如果定义了error_retry的点击事件
                if (retry != null) {
                    retry.setOnClickListener(clickListener);
                }
            }

        }
        view.setVisibility(VISIBLE);
    }

    private void setContentView(View content) {

        //记录正文布局
        contentViewId = content.getId();
        // Caching the content lets showView hide it together with the other states.
        viewCache.put(contentViewId, content);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // With no child nothing is recorded and no state view is shown.
        if (getChildCount() == 0) return;
        //如果添加多个子布局
        if (getChildCount() > 1) {
            //只保留第一个子视图，移除其后的所有视图。
            removeViews(1, getChildCount() - 1);
        }
        setContentView(getChildAt(0));
        // A freshly inflated layout therefore starts with the error view shown and the content
        // hidden.
        showError();
    }

    public int dpToPx(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Truncates toward zero: 15 dp at density 1.75 is 26.25 px, giving 26.
        return (int) (dpValue * scale);
    }
}

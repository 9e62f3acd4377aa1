/*
 * Image view that forces its height to equal its measured width, so its measured size is square
 * with the width as the side.
 */
package com.solrorix.twitterdownloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {


    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Snap to the width
        int w = getMeasuredWidth();

        int h = getMeasuredHeight();

        //Snap the height to the width
        if (w != h)
            setMeasuredDimension(w, w);
    }

}

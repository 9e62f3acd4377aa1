/*
 * Supplies a square action-bar icon, sized to the bar's default height, whose image is tinted with
 * a night or day icon color chosen when the view is created. Unlike the batch-delete provider, it
 * keeps no listener, so setOnClickListener needs the view from onCreateActionView to exist.
 */
package com.solrorix.twitterdownloader.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ActionProvider;

import com.mopub.mobileads.base.R;
import com.solrorix.twitterdownloader.App;

public class DownloadBadgeActionProvider extends ActionProvider {
    public View view;

    public DownloadBadgeActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {

        int h = getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(h, h);
        this.view = LayoutInflater.from(getContext()).inflate(R.layout.layout_action_icon, null, false);

        ImageView image = this.view.findViewById(R.id.action_icon);

        if (App.isNightMode()) {
            // The tint is chosen once here and is not updated by any method of this class.
            image.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(App.appContext, R.color.color_icon_night)));
        } else {
            image.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(App.appContext, R.color.color_icon_day)));
        }
        this.view.setLayoutParams(params);
        return this.view;
    }

    public View getView() {
        return view;
    }

    /**
     * Calling this before onCreateActionView throws NullPointerException, since view is still
     * null.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.view.setOnClickListener(onClickListener);
    }
}

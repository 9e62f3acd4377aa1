package com.solrorix.twitterdownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ActionProvider;

import com.mopub.mobileads.base.R;
import com.solrorix.twitterdownloader.App;

public class BatchDelActionProvider extends ActionProvider {
    public View view;
    public View.OnClickListener onClickListener;

    public BatchDelActionProvider(Context context) {
        super(context);
    }

    /**
     * view is set only in onCreateActionView, so call this only after the action view exists.
     */
    public void showBatchDelModel() {
        if (App.isNightMode()) {
            ((ImageView) this.view.findViewById(2131230932)).setImageResource(2131165486);
        } else {
            ((ImageView) this.view.findViewById(2131230932)).setImageResource(2131165487);
        }
    }

    /**
     * Sets the same icons as onCreateActionView, putting the button back in its starting look.
     */
    public void hideBatchDelModel() {
        if (App.isNightMode()) {
            ((ImageView) this.view.findViewById(2131230932)).setImageResource(2131165444);
        } else {
            ((ImageView) this.view.findViewById(2131230932)).setImageResource(2131165443);
        }
    }

    @Override
    public View onCreateActionView() {
        // A square view as tall as the default action bar height.
        int h = getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(h, h);
        this.view = LayoutInflater.from(getContext()).inflate(2131427398, null, false);

        if (App.isNightMode()) {
            ((ImageView) this.view.findViewById(2131230932)).setImageResource(2131165444);
        } else {
            ((ImageView) this.view.findViewById(2131230932)).setImageResource(2131165443);
        }

        this.view.setLayoutParams(params);
        if (this.onClickListener != null) {
            this.view.setOnClickListener(this.onClickListener);
        }
        return this.view;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        if (this.view != null) {
            this.view.setOnClickListener(onClickListener);
        }
    }
}

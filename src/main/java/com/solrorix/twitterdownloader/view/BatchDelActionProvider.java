/*
 * Supplies a square action-bar icon that switches between a delete-sweep icon and a return icon,
 * each in a night or day variant chosen by App.isNightMode(). The view is created lazily in
 * onCreateActionView, so showBatchDelModel and hideBatchDelModel need it to exist first. A click
 * listener may be set before or after creation and is attached either way.
 */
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
     * Shows the return icon while batch delete is active; view must already have been created by
     * onCreateActionView, or this throws NullPointerException.
     */
    public void showBatchDelModel() {
        if (App.isNightMode()) {
            ((ImageView) this.view.findViewById(R.id.action_icon)).setImageResource(R.drawable.ic_ins_return);
        } else {
            ((ImageView) this.view.findViewById(R.id.action_icon)).setImageResource(R.drawable.ic_ins_return_262626);
        }
    }

    public void hideBatchDelModel() {
        if (App.isNightMode()) {
            ((ImageView) this.view.findViewById(R.id.action_icon)).setImageResource(R.drawable.ic_delete_sweep_white_24dp);
        } else {
            ((ImageView) this.view.findViewById(R.id.action_icon)).setImageResource(R.drawable.ic_delete_sweep_262626_24dp);
        }
    }

    @Override
    public View onCreateActionView() {
        // Both sides use the action bar's default height, so the icon fills a square cell of the
        // bar.
        int h = getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(h, h);
        this.view = LayoutInflater.from(getContext()).inflate(R.layout.layout_action_icon, null, false);

        if (App.isNightMode()) {
            ((ImageView) this.view.findViewById(R.id.action_icon)).setImageResource(R.drawable.ic_delete_sweep_white_24dp);
        } else {
            ((ImageView) this.view.findViewById(R.id.action_icon)).setImageResource(R.drawable.ic_delete_sweep_262626_24dp);
        }

        this.view.setLayoutParams(params);
        // A listener stored by setOnClickListener before the view existed is attached here.
        if (this.onClickListener != null) {
            this.view.setOnClickListener(this.onClickListener);
        }
        return this.view;
    }

    /**
     * Keeps the listener for a view created later, and also attaches it now if the view already
     * exists.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        if (this.view != null) {
            this.view.setOnClickListener(onClickListener);
        }
    }
}

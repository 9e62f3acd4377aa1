/*
 * Provides a square action-bar view holding a heart icon that callers switch between a pink
 * favorite state and a theme-matched unfavorite state. onCreateActionView builds the view and
 * stores it in the view field. setOnClickListener, setFav and setUnFav all act on that stored
 * view, so they only work after it has been created.
 */
package com.solrorix.twitterdownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ActionProvider;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

public class FavActionProvider extends ActionProvider {

    /**
     * Null until onCreateActionView runs; each later call replaces it with a fresh view.
     */
    public View view;

    public FavActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // Inflate the action view to be shown on the action bar.
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        // Both sides use the default action bar height, so the icon sits in a square cell.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        view = LayoutInflater.from(getContext()).inflate(R.layout.action_fav, null, false);
        if (App.isNightMode()) {
            ((ImageView) view.findViewById(R.id.fav_icon)).setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            ((ImageView) view.findViewById(R.id.fav_icon)).setImageResource(R.drawable.ic_favorite_black_24dp);
        }
        view.setLayoutParams(layoutParams);
        return view;
    }

    public View getView() {
        return view;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }


    public void setFav() {

        ((ImageView) view.findViewById(R.id.fav_icon)).setImageResource(R.drawable.ic_favorite_pink_24dp);

    }

    /**
     * Uses the same night-mode test as onCreateActionView, so unfavoriting restores the starting
     * icon.
     */
    public void setUnFav() {

        if (App.isNightMode()) {
            ((ImageView) view.findViewById(R.id.fav_icon)).setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            ((ImageView) view.findViewById(R.id.fav_icon)).setImageResource(R.drawable.ic_favorite_black_24dp);
        }
    }
}

/*
 * Handles the pause/continue button on a download row: a click resumes or pauses the task through
 * AppHelper and swaps the button icon to match.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;

import app.download.data.model.DownloadTask;
import app.download.ui.HomeFragment.DownloadRowDelegate;

import c.x.AppHelper;

import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

public class DownloadToggleListener implements View.OnClickListener {


    public final DownloadTask item;
    public final ImageView thumbnail;

    public DownloadToggleListener(DownloadRowDelegate outerClass, DownloadTask item, ImageView thumbnail) {
        this.item = item;
        this.thumbnail = thumbnail;
    }

    @Override
    public void onClick(View view) {
        // Priorities -1 and -2 are the two states the row draws with the continue icon, so those
        // resume; any other priority is paused.
        if (item.priority==-2||item.priority ==-1) {
            AppHelper.resume(item);
            thumbnail.setImageResource(R.drawable.tw_pause);
        } else {
            AppHelper.pause(item);
            thumbnail.setImageResource(R.drawable.tw_continue);
        }
    }
}

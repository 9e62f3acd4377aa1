/*
 * A click handler for a history row's preview image. It re-fetches the row's URL and scrolls the
 * list near the top.
 */
package app.download.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.data.model.HistoryRecord;
import app.download.data.model.ListItem;

import app.common.thread.UiHandler;

public class PreviewClickListener implements View.OnClickListener {
    public final HomeFragment.TweetRowDelegate holder;
    public final ImageView imageView;
    public final ListItem item;

    public PreviewClickListener(HomeFragment.TweetRowDelegate holder, ImageView imageView, ListItem item) {
        this.holder = holder;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A click is ignored while the image has an animation attached.
        if (this.imageView.getAnimation() == null) {
            HistoryRecord historyRecord = this.item.history;
            // Only rows whose history record has a non-empty URL proceed.
            if (!(historyRecord == null || TextUtils.isEmpty(historyRecord.url))) {
                // The 100 ms delayed scroll lands after the fetch below, which is posted
                // immediately.
                UiHandler.postIfAttached(this.holder.fragment, new Runnable() {
                    @Override
                    public void run() {
                        ((LinearLayoutManager) PreviewClickListener.this.holder.fragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                    }
                }, 100L);
                UiHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        PreviewClickListener.this.holder.fragment.fetchTweet(PreviewClickListener.this.item.history.url, false);
                    }
                });
            }
        }
    }
}

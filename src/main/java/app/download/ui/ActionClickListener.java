/*
 * A click handler for the action button on a history row. It opens a popup menu for the row's
 * record and passes a callback that re-fetches that record's URL.
 */
package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.data.model.HistoryRecord;
import app.download.data.model.ListItem;
import app.download2.AppUtils;

import app.common.thread.UiHandler;

public class ActionClickListener implements View.OnClickListener {
    public final HomeFragment.TweetRowDelegate holder;
    public final ListItem item;

    public ActionClickListener(HomeFragment.TweetRowDelegate holder, ListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A row with no history record ignores the click.
        HistoryRecord historyRecord = this.item.history;
        if (historyRecord != null) {
            AppUtils.showPopupMenu(this.holder.fragment.activity, view, historyRecord, new Runnable() {
                @Override
                public void run() {
                    // Goes through postIfAttached with a 100 ms delay, so the scroll runs after
                    // the refetch below has been queued. It scrolls to adapter position 1 with no
                    // offset.
                    UiHandler.postIfAttached(holder.fragment, new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) ActionClickListener.this.holder.fragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                        }
                    }, 100L);
                    // This is posted without delay, so it is queued ahead of the delayed scroll.
                    // fetchTweet is called with false.
                    UiHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ActionClickListener.this.holder.fragment.fetchTweet(ActionClickListener.this.item.history.url, false);
                        }
                    });
                }
            });
        }
    }
}

package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.data.model.HistoryRecord;
import app.download.data.model.ListItem;
import app.download2.AppUtils;

import d.o.a.e_2;

public class ActionClickListener implements View.OnClickListener {
    public final HomeFragment.TaskRowDelegate holder;
    public final ListItem item;

    public ActionClickListener(HomeFragment.TaskRowDelegate holder, ListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        HistoryRecord historyRecord = this.item.history;
        if (historyRecord != null) {
            AppUtils.showPopupMenu(this.holder.fragment.activity, view, historyRecord, new Runnable() {
                @Override
                public void run() {
                    e_2.a(holder.fragment, new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) ActionClickListener.this.holder.fragment.recyclerView.getLayoutManager()).g(1, 0);
                        }
                    }, 100L);
                    e_2.b().post(new Runnable() {
                        @Override
                        public void run() {
                            HomeFragment.fetchTweetFor(ActionClickListener.this.holder.fragment, ActionClickListener.this.item.history.url, false);
                        }
                    });
                }
            });
        }
    }
}

package app.download.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.data.model.HistoryRecord;
import app.download.data.model.ListItem;

import d.o.a.e_2;

public class PreviewClickListener implements View.OnClickListener {
    public final HomeFragment.TaskRowDelegate holder;
    public final ImageView imageView;
    public final ListItem item;

    public PreviewClickListener(HomeFragment.TaskRowDelegate holder, ImageView imageView, ListItem item) {
        this.holder = holder;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.imageView.getAnimation() == null) {
            HistoryRecord historyRecord = this.item.history;
            if (!(historyRecord == null || TextUtils.isEmpty(historyRecord.url))) {
                e_2.a(this.holder.fragment, new Runnable() {
                    @Override
                    public void run() {
                        ((LinearLayoutManager) PreviewClickListener.this.holder.fragment.recyclerView.getLayoutManager()).g(1, 0);
                    }
                }, 100L);
                e_2.b().post(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment.fetchTweetFor(PreviewClickListener.this.holder.fragment, PreviewClickListener.this.item.history.url, false);
                    }
                });
            }
        }
    }
}

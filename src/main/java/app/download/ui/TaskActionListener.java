package app.download.ui;

import android.view.View;

import app.common.thread.UiHandler;
import app.download.data.db.DownloadDao;
import app.download.data.model.DownloadTask;
import app.download.ui.HomeFragment.DownloadRowDelegate;
import app.download2.AppUtils;

import c.x.AppHelper;

public class TaskActionListener implements View.OnClickListener {
    public final DownloadRowDelegate owner;
    public final DownloadTask item;

    public TaskActionListener(DownloadRowDelegate owner, DownloadTask item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Nothing runs until the dialog is confirmed. The work then leaves the main thread, and
        // the DAO row keyed by linkUrl is deleted only after both calls on AppHelper.
        AppUtils.showConfirmDialog(owner.fragment.activity, new Runnable() {
            @Override
            public void run() {
                UiHandler.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        AppHelper.pause(item);
                        AppHelper.delete(item);
                        DownloadDao
                            .deleteByDownloadId(item.linkUrl);
                    }
                });
            }
        });
    }
}

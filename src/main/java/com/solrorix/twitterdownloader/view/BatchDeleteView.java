/*
 * Drives a batch-delete bar over the downloads list: a title that toggles between selecting and
 * unselecting every item, and a delete button whose label and color show how many items are
 * chosen. As a MediaCallback it lets list rows toggle an item with bind, ask canBind for
 * membership and ask isReady for batch mode. selectedItems is shared between UI taps and a
 * background deletion pass. The list is reached through pager item 1 of the listener's activity,
 * and its adapter is refreshed after each bulk change. onFinishInflate must run before any other
 * method, since it looks up the bar, title and button.
 */
package com.solrorix.twitterdownloader.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.thread.UiHandler;
import app.download.data.db.DownloadDao;
import app.download.data.db.DownloadedDao;
import app.media.MediaCallback;
import app.download.data.model.DownloadTask;
import app.download.ui.BatchDeleteListener;
import app.download.ui.DownloadListFragment;
import app.download2.AppUtils;

import c.x.AppHelper;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWDownloadNote;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;

import java.io.File;
import java.util.ArrayList;

public class BatchDeleteView extends RelativeLayout implements MediaCallback {

    public View batchBar;

    public TextView titleView;
    public TextView deleteButton;

    /**
     * Holds the chosen list objects, matched by equals in contains and remove; read by the
     * background deletion pass as well as by UI code.
     */
    public volatile ArrayList<Object> selectedItems = new ArrayList<>();

    public BatchDeleteView(Context context) {
        super(context);
    }

    public BatchDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        batchBar = findViewById(R.id.batch_bar);

        titleView = findViewById(R.id.batch_title);
        titleView.setText(R.string.batch_select_all);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 when no listener is set or the fragment is not added, so the labels then
                // switch to unselect-all with a count of 0.
                int allCount = 0;

                // The current title text decides the action: the select-all text means select
                // everything, any other text means clear the selection.
                if (App.appContext.getString(R.string.batch_select_all).equals(BatchDeleteView.this.titleView.getText().toString())) {
                    if (batchListener != null) {
                        // Clearing first gives a fresh selection before every list item is passed
                        // to the fragment's batchController.bind with the total count.
                        selectedItems.clear();

                        // Assumes batchListener is a BatchDeleteListener and that pager item 1 is
                        // a DownloadListFragment; either cast throws ClassCastException otherwise.
                        DownloadListFragment homeFragment = (DownloadListFragment) ((BatchDeleteListener) batchListener).activity.pagerAdapter.getItem(1);

                        if (homeFragment.isAdded()) {
                            for (Object obj : homeFragment.items) {
                                homeFragment.batchController.bind(obj, homeFragment.items.size());
                            }
                            // Rebinds all rows so each can reflect the new selection; for example,
                            // with 3 items allCount becomes 3 and the button shows the delete text
                            // followed by a count of 3.
                            homeFragment.recyclerView.getAdapter().notifyDataSetChanged();
                            allCount = homeFragment.items.size();
                        }
                    }
                    updateSelectionLabels(allCount);

                } else {
                    // Unselect-all path: empties the selection, refreshes the list if its fragment
                    // and RecyclerView exist, then resets both labels to the disabled state.
                    if (batchListener != null) {
                        selectedItems.clear();

                        DownloadListFragment homeFragment = (DownloadListFragment) ((BatchDeleteListener) batchListener).activity.pagerAdapter.getItem(1);

                        if (homeFragment.isAdded()) {
                            if (homeFragment.recyclerView != null) {
                                homeFragment.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                    BatchDeleteView.this.titleView.setText(R.string.batch_select_all);
                    BatchDeleteView.this.deleteButton.setText(R.string.action_delete);
                    BatchDeleteView.this.deleteButton.setTextColor(ContextCompat.getColor(App.appContext, R.color.color_delete_disabled));
                }
            }
        });

        deleteButton = findViewById(R.id.batch_delete_button);
        deleteButton.setText(R.string.action_delete);
        deleteButton.setTextColor(ContextCompat.getColor(App.appContext, R.color.color_delete_disabled));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected there is no dialog and no deletion.
                if (BatchDeleteView.this.selectedItems.size() == 0) {
                    return;
                }
                // The view's context must be an Activity for the confirmation dialog; deletion
                // happens only through the Runnable handed to the dialog.
                AppUtils.showConfirmDialog((Activity) BatchDeleteView.this.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // Database and download work runs on a background thread, and the bar is
                        // closed on the main thread only after the loop.
                        UiHandler.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                // A copy, as taps on the UI thread may change the selection meanwhile.
                                for (Object obj : new ArrayList<>(selectedItems)) {
                                    // Download tasks are paused and removed before their database
                                    // row, keyed by linkUrl, is deleted; selected objects of any
                                    // other type are skipped.
                                    if (obj instanceof DownloadTask) {
                                        DownloadTask item = (DownloadTask) obj;
                                        AppHelper.pause(item);
                                        AppHelper.delete(item);
                                        DownloadDao.deleteByDownloadId(item.linkUrl);
                                    } else if(obj instanceof TWDownloadedBean) {
                                        // A finished download loses its database row at once,
                                        // while its files are removed later on downloadExecutor,
                                        // so exitBatchMode may run before they are gone.
                                        DownloadedDao.deleteByDownloadId(((TWDownloadedBean) obj).downloadId);

                                        AppUtils.downloadExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Each note's url is used as a local file path;
                                                    // missing files are skipped, and any Throwable stops
                                                    // the remaining files of this item without being
                                                    // reported.
                                                    for (TWDownloadNote it : ((TWDownloadedBean) obj).notes) {
                                                        File file = new File(it.url);
                                                        if (file.exists()) {
                                                            file.delete();
                                                        }
                                                    }
                                                }catch (Throwable t) {
                                                    t.getMessage();
                                                }
                                            }
                                        });
                                    }
                                }

                                // Back on the main thread, the bar closes, the selection empties
                                // and the list refreshes.
                                UiHandler.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        exitBatchMode();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Toggles obj in the selection, then sets labels from the new size against allCount: with
     * allCount 5, a second pick shows select-all and a delete count of 2 in the enabled color, a
     * fifth pick switches the title to unselect-all, and removing the last pick restores the
     * disabled label.
     */
    @Override
    public void bind(Object obj, int allCount) {
        if (selectedItems.contains(obj)) {
            selectedItems.remove(obj);
        } else {
            selectedItems.add(obj);
        }

        if (selectedItems.size() == allCount) {
            updateSelectionLabels(allCount);

        } else {
            if (selectedItems.size() > 0) {
                titleView.setText(R.string.batch_select_all);
                deleteButton.setText(App.appContext.getString(R.string.action_delete) + String.format(App.appContext.getString(R.string.batch_delete_count), selectedItems.size()));
                deleteButton.setTextColor(ContextCompat.getColor(App.appContext, R.color.color_delete_enabled));

            } else {
                titleView.setText(R.string.batch_select_all);
                deleteButton.setText(R.string.action_delete);
                deleteButton.setTextColor(ContextCompat.getColor(App.appContext, R.color.color_delete_disabled));
            }
        }
    }

    /**
     * Shows the all-selected state: unselect-all title and the delete text followed by the
     * formatted count in the enabled color; the count appears only if batch_delete_count contains
     * a format specifier for it.
     */
    public final void updateSelectionLabels(int allCount) {
        titleView.setText(R.string.batch_unselect_all);
        deleteButton.setText(App.appContext.getString(R.string.action_delete) + String.format(App.appContext.getString(R.string.batch_delete_count), allCount));
        deleteButton.setTextColor(ContextCompat.getColor(App.appContext, R.color.color_delete_enabled));
    }

    /**
     * Returned by isReady; set true only by enterBatchMode and false only by exitBatchMode.
     */
    public boolean inBatchMode = false;

    @Override
    public boolean isReady() {
        return inBatchMode;
    }

    /**
     * Reports whether obj is currently selected, using the same equals matching as bind.
     */
    @Override
    public boolean canBind(Object obj) {
        return selectedItems.contains(obj);
    }

    /**
     * The mode and title methods cast this to BatchDeleteListener, so only that type works here.
     */
    public BatchListener batchListener;

    public void setBatchListener(BatchListener batchListener) {
        this.batchListener = batchListener;
    }

    /**
     * Clearing selectedItems before the list refresh means canBind answers false for every row
     * rebound by notifyDataSetChanged.
     */
    public void exitBatchMode() {
        this.inBatchMode = false;
        batchBar.setVisibility(GONE);
        selectedItems.clear();
        if (batchListener != null) {
            ((BatchDeleteListener) batchListener).activity.batchDelProvider.hideBatchDelModel();

            DownloadListFragment downloadListFragment = (DownloadListFragment) ((BatchDeleteListener) batchListener).activity.pagerAdapter.getItem(1);
            if (downloadListFragment.isAdded()) {
                if (downloadListFragment.recyclerView != null) {
                    downloadListFragment.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The selection is not cleared here; exitBatchMode empties it on the way out, so an entry
     * after an exit starts with nothing chosen.
     */
    public void enterBatchMode() {
        this.inBatchMode = true;
        this.titleView.setText(R.string.batch_select_all);
        this.deleteButton.setText(R.string.action_delete);
        this.deleteButton.setTextColor(ContextCompat.getColor(App.appContext, R.color.color_delete_disabled));
        this.batchBar.setVisibility(VISIBLE);

        if (batchListener != null) {
            ((BatchDeleteListener) batchListener).activity.batchDelProvider.showBatchDelModel();

            DownloadListFragment downloadListFragment = (DownloadListFragment) ((BatchDeleteListener) batchListener).activity.pagerAdapter.getItem(1);
            if (downloadListFragment.isAdded()) {
                if (downloadListFragment.recyclerView != null) {
                    downloadListFragment.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Declares no methods; callers of setBatchListener supply the object whose activity gives
     * access to the pager and the action provider.
     */
    public interface BatchListener {
    }
}

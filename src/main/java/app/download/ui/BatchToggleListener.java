/*
 * Toggles MainActivity's batch-delete mode on a click, so batchDeleteView and batchDelProvider
 * always enter or leave the mode together.
 */
package app.download.ui;

import android.view.View;

import com.solrorix.twitterdownloader.activity.MainActivity;

public class BatchToggleListener implements View.OnClickListener {
  public final MainActivity activity;

  public BatchToggleListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    DownloadListFragment downloadListFragment = (DownloadListFragment) activity.pagerAdapter.getItem(1);
    // The click is ignored while the list page at index 1 has no downloaded entries. Only
    // downloadedList is checked, so pending tasks alone never allow batch mode.
    if (downloadListFragment.downloadedList == null || downloadListFragment.downloadedList.size() == 0) return;
    if (activity.batchDeleteView.isReady()) {
      activity.batchDeleteView.exitBatchMode();
      activity.batchDelProvider.hideBatchDelModel();
    } else {
      activity.batchDeleteView.enterBatchMode();
      activity.batchDelProvider.showBatchDelModel();
    }
  }
}

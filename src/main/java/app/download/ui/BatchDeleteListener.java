/*
 * Keeps a reference to MainActivity as a BatchDeleteView.BatchListener and adds no behaviour of
 * its own.
 */
package app.download.ui;

import com.solrorix.twitterdownloader.activity.MainActivity;
import com.solrorix.twitterdownloader.view.BatchDeleteView;

public class BatchDeleteListener implements BatchDeleteView.BatchListener {
  public final MainActivity activity;

  public BatchDeleteListener(final MainActivity activity) {
    this.activity = activity;
  }

}

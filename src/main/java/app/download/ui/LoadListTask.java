/*
 * Reloads HomeFragment's download tasks and its link history ordered by time descending, then asks
 * it to refresh its list. The queries run on whichever thread calls run.
 */
package app.download.ui;

import app.download.data.db.DownloadDao;
import app.download.data.db.LinkDao;

public class LoadListTask implements Runnable {
  public final HomeFragment panel;

  public LoadListTask(final HomeFragment panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.tasks = DownloadDao.listAll();
    panel.history = LinkDao.listLinks("time desc");
    panel.refreshList(false);
  }
}

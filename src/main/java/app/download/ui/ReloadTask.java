/*
 * Reloads DownloadListFragment's downloadedList and taskList from their DAOs, then rebuilds its
 * items. rebuildItems posts its work through UiHandler.runOnMain, so run may be called off the
 * main thread.
 */
package app.download.ui;

import app.download.data.db.DownloadDao;
import app.download.data.db.DownloadedDao;

public class ReloadTask implements Runnable {
  public final DownloadListFragment fragment;

  public ReloadTask(final DownloadListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.downloadedList = DownloadedDao.listAll();
    fragment.taskList = DownloadDao.listAll();
    fragment.rebuildItems();
  }
}

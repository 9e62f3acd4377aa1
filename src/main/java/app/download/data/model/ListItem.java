/*
 * A row for a mixed list, tagged by type. Each constructor fills at most one of the history, task
 * or view fields and leaves the others null.
 */
package app.download.data.model;

import android.view.View;

public class ListItem {
    public HistoryRecord history;
    public int type;
    public DownloadTask task;
    public View view;

    public ListItem(int type) {
        this.type = type;
    }

    public ListItem(int type, HistoryRecord linkRecord) {
        this.type = type;
        this.history = linkRecord;
    }

    public ListItem(int type, DownloadTask downloadTask) {
        this.type = type;
        this.task = downloadTask;
    }

    public ListItem(int type, View view) {
        this.type = type;
        this.view = view;
    }
}

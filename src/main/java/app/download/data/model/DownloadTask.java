/*
 * A mutable record for one download task in the list. Two tasks count as equal when they share a
 * non-empty linkUrl.
 */
package app.download.data.model;

import android.text.TextUtils;

import com.solrorix.twitterdownloader.bean.TWDownloadNote;

import java.util.ArrayList;

public class DownloadTask {
    public String url;
    public String title;
    public long createTime;
    public int status;
    public long downloadedBytes;
    public int id;
    /**
     * Declared volatile so that a write on one thread is visible to reads on another without
     * locking.
     */
    public volatile int progress;
    public String author;
    public String content;
    public String imgPath;
    public String fileName;
    public int taskState;
    public String thumbnailUrl;
    public int priority;
    public ArrayList<TWDownloadNote> notes;
    public int type = 0;
    public String linkUrl;
    public int mediaCount;
    public String errorMessage;
    public int mediaType;
    public String description;

    /**
     * linkUrl（任务行的 download_id）相同且不为空即视为同一任务
     */
    @Override
    public boolean equals(Object o) {
        // Returns true when the other task's linkUrl is non-empty and equal to this one's.
        // Otherwise it falls back to Object identity, so two tasks that both have an empty linkUrl
        // are equal only if they are the same object.
        if (o == null) {
            return false;
        }
        if (!(o instanceof DownloadTask)) {
            return false;
        }
        DownloadTask task = (DownloadTask) o;
        if (!TextUtils.isEmpty(task.linkUrl) && task.linkUrl.equals(this.linkUrl)) {
            return true;
        }
        return super.equals(o);
    }
}

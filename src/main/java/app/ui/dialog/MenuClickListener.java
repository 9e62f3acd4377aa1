/*
 * Runs one menu action when a row of the MenuDialog list is tapped, choosing it by the item's id.
 * Ids 1 and 2 pass the bean's note URLs and text to AppUtils.shareMedia. Id 3 removes the database
 * row and deletes the files, 4 and 5 copy hashtags or the full text, and 6 opens the tweet link.
 * All state comes from the bean of the enclosing dialog, reached through the adapter. Each of ids
 * 1 to 6 ends by dismissing the dialog; any other id returns and leaves it open.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solrorix.twitterdownloader.bean.TWDownloadNote;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.download.data.db.DownloadedDao;
import app.download2.AppUtils;

public class MenuClickListener implements View.OnClickListener {
    public final MenuDialog.MenuAdapter adapter;
    public final MenuDialog.Item item;

    public MenuClickListener(MenuDialog.MenuAdapter menuAdapter, MenuDialog.Item item) {
        this.adapter = menuAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        final String str;
        switch (this.item.id) {
            case 1:
                // When the bean or its notes are null, nothing is shared, but the break still
                // leads to the dismiss.
                if (!(this.adapter.dialog.bean == null || this.adapter.dialog.bean.notes == null)) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    Iterator<TWDownloadNote> it = this.adapter.dialog.bean.notes.iterator();
                    while (it.hasNext()) {
                        arrayList.add(it.next().url);
                    }
                    // Media type 3 passes true as the fourth argument and every other type passes
                    // false; the two shareMedia calls differ only in that flag.
                    if (this.adapter.dialog.bean.mediaType == 3) {
                        // Here the first argument is true for repost, while case 2 calls the same
                        // method with false for share.
                        AppUtils.shareMedia(true, arrayList, this.adapter.dialog.bean.content, true, 0);
                    } else {
                        AppUtils.shareMedia(true, arrayList, this.adapter.dialog.bean.content, false, 0);
                    }
                }
                break;
            case 2:
                if (!(this.adapter.dialog.bean == null || this.adapter.dialog.bean.notes == null)) {
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    Iterator<TWDownloadNote> it2 = this.adapter.dialog.bean.notes.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(it2.next().url);
                    }
                    if (this.adapter.dialog.bean.mediaType == 3) {
                        AppUtils.shareMedia(false, arrayList2, this.adapter.dialog.bean.content, true, 0);
                    } else {
                        AppUtils.shareMedia(false, arrayList2, this.adapter.dialog.bean.content, false, 0);
                    }
                }
                break;
            case 3:
                // The row is deleted on the calling thread right away; the files are deleted later
                // on the download executor.
                DownloadedDao.deleteByDownloadId(this.adapter.dialog.bean.downloadId);
                AppUtils.downloadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Iterator<TWDownloadNote> it = MenuClickListener.this.adapter.dialog.bean.notes.iterator();
                            while (it.hasNext()) {
                                // Each note url is treated as a local file path, and paths with no
                                // file behind them are skipped.
                                File file = new File(it.next().url);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        } catch (Throwable th) {
                            th.getMessage();
                        }
                    }
                });
                break;
            case 4:
                str = AppUtils.extractHashtags(this.adapter.dialog.bean.content);
                // The clipboard entry is labelled "TW_Copy"; cases 4 and 5 differ only in the text
                // they copy.
                AppUtils.copyToClipboard("TW_Copy", str);
                break;
            case 5:
                str = this.adapter.dialog.bean.content;
                AppUtils.copyToClipboard("TW_Copy", str);
                break;
            case 6:
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(this.adapter.dialog.bean.linkUrl));
                    // The view intent for the tweet link is started in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.adapter.g.startActivity(intent);
                    break;
                } catch (Throwable th) {
                    th.getMessage();
                    break;
                }
            default:
                // An unknown id skips the dismiss below.
                return;
        }
        this.adapter.dialog.dismiss();
    }
}

package app.notification;

import android.content.Context;
import android.util.SparseArray;

import app.download.data.db.DownloadDao;
import app.download.data.db.DownloadedDao;
import app.download.data.model.DownloadTask;
import app.download2.AppUtils;
import app.event.DownloadCompleteEvent;

import c.x.AppHelper;

import com.afollestad.materialdialogs.RatingActivity;
import com.solrorix.adds.VungleAdDialogActivity;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Finishes a completed task: stores it, then posts the completion event and a toast.
 */
public class CompletionRunnable implements Runnable{

    public final DownloadTask task;

    /**
     * Only the task is kept; the listener argument is ignored.
     */
    public CompletionRunnable(DownloadListener downloadListener, DownloadTask task) {

        this.task = task;
    }

    @Override
    public void run() {
        // The row moves from the active table to the downloaded table, keyed by linkUrl.
        DownloadDao.deleteByDownloadId(task.linkUrl);
        DownloadedDao.save(task);

        // The ad path runs only when RatingActivity.showOnce returns false.
        if (!RatingActivity.showOnce(App.appContext, null,App.appContext.getString(R.string.review_app_package))) {
            Context context = App.appContext;
            // The ad dialog is only shown from the main process
            boolean isMainProcess;
            try {
                // Any failure to resolve the process name counts as not the main process.
                isMainProcess = context.getPackageName().equals(AppHelper.processName(context));
            } catch (Throwable e) {
                e.printStackTrace();
                isMainProcess = false;
            }
            if(isMainProcess){
                VungleAdDialogActivity.start(App.appContext);
            }
        }

        EventBus.getDefault().post(new DownloadCompleteEvent());
        AppUtils.showLongToast(App.appContext.getString(R.string.download_complete));

        // Runs at most one pending runnable, looked up by linkUrl.hashCode(). The reference is
        // cleared once it runs; a download that matches nothing leaves it for its own download.
        if(AppHelper.shareCallbacks != null){
            SparseArray sparseArray = AppHelper.shareCallbacks.get();
            if(sparseArray != null){
                Runnable runnable = (Runnable) sparseArray.get(task.linkUrl.hashCode());
                if(runnable != null){
                    AppHelper.shareCallbacks = null;
                    runnable.run();
                }
            }
        }

    }


}

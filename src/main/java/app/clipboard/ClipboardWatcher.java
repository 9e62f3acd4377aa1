/*
 * Watches the clipboard and turns a copied Twitter link into a background parse, then a download.
 * A clip is taken only when it is not labelled TW_Copy, its text passes AppUtils.isTwitterUrl and
 * MainActivity is not resumed. The text is normalized into clipText, the float view is shown if
 * overlays are allowed, and any earlier parse is cancelled. A ParseStartEvent is posted and a
 * UiTask parses on a background thread. On the result, a ParseFinishEvent is posted and the link
 * either gets an already-downloaded toast or starts a download. parseTask is the one shared
 * handle, and a StopParseEvent cancels it.
 */
package app.clipboard;

import android.content.ClipboardManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import c.x.AppHelper;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.activity.DownloadMediaActivity;
import com.solrorix.twitterdownloader.activity.MainActivity;
import com.solrorix.twitterdownloader.bean.TWInfoBean;
import com.solrorix.twitterdownloader.floatview.TWFloatViewService;

import app.common.thread.UiHandler;

import app.config.TweetParser;
import app.download2.AppUtils;
import app.error.AuthException;
import app.error.DownloadException;
import app.error.UrlException;
import app.download.data.db.DownloadedDao;
import app.event.ParseFinishEvent;
import app.event.ParseStartEvent;
import app.event.StopParseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ClipboardWatcher implements ClipboardManager.OnPrimaryClipChangedListener {


    public ClipboardManager clipboard;
    public TWFloatViewService floatService;
    /**
     * Holds the normalized text of the latest accepted clip. The background task reads this field
     * when it runs, so a newer clip that arrives first changes what gets parsed.
     */
    public String clipText;
    /**
     * Holds the tracked parse, or null. Each accepted clip replaces it, and cancelParse clears it.
     */
    public UiHandler.UiTask<TWInfoBean> parseTask;


    public ClipboardWatcher(ClipboardManager clipboard, TWFloatViewService floatService) {

        this.clipboard = clipboard;
        this.floatService = floatService;
    }

    @Override
    public void onPrimaryClipChanged() {

        // getPrimaryClip is called again for each check. A missing or item-less clip is ignored
        // before item 0 is read.
        if(clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0){

            CharSequence charSequence = clipboard.getPrimaryClip().getItemAt(0).getText();
            if(clipboard.getPrimaryClipDescription() != null){
                CharSequence label = clipboard.getPrimaryClipDescription().getLabel();
                // Text copied by this app itself is ignored
                if(label != null && "TW_Copy".equals(label.toString())){
                    return;
                }
            }
            // Nothing happens for empty text, for text AppUtils.isTwitterUrl rejects, or while
            // MainActivity is resumed.
            if (!TextUtils.isEmpty(charSequence) && AppUtils.isTwitterUrl(charSequence.toString()) && !MainActivity.isResumed) {


                clipText = charSequence.toString();
                // Strips every newline and every space. For example, "a b\nc" becomes "abc".
                clipText = clipText.replace("\n", "").replaceAll(" ", "");

                // Before Android M no overlay grant is needed. From M on, the float view appears
                // only with the draw-over-apps permission. Parsing goes ahead either way.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(App.appContext)) {
                    floatService.showFloatView();
                }

                // Cancelling first keeps one parse tracked. Because the old task's catch blocks
                // test isCancelled, a superseded parse shows no toast and files no report.
                cancelParse();

                EventBus.getDefault().post(new ParseStartEvent());

                parseTask = new UiHandler.UiTask<TWInfoBean>() {
                    @Override
                    public TWInfoBean doInBackground() throws InterruptedException {

                        // Each checked exception passes its own code and message to the toast and
                        // the report. Any other Throwable shows a generic string and reports code
                        // 405. Every failure returns null.
                        try {
                            return TweetParser.fetchTweetInfo(clipText, true);
                        } catch (UrlException e) {
                            e.printStackTrace();
                            if(!isCancelled()){
                                AppUtils.showLongToast(e.getMessage());
                                AppHelper.reportParseError(e.code,e.getMessage());
                            }
                        } catch (AuthException e) {

                            if(!isCancelled()){
                                AppUtils.showLongToast( e.getMessage());
                                AppHelper.reportParseError(e.code,e.getMessage());
                            }

                        } catch (DownloadException e) {
                            if(!isCancelled()){
                                AppUtils.showLongToast( e.getMessage());
                                AppHelper.reportParseError(e.code,e.getMessage());
                            }
                        }  catch (Throwable e) {
                            if(!isCancelled()){
                                AppUtils.showLongToastRes(R.string.parse_failed);
                                AppHelper.reportParseError(405,e.getMessage());
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onResult(TWInfoBean enclosure) {
                        // Posted even when the parse returned null, so it always pairs with the
                        // earlier ParseStartEvent.
                        EventBus.getDefault().post(new ParseFinishEvent());
                        if (enclosure != null) {
                            // A link already finished in DownloadedDao only gets a toast, and the
                            // clipboard is left as it is.
                            boolean finished = DownloadedDao.isFinishedByLink(enclosure.sourceUrl);
                            if(finished){
                                AppUtils.showLongToastRes(R.string.download_exists);
                            } else {
                                AppUtils.clearClipboard();
                                // Media types 1 and 3 open DownloadMediaActivity; every other type
                                // goes to AppHelper.downloadAll.
                                if(enclosure.mediaCount == 3 || enclosure.mediaCount == 1){
                                    DownloadMediaActivity.start(enclosure);
                                } else {
                                    AppHelper.downloadAll(enclosure);
                                }
                            }
                        }
                    }
                };

                UiHandler.execute(parseTask);
            }
        }
    }

    /**
     * POSTING mode runs cancelParse on whichever thread posted the StopParseEvent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onStopParseEvent(StopParseEvent event){

        cancelParse();
    }

    /**
     * Does nothing when no parse is tracked. Nulling the field makes a repeated call a no-op.
     */
    public void cancelParse(){
        if(parseTask != null){
            UiHandler.cancel(parseTask);
            parseTask = null;
        }
    }

}

/*
 * Home screen that takes a link from the input box, the clipboard or shared text, and lists
 * download tasks, an ad row and past links in one RecyclerView. Content observers on the link and
 * downloading tables trigger reloads on a background executor; each reload replaces the tasks or
 * history field and then calls refreshList, which rebuilds the shared rows list on the main
 * thread. Four row delegates each claim rows by their type code and bind them. Links flow through
 * handleUrl to fetchTweet, which parses off the main thread, and then to showTweetInfo, which
 * either opens a preview dialog or starts the download. onAttach must set activity before
 * onViewCreated uses it, and the observers registered in onViewCreated are released in
 * onDestroyView.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.thread.UiHandler;
import app.ads.AdManager;
import app.ads.FallbackAdProvider;
import app.download.data.db.DownloadDao;
import app.download.data.db.DownloadedDao;
import app.download.data.db.LinkDao;
import app.download.data.db.contract.DownloadingTable;
import app.download.data.db.contract.ParseTable;
import app.ui.dialog.MediaPreviewDialog;
import app.error.AuthException;
import app.error.DownloadException;
import app.error.UrlException;
import app.download.main.event.HomeResumedEvent;
import app.download.data.model.DownloadTask;
import app.download.data.model.HistoryRecord;
import app.download.data.model.ListItem;
import app.config.TweetParser;
import app.download2.AppUtils;

import c.x.AppHelper;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.activity.MainActivity;
import com.solrorix.twitterdownloader.bean.TWInfoBean;
import com.solrorix.twitterdownloader.floatview.TWFloatViewService;

import d.r.a.a.e.a_2;
import d.r.a.a.e.c_2;

import java.util.ArrayList;

import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends Fragment {

    /**
     * Set in onAttach and used as the context for the adapter, dialogs and the float service; it
     * is never cleared when the fragment detaches.
     */
    public Activity activity;
    public EditText urlInput;
    /**
     * Built in onViewCreated over rows; the RecyclerView is given the wrapper around it, not this
     * object.
     */
    public d.r.a.a.d_2<ListItem> adapter;
    public RecyclerView recyclerView;
    /**
     * Written by loadTasks on the executor thread and read by refreshList on the main thread; the
     * whole list is replaced each time, never edited in place.
     */
    public ArrayList<DownloadTask> tasks;
    /**
     * The one list handed to the adapter; refreshList clears and refills this same object, so the
     * adapter never needs a new reference.
     */
    public ArrayList<ListItem> rows = new ArrayList();
    /**
     * Replaced on the executor thread and read on the main thread; volatile makes the new
     * reference visible to the reader.
     */
    public volatile ArrayList<HistoryRecord> history;
    /**
     * The last ad view built; refreshList(true) puts this view back into the list instead of
     * building another.
     */
    public View adView;

    public HomeFragment() {
    }

    /**
     * With a null Handler, onChange runs on whatever thread delivers the change, so it only queues
     * a reload and touches no views.
     */
    public ContentObserver historyObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadHistory();
        }
    };
    public ContentObserver taskObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadTasks();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the layout's root parameters are dropped; the fragment framework
        // attaches the view itself.
        return inflater.inflate(R.layout.fragment_home,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // notifyForDescendants is false, so only changes reported on exactly these two URIs
        // trigger a reload.
        App.appContext.getContentResolver().registerContentObserver(ParseTable.CONTENT_URI, false, historyObserver);
        App.appContext.getContentResolver().registerContentObserver(DownloadingTable.CONTENT_URI, false, taskObserver);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.appContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // activity is already set here because onAttach runs before onViewCreated.
        adapter = new d.r.a.a.d_2<>(this.activity, this.rows);
        this.adapter.a(new HomeFragment.HeaderRowDelegate());
        this.adapter.a(new HomeFragment.TweetRowDelegate());
        this.adapter.a(new DownloadRowDelegate());
        this.adapter.a(new AdRowDelegate());
        d.r.a.a.g.a_2 wrapperAdapter = new d.r.a.a.g.a_2(this.adapter);
        View headView = LayoutInflater.from(activity).inflate(R.layout.layout_home_head, null);
        urlInput = headView.findViewById(R.id.searchInput);

        // The box is prefilled only when the clipboard holds a Twitter link; any other clipboard
        // text leaves it empty.
        String redLiveText = AppUtils.getClipboardText();

        if (!TextUtils.isEmpty(redLiveText) && AppUtils.isTwitterUrl(redLiveText)) {
            urlInput.setText(AppUtils.getClipboardText());
        } else {
            urlInput.setText("");
        }
        headView.findViewById(R.id.urlDelete).setOnClickListener(new ResetTextListener(this));
        urlInput.addTextChangedListener(new  TextColorWatcher(this));
        // Html.fromHtml turns the font tag into a colored span, so the hint ends with a colored
        // word.
        String redLiveHtmlText = App.appContext.getString(R.string.url_intput_hint) +
                " <font color='#1DA1F3'>" + "TwitterSaver" + "</font>";
        ((TextView) headView.findViewById(R.id.edittext_hint)).setText(Html.fromHtml(redLiveHtmlText));

        headView.findViewById(R.id.searchButton).setOnClickListener(new SearchClickListener(this));
        // header view keys start at 100000
        wrapperAdapter.c.put(wrapperAdapter.c.size() + 100000, headView);

        // Inflating with the RecyclerView as parent but attachToRoot false gives the view the
        // list's layout params without adding it.
        headView = LayoutInflater.from(activity).inflate(R.layout.layout_home_head2,  recyclerView, false);
        // On Android 10 and later two of the guide's views are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            headView.findViewById(R.id.line_add_instagram).setVisibility(View.GONE);
            headView.findViewById(R.id.openInstagramButton).setVisibility(View.GONE);
        }
        View openTwitter = headView.findViewById(R.id.openTwitterButton);
        openTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openTwitter(activity);
            }
        });

        TextView actionButton = headView.findViewById(R.id.linkSwitcher);
        // The label shows the current quick-download setting; the click handler flips the setting
        // and the label together.
        actionButton.setText(AppUtils.isQuickDownload() ? R.string.liveaction_closelink2 :
                R.string.liveaction_alivelink2);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean quickMode = AppUtils.isQuickDownload();
                if (quickMode) {
                    // apply writes the preference asynchronously, but the in-memory value changes
                    // at once, so isQuickDownload sees it on the next call.
                    App.configPreferences.edit().putBoolean("quickdownload", false).apply();
                    actionButton.setText(R.string.liveaction_alivelink2);
                    TWFloatViewService.stop(activity);
                } else {
                    App.configPreferences.edit().putBoolean("quickdownload", true).apply();
                    actionButton.setText(R.string.liveaction_closelink2);
                    // The float service is started before the overlay check, so it runs even while
                    // the permission is still being granted.
                    TWFloatViewService.start(activity);
                    final Context context = App.appContext;
                    // ask for the overlay permission the floating button needs
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                        final Intent newIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + context.getPackageName()));
                        // The intent is started from the application context, which is not an
                        // activity and so needs FLAG_ACTIVITY_NEW_TASK.
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Any failure to open the settings screen, such as no activity handling
                        // the intent, is ignored and the toggle stays on.
                        try {
                            context.startActivity(newIntent);
                        } catch (Throwable throwable) {
                        }
                    }
                }
            }
        });
        ImageView preview01 = headView.findViewById(R.id.preview_01);
        // The four guide images load through Glide with the application context, so the requests
        // are not tied to this fragment's lifecycle.
        Glide.with(App.appContext).load(R.drawable.tw_guide_11).into(preview01);
        ImageView preview02 = headView.findViewById(R.id.preview_03);
        Glide.with(App.appContext).load(R.drawable.tw_guide_33).into(preview02);
        ImageView preview03 = headView.findViewById(R.id.preview_02);
        Glide.with(App.appContext).load(R.drawable.tw_guide_22).into(preview03);
        ImageView preview04 = headView.findViewById(R.id.preview_04);
        Glide.with(App.appContext).load(R.drawable.tw_guide_44).into(preview04);
        // footer view keys start at 200000
        wrapperAdapter.d.put(wrapperAdapter.d.size() + 200000, headView);
        recyclerView.setAdapter(wrapperAdapter);

        // The first fill of the list runs on the download executor; later fills come from the two
        // observers.
        AppUtils.downloadExecutor.execute(new LoadListTask(this));
    }

    /**
     * Binds task rows (type 5) to the download item layout, showing progress, state and the pause
     * and delete controls.
     */
    public class DownloadRowDelegate implements a_2 {
        public final HomeFragment fragment = HomeFragment.this;

         DownloadRowDelegate() {
        }

        @Override
        public boolean a(Object row, int layoutPosition) {
            // Claims only rows of type 5, the task rows that refreshList adds after the type 4
            // header.
            return ((ListItem)row).type==5;
        }

        @Override
        public int a() {
            return R.layout.list_item_download;
        }

        @Override
        public void a(c_2 holder, final Object obj, int layoutPosition) {

            final DownloadTask item = ((ListItem)obj).task;
            
            final ImageView thumbnail = holder.c(R.id.thumbnail);
            // The thumbnail comes from item.fileName with the left corners rounded by 4 dp; the
            // same drawable shows while loading and on error.
            Glide.with(App.appContext)
                .load(item.fileName)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils.dpToPx(App.appContext, 4), 0, RoundedCornersTransformation.CornerType.LEFT)))
                .error(R.drawable.tw_download2)
                .placeholder(R.drawable.tw_download2)
                .into(thumbnail);

            ((TextView) holder.c(R.id.apkName)).setText(item.title);

            ImageView logo = holder.c(R.id.imgHead);
            AppUtils.loadThumbnail(item.author, logo, R.drawable.tw_upload);

            ProgressBar progressBar = holder.c(R.id.progressBar);
            progressBar.setMax(100);
            // Both bars show the completed bytes over the total. For example, createTime 300 and
            // downloadedBytes 1000 give 30%. The percentage text follows the primary value.
            int bufferedProgress = (int) (item.createTime * 1.0f / item.downloadedBytes * 1.0f *100);
            // Primary and secondary progress get the same value, so the bar shows a single level.
            progressBar.setProgress(bufferedProgress);
            progressBar.setSecondaryProgress(bufferedProgress);
            TextView progressText = holder.c(R.id.apkSize);
            progressText.setText(progressBar.getProgress() + "%");
            TextView apkName = holder.c(R.id.tv_pos);
            // Only mediaCount 4 shows the position line, 1-based: status 0 with progress 3
            // formats as 1 and 3.
            if (item.mediaCount!=4) {
                apkName.setVisibility(View.GONE);
            } else {
                apkName.setVisibility(View.VISIBLE);
                apkName.setText(String.format(getString(R.string.downloading_mediacount), item.status + 1,item.progress));
            }
            TextView status = holder.c(R.id.status);
            TextView remarkView = holder.c(R.id.apkRemark);
            ImageView toggleButton = holder.c(R.id.thumbnail2);

            // Priority picks the row state: 6 waiting, 1 or 0 preparing, -1 stopped, -2 the
            // overtaken text, anything else running. The icon follows the same split that
            // DownloadToggleListener tests on a click.
            if (item.priority==6) {
                status.setText(R.string.wait_download);
                remarkView.setVisibility(View.GONE);
                toggleButton.setImageResource(R.drawable.tw_pause);
            } else if (item.priority==1 || item.priority==0) {
                status.setText(R.string.downloadprogress_prepare);
                remarkView.setVisibility(View.GONE);
                toggleButton.setImageResource(R.drawable.tw_pause);
            } else if (item.priority==-1) {
                status.setText(R.string.downloadprogress_stop);
                remarkView.setVisibility(View.GONE);
                toggleButton.setImageResource(R.drawable.tw_continue);
            } else if (item.priority==-2) {
                status.setText(R.string.downloadprogress_overtaken);
                remarkView.setVisibility(View.GONE);
                toggleButton.setImageResource(R.drawable.tw_continue);
            }else {
                // A running row shows the completed bytes (createTime) and the speed (taskState,
                // KB/s, times 1024).
                if (item.taskState==0) {
                    // A running task with speed 0 shows a fixed 0KB/s and hides the remark;
                    // otherwise a speed of 50 is formatted as 51200 bytes.
                    status.setText("0KB/s");
                    remarkView.setVisibility(View.GONE);
                } else {
                    status.setText(String.format(getString(R.string.down_downloadprogress), AppUtils.formatFileSize(item.createTime)));
                    remarkView.setText(String.format(getString(R.string.download_speed), AppUtils.formatFileSize(item.taskState *1024)));
                    remarkView.setVisibility(View.VISIBLE);
                }
                toggleButton.setImageResource(R.drawable.tw_pause);
            }

            // A fresh listener is built on every bind so that it holds this row's task and toggle
            // icon, not those of the row the holder showed before.
            holder.a(R.id.thumbnail2, new DownloadToggleListener(DownloadRowDelegate.this, item, toggleButton));
            holder.a(R.id.delete, new TaskActionListener(DownloadRowDelegate.this, item));
        }
    }

    /**
     * Reloads every task on the executor and refreshes with reuseAd true, so task changes keep the
     * current ad view instead of building a new one.
     */
    public final void loadTasks() {
        AppUtils.downloadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                tasks = DownloadDao.listAll();
                refreshList(true);
            }
        });
    }

    /**
     * Reloads the links newest first and refreshes with reuseAd false, so each history change
     * builds a new ad view.
     */
    public final void loadHistory() {
        AppUtils.downloadExecutor.execute(new Runnable() {
            @Override
            public void run() {

                history = LinkDao.listLinks("time desc");
                refreshList(false);
            }
        });
    }

    /**
     * Binds the ad row (type 6) by moving the prepared ad view into the row's container.
     */
    public class AdRowDelegate implements a_2 {

         AdRowDelegate() {
        }

        @Override
        public boolean a(Object row, int layoutPosition) {
            return ((ListItem)row).type == 6;
        }

        @Override
        public int a() {
            return R.layout.list_item_ad;
        }

        @Override
        public void a(c_2 holder, Object obj, int layoutPosition) {
            final ListItem row = (ListItem) obj;
            final ViewGroup adViewHolder = holder.c(R.id.fbAdViewHolder);
            // Holders are recycled, so the previous ad view is removed first, and the ad view
            // leaves any holder it still sits in. A null view leaves whatever the holder held.
            if (row.view != null) {
                adViewHolder.removeAllViews();
                if (row.view.getParent() != null) ((ViewGroup) row.view.getParent()).removeView(row.view);
                adViewHolder.addView(row.view);
            }
        }
    }

    /**
     * Binds past-link rows (type 2): thumbnail, result icon, link text, state or time, the loading
     * animation and the two buttons.
     */
    public class TweetRowDelegate implements a_2{
        public final HomeFragment fragment = HomeFragment.this;

         TweetRowDelegate() {
        }

        @Override
        public boolean a(Object row, int layoutPosition) {
            return ((ListItem)row).type==2;
        }

        @Override
        public int a() {
            return R.layout.list_item_parsed_tweet;
        }

        @Override
        public void a(c_2 holder, Object obj, int layoutPosition) {
             ListItem listItem = (ListItem) obj;

             final ImageView thumbnail = holder.c(R.id.thumbnail);
            // The default image is set first because the holder may still show the previous row's
            // thumbnail.
            thumbnail.setImageResource(R.drawable.tw_download2);

             ImageView statusView = holder.c(R.id.statusIcon);
             final HistoryRecord history = listItem.history;
            // The result icon is hidden when there is no record or its name is empty; otherwise
            // the name is loaded as the thumbnail and errorCode picks the icon: 4 failed, 3
            // warning, 1 deleted, any other code hidden.
            if (history ==null || TextUtils.isEmpty(history.name)) {
                    statusView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(listItem.history.name)) {
                AppUtils.loadImage(listItem.history.name, thumbnail, R.drawable.tw_download2);
                    }
                    statusView.setVisibility(View.VISIBLE);
                    if (listItem.history.errorCode==4) {
                    statusView.setImageResource(R.drawable.tw_failed);
                    } else if (listItem.history.errorCode==3) {
                    statusView.setImageResource(R.drawable.tw_warn);
                    } else if (listItem.history.errorCode==1) {
                    statusView.setImageResource(R.drawable.tw_delete);
                    } else {
                    statusView.setVisibility(View.GONE);
                    }
                }

            TextView nameView = holder.c(R.id.linkText);
            nameView.setText(history !=null ? history.url : "");
            TextView statusTextView = holder.c(R.id.timeText);
            // kind 1 shows downloading and kind 2 downloaded; any other kind shows the record's
            // formatted timestamp, and a missing record shows empty text.
            if (history !=null && history.kind==1) {
                statusTextView.setText(R.string.downloading);
            } else if (history !=null && history.kind==2) {
                statusTextView.setText(R.string.downloaded);
            } else {
                if (history !=null) statusTextView.setText(AppUtils.formatDate(history.timestamp));
                else statusTextView.setText("");
            }
            final ImageView thumbnail2 = holder.c(R.id.loadingIcon);
            // The animation starts only when none is running and the record is downloading, so
            // rebinding a downloading row does not restart it; a row that is not downloading
            // always has its animation cleared.
            if (thumbnail2.getAnimation()==null && listItem.history !=null && listItem.history.kind== 1) {
                Animation animation = AnimationUtils.loadAnimation(App.appContext, R.anim.anim_download_loading);
                if (animation!=null) {
                    thumbnail2.startAnimation(animation);
                }
            } else if (listItem.history ==null || listItem.history.kind != 1) {
                thumbnail2.clearAnimation();
            }
            // New listeners are set on each bind so they act on this row's item and not on an
            // earlier row the holder showed.
            thumbnail2.setOnClickListener(new PreviewClickListener(TweetRowDelegate.this, thumbnail2, listItem));

            holder.c(R.id.moreButton).setOnClickListener(new ActionClickListener(TweetRowDelegate.this, listItem));
        }
    }

    /**
     * Binds the two section headers, type 3 for past links and type 4 for tasks, with one shared
     * layout.
     */
    public class HeaderRowDelegate implements a_2 {

         HeaderRowDelegate() {
        }

        @Override
        public boolean a(Object row, int layoutPosition) {
            int type = ((ListItem)row).type;
            return type == 3 || type == 4;
        }

        @Override
        public int a() {
            return R.layout.list_item_records_tittle;
        }

        @Override
        public void a(c_2 holder, Object obj, int layoutPosition) {
            ListItem row = (ListItem) obj;
            TextView textView = holder.c(R.id.headname);
            // Type 3 gets the past-links title; type 4, the only other type this delegate claims,
            // gets the task list title.
            textView.setText(row.type==3 ? R.string.download_had : R.string.download_list);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so that onViewCreated and the delegates can use the activity as a context.
        this.activity = getActivity();
    }

    // rows: 4 = task header, 5 = task, 6 = ad, 3 = history header, 2 = history
    public final void refreshList(final boolean reuseAd) {
            // Callers run on the executor thread, but rows is the adapter's list, so it is rebuilt
            // and the adapter notified only on the main thread.
            UiHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // A refresh that arrives after the fragment has detached, or before the view
                    // exists, is dropped.
                    if (!isAdded() || recyclerView==null)
                        return;
                    // Row order is tasks header and tasks, then the ad, then the history header
                    // and history. For example, 2 tasks, an ad and 3 links give 4, 5, 5, 6, 3, 2,
                    // 2, 2, eight rows in all; an empty list adds neither rows nor header.
                    rows.clear();

                    // Each list is read once: the executor may replace the field meanwhile.
                    ArrayList<DownloadTask> tasks = HomeFragment.this.tasks;
                    if (tasks !=null && tasks.size()>0) {
                        rows.add(new ListItem(4));
                        for (int count = tasks.size(), i = 0; i < count; i++) {
                            DownloadTask task = tasks.get(i);
                            rows.add(new ListItem(5, task));
                        }
                    }

                    if (reuseAd) {
                        // When reusing, the ad row appears only if an ad view was built earlier;
                        // otherwise the list has no ad row.
                        if (adView!=null) {
                            rows.add(new ListItem(6, adView));
                        }
                    } else {
                        // A new ad view is tried in turn: render a native ad, or take the fallback
                        // view if there is no native ad; if that still gives null, AdManager
                        // builds one. Only a non-null result is added.
                        NativeAd nativeAd = AdManager.getGoodNativeAd();
                        if (nativeAd !=null) {
                            View view;
                            try {
                                // The shared ad container gets its background color before the
                                // native ad is rendered into it.
                                AdManager.adContainer.setBackgroundColor(ContextCompat.getColor(AdManager.appContext, com.solrorix.adds.R.color.fb_backgroud));
                                view = NativeAdView.render(HomeFragment.this.activity, nativeAd, AdManager.adViewType, AdManager.adContainer);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                view = null;
                            }
                            HomeFragment.this.adView = view;
                        } else {
                            HomeFragment.this.adView = FallbackAdProvider.getFallbackView();
                        }
                        if (HomeFragment.this.adView==null) {
                            HomeFragment.this.adView = AdManager.createAdView(HomeFragment.this.activity);
                        }
                        if (HomeFragment.this.adView!=null) {
                            rows.add(new ListItem(6, HomeFragment.this.adView));
                        }

                    }

                    ArrayList<HistoryRecord> history = HomeFragment.this.history;
                    if (history!=null && history.size()>0) {
                        rows.add(new ListItem(3));
                        for (int count = history.size(), i = 0; i < count; i++) {
                            HistoryRecord record = history.get(i);
                            rows.add(new ListItem(2, record));
                        }
                    }

                    if (recyclerView!=null && recyclerView.getAdapter()!=null) {
                        // notifyDataSetChanged goes to the adapter set on the RecyclerView, the
                        // wrapper, so the header and footer views are redrawn with the rows.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The resume event is posted on every resume, before any link is handled.
        EventBus.getDefault().post(new HomeResumedEvent());
        // Shared text wins over the clipboard and is reset to an empty string, so the same share
        // is not handled again on the next resume.
        if (!TextUtils.isEmpty(MainActivity.sharedText)) {
            handleUrl(MainActivity.sharedText);
            MainActivity.sharedText = "";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later only the focused app may read the clipboard, so the read is
            // posted to the window's decor view instead of done during onResume.
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    handleUrl(AppUtils.getClipboardText());
                }
            });
        } else {
            handleUrl(AppUtils.getClipboardText());
        }
        // The float service is started again on each resume while quick download is on.
        if (AppUtils.isQuickDownload()) {
            TWFloatViewService.start(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the two observers registered in onViewCreated; any error while unregistering is
        // ignored.
        try {
            App.appContext.getContentResolver().unregisterContentObserver(historyObserver);
            App.appContext.getContentResolver().unregisterContentObserver(taskObserver);
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    /**
     * Handles a link from sharing or the clipboard; empty text, a non-Twitter link or a detached
     * fragment return before any side effect.
     */
    public final void handleUrl(final String url) {

        if (TextUtils.isEmpty(url))
            return;
        if (!AppUtils.isTwitterUrl(url))
            return;
        if (!isAdded())
            return;

        // The clipboard is cleared so that the next onResume does not pick up the same link again.
        AppUtils.clearClipboard();
        if (urlInput !=null) {
            urlInput.setText(url);
        }
        ((MainActivity) activity).viewPager.setCurrentItem(0);

        // Posting to the main handler means fetchTweet always starts on the main thread and
        // therefore moves the parse to a background thread.
        UiHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                fetchTweet(url, true);
            }
        });
    }

    /**
     * Parses the link and shows the result; called on the main thread it moves itself to a
     * background thread, otherwise it runs where it is called. Both paths handle errors alike.
     */
    public final void fetchTweet(final String url, final boolean userAction) {
        // This test picks the path: the main thread must not block on the parse, while a
        // background caller can run it directly.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            UiHandler.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        TWInfoBean bean = TweetParser.fetchTweetInfo(url, userAction);
                        // A null result ends the call with no message.
                        if (bean!=null) {
                            showTweetInfo(bean);
                        }
                    } catch (UrlException e) {
                        e.printStackTrace();
                        AppUtils.showMessageDialog(HomeFragment.this.activity, e.getMessage());
                        AppHelper.reportParseError(e.code, e.getMessage());
                    } catch (AuthException e) {
                        AppUtils.showMessageDialog(HomeFragment.this.activity, e.getMessage());
                        AppHelper.reportParseError(e.code, e.getMessage());
                    } catch (DownloadException e) {
                        AppUtils.showLongToast(e.getMessage());
                        AppHelper.reportParseError(e.code, e.getMessage());
                    } catch (Throwable e) {
                        e.getMessage();
                        AppHelper.reportParseError(405, e.getMessage());
                        AppUtils.showLongToastRes(R.string.task_failed2_badurl);
                    }
                }
            });
        } else {
            try {
                TWInfoBean bean = TweetParser.fetchTweetInfo(url, userAction);
                if (bean!=null) {
                    showTweetInfo(bean);
                }
            } catch (UrlException e) {
                e.printStackTrace();
                AppUtils.showMessageDialog(HomeFragment.this.activity, e.getMessage());
                AppHelper.reportParseError(e.code, e.getMessage());
            } catch (AuthException e) {
                AppUtils.showMessageDialog(HomeFragment.this.activity, e.getMessage());
                AppHelper.reportParseError(e.code, e.getMessage());
            } catch (DownloadException e) {
                AppUtils.showLongToast(e.getMessage());
                AppHelper.reportParseError(e.code, e.getMessage());
            } catch (Throwable e) {
                e.getMessage();
                AppHelper.reportParseError(405, e.getMessage());
                AppUtils.showLongToastRes(R.string.task_failed2_badurl);
            }
        }
    }

    public final void showTweetInfo(final TWInfoBean info) {

        // A link that already finished downloading only shows a toast and starts nothing.
        if (DownloadedDao.isFinishedByLink(info.sourceUrl)) {
            AppUtils.showLongToastRes(R.string.download_had_finished);
            return;
        }

        // media types 3 and 1 get a preview dialog, others are saved directly
        if (info.mediaCount == 3 || info.mediaCount == 1) {
            // The dialog is posted and isAdded is checked again inside, because it needs an
            // attached activity and this method may be called off the main thread.
            UiHandler.postIfAttached(this, new Runnable() {
                @Override
                public void run() {
                    if (!isAdded())
                        return;
                    try {
                        MediaPreviewDialog dialog = new MediaPreviewDialog(HomeFragment.this.activity, info);
                        dialog.show();
                    } catch (Throwable throwable) {
                        throwable.getMessage();
                    }
                }
            });
        } else {
            // Any other media count starts the downloads at once, with no dialog.
            AppHelper.downloadAll(info);
        }
    }


}

/*
 * Shows a full-screen media preview with a fading info panel and a toolbar whose actions save,
 * copy text, share, open the source link or copy hashtags. onCreate reads the inherited z, fills
 * the header from either a TWDownloadedBean or a TWInfoBean, and keeps that bean's link in
 * downloadUrl for the open-source action. Share either sends files already recorded in
 * DownloadedDao, or publishes a Runnable through AppHelper.shareCallbacks and then queues a
 * download of the first media variant; the Runnable is keyed by a value derived from the first
 * item's b(). Interstitial ads are preloaded in onCreate and shown from onStop only when the
 * screen is finishing.
 */
package com.solrorix.twitterdownloader.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import c.x.AppHelper;

import com.previewlibrary.PreViewActivity;
import com.previewlibrary.enitity.IPreview;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWDownloadNote;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;
import com.solrorix.twitterdownloader.bean.TWInfoBean;

import app.ads.AdManager;
import app.ads.VungleAds;
import app.ads.InterstitialAdManager;
import app.download.data.db.DownloadedDao;
import app.download2.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * View preview, support local video, network video, network image
 */

public class TWPreViewActivity extends PreViewActivity {
    /**
     * Link opened by the open-source menu action; set in onCreate from linkUrl or sourceUrl, and
     * left null for any other preview type.
     */
    public String downloadUrl;

    /**
     * Created and loaded only when AdManager is inactive, so onStop checks it for null before
     * showing.
     */
    public InterstitialAdManager interstitialAdManager;

    public ImageView thumbView;

    public TextView titleView;

    public TextView subtitleView;

    /** Holds the share callbacks while this screen lives; AppHelper.shareCallbacks refers to them only weakly. */
    public SparseArray<Runnable> shareCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Closing through the navigation button finishes the activity, so onStop then sees
        // isFinishing() and shows an interstitial.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both providers are preloaded only when AdManager is inactive, the same condition under
        // which onStop falls back to them.
        if (!AdManager.isActive()) {
            interstitialAdManager = new InterstitialAdManager();
            interstitialAdManager.load(this);

            VungleAds.loadInterstitial(VungleAds.interstitialPlacementId, null);
        }

        thumbView = findViewById(R.id.thumbview);
        titleView = findViewById(R.id.title);
        subtitleView= findViewById(R.id.subtitle);

        // Copy is offered only when the preview has non-empty text.
        if(z != null && (z instanceof IPreview)) {
            if (TextUtils.isEmpty(z.getContent())) {
                toolbar.getMenu().findItem(R.id.menu_copy).setVisible(false);
            } else {
                toolbar.getMenu().findItem(R.id.menu_copy).setVisible(true);
            }

            String title = null;
            String imageUrl = null;
            String subtitle = null;

            // A downloaded record fills the header with user name, avatar and screen name; a
            // TWInfoBean uses title, author as the image URL and coverUrl as the subtitle. Either
            // way its link becomes downloadUrl.
            if (z instanceof TWDownloadedBean) {
                title = ((TWDownloadedBean) z).userName;
                imageUrl = ((TWDownloadedBean) z).userAvatar;
                subtitle = ((TWDownloadedBean) z).screenName;
                downloadUrl = ((TWDownloadedBean) z).linkUrl;

                showInfo(title, imageUrl, subtitle);
            } else if (z instanceof TWInfoBean) {
                title = ((TWInfoBean) z).title;
                imageUrl = ((TWInfoBean) z).author;
                subtitle = ((TWInfoBean) z).coverUrl;
                downloadUrl = ((TWInfoBean) z).sourceUrl;

                showInfo(title, imageUrl, subtitle);
            }
        }

        final View panel = findViewById(R.id.panel);
        // Each touch event on B flips the panel between shown and hidden with an 800 ms fade;
        // returning false leaves the event for B's own handling.
        B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Toggle the info panel with a fade
                if (panel.getVisibility() == View.VISIBLE) {
                    panel.setVisibility(View.GONE);
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(panel).alpha(0.0F);
                    animator.setDuration(800L);
                    animator.start();
                } else {
                    panel.setVisibility(View.VISIBLE);
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(panel).alpha(1.0F);
                    animator.setDuration(800L);
                    animator.start();
                }
                return false;
            }
        });

        // Saving is hidden when C is set or when the preview is already a downloaded record.
        if (C || z instanceof TWDownloadedBean) {
            toolbar.getMenu().findItem(R.id.menu_save).setVisible(false);
        }

        // Hashtags are extracted once here, and the menu handler copies this same string, so it
        // reflects the content at creation.
        String hashtags = AppUtils.extractHashtags(z.getContent());
        if (!TextUtils.isEmpty(hashtags)) {
            toolbar.getMenu().findItem(R.id.menu_hashtags).setVisible(true);
        } else {
            toolbar.getMenu().findItem(R.id.menu_hashtags).setVisible(false);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_save:
                        // Only a TWInfoBean can be saved; the first variant of the first media
                        // item is downloaded, so both lists must be non-empty.
                        if (getPreviewBean(TWPreViewActivity.this) instanceof TWInfoBean) {
                            TWInfoBean preview = (TWInfoBean)TWPreViewActivity.this.z;

                            TWInfoBean.MediaInfo mediaInfo = (TWInfoBean.MediaInfo) v_2.get(0);
                            TWInfoBean.MediaInfo.Variant variant = mediaInfo.variants.get(0);
                            AppHelper.downloadVariant(preview, variant);
                        }
                        return false;

                    case R.id.menu_copy:
                            AppUtils.copyToClipboard("TW_Copy", getPreviewBeanForCopy(TWPreViewActivity.this).getContent());
                        return false;

                    case R.id.menu_share:

                        ArrayList mediaList = getMediaList(TWPreViewActivity.this);

                        // When C is set, every item in v_2 is shared with the pager's current
                        // index. A note gives url from either getter, while a MediaInfo never
                        // reports type 1 and so contributes its url field through c().
                        if (C) {
                            if (v_2 != null) {
                                ArrayList<String> urlList = new ArrayList<>();
                                for (IThumbViewInfo info : v_2) {
                                    String url = info.getDataType() == 1 ? info.b() : info.c();
                                    urlList.add(url);
                                }
                                // The cast expects z to be a TWDownloadedBean whenever C is set;
                                // mediaType 3 turns the fourth shareMedia argument to true.
                                if (((TWDownloadedBean)z).mediaType == 3) {
                                    AppUtils.shareMedia(true, urlList, z.getContent(), true, w.getCurrentItem());
                                } else {
                                    AppUtils.shareMedia(true, urlList, z.getContent(), false, w.getCurrentItem());
                                }

                            }
                        } else {
                            // Downloads are looked up by the decimal string of the first item's
                            // b() hash, e.g. a hash of -42 gives the id "-42". A match shares only
                            // its first note, at index 0.
                            if(DownloadedDao.existsByDownloadId(String.valueOf(((IThumbViewInfo) mediaList.get(0)).b().hashCode()))) {
                                TWDownloadedBean bean = DownloadedDao.findByDownloadId(String.valueOf(((IThumbViewInfo) mediaList.get(0)).b().hashCode()));
                                if (bean != null && bean.notes != null && !bean.notes.isEmpty()) {
                                    ArrayList<String> note = new ArrayList<>();
                                    note.add(bean.notes.get(0).url);

                                    AppUtils.shareMedia(true, note, z.getContent(), bean.mediaType == 3, 0);
                                }
                            } else {
                                // Nothing is stored yet, and only a TWInfoBean carries variants
                                // that can be fetched.
                                if (z instanceof TWInfoBean) {
                                    try {
                                        TWInfoBean preview = (TWInfoBean) TWPreViewActivity.this.z;
                                        WeakReference<SparseArray<Runnable>> weak = null;

                                        // Built the same way as the lookup id above, so the
                                        // Runnable later finds the record saved for this media.
                                        String key = String.valueOf(((IThumbViewInfo) mediaList.get(0)).b().hashCode());

                                        // Shares the media once its download has finished
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs after the download, so it re-reads the record
                                                // by key and shares every note URL with the pager
                                                // position at that moment.
                                                TWDownloadedBean insDownloadBean = DownloadedDao.findByDownloadId(key);

                                                if (insDownloadBean != null && insDownloadBean.notes != null) {
                                                    ArrayList<String> notes = new ArrayList<>();
                                                    for (TWDownloadNote note : insDownloadBean.notes) {
                                                        notes.add(note.url);
                                                    }

                                                    if (insDownloadBean.mediaType == 3) {
                                                        AppUtils.shareMedia(true, notes, TWPreViewActivity.getPreviewBeanForSave(TWPreViewActivity.this).getContent(), true, TWPreViewActivity.this.w.getCurrentItem());
                                                    } else {
                                                        AppUtils.shareMedia(true, notes, TWPreViewActivity.getPreviewBeanForDownload(TWPreViewActivity.this).getContent(), false, TWPreViewActivity.this.w.getCurrentItem());
                                                    }
                                                }

                                            }
                                        };

                                        SparseArray<Runnable> callback = new SparseArray<>();
                                        // The map is keyed by key.hashCode(), the hash of the
                                        // decimal string rather than the media hash itself, so a
                                        // reader must hash key again to find the entry.
                                        callback.put(key.hashCode(), runnable);
                                        // Each share replaces the previous map, so only the latest
                                        // pending share keeps a strong reference.
                                        shareCallbacks = callback;
                                        weak = new WeakReference<SparseArray<Runnable>>(callback);
                                        // The callback is set before the download is queued, so
                                        // it is already in place when the save begins.
                                        AppHelper.shareCallbacks = weak;

                                        TWInfoBean.MediaInfo mediaInfo = (TWInfoBean.MediaInfo) v_2.get(0);
                                        TWInfoBean.MediaInfo.Variant variant = mediaInfo.variants.get(0);
                                        AppHelper.downloadVariant(preview, variant);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        return false;
                    case R.id.menu_origin:

                        try {
                            // The link opens in whatever app handles ACTION_VIEW;
                            // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the
                            // application context rather than this activity. Failures, including a
                            // null downloadUrl, are caught.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(downloadUrl);
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.appContext.startActivity(intent);

                        } catch (Throwable throwable) {
                            throwable.getMessage();
                        }

                        return false;
                    case R.id.menu_hashtags:
                        AppUtils.copyToClipboard("TW_Copy", hashtags);
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * The static accessors below each return the inherited z or v_2 of the given activity, letting
     * the anonymous listeners reach them through an explicit instance.
     */
    public static IPreview getPreviewBeanForSave(TWPreViewActivity pva) {
        return pva.z;
    }

    public static IPreview getPreviewBeanForDownload(TWPreViewActivity pva) {
        return pva.z;
    }

    public static IPreview getPreviewBeanForCopy(TWPreViewActivity pva) {
        return pva.z;
    }

    public static ArrayList getMediaList(TWPreViewActivity pva) {
        return pva.v_2;
    }

    public static IPreview getPreviewBean(TWPreViewActivity pva) {
        return pva.z;
    }

    /**
     * Hides the whole header only when all three values are empty; otherwise shows it, loads the
     * image with default_app_icon passed to loadThumbnail, and hides just the subtitle if that one
     * is empty. For example, title "Ann" with null image and subtitle shows the thumbnail and
     * title, subtitle hidden.
     */
    public void showInfo(String title, String imageUrl, String subtitle) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(subtitle)) {
            thumbView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
        } else {
            thumbView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);

            AppUtils.loadThumbnail(imageUrl, thumbView, R.drawable.default_app_icon);
            titleView.setText(title);

            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public View r() {
        // Inflated with a null parent, so the layout's root layout params are not applied until
        // the caller attaches it.
        View topsee = LayoutInflater.from(this).inflate(R.layout.top_see_video, null);
        return topsee;
    }

    @Override
    public void onStop() {
        super.onStop();
        // isFinishing() limits the ad to a real exit; stopping because another screen covers this
        // one shows nothing. AdManager goes first, then a ready interstitial, and otherwise the
        // preloaded Vungle one.
        if (isFinishing()) {
            if (AdManager.isActive()) {
                AdManager.showAd();
            } else {
                if (interstitialAdManager != null && interstitialAdManager.interstitial != null && interstitialAdManager.interstitial.isReady()) {
                    interstitialAdManager.show();
                } else {
                    VungleAds.playInterstitial();
                }
            }
        }
    }
}

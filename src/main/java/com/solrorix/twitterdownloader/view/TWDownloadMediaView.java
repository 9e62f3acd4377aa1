/*
 * Shows one post described by a TWInfoBean as a list: a header with thumbnail, avatar, title,
 * text, duration and an ad slot, followed by one row per downloadable variant. onFinishInflate
 * builds the RecyclerView, wraps VariantAdapter with the header view and finds the header's child
 * views. bindInfo then fills those views and refills the variants list, so it needs
 * onFinishInflate to have run first. Each row shows whether its variant was already downloaded,
 * its type, its size (except for GIF) and a download click handler.
 */
package com.solrorix.twitterdownloader.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.thread.UiHandler;
import app.ads.AdManager;
import app.ads.FallbackAdProvider;
import app.download.data.db.DownloadedDao;
import app.media.DownloadClickListener;
import app.media.MediaSizeTask;
import app.download2.AppUtils;

import androidx.collection.SparseArrayCompat;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.activity.TWPreViewActivity;
import com.solrorix.twitterdownloader.bean.TWInfoBean;

import d.r.a.a.e.c_2;

import java.util.ArrayList;
import java.util.List;

public class TWDownloadMediaView extends LinearLayout {
    public ImageView previewImage;
    public ImageView avatarImage;
    public TextView titleView;
    public TextView descriptionView;
    public TextView durationView;
    public View headerView;
    public RecyclerView recyclerView;
    /**
     * The same list object is handed to VariantAdapter in onFinishInflate; bindInfo clears and
     * refills it in place, then notifies the adapter.
     */
    public ArrayList<TWInfoBean.MediaInfo.Variant> variants = new ArrayList<>();
    public TWInfoBean infoBean;
    public Activity activity;
    public Runnable callback;
    public ViewGroup mediaContainer;

    public class VariantAdapter extends d.r.a.a.a_2 {
        public final TWDownloadMediaView mediaView = TWDownloadMediaView.this;

        public VariantAdapter(Context context, int layoutId, List<TWInfoBean.MediaInfo.Variant> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void a(c_2 holder, Object item, int position) {
            TWInfoBean.MediaInfo.Variant variant = (TWInfoBean.MediaInfo.Variant) item;
            ImageView iconImageView = holder.c(R.id.icon);

            // Download status is looked up by String.valueOf(url.hashCode()), so equal URLs always
            // map to the same id.
            boolean downloaded = DownloadedDao.existsByDownloadId(String.valueOf(variant.url.hashCode()));
            if (downloaded) {
                iconImageView.setImageResource(R.drawable.download_finished);
            } else {
                iconImageView.setImageResource(R.drawable.download_normal);
            }


            TextView ft = holder.c(R.id.tv_reso);
            // GIF and MP4 are shown as they are; any other type is put through the ext_s format
            // string.
            String cp = "GIF".equals(variant.contentType) || "MP4".equals(variant.contentType)
                    ? variant.contentType
                    : String.format(App.appContext.getString(R.string.ext_s), variant.contentType);
            ft.setText(cp);

            View viewHQLabel = holder.c(R.id.hq_label);
            // Only the row at position 1 shows hq_label.
            if (position == 1) {
                viewHQLabel.setVisibility(VISIBLE);
            } else {
                viewHQLabel.setVisibility(GONE);
            }

            {

                final TextView textView = holder.c(R.id.size_label);
                if ("GIF".equals(variant.contentType)) {
                    textView.setVisibility(GONE);
                } else {
                    textView.setVisibility(VISIBLE);
                    // A tag on the label is used as its text; without one, a MediaSizeTask for
                    // this variant and label is run through UiHandler.
                    if (textView.getTag() != null) {
                        textView.setText((String) textView.getTag());
                    } else {
                        MediaSizeTask task = new MediaSizeTask(this, variant, textView);
                        UiHandler.execute(task);
                    }
                }
            }
            holder.itemView.setOnClickListener(new DownloadClickListener(this, variant));
        }


    }

    public void bindInfo(final Activity activity, final TWInfoBean infoBean, final Runnable callback) {
        this.infoBean = infoBean;
        this.activity = activity;
        this.callback = callback;


        // AdManager is tried first, and FallbackAdProvider only when it returns null.
        final View ad = AdManager.createAdView(activity);
        final View adView = ad == null ? FallbackAdProvider.createView() : ad;
        // Cleared on every bind so repeated binds don't stack ads; nothing is added when both
        // providers give null.
        mediaContainer.removeAllViews();
        if (adView != null) {
            mediaContainer.addView(adView);
        }

        variants.clear();
        // A single-media post gets an extra GIF row ahead of the real variants, using the first
        // variant's URL; with two real variants the list becomes GIF, first, second.
        if (infoBean.mediaCount == 1) {
            final TWInfoBean.MediaInfo.Variant variant = new TWInfoBean.MediaInfo.Variant();
            variant.contentType = "GIF";
            variant.url = infoBean.mediaList.get(0).variants.get(0).url;
            // bitrate holds the hash of the URL with .mp4 replaced by .gif.
            variant.bitrate = infoBean.mediaList.get(0).variants.get(0).url.replace(".mp4", ".gif").hashCode();
            variants.add(variant);
        }
        // Only the first media's variants are listed, so mediaList must hold at least one entry.
        variants.addAll(infoBean.mediaList.get(0).variants);
        // Notifies the adapter set in onFinishInflate, which was built around VariantAdapter.
        recyclerView.getAdapter().notifyDataSetChanged();

        AppUtils.loadImage(infoBean.mediaList.get(0).url, previewImage, R.drawable.thumbnail_loading);
        AppUtils.loadThumbnail(infoBean.author, avatarImage, R.drawable.round_profile_icon);

        titleView.setText(infoBean.title);
        descriptionView.setText(infoBean.content);

        // fileSize is divided by 1000 and shown as a time: 125000 gives 2:05, and 3725000 gives 62
        // minutes, which becomes 1:02:05.
        if (infoBean.mediaList.get(0).fileSize > 0) {
            durationView.setVisibility(VISIBLE);
            long second = infoBean.mediaList.get(0).fileSize / 1000;
            long minute = second / 60;
            second = second % 60;
            String durationText;
            if (minute < 60) {
                durationText = String.format("%01d:%02d", minute, second);
            } else {
                long hour = minute / 60;
                minute = minute % 60;
                durationText = String.format("%d:%02d:%02d", hour, minute, second);
            }
            durationView.setText(durationText);
        } else {
            durationView.setVisibility(GONE);
        }

        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("position", 0);
                intent.setClass(activity, TWPreViewActivity.class);
                // Wrapped in a new ArrayList, the type putParcelableArrayListExtra takes.
                intent.putParcelableArrayListExtra("thumbList", new ArrayList<>(infoBean.mediaList));
                intent.putExtra("preview", infoBean);
                try {
                    intent.setClass(activity, TWPreViewActivity.class);
                    activity.startActivity(intent);
                    // Zero transition resources turn off the activity switch animation.
                    activity.overridePendingTransition(0, 0);
                } catch (Throwable e) {
                    e.getMessage();
                }
            }
        });
    }

    public TWDownloadMediaView(Context context) {
        super(context);
    }

    public TWDownloadMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TWDownloadMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The avatar cover is 9.7% of the screen width, truncated: 1080 px gives 104.
        int thumbWidth = (int) (AppUtils.getScreenWidth(App.appContext) * 0.097f);
        View v = findViewById(R.id.avatar_cover);
        v.getLayoutParams().width = thumbWidth;

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.appContext));
        VariantAdapter rawAdapter = new VariantAdapter(getContext(), R.layout.item_tw_media_download, variants);
        // add header
        d.r.a.a.g.a_2 adapter = new d.r.a.a.g.a_2<>(rawAdapter);
        // Inflated without a parent, and its children are found below before any bind.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_tw_media_header, null);
        // header view types start at 100000
        SparseArrayCompat headerViews = adapter.c;
        // The key is headerViews.size() + 100000, so the first entry gets 100000 and a second
        // would get 100001.
        headerViews.put(headerViews.size() + 100000, headerView);

        previewImage = headerView.findViewById(R.id.iv_thumb);
        avatarImage = headerView.findViewById(R.id.avatar);
        titleView = headerView.findViewById(R.id.title);
        descriptionView = headerView.findViewById(R.id.description);
        durationView = headerView.findViewById(R.id.duration);
        mediaContainer = headerView.findViewById(R.id.media_container);

        // Set only after the header entry is stored.
        recyclerView.setAdapter(adapter);
    }

}

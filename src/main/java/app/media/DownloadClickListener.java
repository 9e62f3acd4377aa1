/*
 * Handles a tap on one media variant row and reaches the owning media view through the adapter. It
 * checks the downloaded-records table before deciding what to do.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import c.x.AppHelper;

import com.solrorix.twitterdownloader.activity.TWPreViewActivity;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;
import com.solrorix.twitterdownloader.bean.TWInfoBean;
import com.solrorix.twitterdownloader.view.TWDownloadMediaView;

import app.download.data.db.DownloadedDao;

import java.util.ArrayList;

/**
 * If this variant was already downloaded, it opens the preview of that record. Otherwise it hands
 * the info bean and variant to AppHelper.downloadVariant and runs the view's callback.
 */
public class DownloadClickListener implements View.OnClickListener {
  public final TWDownloadMediaView.VariantAdapter owner;
  public final TWInfoBean.MediaInfo.Variant variant;

  public DownloadClickListener(TWDownloadMediaView.VariantAdapter variantAdapter,
      TWInfoBean.MediaInfo.Variant variant) {
    this.owner = variantAdapter;
    this.variant = variant;
  }

  @Override
  public void onClick(View v) {
    try {
      // A download record is looked up by the decimal string of the variant URL's hashCode, so
      // this key must match however the record was stored.
      TWDownloadedBean cloneDownloaded = DownloadedDao.findByDownloadId(
          String.valueOf(variant.url.hashCode()));
      if (cloneDownloaded != null) {
        Activity context = owner.mediaView.activity;
        Intent intent = new Intent();
        // Position 0 opens the preview on the first item of thumbList.
        intent.putExtra("position", 0);
        intent.setClass(context, TWPreViewActivity.class);
        ArrayList thumbList = cloneDownloaded.notes;
        // putParcelableArrayListExtra requires the notes elements to be Parcelable; they are
        // copied into a fresh list before being put in the intent.
        intent.putParcelableArrayListExtra("thumbList", new ArrayList<>(thumbList));
        intent.putExtra("preview", cloneDownloaded);
        try {
          intent.setClass(context, TWPreViewActivity.class);
          context.startActivity(intent);
          // overridePendingTransition(0, 0) turns off the activity open animation.
          context.overridePendingTransition(0, 0);
        } catch (Throwable e) {
          e.getMessage();
        }
      } else {
        // The callback runs only on this path, after the download is requested, and not when a
        // preview is opened.
        AppHelper.downloadVariant(owner.mediaView.infoBean, variant);
        if (owner.mediaView.callback != null) {
          owner.mediaView.callback.run();
        }
      }
    } catch (Throwable e) {
      e.getMessage();
    }
  }
}

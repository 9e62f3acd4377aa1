/*
 * Finds a variant's byte size and shows it in a TextView. doInBackground first reads a size cached
 * on disk through CacheStore and keyed by the variant URL. If that entry is missing, empty or past
 * due, it fetches the content length over the network and writes it back. It returns the size as
 * text, and onResult formats that text or shows an "unknown size" string.
 */
package app.media;

import android.text.TextUtils;
import android.widget.TextView;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWInfoBean;
import com.solrorix.twitterdownloader.view.TWDownloadMediaView;

import app.download2.AppUtils;

import app.common.thread.UiHandler;
import app.update.util.CacheStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class MediaSizeTask extends UiHandler.UiTask {
  public final TWInfoBean.MediaInfo.Variant variant;
  public final TextView sizeView;

  public MediaSizeTask(TWDownloadMediaView.VariantAdapter variantAdapter, TWInfoBean.MediaInfo
      .Variant variant, TextView sizeView) {
    this.variant = variant;
    this.sizeView = sizeView;
  }

  @Override
  public Object doInBackground() throws InterruptedException {
    String tag = null;
    CacheStore cache = CacheStore.of(App.appContext);
    String url = variant.url;
    // size cached by an earlier lookup
    File file = cache.file(url);
    if (file.exists()) {
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(new FileReader(file));
        String line;
        // Every line of the file is joined without separators, so a multi-line entry becomes one
        // string.
        tag = "";
        while ((line = reader.readLine()) != null) {
          tag += line;
        }
        // When CacheStore.isDue holds for the cached text, the entry is deleted and tag is cleared so the size
        // is fetched again.
        if (CacheStore.isDue(tag.getBytes())) {
          try {
            reader.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
          // The reader is closed before the file is deleted; the second close in finally has no
          // further effect on an already closed BufferedReader.
          cache.file(url).delete();
          tag = null;
        } else {
          if (CacheStore.hasDateInfo(tag.getBytes())) {
            // An entry with date info keeps only the text after its first space, e.g. "abc 2048"
            // becomes "2048".
            tag = tag.substring(tag.indexOf(' ') + 1, tag.length());
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
        tag = null;
      } finally {
        if (reader != null) try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // An empty cached entry is treated like a missing one and triggers a fresh lookup.
    if (TextUtils.isEmpty(tag)) {
      // A length of 0 is cached like any other value and is reused until CacheStore.isDue treats
      // it as expired.
      tag = String.valueOf(AppUtils.getContentLength(variant.url));
      cache = CacheStore.of(App.appContext);
      url = variant.url;
      file = cache.file(url);
      BufferedWriter bw = null;
      try {
        bw = new BufferedWriter(new FileWriter(file), 1024);
        bw.write(tag);
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (bw != null) {
          try {
            bw.flush();
            bw.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        // commit runs in finally, so the entry is committed even when the write above failed.
        cache.commit(file);
      }
    }
    return tag;
  }

  @Override
  public void onResult(Object result) {
    String text = (String) result;
    // Both an empty result and "0" show the unknown-size text, and the view's tag holds that same
    // string.
    if (TextUtils.isEmpty(text) || "0".equals(text)) {
      sizeView.setTag(App.appContext.getString(R.string.unknown_size));
      sizeView.setText(R.string.unknown_size);
    } else {
      // The tag keeps the raw byte count as text, while the visible text is the formatted size.
      sizeView.setTag(text);
      sizeView.setText(AppUtils.formatFileSize(Long.parseLong(text)));
    }
  }
}

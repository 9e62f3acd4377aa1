/*
 * Downloads one image from a URL, decodes it to a Bitmap and saves it as a JPEG under a random
 * UUID file name in the app's save directory. run first builds an OkHttp call and returns quietly
 * if that fails. It then executes the call synchronously, which blocks the calling thread. Any
 * failure while fetching, decoding or writing is swallowed, so callers get no signal of success.
 */
package app.download2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public final class ImageDownloader implements Runnable {
  public final String url;

  public ImageDownloader(String url) {
    this.url = url;
  }

  @Override
  public void run() {
    Call call;
    try {
      OkHttpClient client = AppUtils.getHttpClient();
      Request.Builder builder = new Request.Builder();
      builder.url(url);
      call = client.newCall(builder.build());
    } catch (Throwable throwable) {
      throwable.getMessage();
      return;
    }
    try {
      Bitmap bitmap = BitmapFactory.decodeStream(call.execute().body().byteStream());
      File saveDirectory = new File(AppUtils.getSaveDirectory());
      if (!saveDirectory.exists()) {
        // mkdir creates only the last path level, so if a parent is missing the FileOutputStream
        // below fails and the outer catch absorbs the error.
        saveDirectory.mkdir();
      }
      String saveFileName = UUID.randomUUID().toString() + ".jpg";
      File saveFile = new File(saveDirectory, saveFileName);
      try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(saveFile))) {
        // Quality 80 on the 0–100 JPEG scale trades file size against fidelity.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        outputStream.flush();
      }
    } catch (Throwable throwable) {
      throwable.getMessage();
    }
  }
}

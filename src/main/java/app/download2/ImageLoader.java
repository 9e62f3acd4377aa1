/*
 * Wraps Glide behind the d.m.d.a_2 interface for a fragment's image views. One loader decodes the
 * URL as an animated GIF and the other as a static bitmap. Each has a branch that forces a decode
 * size and a branch that does not. Results are reported to an optional callback, which is cast to
 * d.m.a_2.a: it is called with no argument on success and with a drawable or null on failure. The
 * last two methods release Glide's memory cache and stop the fragment's pending requests.
 */
package app.download2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.solrorix.twitterdownloader.R;

public class ImageLoader implements d.m.d.a_2 {
  @Override
  public void a(Fragment fragment, String url, final int resizeWidth, final int resizeHeight,
      final ImageView imageView,
      final d.m.d.b_2 callback) {
    // Requests are bound to the fragment, so Glide ties them to its lifecycle and they stop when
    // the fragment stops.
    RequestBuilder<GifDrawable> request = Glide.with(fragment).asGif();
    RequestBuilder<GifDrawable> load;
    // Only resizeWidth is tested; when it is positive, resizeHeight is passed to override
    // unchecked, so a zero or negative height reaches Glide as given.
    if (resizeWidth > 0) {
      load = request.fitCenter();
      // the url is set as the request's model directly
      load = load.load(url);
      // DiskCacheStrategy.ALL keeps both the original GIF data and the resized result on disk, so
      // a later request at another size can reuse the source.
      load = load.diskCacheStrategy(DiskCacheStrategy.ALL)
          .error(R.drawable.ic_img_error_l)
          .placeholder(R.drawable.ic_img_loading_l)
          .override(resizeWidth, resizeHeight);
      load
          .listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                Target<GifDrawable> target,
                boolean isFirstResource) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a(null);
              }
              // Returning false lets Glide go on to show the error drawable in the view; returning
              // true would mean the listener handled it.
              return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model,
                Target<GifDrawable> target, DataSource dataSource,
                boolean isFirstResource) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a();
              }
              return false;
            }
          })
          .into(imageView);
    } else {
      // the url is set as the request's model directly
      request = request.load(url);
      // Without override, Glide sizes the GIF to the ImageView's measured bounds.
      load = request.fitCenter()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .error(R.drawable.ic_img_error_l)
          .placeholder(R.drawable.ic_img_loading_l);
      load
          .listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                Target<GifDrawable> target,
                boolean isFirstResource) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a(null);
              }
              return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model,
                Target<GifDrawable> target,
                DataSource dataSource,
                boolean isFirstResource) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a();
              }
              return false;
            }
          })
          .into(imageView);
    }
  }

  @Override
  public void b(Fragment fragment, String url, final int resizeWidth,
      final int resizeHeight, final ImageView imageView,
      final d.m.d.b_2 callback) {
    // b loads into a CustomTarget and not into the view directly, so the view changes only in
    // onResourceReady; placeholder and error drawables never reach the ImageView. No disk strategy
    // is set, so Glide's default applies.
    RequestBuilder<Bitmap> request = Glide.with(fragment).asBitmap();
    if (resizeWidth > 0) {
      // the url is set as the request's model directly
      request = request.load(url);
      // The override size wins over the SIZE_ORIGINAL given to the CustomTarget, so the bitmap is
      // decoded at resizeWidth by resizeHeight.
      request
          .error(R.drawable.ic_img_error_l)
          .placeholder(R.drawable.ic_img_loading_l)
          .override(resizeWidth, resizeHeight)
          .fitCenter()
          .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a(errorDrawable);
              }
            }

            @Override
            public void onResourceReady(Bitmap resource,
                Transition<? super Bitmap> transition) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a();
              }
              // The callback runs before the bitmap is set, so it sees the view still holding its
              // earlier image.
              imageView.setImageBitmap(resource);
            }

            // Left empty, so the view keeps showing the last bitmap after Glide clears the
            // request.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
          });
    } else {
      // the url is set as the request's model directly
      request = request.load(url);
      // With no override, SIZE_ORIGINAL on the target makes Glide decode the image at full size.
      request
          .error(R.drawable.ic_img_error_l)
          .placeholder(R.drawable.ic_img_loading_l)
          .fitCenter()
          .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a(errorDrawable);
              }
            }

            @Override
            public void onResourceReady(Bitmap resource,
                Transition<? super Bitmap> transition) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a();
              }
              imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
          });
    }
  }

  @Override
  public void a(Context context) {
    // Drops only Glide's in-memory cache; the disk cache stays.
    Glide.get(context).clearMemory();
  }

  @Override
  public void a(Fragment fragment) {
    // Pauses the fragment's request manager as if the fragment had stopped, which halts requests
    // still in flight.
    Glide.with(fragment).onStop();
  }
}

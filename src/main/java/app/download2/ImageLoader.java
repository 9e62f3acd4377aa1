package app.download2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import d.d.a.i_2;
import d.d.a.o.n.k_2;
import d.d.a.o.n.r;

/**
 * Both loaders build their request from the fragment. A size is applied only when resizeWidth is
 * positive, and resizeHeight is passed on unchecked.
 */
public class ImageLoader implements d.m.d.a_2 {
  @Override
  public void a(Fragment fragment, String url, final int resizeWidth, final int resizeHeight,
      final ImageView imageView,
      final d.m.d.b_2 callback) {
    i_2<d.d.a.o.p.g.c_2> request = d.d.a.b_2.a(fragment).d();
    i_2<d.d.a.o.p.g.c_2> load;
    // With a width of zero or less the size call is skipped, so resizeHeight is ignored in that
    // branch.
    if (resizeWidth > 0) {
      load = request.b();
      // the url is set as the request's model directly
      load.G = url;
      load.M = true;
      load = load.a(k_2.a)
          .a(2131165480)
          .b(2131165482)
          .a(resizeWidth, resizeHeight);
      load
          .b(new d.d.a.s.e_2<d.d.a.o.p.g.c_2>() {
            @Override
            public boolean a(r e, Object model,
                d.d.a.s.j.i_2<d.d.a.o.p.g.c_2> target,
                boolean isFirstResource) {
              // The callback is optional. On failure this path passes null, while the Bitmap
              // loader forwards the error drawable.
              if (callback != null) {
                ((d.m.a_2.a) callback).a(null);
              }
              return false;
            }

            @Override
            public boolean a(d.d.a.o.p.g.c_2 resource, Object model,
                d.d.a.s.j.i_2<d.d.a.o.p.g.c_2> target, d.d.a.o.a_2 dataSource,
                boolean isFirstResource) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a();
              }
              return false;
            }
          })
          .a(imageView);
    } else {
      // the url is set as the request's model directly
      request.G = url;
      request.M = true;
      load = request.b()
          .a(k_2.a)
          .a(2131165480)
          .b(2131165482);
      load
          .b(new d.d.a.s.e_2<d.d.a.o.p.g.c_2>() {
            @Override
            public boolean a(r e, Object model,
                d.d.a.s.j.i_2<d.d.a.o.p.g.c_2> target,
                boolean isFirstResource) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a(null);
              }
              return false;
            }

            @Override
            public boolean a(d.d.a.o.p.g.c_2 resource, Object model,
                d.d.a.s.j.i_2<d.d.a.o.p.g.c_2> target,
                d.d.a.o.a_2 dataSource,
                boolean isFirstResource) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a();
              }
              return false;
            }
          })
          .a(imageView);
    }
  }

  /**
   * The view is not bound to the request here. The target below sets the bitmap on imageView
   * itself.
   */
  @Override
  public void b(Fragment fragment, String url, final int resizeWidth,
      final int resizeHeight, final ImageView imageView,
      final d.m.d.b_2 callback) {
    i_2<Bitmap> request = d.d.a.b_2.a(fragment).b();
    if (resizeWidth > 0) {
      // the url is set as the request's model directly
      request.G = url;
      request.M = true;
      request
          .a(2131165480)
          .b(2131165482)
          .a(resizeWidth, resizeHeight)
          .b()
          .a(new d.d.a.s.j.c_2<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void a(Drawable errorDrawable) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a(errorDrawable);
              }
            }

            @Override
            public void a(Bitmap resource,
                d.d.a.s.k.b_2<? super Bitmap> transition) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a();
              }
              // The callback runs before the bitmap is shown, so it cannot read the new image from
              // the view.
              imageView.setImageBitmap(resource);
            }

            // Left empty, so the view keeps its current image when this hook runs.
            @Override
            public void c(Drawable placeholder) {
            }
          });
    } else {
      // the url is set as the request's model directly
      request.G = url;
      request.M = true;
      request
          .a(2131165480)
          .b(2131165482)
          .b()
          .a(new d.d.a.s.j.c_2<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void a(Drawable errorDrawable) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a(errorDrawable);
              }
            }

            @Override
            public void a(Bitmap resource,
                d.d.a.s.k.b_2<? super Bitmap> transition) {
              if (callback != null) {
                ((d.m.a_2.a) callback).a();
              }
              imageView.setImageBitmap(resource);
            }

            @Override
            public void c(Drawable placeholder) {
            }
          });
    }
  }

  @Override
  public void a(Context context) {
    d.d.a.b_2.a(context).a();
  }

  /**
   * Forwards onStop for the instance tied to this fragment.
   */
  @Override
  public void a(Fragment fragment) {
    d.d.a.b_2.a(fragment).onStop();
  }
}

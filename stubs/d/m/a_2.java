/*
 * Stand-in for the preview library (com.previewlibrary and its loader types d.m), which no
 * registry serves: the members that the app calls, under the names it calls them by.
 */
package d.m;

import android.graphics.drawable.Drawable;

/** Holds the loader that the preview pages load their images with. */
public class a_2 {
    private static d.m.d.a_2 loader;

    /** A page's load callback. */
    public interface a extends d.m.d.b_2 {
        void a();

        void a(Drawable errorDrawable);
    }

    public static void a(d.m.d.a_2 imageLoader) {
        loader = imageLoader;
    }

    public static d.m.d.a_2 a() {
        return loader;
    }
}

/*
 * Stand-in for the preview library (com.previewlibrary and its loader types d.m), which no
 * registry serves: the members that the app calls, under the names it calls them by.
 */
package d.m.d;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** Loads the preview pages' images. */
public interface a_2 {

    /** Shows an animated image. */
    void a(Fragment fragment, String url, int width, int height, ImageView imageView, b_2 callback);

    /** Shows an image. */
    void b(Fragment fragment, String url, int width, int height, ImageView imageView, b_2 callback);

    /** Frees the images held in memory. */
    void a(Context context);

    /** Stops the page's loads. */
    void a(Fragment fragment);
}

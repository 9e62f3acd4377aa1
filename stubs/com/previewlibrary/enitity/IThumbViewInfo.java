/*
 * Stand-in for the preview library's media item type (com.previewlibrary), which no registry
 * serves: the members that the app's code calls.
 */
package com.previewlibrary.enitity;

import android.os.Parcelable;

/** One media item of a preview: its type, size and the two addresses it can be shown from. */
public interface IThumbViewInfo extends Parcelable {

    /** 2 for a video, any other value for an image. */
    int getDataType();

    /** Width. */
    int a();

    /** Address of the full media (a video's file or stream). */
    String b();

    /** Address of the image shown for the item. */
    String c();

    /** Height. */
    int d();
}

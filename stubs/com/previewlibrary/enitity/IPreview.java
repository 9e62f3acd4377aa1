/*
 * Stand-in for the preview library's record type (com.previewlibrary), which no registry serves:
 * the members that the app's code calls.
 */
package com.previewlibrary.enitity;

import android.os.Parcelable;

/** The record that a preview screen shows: its text and whether its media are local files. */
public interface IPreview extends Parcelable {

    String getContent();

    /** Whether the media are saved files. */
    boolean e();
}

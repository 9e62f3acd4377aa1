/*
 * Parcelable record of one finished download, shown by the preview library through IPreview. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: six strings,
 * two ints, screenName, then the typed list of TWDownloadNote. Reordering either side shifts every
 * later field.
 */
package com.solrorix.twitterdownloader.bean;

import android.os.Parcel;

import com.previewlibrary.enitity.IPreview;

import java.util.ArrayList;

/**
 * A finished download as the downloaded table stores it: the tweet's author and text, and the notes
 * of its saved files.
 */
public class TWDownloadedBean implements IPreview {
    public String downloadId;
    public String content;
    public String thumbnail;
    public String userAvatar;
    public String userName;
    public String linkUrl;
    public int totalDownload;
    public int mediaType;
    public String screenName;
    public ArrayList<TWDownloadNote> notes;

    public TWDownloadedBean() {
    }

    /**
     * Reads in writeToParcel's order; CREATOR calls this to rebuild a bean.
     */
    public TWDownloadedBean(Parcel in) {
        downloadId = in.readString();
        content = in.readString();
        thumbnail = in.readString();
        userAvatar = in.readString();
        userName = in.readString();
        linkUrl = in.readString();
        totalDownload = in.readInt();
        mediaType = in.readInt();
        screenName = in.readString();
        // The list is rebuilt with TWDownloadNote.CREATOR. A null list, which writeTypedList
        // writes as a length of -1, comes back as null.
        notes = in.createTypedArrayList(TWDownloadNote.CREATOR);
    }

    @Override
    public String getContent() {
        return content;
    }

    /** Its media are saved files. */
    @Override
    public boolean e() {
        // Always true for this type.
        return true;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadId);
        dest.writeString(content);
        dest.writeString(thumbnail);
        dest.writeString(userAvatar);
        dest.writeString(userName);
        dest.writeString(linkUrl);
        dest.writeInt(totalDownload);
        dest.writeInt(mediaType);
        dest.writeString(screenName);
        // Must stay last to match the constructor's final createTypedArrayList.
        dest.writeTypedList(notes);
    }

    /**
     * Android looks up this static field by name to rebuild beans from a Parcel.
     */
    public static final Creator<TWDownloadedBean> CREATOR = new Creator<TWDownloadedBean>() {
        @Override
        public TWDownloadedBean createFromParcel(Parcel in) {
            return new TWDownloadedBean(in);
        }

        @Override
        public TWDownloadedBean[] newArray(int size) {
            return new TWDownloadedBean[size];
        }
    };
}

/*
 * Holds one media file of a downloaded record, with its url, local path, type and status, exposed
 * to the preview library through IThumbViewInfo and passed between components as a Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so both sides
 * must change together.
 */
package com.solrorix.twitterdownloader.bean;

import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

public class TWDownloadNote implements IThumbViewInfo {

    public int type;
    public String name;
    public String url;
    public String path;
    public boolean selected = false;
    public int status;
    public boolean isGif;

    public TWDownloadNote() {
    }

    public TWDownloadNote(Parcel in) {
        type = in.readInt();
        name = in.readString();
        url = in.readString();
        path = in.readString();
        selected = in.readByte() != 0;
        status = in.readInt();
    }

    /**
     * Status 10 or 20 reports 2 and every other status reports 1; the share path picks b() or c()
     * from this, though both return url here.
     */
    @Override
    public int getDataType() {
        if (status == 10 || status == 20) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * No size is tracked, so a() and d() both report 0.
     */
    @Override
    public int a() {
        return 0;
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public String b() {
        return url;
    }

    @Override
    public String c() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(status);
    }


    public static final Creator<TWDownloadNote> CREATOR = new Creator<TWDownloadNote>() {
        @Override
        public TWDownloadNote createFromParcel(Parcel in) {
            return new TWDownloadNote(in);
        }

        @Override
        public TWDownloadNote[] newArray(int size) {
            return new TWDownloadNote[size];
        }
    };


}

/*
 * Describes one fetched tweet for preview: text, author fields, source link and a list of media
 * items, each carrying downloadable variants. All three types implement Parcelable by writing
 * fields in a fixed order and reading them back in that same order, so adding a field means
 * changing both the constructor and writeToParcel. MediaInfo serves the preview library through
 * IThumbViewInfo, and whole beans compare equal by tweetId.
 */
package com.solrorix.twitterdownloader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.previewlibrary.enitity.IPreview;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;

public class TWInfoBean implements IPreview {
    public String title;
    public String author;
    public String coverUrl;

    public String content;
    public String sourceUrl;
    public int mediaCount;

    public ArrayList<MediaInfo> mediaList;

    public String tweetId;

    public static class MediaInfo implements IThumbViewInfo {
        public String name;
        public String url;
        /**
         * Download candidates; the preview's save and share actions take the first one.
         */
        public ArrayList<Variant> variants;

        public int mediaType;
        public int width;
        public int height;
        public long fileSize;

        public MediaInfo() {

        }

        public MediaInfo(Parcel in) {
            name = in.readString();
            url = in.readString();
            // Rebuilt with Variant.CREATOR, mirroring writeTypedList in writeToParcel.
            variants = in.createTypedArrayList(Variant.CREATOR);
            mediaType = in.readInt();
            width = in.readInt();
            height = in.readInt();
            fileSize = in.readLong();
        }

        /**
         * a() and d() report the stored width and height.
         */
        @Override
        public int a() {
            return width;
        }

        @Override
        public int d() {
            return height;
        }

        /**
         * Gives the first variant's URL, or an empty string when variants is null or empty.
         */
        @Override
        public String b() {
            return variants != null && variants.size() > 0 ? variants.get(0).url : "";
        }

        @Override
        public String c() {
            return url;
        }

        /**
         * Media types 10 and 20 report 2 and every other type reports 30, so a MediaInfo never
         * reports 1.
         */
        @Override
        public int getDataType() {
            if (mediaType == 10 || mediaType == 20) {
                return 2;
            } else {
                return 30;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order must match the Parcel constructor: name, url, variants, type, width, height, size.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
            dest.writeTypedList(variants);
            dest.writeInt(mediaType);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeLong(fileSize);
        }

        public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
            @Override
            public MediaInfo createFromParcel(Parcel in) {
                return new MediaInfo(in);
            }

            @Override
            public MediaInfo[] newArray(int size) {
                return new MediaInfo[size];
            }
        };

        /**
         * One downloadable rendition with its bitrate and content type, parcelled as bitrate,
         * contentType, url.
         */
        public static class Variant implements Parcelable {
            public int bitrate;
            public String contentType;
            public String url;

            public Variant() {
            }

            public Variant(Parcel in) {
                bitrate = in.readInt();
                contentType = in.readString();
                url = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(bitrate);
                dest.writeString(contentType);
                dest.writeString(url);
            }

            public static final Creator<Variant> CREATOR = new Creator<Variant>() {
                @Override
                public Variant createFromParcel(Parcel in) {
                    return new Variant(in);
                }

                @Override
                public Variant[] newArray(int size) {
                    return new Variant[size];
                }
            };
        }
    }

    public TWInfoBean() {

    }

    /**
     * Reads in the order writeToParcel writes; mediaList depends on MediaInfo.CREATOR.
     */
    public TWInfoBean(Parcel in) {
        title = in.readString();
        author = in.readString();
        coverUrl = in.readString();

        content = in.readString();
        sourceUrl = in.readString();
        mediaCount = in.readInt();

        mediaList = in.createTypedArrayList(MediaInfo.CREATOR);

        tweetId = in.readString();
    }


    @Override
    public String getContent() {
        return content;
    }

    @Override
    public boolean e() {
        return false;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(coverUrl);

        dest.writeString(content);
        dest.writeString(sourceUrl);
        dest.writeInt(mediaCount);

        dest.writeTypedList(mediaList);

        dest.writeString(tweetId);
    }

    public static final Creator<TWInfoBean> CREATOR = new Creator<TWInfoBean>() {
        @Override
        public TWInfoBean createFromParcel(Parcel in) {
            return new TWInfoBean(in);
        }

        @Override
        public TWInfoBean[] newArray(int size) {
            return new TWInfoBean[size];
        }
    };

    /**
     * Equal when the other bean's tweetId is non-empty and matches this one's; otherwise only the
     * same instance is equal. For example, beans with tweetId "7" match, while two beans with null
     * tweetIds differ unless identical.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof  TWInfoBean)) {
            return false;
        }

        TWInfoBean tw = (TWInfoBean)obj;
        if (!TextUtils.isEmpty(tw.tweetId) && tw.tweetId.equals(tweetId)) {
            return true;
        }

        return super.equals(obj);
    }
}

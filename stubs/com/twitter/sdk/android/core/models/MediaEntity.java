/*
 * Stand-in for the Twitter API client (com.twitter.sdk.android.core), which no registry serves:
 * the members that TweetParser calls, on the served Retrofit, OkHttp and Gson.
 */
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity {
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("type")
    public String type;
    @SerializedName("media_url")
    public String mediaUrl;
    @SerializedName("media_url_https")
    public String mediaUrlHttps;
    @SerializedName("sizes")
    public Sizes sizes;
    @SerializedName("video_info")
    public VideoInfo videoInfo;

    public static class Sizes {
        @SerializedName("large")
        public Size large;
    }

    public static class Size {
        @SerializedName("w")
        public int w;
        @SerializedName("h")
        public int h;
    }
}

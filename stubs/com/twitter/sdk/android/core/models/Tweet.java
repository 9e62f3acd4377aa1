/*
 * Stand-in for the Twitter API client (com.twitter.sdk.android.core), which no registry serves:
 * the members that TweetParser calls, on the served Retrofit, OkHttp and Gson.
 */
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("text")
    public String text;
    @SerializedName("user")
    public User user;
    @SerializedName("entities")
    public TweetEntities entities;
    @SerializedName("extended_entities")
    public TweetEntities extendedEntities;
    @SerializedName("quoted_status")
    public Tweet quotedStatus;
}

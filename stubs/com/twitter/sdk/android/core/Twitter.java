/*
 * Stand-in for the Twitter API client (com.twitter.sdk.android.core), which no registry serves:
 * the members that TweetParser calls, on the served Retrofit, OkHttp and Gson.
 */
package com.twitter.sdk.android.core;

/** Holds the configuration that the API client is made with. */
public class Twitter {
    public static volatile TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}

/*
 * Stand-in for the Twitter API client (com.twitter.sdk.android.core), which no registry serves:
 * the members that TweetParser calls, on the served Retrofit, OkHttp and Gson.
 */
package com.twitter.sdk.android.core;

/** The app's consumer key and secret. */
public class TwitterAuthConfig {
    public final String consumerKey;
    public final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}

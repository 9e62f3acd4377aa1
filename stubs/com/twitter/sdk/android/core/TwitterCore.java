/*
 * Stand-in for the Twitter API client (com.twitter.sdk.android.core), which no registry serves:
 * the members that TweetParser calls, on the served Retrofit, OkHttp and Gson.
 */
package com.twitter.sdk.android.core;

/**
 * Gives the API client. The API's base URL is the setting twitter.api.url (a system property),
 * by default the public API host.
 */
public class TwitterCore {
    public static final String BASE_URL_SETTING = "twitter.api.url";
    public static final String DEFAULT_BASE_URL = "https://api.twitter.com/";
    private static final TwitterCore instance = new TwitterCore();
    private TwitterApiClient apiClient;

    public static TwitterCore getInstance() {
        return instance;
    }

    public synchronized TwitterApiClient getApiClient() {
        String baseUrl = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
        if (apiClient == null || !apiClient.baseUrl.equals(baseUrl)) {
            apiClient = new TwitterApiClient(baseUrl);
        }
        return apiClient;
    }
}

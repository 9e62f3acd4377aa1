/*
 * Stand-in for the Twitter API client (com.twitter.sdk.android.core), which no registry serves:
 * the members that TweetParser calls, on the served Retrofit, OkHttp and Gson.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The services of the API at one base URL. An error answer is thrown as a TwitterApiException. */
public class TwitterApiClient {
    public final String baseUrl;
    private final StatusesService statusesService;

    public TwitterApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                if (!response.isSuccessful()) {
                    String body = response.body() != null ? response.body().string() : "";
                    throw new TwitterApiException(response.code(), body);
                }
                return response;
            }
        }).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        statusesService = retrofit.create(StatusesService.class);
    }

    public StatusesService getStatusesService() {
        return statusesService;
    }
}

/*
 * Stand-in for the Twitter API client (com.twitter.sdk.android.core), which no registry serves:
 * the members that TweetParser calls, on the served Retrofit, OkHttp and Gson.
 */
package com.twitter.sdk.android.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * An error answer of the API. Its code and message come from the first entry of the body's
 * "errors" list; without one, the code is the HTTP status.
 */
public class TwitterApiException extends RuntimeException {
    private final int errorCode;
    private final String errorMessage;

    public TwitterApiException(int httpStatus, String body) {
        super("HTTP " + httpStatus + " " + body);
        int code = httpStatus;
        String message = null;
        try {
            JsonArray errors = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("errors");
            JsonObject first = errors.get(0).getAsJsonObject();
            code = first.get("code").getAsInt();
            message = first.get("message").getAsString();
        } catch (RuntimeException ignored) {
            // not the API's error format
        }
        this.errorCode = code;
        this.errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

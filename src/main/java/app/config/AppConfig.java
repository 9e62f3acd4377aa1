/*
 * Holds static credential strings, each produced once at class load by StringCipher.decryptText.
 * TweetParser reads apiKey and apiSecret from here.
 */
package app.config;

import app.download.StringCipher;

public class AppConfig {

    public static final String DEFAULT_KEY = StringCipher.decryptText("");

    public static String apiKey = StringCipher.decryptText("");
    public static String apiSecret = StringCipher.decryptText("");
    public static String accessToken = StringCipher.decryptText("");
}

/*
 * Turns a pasted link into a TWInfoBean holding a tweet's user, text and media. fetchTweetInfo is
 * the entry point: it returns a cached bean, or reads a numeric status id from the URL, or
 * downloads the page to find one. Both paths end in fetchTweetById, which calls the Twitter
 * statuses API and hands the tweet to parseTweet. When a tweet has no media, parseTweet falls back
 * to the quoted tweet's media, or re-enters fetchTweetInfo with the tweet's first link, guarded by
 * the shared lastUrl. Outcomes are recorded through LinkDao and the parse table, and each bean
 * that is built is cached in infoCache under the original link.
 */
package app.config;

import android.text.TextUtils;

import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.TweetEntities;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.models.VideoInfo;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWInfoBean;

import app.download.StringCipher;
import app.download.data.db.LinkDao;
import app.download.data.db.contract.ParseTable;
import app.error.AuthException;
import app.error.DownloadException;
import app.error.UrlException;
import app.download.data.model.HistoryRecord;
import app.download2.AppUtils;

import androidx.collection.ArrayMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TweetParser {
    public static final String defaultKey = StringCipher.decryptText("");
    /**
     * Keyed by the link passed to parseTweet. fetchTweetInfo reads it back only when isFetching is
     * true.
     */
    public static volatile ArrayMap<String, TWInfoBean> infoCache = new ArrayMap<>();
    /**
     * Holds the first link that parseTweet last followed; an empty value means none is being
     * followed. It is cleared as soon as a tweet with media is parsed.
     */
    public static volatile String lastUrl = "";

    /**
     * Returns null after a toast and LinkDao.markDone when the tweet lacks a user or text, or when
     * neither the tweet, its quoted tweet, nor its first link yields media. Otherwise it returns a
     * bean with one MediaInfo per media entity.
     */
    public static TWInfoBean parseTweet(Tweet statuses, String linkUrl) throws Throwable {
        MediaEntity.Size large;
        if (statuses == null || statuses.user == null || statuses.text == null) {
            AppUtils.showLongToastRes(R.string.url_wx_error);
            LinkDao.markDone(linkUrl);
            return null;
        }
        TweetEntities tweetEntities = statuses.extendedEntities;
        if (tweetEntities == null || tweetEntities.media == null || tweetEntities.media.size() == 0) {
            // If the tweet itself has no media, the quoted tweet's media is used instead. The
            // author and text still come from the outer tweet.
            Tweet quotedStatuses = statuses.quotedStatus;
            if (quotedStatuses == null || quotedStatuses.extendedEntities == null || quotedStatuses.extendedEntities.media == null || quotedStatuses.extendedEntities.media.size() <= 0) {
                //引用的推文里也没有媒体，改用推文中的第一个链接重新解析
                TweetEntities tweetEntities2 = statuses.entities;
                if (tweetEntities2 == null || tweetEntities2.urls == null || tweetEntities2.urls.size() <= 0) {
                    AppUtils.showLongToastRes(R.string.url_wx_error);
                    LinkDao.markDone(linkUrl);
                    return null;
                } else {
                    String expandedUrl = tweetEntities2.urls.get(0).expandedUrl;
                    String expandedUrlMessage = StringCipher.decryptText("") + expandedUrl;
                    // This guard stops endless re-entry. Suppose tweet A has no media and links to
                    // X: lastUrl becomes X and X is parsed. If X in turn has no media and its
                    // first link is X again, lastUrl already equals X, so the code shows an error
                    // instead of recursing.
                    if (TextUtils.isEmpty(lastUrl) || !lastUrl.equals(expandedUrl)) {
                        lastUrl = expandedUrl;
                        // Passing false skips the infoCache lookup, so the linked tweet is always
                        // fetched fresh. The result is returned in place of the current tweet's.
                        return fetchTweetInfo(expandedUrl, false);
                    }
                    AppUtils.showLongToastRes(R.string.url_wx_error);
                    LinkDao.markDone(linkUrl);
                    return null;
                }
            } else {
                tweetEntities = quotedStatuses.extendedEntities;
            }
        }
        LinkDao.markFailed(linkUrl);
        lastUrl = "";
        // Only tweets whose media list is non-empty reach this point, so mediaList gets at least
        // one entry and the get(0) used for the thumbnail below cannot fail.
        List<MediaEntity> list = tweetEntities.media;
        TWInfoBean progressInfo = new TWInfoBean();
        User user = statuses.user;
        progressInfo.title = user.name;
        progressInfo.author = user.profileImageUrl;
        progressInfo.coverUrl = user.screenName;
        progressInfo.content = statuses.text;
        progressInfo.sourceUrl = linkUrl;
        progressInfo.tweetId = statuses.idStr;
        progressInfo.mediaList = new ArrayList<>();
        // Each entity's type is compared with three decoded strings and mapped to the codes 20, 40
        // or 30. An entity matching none of them is still added to the list, but only its name is
        // set.
        for (MediaEntity mediaEntity : list) {
            TWInfoBean.MediaInfo mediaInfo = new TWInfoBean.MediaInfo();
            mediaInfo.name = mediaEntity.idStr;
            if (StringCipher.decryptText("").equals(mediaEntity.type)) {
                mediaInfo.mediaType = 20;
                large = mediaEntity.sizes.large;
                mediaInfo.height = large.h;
                mediaInfo.width = large.w;

                // Uses mediaUrl when it is non-empty and mediaUrlHttps otherwise. The two other
                // branches use the same rule.
                mediaInfo.url = !TextUtils.isEmpty(mediaEntity.mediaUrl) ? mediaEntity.mediaUrl : mediaEntity.mediaUrlHttps;
            } else if (StringCipher.decryptText("").equals(mediaEntity.type)) {
                mediaInfo.mediaType = 40;
                large = mediaEntity.sizes.large;
                mediaInfo.height = large.h;
                mediaInfo.width = large.w;
                mediaInfo.url = !TextUtils.isEmpty(mediaEntity.mediaUrl) ? mediaEntity.mediaUrl : mediaEntity.mediaUrlHttps;
                VideoInfo videoInfo = mediaEntity.videoInfo;
                if (videoInfo != null) {
                    mediaInfo.fileSize = videoInfo.durationMillis;
                    mediaInfo.variants = new ArrayList<>();
                    for (VideoInfo.Variant variant : mediaEntity.videoInfo.variants) {
                        // Only variants whose URL contains the decoded marker are kept. If none
                        // match, the variants list stays empty.
                        if (!TextUtils.isEmpty(variant.url) && variant.url.contains(StringCipher.decryptText(""))) {
                            TWInfoBean.MediaInfo.Variant variant2 = new TWInfoBean.MediaInfo.Variant();
                            variant2.url = variant.url;
                            variant2.bitrate = variant2.url.hashCode();
                            variant2.contentType = StringCipher.decryptText("");
                            mediaInfo.variants.add(variant2);
                        }
                    }
                }
            } else if (StringCipher.decryptText("").equals(mediaEntity.type)) {
                mediaInfo.mediaType = 30;
                large = mediaEntity.sizes.large;
                mediaInfo.height = large.h;
                mediaInfo.width = large.w;
                mediaInfo.url = !TextUtils.isEmpty(mediaEntity.mediaUrl) ? mediaEntity.mediaUrl : mediaEntity.mediaUrlHttps;
                VideoInfo videoInfo = mediaEntity.videoInfo;
                if (videoInfo != null) {
                    mediaInfo.fileSize = videoInfo.durationMillis;
                    mediaInfo.variants = new ArrayList<>();
                    for (VideoInfo.Variant variant : mediaEntity.videoInfo.variants) {
                        if (!TextUtils.isEmpty(variant.url) && variant.url.contains(StringCipher.decryptText(""))) {
                            TWInfoBean.MediaInfo.Variant variant2 = new TWInfoBean.MediaInfo.Variant();
                            variant2.url = variant.url;
                            variant2.bitrate = variant2.url.hashCode();
                            String variantUrl = variant.url;
                            // The number captured by group 1 of the decoded pattern becomes the
                            // sort key. It stays 240 when the pattern finds nothing or parseInt
                            // throws, which the catch below absorbs.
                            int sortValue = 240;
                            if (!TextUtils.isEmpty(variantUrl)) {
                                try {
                                    Matcher matcher = Pattern.compile(StringCipher.decryptText("")).matcher(variantUrl);
                                    if (matcher.find()) {
                                        sortValue = Integer.parseInt(matcher.group(1));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The key is stored as text in contentType; the comparator below
                            // parses it back to an int.
                            variant2.contentType = String.valueOf(sortValue);
                            mediaInfo.variants.add(variant2);
                            //数值大的排在前面
                            Collections.sort(mediaInfo.variants, new Comparator<TWInfoBean.MediaInfo.Variant>() {
                                @Override
                                public int compare(TWInfoBean.MediaInfo.Variant variant1, TWInfoBean.MediaInfo.Variant variant2) {
                                    // With keys 720 and 480, compare returns Integer.compare(480,
                                    // 720) = -1, so the 720 variant is placed first.
                                    int first = Integer.parseInt(variant1.contentType);
                                    int second = Integer.parseInt(variant2.contentType);

                                    return Integer.compare(second, first);
                                }
                            });
                        }
                    }
                }
            }
            progressInfo.mediaList.add(mediaInfo);
        }
        // A single item of type 20 gives 2, a single item of type 40 gives 1, and a single item of
        // type 30 gives 3. Two or more items, or a single item of an unmatched type, give 4.
        if (progressInfo.mediaList.size() == 1 && progressInfo.mediaList.get(0).mediaType == 20) {
            progressInfo.mediaCount = 2;

        } else if (progressInfo.mediaList.size() == 1 && progressInfo.mediaList.get(0).mediaType == 40) {
            progressInfo.mediaCount = 1;
        } else if (progressInfo.mediaList.size() == 1 && progressInfo.mediaList.get(0).mediaType == 30) {
            progressInfo.mediaCount = 3;
        } else {
            progressInfo.mediaCount = 4;
        }
        String thumbnailUrl = progressInfo.mediaList.get(0).url;
        int mediaCount = progressInfo.mediaCount;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // LinkDao.values is a shared static map, so it is cleared first to keep keys from
            // earlier use out of this update. The row is matched by linkurl, and any failure here
            // is swallowed so the bean is still returned.
            LinkDao.values.clear();
            LinkDao.values.put("type", Integer.valueOf(mediaCount));
            LinkDao.values.put("status", 3);
            LinkDao.values.put("linkurl", linkUrl);
            LinkDao.values.put("thumbnailUrl", thumbnailUrl);
            LinkDao.values.put("time", Long.valueOf(currentTimeMillis));
            App.appContext.getContentResolver().update(ParseTable.CONTENT_URI, LinkDao.values, "linkurl = ?", new String[]{linkUrl});
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
        infoCache.put(linkUrl, progressInfo);
        return progressInfo;
    }

    /**
     * Initializes the Twitter SDK with AppConfig's key and secret on every call, then runs the
     * show request synchronously through execute(). The calling thread blocks until the response
     * arrives.
     */
    public static TWInfoBean fetchTweetById(String url, long id) throws Throwable {
        final TwitterAuthConfig authConfig = new TwitterAuthConfig(AppConfig.apiKey, AppConfig.apiSecret);
        TwitterConfig twitterConfig = new TwitterConfig.Builder(App.appContext)
            .twitterAuthConfig(authConfig)
            .build();
        Twitter.initialize(twitterConfig);

        try {
            StringCipher.decryptText("");
            Tweet tweet = TwitterCore.getInstance().getApiClient().getStatusesService().show(id, false, true, true).execute().body();
            StringCipher.decryptText("");
            return parseTweet(tweet, url);
        } catch (Throwable e) {
            // Runs on every failure, including exceptions thrown by parseTweet. It happens before
            // the error is classified.
            LinkDao.markDone(url);
            if (e instanceof TwitterApiException) {
                TwitterApiException tae = (TwitterApiException) e;
                // Code 179 becomes UrlException and 63 becomes AuthException; both replace the
                // original exception. The listed not-found codes show a toast, other API codes
                // show the server's message, and both then rethrow the original exception.
                if (tae.getErrorCode() == 179) {
                    throw new UrlException(179, App.appContext.getString(R.string.url_not_authorised));
                } else if (tae.getErrorCode() == 63) {
                    throw new AuthException(63, App.appContext.getString(R.string.auth_suspended));
                } else if (tae.getErrorCode() == 34 || tae.getErrorCode() == 144
                    || tae.getErrorCode() == 17
                    || tae.getErrorCode() == 50
                    || tae.getErrorCode() == 13
                    || tae.getErrorCode() == 404
                ) {
                    AppUtils.showLongToastRes(R.string.url_not_found);
                } else {
                    AppUtils.showLongToast(tae.getErrorMessage());
                }
            }
            throw e;
        }
    }

    /**
     * Downloads the page at url and looks for a status id in its body. A found id is passed to
     * fetchTweetById; otherwise the method either throws DownloadException 404 or returns null.
     */
    public static TWInfoBean fetchTweetByUrl(final String url) throws Throwable {
        Call call;
        try {
            OkHttpClient client = AppUtils.getHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            // Cuts the text at the first space, so "abc def" requests only "abc".
            requestBuilder.url(url.contains(" ") ? url.substring(0, url.indexOf(' ')) : url);
            call = client.newCall(requestBuilder.build());
        } catch (Throwable e) {
            e.getMessage();
            // A URL that cannot be turned into a request returns null rather than throwing.
            return null;
        }

        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                // Group 1 of the decoded pattern is expected to hold the numeric id. If there is
                // no match, DownloadException 404 is thrown.
                Matcher matcher = Pattern.compile(StringCipher.decryptText("")).matcher(response.body().string());
                if (matcher.find()) {
                    long statusId = 0;
                    try {
                        statusId = Long.parseLong(matcher.group(1));
                    } catch (Throwable throwable) {
                        throwable.getMessage();
                        throw new DownloadException(404, App.appContext.getString(R.string.url_not_found));
                    }
                    String statusIdMessage = StringCipher.decryptText("") + statusId;
                    return fetchTweetById(url, statusId);
                } else {
                    throw new DownloadException(404, App.appContext.getString(R.string.url_not_found));
                }
            }
            // A non-successful response is closed here, and the method returns null.
            response.close();
        } catch (UrlException | AuthException | DownloadException typed) {
            throw typed;
        } catch (Throwable throwable) {
            throwable.getMessage();
            return null;
        }
        return null;
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. The re-entry from
     * parseTweet is allowed because Java monitors are reentrant.
     */
    public static synchronized TWInfoBean fetchTweetInfo(final String url, boolean isFetching) throws Throwable {

        String urlMessage = StringCipher.decryptText("") + url;
        // The cache is consulted only when isFetching is true; indexOfKey plus a null check skips
        // entries whose stored bean is null.
        if (isFetching && infoCache.indexOfKey(url) >= 0) {
            TWInfoBean waInfoBean = infoCache.getOrDefault(url, null);
            if (waInfoBean != null) {
                StringCipher.decryptText("");
                return waInfoBean;
            }
        }
        long id = 0;
        try {
            // The id is read from 8 characters past the decoded marker up to the last '?'. If
            // there is no '?', it ends at the next '/' after that point, or at the end of the
            // string. For example, if the marker is at index 10 and the string holds digits "123"
            // from 18 up to a '?', the id is 123. A missing marker makes the start index -1, so
            // the read begins at index 7.
            int startIndex = url.indexOf(StringCipher.decryptText(""));
            int endIndex = url.lastIndexOf('?');
            if (endIndex < 0) {
                endIndex = url.indexOf('/', startIndex + 8);
            }
            if (endIndex < 0) {
                endIndex = url.length();
            }
            // Any parse or index failure leaves id at 0, which sends the URL down the page-fetch
            // or error branch.
            id = Long.parseLong(url.substring(startIndex + 8, endIndex));
        } catch (Exception e) {
            /* ignored */
        }
        String idMessage = StringCipher.decryptText("") + id;
        if (id != 0) {
            LinkDao.save(new HistoryRecord(1, url, "", -1, System.currentTimeMillis()));
            return fetchTweetById(url, id);
        } else if (url.startsWith(StringCipher.decryptText(""))) {
            LinkDao.save(new HistoryRecord(1, url, "", -1, System.currentTimeMillis()));
            return fetchTweetByUrl(url);
        } else {
            throw new DownloadException(404, App.appContext.getString(R.string.url_not_found));
        }
    }
}

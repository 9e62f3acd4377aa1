/*
 * Runs TweetParser against a MockWebServer whose URL is set as TwitterCore's base URL before each
 * test, feeding it tweet JSON built by media and tweet. The tests check the parsed TWInfoBean, the
 * request path, the link's HistoryRecord row read through LinkDao, toasts seen through
 * ShadowToast, and infoCache. Each test starts with an empty infoCache and a blank lastUrl so
 * results do not carry over, and the base URL property is cleared afterwards.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWInfoBean;
import com.twitter.sdk.android.core.TwitterCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.download.data.db.LinkDao;
import app.download.data.model.HistoryRecord;
import app.error.AuthException;
import app.error.DownloadException;
import app.error.UrlException;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's hidden strings are blank (nothing decodes them), so TweetParser compares media types
 * with "" and matches "" as its patterns: only a media entity whose type is blank is read (as
 * type 20, with its size), and a link gives an id only where its characters from the ninth to the
 * '?' are digits.
 */
@RunWith(RobolectricTestRunner.class)
public class TweetParserTest {
    MockWebServer server;

    @Before
    public void startApi() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set before any parse, so API requests go to the local server.
        System.setProperty(TwitterCore.BASE_URL_SETTING, server.url("/").toString());
        // Cleared because fetchTweetInfo answers from this cache without a request.
        TweetParser.infoCache.clear();
        TweetParser.lastUrl = "";
    }

    @After
    public void stopApi() throws Exception {
        server.shutdown();
        System.clearProperty(TwitterCore.BASE_URL_SETTING);
    }

    /**
     * Every entity carries a large size, a 5000 ms video_info and one variant, so only the type
     * argument decides how the entity is read.
     */
    static String media(String type, String url, int w, int h) {
        return "{\"id_str\":\"m1\",\"type\":\"" + type + "\",\"media_url_https\":\"" + url + "\","
                + "\"sizes\":{\"large\":{\"w\":" + w + ",\"h\":" + h + "}},"
                + "\"video_info\":{\"duration_millis\":5000,\"variants\":[{\"url\":\"http://127.0.0.1:1/1.mp4\"}]}}";
    }

    /**
     * Pass null for extendedMedia or quoted to leave that key out; urls is the raw body of
     * entities.urls.
     */
    static String tweet(String extendedMedia, String quoted, String urls) {
        return "{\"id_str\":\"42\",\"text\":\"hello #tag\","
                + "\"user\":{\"name\":\"Ann\",\"screen_name\":\"ann\",\"profile_image_url_https\":\"http://127.0.0.1:1/a.png\"},"
                + "\"entities\":{\"urls\":[" + urls + "]}"
                + (extendedMedia == null ? "" : ",\"extended_entities\":{\"media\":[" + extendedMedia + "]}")
                + (quoted == null ? "" : ",\"quoted_status\":" + quoted) + "}";
    }

    /**
     * Scans rows newest first and returns the first with that url, or null if there is none.
     */
    static HistoryRecord row(String link) {
        for (HistoryRecord record : LinkDao.listLinks("time desc")) {
            if (record.url.equals(link)) return record;
        }
        return null;
    }

    @Test
    public void fetchTweetByIdReturnsTheTweetSavesItsRowAndCachesIt() throws Throwable {
        String link = "https://twitter.com/ann/status/42";
        // The row is saved first so the fetch has a row to update.
        LinkDao.save(new HistoryRecord(1, link, "", -1, 1));
        server.enqueue(new MockResponse().setBody(tweet(
                media("", "http://127.0.0.1:1/1.jpg", 1200, 800) + "," + media("video", "http://127.0.0.1:1/2.jpg", 10, 10),
                null, "")));

        TWInfoBean bean = TweetParser.fetchTweetById(link, 42);

        RecordedRequest request = server.takeRequest();
        // Fetched by the given id, 42, with user and entities included.
        assertEquals("/1.1/statuses/show.json?id=42&trim_user=false&include_my_retweet=true&include_entities=true",
                request.getPath());
        // title holds the user's name, author the avatar URL and coverUrl the screen name.
        assertEquals("Ann", bean.title);
        assertEquals("http://127.0.0.1:1/a.png", bean.author);
        assertEquals("ann", bean.coverUrl);
        assertEquals("hello #tag", bean.content);
        assertEquals(link, bean.sourceUrl);
        assertEquals("42", bean.tweetId);
        assertEquals(2, bean.mediaList.size());
        TWInfoBean.MediaInfo first = bean.mediaList.get(0);
        // The first entity has the blank type, so it is read as type 20 with its large size, 1200
        // by 800, and has no variants.
        assertEquals(20, first.mediaType);
        assertEquals(1200, first.width);
        assertEquals(800, first.height);
        assertEquals("http://127.0.0.1:1/1.jpg", first.url);
        assertNull(first.variants);
        // "video" is not the blank type name, so the entity is kept unread.
        assertEquals(0, bean.mediaList.get(1).mediaType);
        assertNull(bean.mediaList.get(1).url);
        // mediaCount is 4 here, the same value the row's errorCode gets below.
        assertEquals(4, bean.mediaCount);

        HistoryRecord record = row(link);
        // After the fetch the row has errorCode 4, kind 3, the first media URL as its name, and a
        // time later than the 1 it was saved with.
        assertEquals(4, record.errorCode);
        assertEquals(3, record.kind);
        assertEquals("http://127.0.0.1:1/1.jpg", record.name);
        assertTrue(record.timestamp > 1);
        // The very same bean object is cached under the link.
        assertSame(bean, TweetParser.infoCache.get(link));
    }

    /**
     * Each code gets its own link ending in that code, so rows do not collide. The API answers 404
     * for code 404 and 403 for any other code, with the code in the JSON error body. Whatever is
     * thrown, the link's row must end with kind 2.
     */
    void expectError(int code, Class<? extends Throwable> thrown, String toast) throws Throwable {
        String link = "https://twitter.com/ann/status/" + code;
        LinkDao.save(new HistoryRecord(1, link, "", -1, 1));
        server.enqueue(new MockResponse().setResponseCode(code == 404 ? 404 : 403)
                .setBody("{\"errors\":[{\"code\":" + code + ",\"message\":\"api says " + code + "\"}]}"));
        ShadowToast.reset();
        try {
            TweetParser.fetchTweetById(link, code);
            fail("no exception for " + code);
        } catch (Throwable e) {
            assertTrue(code + " threw " + e, thrown.isInstance(e));
        }
        // The toast is shown through the main looper, so it is idled before the toast text is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(2, row(link).kind);
    }

    @Test
    public void errorBodiesBecomeTheirExceptionsOrToastsAndMarkTheLinkDone() throws Throwable {
        // Codes 179 and 63 map to UrlException and AuthException with no toast. Codes 34 and 404
        // toast url_not_found. Any other code toasts the API's own message, as "api says 88"
        // shows.
        expectError(179, UrlException.class, null);
        expectError(63, AuthException.class, null);
        String notFound = App.appContext.getString(R.string.url_not_found);
        expectError(34, RuntimeException.class, notFound);
        expectError(404, RuntimeException.class, notFound);
        expectError(88, RuntimeException.class, "api says 88");
    }

    @Test
    public void aTweetWithoutMediaTakesTheQuotedTweetsOrIsLookedUpAgainByItsLink() throws Throwable {
        // The outer tweet has no media but quotes a tweet that has one, so the quoted tweet's
        // media is returned.
        server.enqueue(new MockResponse().setBody(tweet(null,
                tweet(media("", "http://127.0.0.1:1/q.jpg", 5, 6), null, ""), "")));
        TWInfoBean quoted = TweetParser.fetchTweetById("https://twitter.com/a/status/1", 1);
        assertEquals("http://127.0.0.1:1/q.jpg", quoted.mediaList.get(0).url);

        String link = "https://twitter.com/a/status/2";
        LinkDao.save(new HistoryRecord(1, link, "", -1, 1));
        ShadowToast.reset();
        // With no media, no quote and no link, the fetch returns null, toasts url_wx_error and
        // marks the row with kind 2.
        server.enqueue(new MockResponse().setBody(tweet(null, null, "")));
        assertNull(TweetParser.fetchTweetById(link, 2));
        ShadowLooper.idleMainLooper();
        assertEquals(App.appContext.getString(R.string.url_wx_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, row(link).kind);

        // Only a link: it is looked up again once by that link, whose id the code reads.
        String onlyLink = tweet(null, null, "{\"expanded_url\":\"https://2001?s=1\"}");
        // Two responses are queued, one for the fetch by id 3 and one for the lookup by the link's
        // id.
        server.enqueue(new MockResponse().setBody(onlyLink));
        server.enqueue(new MockResponse().setBody(onlyLink));
        int before = server.getRequestCount();
        assertNull(TweetParser.fetchTweetById("https://twitter.com/a/status/3", 3));
        // Exactly one more lookup happens, not a loop, even though the second answer also has only
        // a link.
        assertEquals(before + 2, server.getRequestCount());
        server.takeRequest();
        server.takeRequest();
        server.takeRequest();
        assertTrue(server.takeRequest().getPath().contains("id=2001"));
    }

    @Test
    public void fetchTweetInfoAnswersFromTheCacheOrFallsBackToThePage() throws Throwable {
        TWInfoBean cached = new TWInfoBean();
        TweetParser.infoCache.put("https://twitter.com/a/status/9", cached);
        // A cached link is answered without any request to the server.
        assertSame(cached, TweetParser.fetchTweetInfo("https://twitter.com/a/status/9", true));
        assertEquals(0, server.getRequestCount());

        // No id in this link: its row is saved and the page itself is fetched. A page that
        // gives no status id reaches the caller as not found.
        String page = server.url("/ann/status/77").toString();
        server.enqueue(new MockResponse().setBody("<html>status 77</html>"));
        try {
            TweetParser.fetchTweetInfo(page, true);
            fail("no exception for a page without a status id");
        } catch (DownloadException e) {
            // The page body has no status id, so the caller gets DownloadException with code 404.
            assertEquals(404, e.code);
        }
        assertEquals("/ann/status/77", server.takeRequest().getPath());
        List<HistoryRecord> rows = LinkDao.listLinks("time desc");
        // Before fetching, the page's link was saved as the newest row, with kind 1.
        assertEquals(page, rows.get(0).url);
        assertEquals(1, rows.get(0).kind);
    }
}

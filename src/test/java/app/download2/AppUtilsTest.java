/*
 * Checks AppUtils helpers under Robolectric: file names with a per-day counter kept in
 * App.configPreferences, link and hashtag parsing, clipboard reading, the ad interval stamp and
 * the confirm dialog. Preference values are written directly so each result depends only on what
 * the test sets.
 */
package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solrorix.twitterdownloader.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void buildFileNameTakesTheExtensionReplacesCharactersAndCountsPerDay() throws Exception {
        // Names embed the date as yyyyMMdd in the default locale, so the expected names are built
        // from today's date.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // A past LastSetDate with a stored count of 7 shows the day change resetting the counter:
        // the first name ends in _1, not _8.
        App.configPreferences.edit().putString("LastSetDate", "20000101").putInt("FileLocation", 7).apply();
        // Slash and colon in the title become hyphens, and the query is dropped before the
        // extension is read, so x.mp4?tag=1 gives .mp4.
        assertEquals("a-b-c_" + today + "_1.mp4", AppUtils.buildFileName("http://127.0.0.1:1/x.mp4?tag=1", "a/b:c"));
        // A null or empty title falls back to Twitter; each call raises the counter by one.
        assertEquals("Twitter_" + today + "_2.png", AppUtils.buildFileName("http://127.0.0.1:1/y.png?f=1", null));
        assertEquals("Twitter_" + today + "_3.gif", AppUtils.buildFileName("http://127.0.0.1:1/no-query.gif", ""));
        // A .php path still yields a .jpg name.
        assertEquals("x_" + today + "_4.jpg", AppUtils.buildFileName("http://127.0.0.1:1/z.php?x=1", "x"));
        // A path with no extension, as image links have, is saved as jpg in the folder itself.
        assertEquals("m_" + today + "_5.jpg", AppUtils.buildFileName("http://127.0.0.1:1/media/abc?format=png", "m"));
        // A name already on disk moves to the next number.
        File dir = new File(AppUtils.getSaveDirectory());
        dir.mkdirs();
        // With n_<today>_6.jpg already on disk, the sixth call skips to 7 rather than returning
        // the taken name.
        new File(dir, "n_" + today + "_6.jpg").createNewFile();
        assertEquals("n_" + today + "_7.jpg", AppUtils.buildFileName("http://127.0.0.1:1/q.jpg", "n"));
    }

    @Test
    public void linksHashtagsAndTheClipboard() {
        // twitter.com and t.co links pass, while t.co inside another host's path and the empty
        // string fail.
        assertTrue(AppUtils.isTwitterUrl("https://twitter.com/a/status/1"));
        assertTrue(AppUtils.isTwitterUrl("https://t.co/abc"));
        assertFalse(AppUtils.isTwitterUrl("https://example.com/t.co/"));
        assertFalse(AppUtils.isTwitterUrl(""));
        // Each hashtag is returned with a leading space; null text gives an empty string.
        assertEquals(" #one #two", AppUtils.extractHashtags("text #one and #two"));
        assertEquals("", AppUtils.extractHashtags(null));

        ClipboardManager clipboard = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Line breaks and spaces are stripped from a clip, while a clip labelled TW_Copy reads as
        // empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "https://twitter.com/a\n/status/ 1"));
        assertEquals("https://twitter.com/a/status/1", AppUtils.getClipboardText());
        clipboard.setPrimaryClip(ClipData.newPlainText("TW_Copy", "https://twitter.com/a/status/2"));
        assertEquals("", AppUtils.getClipboardText());
    }

    @Test
    public void shouldShowAdStampsTheFirstRunAndWaitsForTheInterval() {
        // The first call only stores ad_time and returns false, and a call right after is still
        // false; moving ad_time back by adIntervalMillis plus one second makes the next call true.
        assertFalse(AppUtils.shouldShowAd());
        assertTrue(App.configPreferences.getLong("ad_time", 0) > 0);
        assertFalse(AppUtils.shouldShowAd());
        App.configPreferences.edit().putLong("ad_time", System.currentTimeMillis() - AppUtils.adIntervalMillis - 1000).apply();
        assertTrue(AppUtils.shouldShowAd());
    }

    @Test
    public void theConfirmDialogsPositiveButtonRunsItsAction() {
        // A bare AppCompatActivity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        final boolean[] ran = {false};
        AppUtils.showConfirmDialog(activity, new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Negative leaves the action unrun; after positive, the looper is idled before ran is
        // checked.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(ran[0]);
        AppUtils.showConfirmDialog(activity, new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ran[0]);
    }
}

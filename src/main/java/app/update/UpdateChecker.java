/*
 * Fetches a list of app entries from serverUrl and keeps those that are neither this app nor
 * already installed and that pass optional flag and period checks. It caches a non-empty result
 * and returns it. fetchUpdates prefers the list from loadCached and gives up after three failed
 * requests in this process. It runs the caller's runnable only after a successful fetch.
 * UpdateManager.context is read throughout and must be set before any call.
 */
package app.update;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import c.x.AppHelper;

import app.download.StringCipher;
import app.update.model.UpdateEntry;
import app.update.model.UpdateList;
import app.update.util.AppConfig;
import app.update.util.CacheStore;
import com.bumptech.glide.Glide;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateChecker {
    public static final String CACHE_KEY = StringCipher.decryptText("");
    /**
     * Must be set before fetchUpdates, since the request is built from it.
     */
    public static String serverUrl = "";
    /**
     * Counts exceptions during fetching and is never reset here; after three, every call returns
     * the cached list or null.
     */
    public static int failCount = 0;

    public static UpdateList fetchUpdates(Runnable runnable) {
        try {
            // A cache hit returns at once, without a network call and without running the
            // runnable.
            UpdateList loadCached = loadCached();
            if (loadCached != null) {
                return loadCached;
            }
            if (failCount >= 3) {
                return null;
            }
            Request request = new Request.Builder().url(serverUrl).build();
            // execute blocks until the response arrives, so fetchUpdates must run off the main
            // thread.
            Response response = AppConfig.requestClient().newCall(request).execute();
            // A non-successful response returns null without counting as a failure.
            if (response.isSuccessful()) {
                JSONArray jSONArray = new JSONObject(response.body().string()).getJSONArray(StringCipher.decryptText(""));
                UpdateList updateList = new UpdateList();
                updateList.list = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    UpdateEntry entry = new UpdateEntry();
                    String packageName = jSONObject.getString(StringCipher.decryptText(""));
                    // Entries for this app itself or for already installed packages are skipped.
                    if (!UpdateManager.context.getPackageName().equals(packageName) && !AppHelper.isInstalled(packageName)) {
                        entry.description = jSONObject.getString(StringCipher.decryptText(""));
                        entry.icon_url = jSONObject.getString(StringCipher.decryptText(""));
                        entry.package_name = packageName;
                        entry.title = jSONObject.getString(StringCipher.decryptText(""));
                        entry.weight = jSONObject.getInt(StringCipher.decryptText(""));
                        // An optional boolean field filters entries: false drops the entry. When
                        // it is true, an optional mode applies: 2 always drops, 1 keeps the entry
                        // only inside one of two fixed periods, and other values keep it. Without
                        // the boolean, the mode is not checked.
                        if (jSONObject.has(StringCipher.decryptText(""))) {
                            if (!jSONObject.getBoolean(StringCipher.decryptText(""))) {
                                continue;
                            } else if (jSONObject.has(StringCipher.decryptText(""))) {
                                int mode = jSONObject.getInt(StringCipher.decryptText(""));
                                if (mode == 2 || (mode == 1 && !isWithinPeriod(StringCipher.decryptText(""), StringCipher.decryptText("")) && !isWithinPeriod(StringCipher.decryptText(""), StringCipher.decryptText("")))) {
                                    continue;
                                }
                            }
                        }
                        updateList.list.add(entry);
                        // preload the entry's icon
                        Glide.with(UpdateManager.context).load(entry.icon_url).preload();
                    }
                }
                // Only a non-empty list is cached, with lifetime 259200. A caching failure is
                // swallowed, so the fetched list is still returned.
                if (updateList.list != null && updateList.list.size() > 0) {
                    try {
                        CacheStore.of(UpdateManager.context).put(CACHE_KEY, updateList, 259200);
                    } catch (Throwable th) {
                        th.getMessage();
                    }
                }
                // The runnable runs on the calling thread before the list is returned.
                if (runnable != null) {
                    runnable.run();
                }
                return updateList;
            }
        } catch (Throwable th2) {
            // Any exception, including a missing required field in a single entry, aborts the
            // whole fetch, counts as a failure and yields null.
            th2.getMessage();
            failCount++;
        }
        return null;
    }

    public static UpdateList loadCached() {
        try {
            // A cached object that is not an UpdateList throws ClassCastException, which is
            // caught, and the method returns null.
            Object cached = CacheStore.of(UpdateManager.context).get(CACHE_KEY);
            if (cached != null) {
                return (UpdateList) cached;
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        return null;
    }

    /**
     * Both bounds are exclusive: a current time equal to start or end returns false, and so does
     * failing to parse either bound.
     */
    public static boolean isWithinPeriod(String start, String end) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringCipher.decryptText(""));
            Date parse = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            Date parse2 = simpleDateFormat.parse(start);
            Date parse3 = simpleDateFormat.parse(end);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(parse2);
            Calendar instance3 = Calendar.getInstance();
            instance3.setTime(parse3);
            return instance.before(instance3) && instance.after(instance2);
        } catch (Throwable th) {
            th.getMessage();
            return false;
        }
    }
}

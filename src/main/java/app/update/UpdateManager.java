/*
 * Decides which promotion to show. showUpdateDialog loads the cached update list on
 * AppConfig.executor, then on the main handler opens the updater dialog with no entry when nothing
 * is cached. Otherwise it uses the policy's next entry, falling back to an ad dialog when that
 * entry doesn't qualify. showSmallInstall makes the same choice synchronously for a small install
 * prompt. shouldShow counts showings per package in preferences and tells the policy once a
 * package reaches the maximum.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import c.x.AppHelper;

import app.download.StringCipher;
import app.update.model.UpdateEntry;
import app.update.model.UpdateList;
import app.update.util.AppConfig;

import com.afollestad.materialdialogs.AdDialogActivity;
import com.afollestad.materialdialogs.AppUpdaterDialogActivity;
import com.afollestad.materialdialogs.SmallAppInstall;
import com.solrorix.twitterdownloader.R;

public class UpdateManager {
    /**
     * Double-checked locking; volatile makes other threads see a fully constructed instance.
     */
    public static volatile UpdateManager instance = null;
    /**
     * Static context also read by UpdateChecker; it must be set before either class is used.
     */
    public static Context context;
    public AdHandler adHandler;
    public UpdatePolicy policy;

    public UpdateManager() {
        this.policy = new UpdatePolicy();
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true as soon as the work is queued, before anything is shown. The finishing check
     * happens only here, not when the posted task runs.
     */
    public boolean showUpdateDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        AppConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                final UpdateList loadCached = UpdateChecker.loadCached();
                AppConfig.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadCached == null) {
                            AppUpdaterDialogActivity.start(activity, null);
                            return;
                        }
                        UpdateEntry entry = UpdateManager.this.policy.pickNext();
                        // shouldShow increments the shown count as a side effect and is evaluated
                        // before the installed check, so an installed package still uses up one
                        // showing.
                        if (entry == null || !UpdateManager.this.shouldShow(entry) || AppHelper.isInstalled(entry.package_name)) {
                            if (UpdateManager.getInstance().adHandler != null) {
                                AdDialogActivity.show(activity);
                            }
                        } else {
                            AppUpdaterDialogActivity.start(activity, entry);
                        }
                    }
                });
            }
        });
        return true;
    }

    public int getUpdateDelay() {
        try {
            // A stored value of -1 returns at once without any bookkeeping. Otherwise the current
            // time is stored, and when more than 7200000 ms (two hours) have passed since a
            // recorded previous call, a counter is incremented. For example, a call three hours
            // later gives 10800000 > 7200000, so the counter goes up. Only an exception returns
            // the ad animation drawable instead of pickResourceId.
            long lastTime = AppHelper.preferences.getLong(StringCipher.decryptText(""), 0);
            if (lastTime == -1) {
                return AppConfig.pickResourceId();
            }
            long currentTimeMillis = System.currentTimeMillis();
            AppHelper.preferences.edit().putLong(StringCipher.decryptText(""), currentTimeMillis).apply();
            if (lastTime == 0 || System.currentTimeMillis() - lastTime <= 7200000) {
                return AppConfig.pickResourceId();
            }
            int count = AppHelper.preferences.getInt(StringCipher.decryptText(""), 0) + 1;
            AppHelper.preferences.edit().putInt(StringCipher.decryptText(""), count).apply();
            return AppConfig.pickResourceId();
        } catch (Throwable th) {
            th.getMessage();
            return R.drawable.ad_animation_list;
        }
    }

    public final boolean shouldShow(UpdateEntry entry) {
        if (entry == null) {
            return false;
        }
        String packageName = entry.package_name;
        // The count is stored under the package name plus a suffix. For example, with a maximum of
        // 3 and a stored count of 2, the count becomes 3, reaches the maximum, marks the entry
        // exhausted and still returns true this last time. Reaching the maximum, or a per-package
        // flag that defaults to true being false, marks the entry exhausted and returns false.
        int shownCount = AppHelper.preferences.getInt(new StringBuilder(packageName).append(StringCipher.decryptText("")).toString(), 0);
        if (shownCount < AppHelper.maxPromotions()) {
            String packageName2 = entry.package_name;
            if (AppHelper.preferences.getBoolean(new StringBuilder(packageName2).append(StringCipher.decryptText("")).toString(), true)) {
                AppHelper.setPromotedCount(entry.package_name, shownCount + 1);
                if (shownCount + 1 == AppHelper.maxPromotions()) {
                    this.policy.markExhausted(entry);
                }
                return true;
            }
        }
        this.policy.markExhausted(entry);
        return false;
    }

    public boolean showSmallInstall(Activity activity) {
        try {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            // Same selection as showUpdateDialog but on the calling thread; any exception is
            // printed and reported as false.
            UpdateEntry entry = this.policy.pickNext();
            if (entry == null || !shouldShow(entry) || AppHelper.isInstalled(entry.package_name)) {
                return false;
            }
            SmallAppInstall.with(activity).setEntry(entry).show();
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    public void init() {
    }
}

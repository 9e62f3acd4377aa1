/*
 * Handles toolbar menu clicks; only the open-twitter item acts, opening Twitter through AppUtils.
 */
package app.download.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.download2.AppUtils;

import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.activity.MainActivity;

public class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final MainActivity activity;

    public ToolbarMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        if (item.getItemId() == R.id.menu_open_twitter) {
            AppUtils.openTwitter(activity);
            return false;
        }
        // Every path returns false, so the click is reported as not consumed.
        return false;
    }
}

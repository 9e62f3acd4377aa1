/*
 * Routes a drawer selection to MenuActionTask and runs it synchronously on the calling thread,
 * then closes the drawer.
 */
package app.download.ui;

import android.view.MenuItem;
import android.view.Gravity;

import com.google.android.material.navigation.NavigationView;
import com.solrorix.twitterdownloader.activity.MainActivity;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        new MenuActionTask(activity, item).run();
        activity.drawerLayout.closeDrawer(Gravity.START);
        // Returning false tells NavigationView not to show the tapped item as selected.
        return false;
    }

}

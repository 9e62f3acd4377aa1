/*
 * Opens MainActivity's navigation drawer from its start edge on any click; START follows layout
 * direction, so in right-to-left locales it is the right side.
 */
package app.download.ui;

import android.view.Gravity;
import android.view.View;

import com.solrorix.twitterdownloader.activity.MainActivity;

public class DrawerOpenListener implements View.OnClickListener {
  public final MainActivity activity;

  public DrawerOpenListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    activity.drawerLayout.openDrawer(Gravity.START);
  }
}

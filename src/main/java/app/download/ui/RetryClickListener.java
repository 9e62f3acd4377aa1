/*
 * On a click, clears MainActivity.canRecreate and flips the app between night and day mode. It
 * then launches EmptyActivity with arguments true and false and posts a RefreshEvent on the
 * default EventBus, in that order.
 */
package app.download.ui;

import android.view.View;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.activity.EmptyActivity;
import com.solrorix.twitterdownloader.activity.MainActivity;

import app.events.RefreshEvent;
import org.greenrobot.eventbus.EventBus;

public class RetryClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public RetryClickListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    MainActivity.canRecreate = false;
    if (App.isNightMode()) {
      App.setDayMode();
    } else {
      App.setNightMode();
    }
    EmptyActivity.launch(activity, true, false);
    EventBus.getDefault().post(new RefreshEvent());
  }
}

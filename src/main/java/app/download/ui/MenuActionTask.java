/*
 * Runs the action for a drawer menu item. Help and settings launch their screens, share starts the
 * share flow, downloads posts a RefreshEvent on the default EventBus, and unknown ids do nothing.
 * The two downloader-app entries set a package name, log a "sendInstallApp" analytics event
 * carrying it, and open that app's store page.
 */
package app.download.ui;

import android.view.MenuItem;

import c.x.AppHelper;

import com.umeng.analytics.MobclickAgent;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.activity.GuideActivity;
import com.solrorix.twitterdownloader.activity.MainActivity;
import com.solrorix.twitterdownloader.activity.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import app.events.RefreshEvent;
import app.download2.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class MenuActionTask implements Runnable {

  public final MainActivity activity;
  public final MenuItem menuItem;

  public MenuActionTask(final MainActivity activity, final MenuItem menuItem) {
    this.activity = activity;
    this.menuItem = menuItem;
  }

  @Override
  public void run() {

    String appName;
    // Only the two cases that break reach the code after the switch; every other case returns, so
    // appName is always set there.
    switch (menuItem.getItemId()) {
      case R.id.menu_facebook_video_downloader_app:
        appName = "com.facebookvideodownloader.downloadvideo.facebookdownload";
        break;
      case R.id.menu_tiktok_facebook_video_downloader_app:
        appName = "com.tiktok.downloadtiktok.tiktokdownloader";
        break;
      case R.id.menu_help:
        GuideActivity.launch(activity);
        return;
      case R.id.menu_settings:
        SettingActivity.launch(activity);
        return;
      case R.id.menu_share_app:
        AppUtils.shareApp();
        return;
      case R.id.menu_downloads:
        EventBus.getDefault().post(new RefreshEvent());
        return;
      default:
        return;
    }
    Map<String, Object> eventValue = new HashMap<>();
    eventValue.put("name", appName);
    MobclickAgent.onEventObject(App.appContext, "sendInstallApp", eventValue);
    AppHelper.openStorePage(appName);
  }
}

/*
 * Updates MainActivity's toolbar and tab badge when the ViewPager page changes; only
 * onPageSelected acts. Page 1, the downloaded list, clears the unread count and its badge, hides
 * the open-twitter item and shows video-download. Any other page leaves batch-delete mode and
 * swaps the two items back. The keyboard is hidden on every page change.
 */
package app.download.ui;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.activity.MainActivity;

import app.download2.AppUtils;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
  public final MainActivity activity;

  public PageChangeListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(final int position) {
    if (position == 1) {// 切换到downloadedList
      MainActivity.unreadCount = 0;
      // The badge view is the second child of the tab layout's first child, so this call depends
      // on that view-tree shape.
      activity.updateBadge(MainActivity.unreadCount, ((ViewGroup) activity.tabLayout.getChildAt(0))
          .getChildAt(1));
      activity.toolbar.getMenu().findItem(R.id.menu_open_twitter).setVisible(false);
      activity.toolbar.getMenu().findItem(R.id.menu_video_download).setVisible(true);
    } else {
      activity.batchDeleteView.exitBatchMode();
      activity.batchDelProvider.hideBatchDelModel();
      activity.toolbar.getMenu().findItem(R.id.menu_open_twitter).setVisible(true);
      activity.toolbar.getMenu().findItem(R.id.menu_video_download).setVisible(false);
    }
    AppUtils.hideKeyboard(activity);
  }

  @Override
  public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
  }
}

/*
 * Shows pending download tasks, then downloaded entries, in one RecyclerView, with an optional
 * native ad at position 2. Two content observers call refreshSource, which posts a DAO reload of
 * taskList or downloadedList and then rebuildItems. rebuildItems merges both lists into items and
 * notifies the adapter. One delegate binds each row type; while batchController reports ready, row
 * actions are ignored and a check icon toggles selection instead. onAttach must run before any row
 * binds, because both delegates read batchController.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.x.AppHelper;

import com.afollestad.materialdialogs.RatingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.activity.TWPreViewActivity;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.FallbackAdProvider;
import app.download.data.db.DownloadDao;
import app.download.data.db.DownloadedDao;
import app.download.data.model.DownloadTask;
import app.download2.AppUtils;
import app.download2.ExtraItemAdapter;
import app.media.MediaCallback;
import app.pages.base.BaseRecyclerFragment;
import app.ui.dialog.MenuDialog;
import app.common.thread.UiHandler;
import d.r.a.a.e.a_2;
import d.r.a.a.e.c_2;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DownloadListFragment extends BaseRecyclerFragment {

  /**
   * Its a(Object,int) is true only for DownloadTask, and its bind method fills an item_download
   * row from one task.
   */
  public class TaskItemDelegate implements a_2<Object> {

    @Override public int a() {
      return R.layout.item_download;
    }

    @Override public boolean a(Object o, int i) {
      return o instanceof DownloadTask;
    }

    @Override public void a(c_2 holder, Object o, final int position) {
      final DownloadTask task = (DownloadTask) o;
      ImageView iconView;

      // The avatar gets only its left corners rounded, with a 4 dp radius, and uses the default
      // profile icon both as placeholder and on error.
      iconView = holder.c(R.id.profile_icon);
      ((RequestBuilder) ((RequestBuilder) Glide.with(App.appContext).load(task.author)
          .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils.dpToPx(App.appContext, 4.0F), 0, RoundedCornersTransformation.CornerType.LEFT)))
          .error(R.drawable.profile_icon_default))
          .placeholder(R.drawable.profile_icon_default)).into(iconView);

      ((TextView) holder.c(R.id.media_title)).setText(task.title);
      ImageView cover = holder.c(R.id.media_cover);
      AppUtils.loadThumbnail(task.fileName, cover, R.drawable.placeholder);
      ProgressBar pb = holder.c(R.id.progress_bar);
      pb.setMax(100);
      // The percent is createTime divided by downloadedBytes, times 100, truncated to int; for
      // example 512 over 1024 gives 50. The secondary progress then mirrors it.
      pb.setProgress((int) (task.createTime * 1.0f / task.downloadedBytes * 1.0f * 100));
      pb.setSecondaryProgress(pb.getProgress());
      ((TextView) holder.c(R.id.progress)).setText(pb.getProgress() + "%");
      TextView subtitle = holder.c(R.id.media_subtitle2);
      // The subtitle shows only when mediaCount is 4, formatted with status + 1 and progress;
      // status 0 and progress 3 fill in 1 and 3.
      if (task.mediaCount != 4) {
        subtitle.setVisibility(View.GONE);
      } else {
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(String.format(getString(R.string.has_been_download), task.status + 1, task.progress));
      }

      TextView speed = holder.c(R.id.status);
      final TextView downloaded = holder.c(R.id.status2);
      final ImageView icon = holder.c(R.id.stop);

      // priority picks the status text and button icon. -2 (failed) and -1 (suspended) show the
      // start icon; 0 or 1 (waiting) and 6 (parsing) show pause; any other value counts as
      // downloading.
      if (task.priority == -2) {
        speed.setText(R.string.failed);
        downloaded.setVisibility(View.GONE);
        icon.setImageResource(R.drawable.download_start);
      } else if (task.priority == -1) {
        speed.setText(R.string.suspend);
        downloaded.setVisibility(View.GONE);
        icon.setImageResource(R.drawable.download_start);
      } else if (task.priority == 0 || task.priority == 1) {
        speed.setText(R.string.waiting);
        downloaded.setVisibility(View.GONE);
        icon.setImageResource(R.drawable.download_pause);
      } else if (task.priority == 6) {
        speed.setText(R.string.parsing);
        downloaded.setVisibility(View.GONE);
        icon.setImageResource(R.drawable.download_pause);
      } else {
        // the rate (KB/s) is shown as speed, the completed bytes as downloaded
        int speedKB = task.taskState;
        // A zero rate shows the literal "0KB/s" and hides the byte count. Otherwise taskState is
        // multiplied by 1024 so formatFileSize receives bytes.
        if (speedKB != 0) {
          speed.setText(String.format(getString(R.string.download_speed), AppUtils.formatFileSize((long) (speedKB * 1024))));
          downloaded.setText(String.format(getString(R.string.download_progress), AppUtils.formatFileSize(task.createTime)));
          downloaded.setVisibility(View.VISIBLE);
        } else {
          speed.setText("0KB/s");
          downloaded.setVisibility(View.GONE);
        }
        icon.setImageResource(R.drawable.download_pause);
      }
      holder.a(R.id.stop, new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Row buttons do nothing in batch mode, so a tap while selecting cannot pause or delete
          // a task.
          if (batchController.isReady()) return;
          // A failed or suspended task is resumed and any other is paused. The icon is swapped at
          // once instead of waiting for the next bind.
          if (task.priority == -2 || task.priority == -1) {
            AppHelper.resume(task);
            icon.setImageResource(R.drawable.download_pause);
          } else {
            AppHelper.pause(task);
            icon.setImageResource(R.drawable.download_start);
          }
        }
      });

      holder.a(R.id.remove, new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (batchController.isReady()) return;
          AppUtils.showConfirmDialog(activity, new Runnable() {
            @Override
            public void run() {
              // After confirmation the task is paused, deleted, and its record removed by linkUrl,
              // in that order, off the main thread. The row is not touched here and leaves the
              // list only on a later rebuild.
              UiHandler.runInBackground(new Runnable() {
                public void run() {
                  AppHelper.pause(task);
                  AppHelper.delete(task);
                  DownloadDao.deleteByDownloadId(task.linkUrl);
                }
              });
            }
          });
        }
      });

      ImageView check = holder.c(R.id.check);
      if (batchController.isReady()) {
        check.setVisibility(View.VISIBLE);
        // The icon is ic_check when batchController.canBind returns true for this item, otherwise
        // ic_check_empty.
        check.setImageResource(batchController.canBind(o) ? R.drawable.ic_check : R.drawable.ic_check_empty);
      } else {
        check.setVisibility(View.GONE);
      }
      check.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // bind receives the item and the current total item count. Only this row is redrawn,
          // using the position captured when it was bound.
          batchController.bind(o, items.size());
          recyclerView.getAdapter().notifyItemChanged(position);
        }
      });
    }
  }

  /**
   * Its a(Object,int) is true only for TWDownloadedBean, and its bind method fills an
   * item_downloaded row from one entry.
   */
  public class DownloadedItemDelegate implements a_2<Object> {

    @Override public int a() {
      return R.layout.item_downloaded;
    }

    @Override public boolean a(Object o, int i) {
      return o instanceof TWDownloadedBean;
    }

    @Override public void a(c_2 holder, Object no, final int position) {
      final TWDownloadedBean item = (TWDownloadedBean) no;
      ImageView iconView;

      iconView = holder.c(R.id.profile_icon);
      ((RequestBuilder) ((RequestBuilder) Glide.with(App.appContext).load(item.userAvatar)
          .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils.dpToPx(App.appContext, 4.0F), 0, RoundedCornersTransformation.CornerType.LEFT)))
          .error(R.drawable.profile_icon_default))
          .placeholder(R.drawable.profile_icon_default)).into(iconView);

      ImageView typeIcon = holder.c(R.id.media_icon);
      // Visibility is reset to VISIBLE first, because the default branch may have hidden the icon
      // in a recycled row.
      typeIcon.setVisibility(View.VISIBLE);
      // mediaType 1, 3 and 4 pick the picture, video and GIF icons; any other value hides the
      // icon.
      switch (item.mediaType) {
        case 1:
          typeIcon.setImageResource(R.drawable.media_picture);
          break;
        case 3:
          typeIcon.setImageResource(R.drawable.media_video);
          break;
        case 4:
          typeIcon.setImageResource(R.drawable.media_gif);
          break;
        default:
          typeIcon.setVisibility(View.GONE);
          break;
      }

      ImageView cover = holder.c(R.id.media_cover);
      AppUtils.loadThumbnail(item.thumbnail, cover, R.drawable.placeholder);
      ((TextView) holder.c(R.id.media_title)).setText(item.userName);
      ((TextView) holder.c(R.id.media_subtitle)).setText(!TextUtils.isEmpty(item.content) ? item.content : item.notes.get(0).name);

      holder.c(R.id.media_action).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (batchController.isReady()) return;
          // Any throwable from building or showing the menu dialog is caught and dropped, so the
          // list keeps running.
          try {
            new MenuDialog(activity, item).show();
          } catch (Throwable e) {
            e.getMessage();
          }
        }
      });

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (batchController.isReady()) return;
          // Opens the local preview at position 0, passing a copy of item.notes as thumbList and
          // the entry itself as preview. overridePendingTransition(0, 0) turns off the transition
          // animation.
          Intent intent = new Intent();
          intent.putExtra("position", 0);
          intent.setClass(activity, TWPreViewActivity.class);
          intent.putExtra("isLocal", true);
          ArrayList thumsEntities = item.notes;
          intent.putParcelableArrayListExtra("thumbList", new ArrayList<>(thumsEntities));
          intent.putExtra("preview", item);
          try {
            intent.setClass(activity, TWPreViewActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
          } catch (Throwable e) {
            e.getMessage();
          }
        }
      });

      ImageView check = holder.c(R.id.check);
      // Same check-icon rule as task rows, applied to the downloaded entry.
      if (batchController.isReady()) {
        check.setVisibility(View.VISIBLE);
        check.setImageResource(batchController.canBind(no) ? R.drawable.ic_check : R.drawable.ic_check_empty);
      } else {
        check.setVisibility(View.GONE);
      }
      check.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          batchController.bind(no, items.size());
          recyclerView.getAdapter().notifyItemChanged(position);
        }
      });
    }
  }

  public RecyclerView recyclerView;
  /**
   * Holds extra views keyed by adapter position. loadData puts the native ad at key 2, and
   * rebuildItems clears all extras when fewer than three items remain.
   */
  public ExtraItemAdapter adManager;
  /**
   * Volatile because these lists are replaced by loadFromStorage and ReloadTask and read by
   * rebuildItems in a later main-thread runnable.
   */
  public volatile ArrayList<DownloadTask> taskList;
  public volatile ArrayList<TWDownloadedBean> downloadedList;
  /**
   * The list the adapter shows; it is cleared and refilled on each rebuild, tasks first and then
   * downloaded entries.
   */
  public ArrayList<Object> items = new ArrayList<>();
  /**
   * Set in onAttach from the host activity, which must implement MediaCallback or the cast throws
   * ClassCastException.
   */
  public MediaCallback batchController;
  /**
   * Created with a null Handler, so onChange is not delivered on the main thread. loadFromStorage
   * posts the reload to the main handler, so the list swap happens there.
   */
  public ContentObserver taskObserver = new ContentObserver(null) {
    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      refreshSource(DownloadListFragment.this, true);
    }
  };

  public ContentObserver downloadedObserver = new ContentObserver(null) {
    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      refreshSource(DownloadListFragment.this, false);
    }
  };

  public static void refresh(final DownloadListFragment panel) {
    panel.rebuildItems();
  }

  public static void refreshSource(final DownloadListFragment panel, final boolean loadTask) {
    panel.loadFromStorage(loadTask);
  }

  public final void loadFromStorage(final boolean loadTask) {
    UiHandler.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        // true reloads only taskList and false only downloadedList; the other list keeps its last
        // value until its own observer fires.
        if (loadTask) {
          taskList = DownloadDao.listAll();
        } else {
          downloadedList = DownloadedDao.listAll();
        }
        refresh(DownloadListFragment.this);
      }
    });
  }

  public final void rebuildItems() {
    UiHandler.runOnMain(new Runnable() {
      @Override
      public void run() {
        // Returns early when the fragment is not added or has no RecyclerView, so a late observer
        // callback changes nothing.
        if (!isAdded()) return;
        if (recyclerView == null) return;
        items.clear();
        if (taskList != null && taskList.size() > 0) {
          items.addAll(taskList);
        }
        if (downloadedList != null && downloadedList.size() > 0) {
          items.addAll(downloadedList);
        }
        // With fewer than three items the ad slot is dropped; for example, two tasks and no
        // downloads clear extras. Only loadData adds it back.
        if (items.size() < 3) adManager.extras.clear();
        // An empty merged list switches loadingLayout to its loading state rather than showing
        // empty content.
        if (items.size() > 0) {
          if (loadingLayout != null) {
            loadingLayout.showContent();
          }
        } else {
          if (loadingLayout != null) {
            loadingLayout.showLoading();
          }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregisters both observers, so they stop triggering refreshSource once the view is
    // destroyed.
    App.appContext.getContentResolver().unregisterContentObserver(taskObserver);
    App.appContext.getContentResolver().unregisterContentObserver(downloadedObserver);
  }

  @Override
  public void loadData() {
    super.loadData();
    if (downloadedList != null && downloadedList.size() > 0) {
      RatingActivity.showOnce(App.appContext, null, App.appContext.getString(R.string.review_app_package));
    }
    if (adManager == null || recyclerView == null) return;
    else if (items.size() >= 3) {
      // a native ad is shown at position 2 once there are at least three items
      View nativeAd = AdManager.getNativeAdView(activity);
      // If AdManager has no view, FallbackAdProvider is tried. With neither, the method returns
      // and leaves any earlier extras in place.
      if (nativeAd == null) nativeAd = FallbackAdProvider.getAdView();
      if (nativeAd == null) return;
      adManager.extras.clear();
      adManager.extras.put(2, new ExtraItemAdapter.ExtraItem(nativeAd, 2));
    } else if (adManager.extras.size() > 0) {
      adManager.extras.clear();
    } else {
      return;
    }
    recyclerView.getAdapter().notifyDataSetChanged();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    batchController = (MediaCallback) getActivity();
  }
}

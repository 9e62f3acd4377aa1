/*
 * Main screen: a drawer, a toolbar with an optional prompt icon and a batch-delete action, and
 * tabs bound to a ViewPager. onCreate hands this activity to helper listeners for the toolbar,
 * drawer and pages, and registers with EventBus; onDestroy unregisters. An UnreadEvent raises a
 * static unread counter shown as a badge on the second tab, and a RefreshEvent finishes the
 * screen. The MediaCallback methods pass straight to batchDeleteView. The static fields are
 * public, so they outlive this instance and other classes can read or set them.
 */
package com.solrorix.twitterdownloader.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.view.BatchDelActionProvider;
import com.solrorix.twitterdownloader.view.BatchDeleteView;

import app.ads.VungleAds;
import app.update.UpdateManager;
import app.download2.AppUtils;
import app.download.ui.ToolbarMenuListener;
import app.download.ui.DrawerOpenListener;
import app.download.ui.PromptDismissListener;
import app.download.ui.BatchToggleListener;
import app.download.ui.BatchDeleteListener;
import app.download.ui.NavigationItemListener;
import app.download.ui.RetryClickListener;
import app.download.ui.PageChangeListener;
import app.adapters.MainPagerAdapter;
import app.media.MediaCallback;
import app.pages.base.LoadingActivity;
import app.events.RefreshEvent;
import app.events.UnreadEvent;
import app.saver.MediaSaver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

public class MainActivity extends LoadingActivity implements MediaCallback {
    public NavigationView navigationView;
    public Toolbar toolbar;
    public BatchDeleteView batchDeleteView;
    public BatchDelActionProvider batchDelProvider;

    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ImageView animView;

    //显示在第二个Tab标签上的未读条数气泡
    public static int unreadCount;
    /**
     * Null whenever no badge is shown; updateBadge creates it on the first positive count and
     * drops it when the count falls to zero or below.
     */
    public Badge badgeView;

    //检测到分享的文本
    public static String sharedText;

    public DrawerLayout drawerLayout;
    public static boolean isResumed;

    //是否允许Recreate页面
    public static boolean canRecreate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canRecreate = true;//恢复允许Recreate
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        toolbar.setNavigationOnClickListener(new DrawerOpenListener(this));

        // The prompt icon appears only when ads are allowed and the install came from Google Play;
        // otherwise the first menu item is hidden.
        if (AppUtils.shouldShowAd() && AppUtils.fromGooglePlay) {
            animView = new ImageView(this);
            // getUpdateDelay returns a drawable resource id here, used directly as the icon; only
            // the gift icon is tinted red.
            int prompt = UpdateManager.getInstance().getUpdateDelay();
            animView.setImageResource(prompt);
            if (prompt == R.drawable.ic_baseline_gift) {
                animView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(App.appContext, R.color.red)));
            }
            animView.setOnClickListener(new PromptDismissListener(this));
            // Animated drawables must be started explicitly; onResume starts it again and onPause
            // stops it.
            if (animView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) animView.getDrawable()).start();
            }
            toolbar.getMenu().getItem(0).setActionView(animView);
        } else {
            toolbar.getMenu().getItem(0).setVisible(false);
        }

        MenuItem delItem = toolbar.getMenu().findItem(R.id.menu_batch);
        ActionProvider actionProvider;
        // Same lookup as MenuItemCompat.getActionProvider: only a SupportMenuItem carries a
        // support action provider. The batch item must declare a BatchDelActionProvider, since the
        // cast and listener call below depend on it.
        if (delItem instanceof SupportMenuItem) {
            actionProvider = ((SupportMenuItem) delItem).getSupportActionProvider();
        } else {
            Log.w("MenuItemCompat", "getActionProvider: item does not implement SupportMenuItem; returning null");
            actionProvider = null;
        }
        batchDelProvider = (BatchDelActionProvider) actionProvider;
        batchDelProvider.setOnClickListener(new BatchToggleListener(MainActivity.this));
        batchDeleteView = findViewById(R.id.slide_top_layout);
        batchDeleteView.setBatchListener(new BatchDeleteListener(this));

        drawerLayout = findViewById(R.id.drawerLayout);
        drawerLayout.setClipToPadding(false);

        navigationView = findViewById(R.id.navigationView);
        navigationView.setItemIconTintList(null);

        //关闭导航栏右边滚动条
        if (navigationView != null) {
            // The NavigationView's first child is the list that draws its menu, so this hides the
            // scrollbar beside the items.
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navigationMenuView != null) {
                navigationMenuView.setVerticalScrollBarEnabled(false);
            }
        }

        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));//菜单Item Click
        navigationView.getHeaderView(0).findViewById(R.id.icon).setOnClickListener(new RetryClickListener(this));

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), 0);
        // The limit equals the page count, so every page stays alive and switching tabs never
        // destroys a page's fragment view.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        viewPager.setAdapter(pagerAdapter);//使用pagerAdapter以显示Tab标签
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        UpdateManager.getInstance().showSmallInstall(MainActivity.this);
        // Paired with unregister in onDestroy; the two update methods receive events only in
        // between.
        EventBus.getDefault().register(this);//EventBus
        MobclickAgent.onEvent(App.appContext, "sendMain");
    }

    @Override
    public void onResume() {
        VungleAds.loadInterstitial(VungleAds.nativePlacementId, null);
        // The share text is copied to sharedText once, and clearing the intent stops later resumes
        // from reading it again. onNewIntent stores a new share intent, so the next onResume picks
        // it up.
        if (getIntent() != null && Intent.ACTION_SEND.equals(getIntent().getAction())) {
            sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            setIntent(null);//重置Intent
        }
        super.onResume();
        isResumed = true;
        MediaSaver.save(MainActivity.this, 11);
        // The tab layout's first child is the strip holding the tab views, so child 1 is the
        // second tab, where the badge sits.
        updateBadge(unreadCount, ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1));
        if (animView != null && animView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) animView.getDrawable()).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (animView != null && animView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) animView.getDrawable()).stop();
        }
    }

    @Override
    public boolean isReady() {
        return batchDeleteView.isReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void recreate() {
        // When canRecreate is false, recreate requests are ignored; onCreate sets it back to true
        // for each new instance.
        if (canRecreate) {
            super.recreate();
        }
    }

    @Override
    public boolean canBind(Object data) {
        return batchDeleteView.canBind(data);
    }

    @Override
    public void bind(Object data, int position) {
        batchDeleteView.bind(data, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UnreadEvent event) {
        // Nothing is counted while finishing, before the adapter exists, or while the second tab
        // (index 1) is on screen.
        if (isFinishing()) {
            return;
        }
        if (pagerAdapter == null) {
            return;
        }
        if (viewPager.getCurrentItem() == 1) {
            return;
        }
        // Example: with unreadCount 2 and the first tab showing, the count becomes 3 and the badge
        // shows 3.
        unreadCount++;
        updateBadge(unreadCount, ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void update(RefreshEvent event) {
        MainActivity.this.finish();
    }

    /**
     * The parameter shadows the static unreadCount. With a badge present, a count of 0 or less
     * hides it with animation and clears badgeView, so a later positive count builds a fresh one;
     * a positive count updates the number. With no badge, a null tab view or a count of exactly 0
     * does nothing; otherwise a red badge is bound to the tab's top-end corner. Any error is
     * caught and ignored.
     */
    public final void updateBadge(int unreadCount, View tabView) {
        try {
            if (badgeView != null) {
                if (unreadCount <= 0) {
                    badgeView.hide(true);
                    badgeView = null;
                } else {
                    badgeView.setBadgeNumber(unreadCount);
                }
            } else {
                if (tabView == null) {
                    return;
                }
                if (unreadCount == 0) {
                    return;
                }
                badgeView = new QBadgeView(App.appContext)
                        .bindTarget(tabView);
                badgeView.setBadgeTextSize(11.0F, true);
                badgeView.setBadgePadding(3.0F, true);
                badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
                badgeView.setBadgeBackgroundColor(ContextCompat.getColor(App.appContext, R.color.red));
                badgeView.setBadgeTextColor(ContextCompat.getColor(App.appContext, R.color.tw_dr_text_color));

                badgeView.setBadgeNumber(unreadCount);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

}

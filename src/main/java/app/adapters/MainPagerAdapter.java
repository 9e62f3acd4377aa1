/*
 * Supplies the two pages of the main screen's view pager. The constructor creates a home fragment
 * and a download-list fragment once. The pager then reads its count, titles and pages from that
 * list and from the parallel titles array.
 */
package app.adapters;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

import app.download.ui.DownloadListFragment;
import app.download.ui.HomeFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i here labels fragments.get(i), so the order must match the constructor. The strings
     * are resolved when the class loads, which requires App.appContext to be set first.
     */
    public static final String[] titles = {
        App.appContext.getString(R.string.main_tab_download_list),
        App.appContext.getString(R.string.main_tab_download_tasks)
    };
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The behavior flag is passed straight to FragmentPagerAdapter. Each fragment instance is
     * created here once and returned on every getItem call.
     */
    public MainPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        fragments.add(new HomeFragment());
        fragments.add(new DownloadListFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

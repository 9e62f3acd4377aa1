package app.adapters;

import androidx.fragment.app.Fragment;

import c.n.a.h_2;
import c.n.a.n;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

import app.download.ui.DownloadListFragment;
import app.download.ui.HomeFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends n {

    public static final String[] titles = {
        App.appContext.getString(R.string.main_tab_download_list),
        App.appContext.getString(R.string.main_tab_download_tasks)
    };
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(h_2 fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        fragments.add(new HomeFragment());
        fragments.add(new DownloadListFragment());
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles[position];
    }

    public Fragment b(int position) {
        return fragments.get(position);
    }
}

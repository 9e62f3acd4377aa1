package app.pages.base;

import androidx.fragment.app.Fragment;

/**
 * 视图已创建且对用户可见时才加载数据
 */
public class LazyFragment extends Fragment {

    public boolean viewCreated = false;
    public boolean dataLoaded = false;

    public final void loadIfVisible() {
        if (!viewCreated) return;
        if (this.K) {
            loadData();
            dataLoaded = true;
        } else {
            boolean loaded = dataLoaded;
        }
    }

    @Override
    public void j0() {
        this.F = true;
        viewCreated = false;
        dataLoaded = false;
    }

    public void loadData() {
    }

    @Override
    public void g(boolean isVisibleToUser) {
        super.g(isVisibleToUser);
        loadIfVisible();
    }
}

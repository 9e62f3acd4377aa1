/*
 * A fragment that loads its data only once its view exists and the user-visible hint is true. Both
 * onViewCreated and visibility changes trigger the check.
 */
package app.pages.base;

import androidx.fragment.app.Fragment;

/**
 * 视图已创建且对用户可见时才加载数据
 */
public class LazyFragment extends Fragment {

    public boolean viewCreated = false;
    public boolean dataLoaded = false;

    /**
     * dataLoaded is set after the load but never checked here, so each call that passes both
     * checks runs loadData again.
     */
    public final void loadIfVisible() {
        if (!viewCreated) return;
        if (getUserVisibleHint()) {
            loadData();
            dataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags means a recreated view loads again only after it sets viewCreated
        // and passes the visibility check.
        viewCreated = false;
        dataLoaded = false;
    }

    public void loadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }
}

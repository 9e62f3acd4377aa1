/*
 * A base fragment that inflates a recycler layout, sets up the optional loading layout and its
 * retry hook, and then performs the download list's setup. That setup creates the adapter chain,
 * registers content observers on the downloading and downloaded tables, and starts background
 * reloads. Its onViewCreated casts this to DownloadListFragment, so the concrete subclass must be
 * that class.
 */
package app.pages.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.view.LoadingLayout;

import app.download.data.db.contract.DownloadedTable;
import app.download.data.db.contract.DownloadingTable;
import app.download.ui.DownloadListFragment;
import app.download.ui.ReloadTask;
import app.download2.AppUtils;
import app.download2.ExtraItemAdapter;

import app.common.thread.UiHandler;
import d.r.a.a.d_2;

public abstract class BaseRecyclerFragment extends LazyFragment {

    public Activity activity;
    public View rootView;

    public LoadingLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout parameters from XML are not applied.
        return inflater.inflate(R.layout.base_recycler_fragment, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored once on attach; subclasses and row listeners read it as the host activity.
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The flag must be set before loadIfVisible, or that call returns without loading.
        // loadData therefore runs before rootView and loadingLayout are assigned below, so an
        // override cannot rely on them yet.
        viewCreated = true;
        loadIfVisible();
        rootView = view;
        // Uses the view passed in when it is non-null and falls back to getView(). A layout
        // without loading_layout leaves the field null, and the block below is skipped.
        loadingLayout = (LoadingLayout)(rootView!=null?rootView:getView()).findViewById(R.id.loading_layout);
        if (!(loadingLayout == null)) {
            loadingLayout.showContent();
            loadingLayout.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLoadingRetry();
                }
            });
        }
        // 下载列表页的初始化
        DownloadListFragment listFragment = (DownloadListFragment) this;
        View listRoot = listFragment.rootView;
        // The cast above throws ClassCastException for any other subclass. The recycler view is
        // looked up under the fragment's stored rootView, or under getView() when that is null.
        listFragment.recyclerView = (RecyclerView) (listRoot == null ? listFragment.getView() : listRoot).findViewById(R.id.recycler_view);
        listFragment.recyclerView.setLayoutManager(new LinearLayoutManager(App.appContext));
        listFragment.recyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(App.appContext, 8.0F));
        // The fragment's task and downloaded-item delegates are handed to this adapter, which is
        // then wrapped in ExtraItemAdapter before being attached.
        d_2 itemAdapter = new d_2<>(listFragment.activity, listFragment.items);
        itemAdapter.a(listFragment.new TaskItemDelegate());
        itemAdapter.a(listFragment.new DownloadedItemDelegate());
        listFragment.adManager = new ExtraItemAdapter(itemAdapter);
        listFragment.recyclerView.setAdapter(listFragment.adManager);
        // Passing false for notifyForDescendants means only changes reported on these exact URIs
        // notify the observers.
        App.appContext.getContentResolver().registerContentObserver(DownloadingTable.CONTENT_URI, false, listFragment.taskObserver);
        App.appContext.getContentResolver().registerContentObserver(DownloadedTable.CONTENT_URI, false, listFragment.downloadedObserver);
        // Two ReloadTask instances for the same fragment are queued in the background.
        UiHandler.runInBackground(new ReloadTask(listFragment));
        UiHandler.runInBackground(new ReloadTask(listFragment));
    }

    /**
     * A hook called when the loading layout's retry button is clicked; the default does nothing.
     */
    public void onLoadingRetry() {
    }
}

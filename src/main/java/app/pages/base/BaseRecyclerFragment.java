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

import d.o.a.e_2;
import d.r.a.a.d_2;

public abstract class BaseRecyclerFragment extends LazyFragment {

    public Activity activity;
    public View rootView;

    public LoadingLayout loadingLayout;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_recycler_fragment, null);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        activity = h();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        viewCreated = true;
        loadIfVisible();
        rootView = view;
        loadingLayout = (LoadingLayout)(rootView!=null?rootView:H).findViewById(R.id.loading_layout);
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
        listFragment.recyclerView = (RecyclerView) (listRoot == null ? listFragment.H : listRoot).findViewById(R.id.recycler_view);
        listFragment.recyclerView.setLayoutManager(new LinearLayoutManager(App.appContext));
        listFragment.recyclerView.setPadding(0, 0, 0, AppUtils.dp2px(App.appContext, 8.0F));
        d_2 itemAdapter = new d_2<>(listFragment.activity, listFragment.itemList);
        itemAdapter.a(listFragment.new TaskItemDelegate());
        itemAdapter.a(listFragment.new LinkItemDelegate());
        listFragment.listAdapter = new ExtraItemAdapter(itemAdapter);
        listFragment.recyclerView.setAdapter(listFragment.listAdapter);
        App.appContext.getContentResolver().registerContentObserver(DownloadingTable.CONTENT_URI, false, listFragment.downloadingObserver);
        App.appContext.getContentResolver().registerContentObserver(DownloadedTable.CONTENT_URI, false, listFragment.downloadedObserver);
        e_2.a(new ReloadTask(listFragment));
        e_2.a(new ReloadTask(listFragment));
    }

    public void onLoadingRetry() {
    }
}

/*
 * Stand-in for the recycler adapter helpers (d.r.a.a), which no registry serves: the members that
 * the app calls, under the names it calls them by.
 */
package d.r.a.a.g;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import d.r.a.a.e.c_2;

/**
 * Wraps an adapter with header rows above its own and footer rows below; a header's or footer's
 * view type is its key in c or d.
 */
public class a_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The header views by view type. */
    public final SparseArrayCompat<android.view.View> c = new SparseArrayCompat<>();
    /** The footer views by view type. */
    public final SparseArrayCompat<android.view.View> d = new SparseArrayCompat<>();
    public final RecyclerView.Adapter inner;

    public a_2(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position < c.size()) {
            return c.keyAt(position);
        }
        int innerCount = inner.getItemCount();
        if (position >= c.size() + innerCount) {
            return d.keyAt(position - c.size() - innerCount);
        }
        return inner.getItemViewType(position - c.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.view.View header = c.get(viewType, d.get(viewType));
        if (header != null) {
            return new c_2(parent.getContext(), header);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= c.size() && position < c.size() + inner.getItemCount()) {
            inner.onBindViewHolder(holder, position - c.size());
        }
    }

    @Override
    public int getItemCount() {
        return c.size() + inner.getItemCount() + d.size();
    }
}

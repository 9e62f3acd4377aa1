/*
 * Stand-in for the recycler adapter helpers (d.r.a.a), which no registry serves: the members that
 * the app calls, under the names it calls them by.
 */
package d.r.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import d.r.a.a.e.a_2;
import d.r.a.a.e.c_2;

/** An adapter whose rows are of several kinds, each kind bound by its delegate. */
public class d_2<T> extends RecyclerView.Adapter<c_2> {
    public final Context g;
    public final List<T> items;
    public final List<a_2<T>> delegates = new ArrayList<>();

    public d_2(Context context, List<T> items) {
        this.g = context;
        this.items = items;
    }

    /** Adds a kind of row. */
    public d_2<T> a(a_2<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).a(items.get(position), position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No row kind shows the item at " + position);
    }

    @Override
    public c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new c_2(g, LayoutInflater.from(g).inflate(delegates.get(viewType).a(), parent, false));
    }

    @Override
    public void onBindViewHolder(c_2 holder, int position) {
        delegates.get(holder.getItemViewType()).a(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

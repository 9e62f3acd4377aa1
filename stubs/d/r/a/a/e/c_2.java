/*
 * Stand-in for the recycler adapter helpers (d.r.a.a), which no registry serves: the members that
 * the app calls, under the names it calls them by.
 */
package d.r.a.a.e;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row's view holder that finds its views once. */
public class c_2 extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    public final Context context;

    public c_2(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /** The row's view with the id. */
    @SuppressWarnings("unchecked")
    public <V extends View> V c(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /** Sets the click listener of the row's view with the id. */
    public c_2 a(int id, View.OnClickListener listener) {
        c(id).setOnClickListener(listener);
        return this;
    }
}

/*
 * Wraps another RecyclerView adapter and inserts extra fixed views into its list at chosen
 * positions. Each extra is stored in extras under a key that also serves as its view type:
 * getItemViewType returns that key at the extra's position, and onCreateViewHolder builds a holder
 * around the extra's view. At every other position the index is shifted down by the number of
 * extras before it and the call goes to the wrapped adapter. Attach, recycle and observer calls
 * are forwarded to it as well.
 */
package app.download2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

public class ExtraItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RecyclerView.Adapter wrappedAdapter;
    /**
     * Keys must not clash with the wrapped adapter's view types and must not be -1, which
     * findExtraPosition uses to mean no extra.
     */
    public SparseArrayCompat<ExtraItem> extras = new SparseArrayCompat<>(10);

    public ExtraItemAdapter(RecyclerView.Adapter wrapAdapter) {
        wrappedAdapter = wrapAdapter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {

        if (extras.get(vt, null) != null) {

            return new d.r.a.a.e.c_2(p.getContext(), extras.get(vt, null).view);

        }

        return wrappedAdapter.onCreateViewHolder(p, vt);

    }


    /**
     * Linear scan that returns the key of the extra whose position equals wp, or -1 when there is
     * none.
     */
    public final int findExtraPosition(int wp) {
        for (int i = 0; i < extras.size(); i++) {

            ExtraItem item = extras.valueAt(i);

            if (item != null && item.position == wp) {

                return extras.keyAt(i);

            }


        }

        return -1;

    }

    /**
     * With extras at positions 0 and 3, position 5 has 2 extras before it and maps to wrapped
     * position 3.
     */
    public int countExtrasBefore(int wp) {

        int count = 0;

        for (int i = 0; i < extras.size(); i++) {
            ExtraItem e = extras.valueAt(i);

            if (e != null && e.position < wp) {
                count++;
            }
        }

        return count;

    }


    /**
     * The total is the wrapped items plus one per extra; without a wrapped adapter only the extras
     * count.
     */
    @Override
    public int getItemCount() {

        RecyclerView.Adapter adapter = wrappedAdapter;

        if (adapter != null) {

            int base = adapter.getItemCount();

            return base + extras.size();

        }

        return extras.size();

    }

    @Override
    public int getItemViewType(int position) {
        final int ep = findExtraPosition(position);

        int type;
        if (ep != -1) {

            return ep;

        }

        int before = countExtrasBefore(position);

        int newPosition = position - before;

        // If the wrapped adapter throws, the view type falls back to 0.
        try {
            type = wrappedAdapter.getItemViewType(newPosition);

        } catch (Exception e) {
            e.printStackTrace();
            type = 0;

        }

        return type;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Extra rows need no binding, because their view is complete when the holder is created.
        if (findExtraPosition(position) == -1) {
            final int before = countExtrasBefore(position);
            final int newPosition = position - before;
            try {
                wrappedAdapter.onBindViewHolder(vh, newPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered on both adapters, so change notifications from the wrapped
        // adapter reach the RecyclerView directly.
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    public static class ExtraItem {

        public View view;

        /**
         * Position in the combined list, counting the extras.
         */
        public int position;

        public ExtraItem(View v, int p) {
            view = v;
            position = p;
        }

    }

}

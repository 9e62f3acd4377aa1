/*
 * Stand-in for the recycler adapter helpers (d.r.a.a), which no registry serves: the members that
 * the app calls, under the names it calls them by.
 */
package d.r.a.a;

import android.content.Context;

import java.util.List;

import d.r.a.a.e.c_2;

/** An adapter whose rows all have one layout. */
public abstract class a_2<T> extends d_2<T> {

    public a_2(Context context, final int layoutId, List<T> items) {
        super(context, items);
        a(new d.r.a.a.e.a_2<T>() {
            @Override
            public int a() {
                return layoutId;
            }

            @Override
            public boolean a(T item, int position) {
                return true;
            }

            @Override
            public void a(c_2 holder, T item, int position) {
                a_2.this.a(holder, item, position);
            }
        });
    }

    /** Binds the item to its row. */
    public abstract void a(c_2 holder, T item, int position);
}

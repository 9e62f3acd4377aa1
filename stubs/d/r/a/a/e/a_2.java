/*
 * Stand-in for the recycler adapter helpers (d.r.a.a), which no registry serves: the members that
 * the app calls, under the names it calls them by.
 */
package d.r.a.a.e;

/** One kind of row: its layout, which items it shows, and how it binds one. */
public interface a_2<T> {

    /** The row's layout. */
    int a();

    /** Whether this kind shows the item. */
    boolean a(T item, int position);

    /** Binds the item to the row. */
    void a(c_2 holder, T item, int position);
}

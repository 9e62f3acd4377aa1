/*
 * Stand-in for the preview library (com.previewlibrary and its loader types d.m), which no
 * registry serves: the members that the app calls, under the names it calls them by.
 */
package d.m.d;

/** What a loader tells when a page's image has loaded or failed. */
public interface b_2 {
}

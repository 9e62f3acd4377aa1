/*
 * Runs once after the choice list's layout to bring the first selected item into view: the
 * single-choice selected index, or the smallest index in the multi-choice selection. Focus and
 * scroll are posted to the list's queue, so they run after the current layout pass completes.
 */
package app.update;

import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.List;

public class FocusOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChoiceDialog owner;

    public FocusOnLayoutListener(ChoiceDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onGlobalLayout() {
        int index;
        // Unregistered first so that later layout passes don't scroll again.
        this.owner.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ChoiceDialog.ListType listType = this.owner.listType;
        if (listType == ChoiceDialog.ListType.SINGLE || listType == ChoiceDialog.ListType.MULTI) {
            ChoiceDialog dialog = this.owner;
            if (dialog.listType == ChoiceDialog.ListType.SINGLE) {
                index = dialog.builder.selectedIndex;
                // A negative selectedIndex means nothing is selected, so nothing is scrolled.
                if (index < 0) {
                    return;
                }
            } else {
                List<Integer> list = dialog.selectedIndices;
                if (list == null || list.size() == 0) {
                    return;
                }
                // Sorting mutates the dialog's own selectedIndices. For example, {5, 2, 9} becomes
                // {2, 5, 9} and position 2 is scrolled to.
                Collections.sort(this.owner.selectedIndices);
                index = this.owner.selectedIndices.get(0).intValue();
            }
            final int position = index;
            this.owner.listView.post(new Runnable() {
                @Override
                public void run() {
                    FocusOnLayoutListener.this.owner.listView.requestFocus();
                    FocusOnLayoutListener.this.owner.builder.layoutManager.scrollToPosition(position);
                }
            });
        }
    }
}

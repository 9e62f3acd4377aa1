/*
 * Reacts to every edit in the dialog's input field. When empty input isn't allowed, it disables
 * the positive button for empty text. It then passes the length and emptiness to the dialog's
 * length check and, if requested, forwards the text to the input callback.
 */
package app.update;

import android.text.Editable;
import android.text.TextWatcher;

public class InputWatcher implements TextWatcher {
    public final ChoiceDialog owner;

    public InputWatcher(ChoiceDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int length = charSequence.toString().length();
        boolean allowEmpty = this.owner.builder.allowEmptyInput;
        // empty stays false whenever allowEmptyInput is set, so checkInputLength never receives
        // true in that mode.
        boolean empty = false;
        if (!allowEmpty) {
            if (length == 0) {
                empty = true;
            }
            this.owner.getActionButton(ChoiceDialog.DialogButton.POSITIVE).setEnabled(!empty);
        }
        this.owner.checkInputLength(length, empty);
        ChoiceDialog dialog = this.owner;
        ChoiceDialog.Builder builder = dialog.builder;
        // With callbackOnTextChange, inputCallback fires on every change and must then be
        // non-null.
        if (builder.callbackOnTextChange) {
            builder.inputCallback.onInput(dialog, charSequence);
        }
    }
}

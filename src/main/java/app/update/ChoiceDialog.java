/*
 * Builds a dialog in code from a Builder's settings: a vertical layout with an optional text
 * input, a RecyclerView of choice rows and an OK button. The adapter reports row clicks back to
 * the dialog through the ItemListener interface. The dialog records them, keeping a single choice
 * in the Builder's selectedIndex and multiple choices in its own selectedIndices, and then redraws
 * the rows. The Builder must be filled in before the dialog is constructed, because the
 * constructor reads its input callback and empty-input flag once and writes its layout manager.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.R;
import com.afollestad.materialdialogs.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A small list dialog: its items in a list of plain, single-choice or multi-choice rows, an
 * optional input above them and a positive button.
 */
public class ChoiceDialog extends Dialog implements ChoiceAdapter.ItemListener {
    public final Builder builder;
    public final ListType listType;
    /**
     * Positions of the checked rows in a MULTI list, in the order they were checked; other list
     * types leave it empty.
     */
    public final List<Integer> selectedIndices = new ArrayList<>();
    public final RecyclerView listView;
    public final Button positiveButton;

    public enum ListType {
        REGULAR, SINGLE, MULTI
    }

    /**
     * The input row is created only when the Builder already has an input callback, so setting the
     * callback after construction adds no input.
     */
    public ChoiceDialog(Builder builder, ListType listType, int itemLayout) {
        super(builder.context);
        this.builder = builder;
        this.listType = listType;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.inputCallback != null) {
            EditText input = new EditText(builder.context);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.addTextChangedListener(new InputWatcher(this));
            root.addView(input);
        }
        listView = new RecyclerView(builder.context);
        // The new layout manager is written back into the Builder, replacing any value set there
        // before.
        builder.layoutManager = new LinearLayoutManager(builder.context);
        listView.setLayoutManager(builder.layoutManager);
        // The adapter gets this dialog and sends row clicks to onItemSelected through its listener
        // field.
        ChoiceAdapter adapter = new ChoiceAdapter(this, itemLayout);
        adapter.listener = this;
        listView.setAdapter(adapter);
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new FocusOnLayoutListener(this));
        root.addView(listView);
        positiveButton = new Button(builder.context);
        positiveButton.setText(android.R.string.ok);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // With an input and allowEmptyInput false the button starts disabled; without an input it
        // starts enabled.
        positiveButton.setEnabled(builder.allowEmptyInput || builder.inputCallback == null);
        root.addView(positiveButton);
        setContentView(root);
    }

    /**
     * Every button value maps to the one positive button, since that is the only button the dialog
     * has.
     */
    public View getActionButton(DialogButton which) {
        return positiveButton;
    }

    /** Inputs have no length limit here. */
    public void checkInputLength(int length, boolean empty) {
    }

    public void setTypeface(TextView textView, Typeface typeface) {
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /** A single choice moves the selection, a multiple choice toggles the row. */
    public boolean onItemSelected(ChoiceDialog dialog, View view, int position, CharSequence text, boolean longPress) {
        // With SINGLE, clicking row 4 sets builder.selectedIndex to 4 and replaces the earlier
        // choice; REGULAR rows change no state.
        if (listType == ListType.SINGLE) {
            builder.selectedIndex = position;
        } else if (listType == ListType.MULTI) {
            // Integer.valueOf makes remove match by value, not by index: with selectedIndices [2,
            // 5], clicking row 5 removes it and gives [2], while clicking row 3 finds nothing, so
            // 3 is added and gives [2, 3].
            if (!selectedIndices.remove(Integer.valueOf(position))) {
                selectedIndices.add(position);
            }
        }
        // All rows are redrawn so both the old and the new checked state show; the click is always
        // reported as handled.
        listView.getAdapter().notifyDataSetChanged();
        return true;
    }

    public enum DialogButton {
        POSITIVE
    }

    public enum ItemGravity {
        START, CENTER, END;

        /**
         * START and END map to the layout-direction-aware Gravity values, CENTER to horizontal
         * centring only.
         */
        public int toGravity() {
            return this == START ? Gravity.START : this == CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.END;
        }
    }

    public interface InputCallback {
        void onInput(ChoiceDialog dialog, CharSequence input);
    }

    public static class Builder {
        public final Context context;
        public ArrayList<CharSequence> items = new ArrayList<>();
        public ItemGravity itemsGravity = ItemGravity.START;
        public int listSelector;
        public Integer[] disabledIndices;
        public int itemColor;
        /**
         * -1 means no single choice has been made yet.
         */
        public int selectedIndex = -1;
        public ColorStateList choiceColors;
        public int widgetColor;
        public Typeface itemFont;
        public int[] itemIds;
        public Object longClickCallback;
        public boolean allowEmptyInput;
        public boolean callbackOnTextChange;
        public InputCallback inputCallback;
        public RecyclerView.LayoutManager layoutManager;

        public Builder(Context context) {
            this.context = context;
            // The accent colour comes from the theme's colorAccent, with the library's blue as the
            // default when the theme lacks it.
            this.widgetColor = DialogUtils.resolveColor(context, R.attr.colorAccent,
                    DialogUtils.getColor(context, R.color.md_material_blue_600));
        }
    }
}

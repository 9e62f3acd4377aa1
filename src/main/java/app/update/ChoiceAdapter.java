/*
 * Binds the dialog builder's item list to RecyclerView rows, each holding a title and a radio
 * button or checkbox. Every setting (selector, colors, disabled indices, font, gravity, ids) is
 * read from the owning ChoiceDialog's builder. onCreateViewHolder inflates a row and gives it a
 * selector background. onBindViewHolder marks disabled rows, tints and checks the control
 * according to the dialog's list type, and reorders control and title for the requested gravity
 * and layout direction. ChoiceHolder forwards clicks and long clicks to the listener, which it
 * casts to ChoiceDialog, so the listener must be that dialog.
 */
package app.update;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import app.update.ChoiceDialog.ItemGravity;

import com.afollestad.materialdialogs.R;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.afollestad.materialdialogs.util.DialogUtils;

import java.util.ArrayList;

public class ChoiceAdapter extends RecyclerView.Adapter {
    /**
     * Layout resource inflated for every row; ChoiceHolder expects it to contain the md_control
     * and md_title views.
     */
    public final int itemLayout;
    public final ChoiceDialog owner;
    /**
     * Copied from the builder at construction, so later changes to builder.itemsGravity don't
     * reach this adapter.
     */
    public final ItemGravity gravity;
    /**
     * Assigned from outside; while it is null, ChoiceHolder ignores clicks and long clicks.
     */
    public ItemListener listener;

    public ChoiceAdapter(ChoiceDialog dialog, int layout) {
        this.owner = dialog;
        this.itemLayout = layout;
        this.gravity = dialog.builder.itemsGravity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean isRtl() {
        // Configuration reports 1 for a right-to-left layout direction; getLayoutDirection exists
        // only from API 17, hence the TargetApi annotation.
        return this.owner.builder.context.getResources().getConfiguration().getLayoutDirection() == 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayout, viewGroup, false);
        ChoiceDialog dialog = this.owner;
        ChoiceDialog.Builder builder = dialog.builder;
        int selectorRes = builder.listSelector;
        Drawable selector;
        // An explicit selector resource wins; zero means none was set. The fallback is the
        // md_list_selector theme attribute, taken first from the builder's context and then from
        // the dialog's own themed context.
        if (selectorRes != 0) {
            selector = ResourcesCompat.getDrawable(builder.context.getResources(), dialog.builder.listSelector, null);
        } else {
            Context context = builder.context;
            selector = DialogUtils.resolveDrawable(context, R.attr.md_list_selector);
            if (selector == null) {
                selector = DialogUtils.resolveDrawable(dialog.getContext(), R.attr.md_list_selector);
            }
        }
        DialogUtils.setBackgroundCompat(inflate, selector);
        return new ChoiceHolder(inflate, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean disabled = false;
        ChoiceHolder choiceHolder = (ChoiceHolder) viewHolder;
        Integer valueOf = Integer.valueOf(i);
        View view = choiceHolder.itemView;
        // Linear scan of the disabled indices, using equals so boxed Integers compare by value.
        // For example, with i = 3 and disabledIndices {1, 3}, the loop stops at the second element
        // with disabled set to true.
        Integer[] numArr = this.owner.builder.disabledIndices;
        boolean enabled = true;
        if (numArr != null && numArr.length != 0) {
            int index = 0;
            while (true) {
                if (index >= numArr.length) {
                    break;
                } else if (numArr[index].equals(valueOf)) {
                    disabled = true;
                    break;
                } else {
                    index++;
                }
            }
        }
        int textColor = this.owner.builder.itemColor;
        // Disabled rows keep the item color but have its alpha scaled by 0.4.
        if (disabled) {
            textColor = DialogUtils.adjustAlpha(textColor, 0.4f);
        }
        View view2 = choiceHolder.itemView;
        if (disabled) {
            enabled = false;
        }
        view2.setEnabled(enabled);
        // Ordinal 1 drives a radio button and ordinal 2 a checkbox; any other ordinal leaves the
        // control untouched.
        int ordinal = this.owner.listType.ordinal();
        if (ordinal == 1) {
            RadioButton radioButton = (RadioButton) choiceHolder.control;
            // Single choice: only the row whose position equals builder.selectedIndex is checked.
            boolean checked = this.owner.builder.selectedIndex == i;
            ChoiceDialog.Builder builder = this.owner.builder;
            ColorStateList colorStateList = builder.choiceColors;
            // Explicit choiceColors override the default. Otherwise a four-state list is built:
            // enabled and unchecked uses the theme's colorControlNormal, enabled and checked uses
            // widgetColor, and both disabled states use the platform disabled color.
            if (colorStateList != null) {
                MDTintHelper.setTint(radioButton, colorStateList);
            } else {
                int widgetColor = builder.widgetColor;
                int disabledColor = DialogUtils.getDisabledColor(radioButton.getContext());
                MDTintHelper.setTint(radioButton, new ColorStateList(new int[][]{{android.R.attr.state_enabled, -android.R.attr.state_checked},
                        {android.R.attr.state_enabled, android.R.attr.state_checked},
                        {-android.R.attr.state_enabled, -android.R.attr.state_checked},
                        {-android.R.attr.state_enabled, android.R.attr.state_checked}},
                        new int[]{DialogUtils.resolveColor(radioButton.getContext(), R.attr.colorControlNormal), widgetColor, disabledColor, disabledColor}));
            }
            radioButton.setChecked(checked);
            radioButton.setEnabled(!disabled);
        } else if (ordinal == 2) {
            CheckBox checkBox = (CheckBox) choiceHolder.control;
            // Multiple choice: the checked state comes from the dialog's selectedIndices list, not
            // from the builder.
            boolean contains = this.owner.selectedIndices.contains(valueOf);
            ChoiceDialog.Builder builder2 = this.owner.builder;
            ColorStateList colorStateList2 = builder2.choiceColors;
            if (colorStateList2 != null) {
                MDTintHelper.setTint(checkBox, colorStateList2);
            } else {
                MDTintHelper.setTint(checkBox, builder2.widgetColor);
            }
            checkBox.setChecked(contains);
            checkBox.setEnabled(enabled);
        }
        // Assumes items is non-null; getItemCount returns 0 for null, so no row is bound in that
        // case.
        choiceHolder.title.setText(this.owner.builder.items.get(i));
        choiceHolder.title.setTextColor(textColor);
        ChoiceDialog dialog = this.owner;
        dialog.setTypeface(choiceHolder.title, dialog.builder.itemFont);
        LinearLayout linearLayout = (LinearLayout) view;
        // Horizontal placement comes from the item gravity, always combined with vertical
        // centering.
        linearLayout.setGravity(this.gravity.toGravity() | Gravity.CENTER_VERTICAL);
        // Only two-child rows (control plus title) are rearranged. Once a recycled row has been
        // reordered, the instanceof checks fail on later binds, so the swap happens once per row
        // view.
        if (linearLayout.getChildCount() == 2) {
            // put the control on the side matching the gravity and layout direction
            if (this.gravity == ItemGravity.END && !isRtl() && (linearLayout.getChildAt(0) instanceof CompoundButton)) {
                // END in left-to-right moves a leading control after the title. The title's left
                // and right padding are swapped so its gap stays on the control's side.
                CompoundButton compoundButton = (CompoundButton) linearLayout.getChildAt(0);
                linearLayout.removeView(compoundButton);
                TextView textView = (TextView) linearLayout.getChildAt(0);
                linearLayout.removeView(textView);
                textView.setPadding(textView.getPaddingRight(), textView.getPaddingTop(), textView.getPaddingLeft(), textView.getPaddingBottom());
                linearLayout.addView(textView);
                linearLayout.addView(compoundButton);
            } else if (this.gravity == ItemGravity.START && isRtl() && (linearLayout.getChildAt(1) instanceof CompoundButton)) {
                // START in right-to-left mirrors the case above, moving a trailing control in
                // front of the title.
                CompoundButton compoundButton2 = (CompoundButton) linearLayout.getChildAt(1);
                linearLayout.removeView(compoundButton2);
                TextView textView2 = (TextView) linearLayout.getChildAt(0);
                linearLayout.removeView(textView2);
                textView2.setPadding(textView2.getPaddingRight(), textView2.getPaddingTop(), textView2.getPaddingLeft(), textView2.getPaddingBottom());
                linearLayout.addView(compoundButton2);
                linearLayout.addView(textView2);
            }
        }
        // When itemIds is set, row i gets itemIds[i] as its view id. Positions past the array's
        // end get -1, the platform's "no id" value.
        int[] iArr = this.owner.builder.itemIds;
        if (iArr != null) {
            view.setId(i < iArr.length ? iArr[i] : -1);
        }
        // The control's own background is cleared, so only the row's selector shows the pressed
        // state.
        if (linearLayout.getChildCount() == 2) {
            if (linearLayout.getChildAt(0) instanceof CompoundButton) {
                linearLayout.getChildAt(0).setBackground(null);
            } else if (linearLayout.getChildAt(1) instanceof CompoundButton) {
                linearLayout.getChildAt(1).setBackground(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<CharSequence> arrayList = this.owner.builder.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public interface ItemListener {
    }

    /**
     * Keeps one row's control and title, plus the adapter through which the listener and builder
     * are read at click time.
     */
    public static class ChoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ChoiceAdapter adapter;
        public final CompoundButton control;
        public final TextView title;

        public ChoiceHolder(View view, ChoiceAdapter choiceAdapter) {
            super(view);
            this.control = view.findViewById(R.id.md_control);
            this.title = view.findViewById(R.id.md_title);
            this.adapter = choiceAdapter;
            view.setOnClickListener(this);
            // The long-click listener is registered only when the builder has a longClickCallback;
            // otherwise long presses get the view's default handling.
            if (choiceAdapter.owner.builder.longClickCallback != null) {
                view.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView's "no position", returned while the holder is unbound or awaiting
            // layout, so such clicks are dropped. The item text is null when the position lies
            // beyond the item list.
            if (this.adapter.listener != null && getAdapterPosition() != -1) {
                CharSequence charSequence = null;
                if (!(this.adapter.owner.builder.items == null || getAdapterPosition() >= this.adapter.owner.builder.items.size())) {
                    charSequence = this.adapter.owner.builder.items.get(getAdapterPosition());
                }
                ((ChoiceDialog) this.adapter.listener).onItemSelected(this.adapter.owner, view, getAdapterPosition(), charSequence, false);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves the long press unconsumed. Otherwise the result of
            // onItemSelected, called with the long-click flag true, decides whether it is
            // consumed.
            if (this.adapter.listener == null || getAdapterPosition() == -1) {
                return false;
            }
            CharSequence charSequence = null;
            if (!(this.adapter.owner.builder.items == null || getAdapterPosition() >= this.adapter.owner.builder.items.size())) {
                charSequence = this.adapter.owner.builder.items.get(getAdapterPosition());
            }
            return ((ChoiceDialog) this.adapter.listener).onItemSelected(this.adapter.owner, view, getAdapterPosition(), charSequence, true);
        }
    }
}

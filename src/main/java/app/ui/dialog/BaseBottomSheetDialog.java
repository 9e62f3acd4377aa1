/*
 * Bottom-sheet menu base whose onCreate fills and shows the list of a MenuDialog. The constructor
 * sets the layout and clears the sheet background. onCreate casts the dialog to MenuDialog, adds
 * items based on the downloaded bean's text, and binds them to a RecyclerView through MenuAdapter.
 * show then sets the peek height to three quarters of the screen and dismisses the dialog when the
 * sheet is swiped hidden. Because of the cast, MenuDialog is the only subclass this onCreate can
 * serve.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solrorix.twitterdownloader.App;

import app.download2.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solrorix.twitterdownloader.R;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {
    public Context context;
    public RecyclerView recyclerView;

    public BaseBottomSheetDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_bottom_menu);
        // Clears the sheet container's default background so only the menu layout's own drawing
        // shows.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Items are read from the subclass's bean and added to its items list before the adapter
        // is created, so the adapter sees the full list.
        MenuDialog menuDialog = (MenuDialog) this;
        String str = menuDialog.bean.content;
        // With non-empty text that has hashtags, the order is copy text, copy hashtags, open
        // tweet, repost, share, delete; empty text leaves only the last four.
        if (!TextUtils.isEmpty(str)) {
            menuDialog.items.add(new MenuDialog.Item(5, App.context.getString(R.string.menu_copy_text), R.drawable.ic_content_copy_white_24dp));
            // The hashtag item appears only when extraction from the text returns a non-empty
            // string.
            if (!TextUtils.isEmpty(AppUtils.extractHashtags(str))) {
                menuDialog.items.add(new MenuDialog.Item(4, App.context.getString(R.string.menu_copy_hashtags), R.drawable.ic_ins_tags_white));
            }
        }
        menuDialog.items.add(new MenuDialog.Item(6, App.context.getString(R.string.menu_open_tweet), R.drawable.ic_open_tw_icon));
        menuDialog.items.add(new MenuDialog.Item(1, App.context.getString(R.string.menu_repost), R.drawable.ic_repeat_white_24dp));
        menuDialog.items.add(new MenuDialog.Item(2, App.context.getString(R.string.menu_share), R.drawable.ic_share_white_24dp));
        menuDialog.items.add(new MenuDialog.Item(3, App.context.getString(R.string.action_delete), R.drawable.ic_delete_black_24dp));
        // The drag handle is 9.7% of the screen width, e.g. 1080 px gives (int) 104.76 = 104 px.
        findViewById(R.id.menu_handle).getLayoutParams().width = (int) (AppUtils.getScreenWidth(App.context) * 0.097f);
        this.recyclerView = findViewById(R.id.menu_recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(App.context));
        // MenuAdapter is an inner class of MenuDialog, so it has to be created through the
        // menuDialog instance.
        this.recyclerView.setAdapter(menuDialog.new MenuAdapter(menuDialog.context, R.layout.item_bottom_menu, menuDialog.items));
    }

    @Override
    public void show() {
        super.show();
        // Any failure while finding the sheet or its behavior is caught and dropped, which leaves
        // the dialog shown with default sheet behavior.
        try {
            final BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float f) {
                }

                @Override
                public void onStateChanged(View view, int i) {
                    // Hidden state (5): dismiss and reset the sheet to collapsed (4)
                    if (i == 5) {
                        BaseBottomSheetDialog.this.dismiss();
                        // Moving back to collapsed after dismissing keeps a later show from
                        // starting in the hidden state.
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            });
            // Integer division comes first, e.g. 1920 / 4 * 3 = 1440 and 2001 / 4 * 3 = 1500.
            behavior.setPeekHeight(AppUtils.getScreenHeight(App.context) / 4 * 3);
        } catch (Throwable th) {
            th.getMessage();
        }
    }
}

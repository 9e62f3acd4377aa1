/*
 * Bottom menu for one downloaded item. It holds the TWDownloadedBean and an items list that the
 * base class's onCreate fills. MenuAdapter binds each Item's icon and title into a row and
 * attaches a MenuClickListener, which reads the bean back through the adapter's dialog field.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog extends BaseBottomSheetDialog {
    public TWDownloadedBean bean;
    public ArrayList<Item> items = new ArrayList<>();

    public MenuDialog(Context context, TWDownloadedBean bean) {
        super(context);
        this.bean = bean;
    }

    /**
     * Declared as an inner class so each adapter is tied to the MenuDialog that created it.
     */
    public class MenuAdapter extends d.r.a.a.a_2 {
        // Enclosing dialog, used by MenuClickListener
        public final MenuDialog dialog = MenuDialog.this;

        public MenuAdapter(Context context, int i, List<Item> list) {
            super(context, i, list);
        }

        /**
         * Sets the row's icon and title from the Item and gives the whole row a listener for that
         * item.
         */
        @Override
        public void a(d.r.a.a.e.c_2 holder, Object obj, int i) {
            Item item = (Item) obj;
            ((ImageView) holder.c(R.id.menu_icon)).setImageResource(item.iconRes);
            ((TextView) holder.c(R.id.menu_title)).setText(item.title);
            holder.itemView.setOnClickListener(new MenuClickListener(this, item));
        }
    }

    /**
     * One menu row: id picks the action in MenuClickListener (1 to 6), and title and iconRes are
     * shown in the row.
     */
    public static class Item {
        public int id;
        public String title;
        public int iconRes;

        public Item(int id, String title, int iconRes) {
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}

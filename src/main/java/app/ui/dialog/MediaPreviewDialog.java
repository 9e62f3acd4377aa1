/*
 * Bottom sheet that previews one TWInfoBean in a TWDownloadMediaView. The constructor stores the
 * activity and bean and sets a layout with a transparent sheet background. onCreate binds the view
 * and gives it a callback. When the view runs that callback, the dialog closes and, if the host is
 * a DownloadMediaActivity, that activity finishes too.
 */
package app.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.activity.DownloadMediaActivity;
import com.solrorix.twitterdownloader.bean.TWInfoBean;
import com.solrorix.twitterdownloader.view.TWDownloadMediaView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MediaPreviewDialog extends BottomSheetDialog {
    public Activity activity;
    public TWInfoBean info;
    public TWDownloadMediaView mediaView;

    public MediaPreviewDialog(Activity activity, TWInfoBean twInfoBean) {
        super(activity);
        this.info = twInfoBean;
        this.activity = activity;
        setContentView(R.layout.dialog_media_preview);
        // Clears the sheet container's default background so only the preview layout's own drawing
        // shows.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mediaView = findViewById(R.id.media_view);
        // Binding happens in onCreate because the media_view lookup needs the content view set in
        // the constructor.
        this.mediaView.bindInfo(this.activity, this.info, new Runnable() {
            @Override
            public void run() {
                MediaPreviewDialog.this.dismiss();
                Activity activity = MediaPreviewDialog.this.activity;
                // Other host activities stay open; only a DownloadMediaActivity host is finished
                // along with the dialog.
                if (activity instanceof DownloadMediaActivity) {
                    activity.finish();
                }
            }
        });
    }
}

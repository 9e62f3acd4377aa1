/*
 * Hosts a MediaPreviewDialog for one tweet's media. start builds the intent from the application
 * context, so it adds FLAG_ACTIVITY_NEW_TASK, which Android requires when a non-activity context
 * starts an activity, and passes the TWInfoBean under the key "twinfo". onCreate reads it back and
 * shows the dialog, whose dismiss listener finishes the activity, so closing the preview closes
 * the screen.
 */
package com.solrorix.twitterdownloader.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.download2.AppUtils;
import app.ui.dialog.MediaPreviewDialog;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWInfoBean;

public class DownloadMediaActivity extends AppCompatActivity {

    public MediaPreviewDialog downloadDialog;

    public TWInfoBean tweetInfo;

    public static void start(TWInfoBean tweetInfo) {
        try {
            Intent intent = new Intent(App.appContext, DownloadMediaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("twinfo", tweetInfo);
            App.appContext.startActivity(intent);
        } catch (Throwable e) {
            // Any failure to start the activity is caught and not reported, so callers never see
            // an exception.
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_media);
        AppUtils.setTransparentStatusBar(this);

        tweetInfo = getIntent().getParcelableExtra("twinfo");

        downloadDialog = new MediaPreviewDialog(DownloadMediaActivity.this, tweetInfo);
        // A tap outside dismisses the dialog, which through the listener below also finishes the
        // activity.
        downloadDialog.setCanceledOnTouchOutside(true);
        downloadDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        downloadDialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

}

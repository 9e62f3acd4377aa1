/*
 * Shows one promoted app, passed as a Serializable UpdateEntry under the "entry" extra. start puts
 * the entry in the Intent, and onCreate reads it back to fill in the title, description and icon.
 * The install button opens the app's store page through AppHelper and closes the screen.
 */
package com.afollestad.materialdialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.download2.AppUtils;
import app.update.model.UpdateEntry;

import c.x.AppHelper;

import com.solrorix.twitterdownloader.R;

/** A screen that offers another app: its icon, title and text, and a button to its store page. */
public class AppUpdaterDialogActivity extends AppCompatActivity {

    /** Opens the screen for the entry; without one there is nothing to offer. */
    public static void start(Activity activity, UpdateEntry entry) {
        // A null entry opens nothing, so when the screen is launched through this method, onCreate
        // finds an entry in its Intent.
        if (entry == null) {
            return;
        }
        Intent intent = new Intent(activity, AppUpdaterDialogActivity.class);
        intent.putExtra("entry", entry);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_install);
        // The key must match the one start writes.
        final UpdateEntry entry = (UpdateEntry) getIntent().getSerializableExtra("entry");
        ((TextView) findViewById(R.id.app_title)).setText(entry.title);
        ((TextView) findViewById(R.id.app_description)).setText(entry.description);
        AppUtils.loadImage(entry.icon_url, (ImageView) findViewById(R.id.app_icon), R.drawable.ic_launcher);
        View install = findViewById(R.id.app_install);
        // The install button is made visible here, whatever its layout default.
        install.setVisibility(View.VISIBLE);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.openStorePage(entry.package_name);
                finish();
            }
        });
    }
}

/*
 * Builds and shows a two-button dialog for one UpdateEntry. Callers chain with(activity),
 * setEntry(entry) and show(), in that order, because show reads entry's title, description,
 * icon_url and package_name and fails on a null entry. The positive button opens the store page
 * for the entry's package. The negative button has no callback here.
 */
package com.afollestad.materialdialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.download2.AppUtils;
import app.update.model.UpdateEntry;

import c.x.AppHelper;

import com.solrorix.twitterdownloader.R;

/** A small dialog that offers another app: its icon, title and text, and a button to its store page. */
public class SmallAppInstall {
    public final Activity activity;
    public UpdateEntry entry;
    public MaterialDialog dialog;

    public SmallAppInstall(Activity activity) {
        this.activity = activity;
    }

    public static SmallAppInstall with(Activity activity) {
        return new SmallAppInstall(activity);
    }

    public SmallAppInstall setEntry(UpdateEntry entry) {
        this.entry = entry;
        return this;
    }

    /** Shows the dialog. */
    public SmallAppInstall show() {
        // The view is inflated with no parent, because the dialog's custom view area becomes its
        // parent.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_app_install, null);
        ((TextView) view.findViewById(R.id.app_title)).setText(entry.title);
        ((TextView) view.findViewById(R.id.app_description)).setText(entry.description);
        AppUtils.loadImage(entry.icon_url, (ImageView) view.findViewById(R.id.app_icon), R.drawable.ic_launcher);
        // The shown dialog is kept in the public field so callers can still reach it after show
        // returns.
        dialog = new MaterialDialog.Builder(activity)
                .customView(view, false)
                .positiveText(R.string.app_install)
                .negativeText(R.string.all_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The click reads the entry field when it happens, not when the dialog is
                        // built, so a later setEntry changes which package opens.
                        AppHelper.openStorePage(entry.package_name);
                    }
                })
                .show();
        return this;
    }
}

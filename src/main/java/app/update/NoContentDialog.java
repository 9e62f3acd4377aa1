/*
 * A Dialog that routes content and lookups around the platform defaults. All three public
 * setContentView overloads throw IllegalAccessError, so content goes through setContentInternal.
 * findViewById searches rootLayout rather than the window. setOnShowListener only stores the given
 * listener, while attachShowListener registers the dialog itself with the platform.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import app.download.StringCipher;

import com.afollestad.materialdialogs.internal.MDRootLayout;

public class NoContentDialog extends Dialog implements DialogInterface.OnShowListener {
    /**
     * Must be assigned before findViewById is called, since the override dereferences it without a
     * check.
     */
    public MDRootLayout rootLayout;
    /**
     * Kept here instead of being handed to the platform, because the override below only stores
     * it.
     */
    public DialogInterface.OnShowListener showListener;

    public NoContentDialog(Context context, int theme) {
        super(context, theme);
    }

    public final void attachShowListener() {
        // Calling super bypasses the storing override, so the platform's show listener becomes
        // this dialog itself.
        super.setOnShowListener(this);
    }

    public final void setContentInternal(View view) {
        // The only path to the platform's setContentView, because the public overloads all throw.
        super.setContentView(view);
    }

    @Override
    public View findViewById(int id) {
        // Lookups see only views under rootLayout.
        return this.rootLayout.findViewById(id);
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.showListener = onShowListener;
    }

    @Override
    @Deprecated
    public void setContentView(int layoutResID) throws IllegalAccessError {
        // Each overload throws the same error, blocking content from being set through the
        // standard API.
        throw new IllegalAccessError(StringCipher.decryptText("UjZHMF0KFwFPJ2UaVxNLTQE6QFNcCxdEUiZDA10WFwFFc1odEikCEEQhWhJeIAoFTTxUXRI3EwFCOlUKEgVDB1QgRxxfRBUNRCQTGlxEFwxEc3EGWwgHAVNzWh1BEAYFRX0="));
    }

    @Override
    @Deprecated
    public void setContentView(View view) throws IllegalAccessError {
        throw new IllegalAccessError(StringCipher.decryptText("UjZHMF0KFwFPJ2UaVxNLTQE6QFNcCxdEUiZDA10WFwFFc1odEikCEEQhWhJeIAoFTTxUXRI3EwFCOlUKEgVDB1QgRxxfRBUNRCQTGlxEFwxEc3EGWwgHAVNzWh1BEAYFRX0="));
    }

    @Override
    @Deprecated
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) throws IllegalAccessError {
        throw new IllegalAccessError(StringCipher.decryptText("UjZHMF0KFwFPJ2UaVxNLTQE6QFNcCxdEUiZDA10WFwFFc1odEikCEEQhWhJeIAoFTTxUXRI3EwFCOlUKEgVDB1QgRxxfRBUNRCQTGlxEFwxEc3EGWwgHAVNzWh1BEAYFRX0="));
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        throw null;
    }
}

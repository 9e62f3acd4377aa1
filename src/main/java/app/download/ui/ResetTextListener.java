/*
 * On a click, replaces the HomeFragment URL field's text with the clipboard text, overwriting
 * anything typed.
 */
package app.download.ui;

import android.view.View;

import app.download2.AppUtils;

public class ResetTextListener implements View.OnClickListener {
  public final HomeFragment panel;

  public ResetTextListener(final HomeFragment panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(final View view) {
    panel.urlInput.setText(AppUtils.getClipboardText());
  }
}

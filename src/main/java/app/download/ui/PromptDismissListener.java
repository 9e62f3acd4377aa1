/*
 * On a click, stores -1 under a preference key obtained from StringCipher, then dismisses the
 * PromptManager prompt for the activity. apply saves the value asynchronously, so dismissal does
 * not wait for the write.
 */
package app.download.ui;

import android.view.View;

import c.x.AppHelper;

import com.solrorix.twitterdownloader.activity.MainActivity;

import app.download.StringCipher;
import common.ui.prompt.PromptManager;

public class PromptDismissListener implements View.OnClickListener {
  public final MainActivity activity;

  public PromptDismissListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    AppHelper.preferences.edit()
        .putLong(StringCipher.decryptText(""), -1L)
        .apply();
    PromptManager.getInstance().dismiss(activity);
  }
}

/*
 * Resets the HomeFragment URL field's text colour to backgroundPrimary whenever its text changes;
 * only onTextChanged acts. Any other colour set on the field lasts only until the next edit,
 * including text set from code.
 */
package app.download.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import androidx.core.content.ContextCompat;

public class TextColorWatcher implements TextWatcher {
  public final HomeFragment panel;

  public TextColorWatcher(final HomeFragment panel) {
    this.panel = panel;
  }

  @Override
  public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
  }

  @Override
  public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    panel.urlInput.setTextColor(ContextCompat.getColor(App.appContext, R.color.backgroundPrimary));
  }

  @Override
  public void afterTextChanged(final Editable s) {
  }
}

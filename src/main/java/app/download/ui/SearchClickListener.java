/*
 * Handles the search button: it reads the link in the input box, marks an empty or non-Twitter
 * entry with a toast and red text, and sends a Twitter link to fetchTweet as a user action.
 */
package app.download.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.download2.AppUtils;

import com.solrorix.twitterdownloader.App;

import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;
import androidx.core.content.ContextCompat;

public class SearchClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public SearchClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(owner.activity);

        Editable editable = owner.urlInput.getText();
        // A null Editable ends the click with no message.
        if (editable == null) {
            return;
        }
        String url = editable.toString();
        // Empty text and a non-Twitter link each get their own toast, and both turn the input text
        // red.
        if (TextUtils.isEmpty(url)) {
            AppUtils.showLongToastRes(R.string.url_input_enpty);
            owner.urlInput.setTextColor(ContextCompat.getColor(App.appContext, R.color.fb_red));
        } else if (AppUtils.isTwitterUrl(url)) {
            AppUtils.hideKeyboard(owner.activity);
            // Called on the main thread, so fetchTweet moves the parse to a background thread.
            owner.fetchTweet(url, true);
        } else {
            AppUtils.showLongToastRes(R.string.For_Twitter_Video_Saver_url);
            owner.urlInput.setTextColor(ContextCompat.getColor(App.appContext, R.color.fb_red));
        }
    }
}

/*
 * A base activity that sets the status bar colour and mode from the night-mode setting. It can
 * optionally show the content state of a loading layout.
 */
package app.pages.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.view.LoadingLayout;

import app.download2.AppUtils;

public class LoadingActivity extends AppCompatActivity {

    public LoadingLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode uses false with a dark colour, and day mode uses true with a white one.
        if (App.isNightMode()) {
            AppUtils.setStatusBarMode(getWindow(), false, R.color.color_black_1b1b1b);
        } else {
            AppUtils.setStatusBarMode(getWindow(), true, R.color.color_white_ffffff);
        }
        if (shouldShowLoading()) {
            // onCreate here never sets a content view, so a subclass that returns true must have
            // set one containing loading_layout before this runs. Otherwise loadingLayout is null
            // and showContent throws.
            loadingLayout = findViewById(R.id.loading_layout);
            loadingLayout.showContent();
        }
    }

    /**
     * Returns false by default, which leaves loadingLayout null; subclasses override this to turn
     * the loading layout on.
     */
    public boolean shouldShowLoading() {
        return false;
    }
}

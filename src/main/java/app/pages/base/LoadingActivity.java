package app.pages.base;

import android.os.Bundle;

import c.b.a.l_2;
import c.b.a.n;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.view.LoadingLayout;

import app.download2.AppUtils;

public class LoadingActivity extends l_2 {

    public LoadingLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nightModeMessage = "AppCompatDelegate.getDefaultNightMode() " + n.a;
        if (App.isNightMode()) {
            AppUtils.setStatusBarDarkMode(getWindow(), false, R.color.color_black_1b1b1b);
        } else {
            AppUtils.setStatusBarDarkMode(getWindow(), true, R.color.color_white_ffffff);
        }
        if (shouldShowLoading()) {
            loadingLayout = findViewById(R.id.loading_layout);
            loadingLayout.showContent();
        }
    }

    public boolean shouldShowLoading() {
        return false;
    }
}

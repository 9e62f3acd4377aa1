package app.download.ui;

import com.google.android.material.navigation.NavigationView;
import com.solrorix.twitterdownloader.activity.MainActivity;

public class NavigationItemListener implements NavigationView.b_2 {
    public final MainActivity activity;

    public NavigationItemListener(final MainActivity activity) {
        this.activity = activity;
    }

}

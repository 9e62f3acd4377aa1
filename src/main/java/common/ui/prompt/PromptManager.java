package common.ui.prompt;

import android.app.Activity;

/**
 * Stand-in for the app's ad code: ad services are not rebuilt here, so no ad is ever loaded and
 * there is none to show.
 */
public class PromptManager {
    private static final PromptManager instance = new PromptManager();

    public static PromptManager getInstance() {
        return instance;
    }

    public void dismiss(Activity activity) {
    }
}

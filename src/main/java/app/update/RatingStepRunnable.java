/*
 * Each run lights the next of five stars and passes itself as the completion callback, so the
 * stars light in turn; after the last one, currentStar resets to 0.
 */
package app.update;

import com.afollestad.materialdialogs.RatingActivity;

public class RatingStepRunnable implements Runnable {
    public final RatingActivity activity;

    public RatingStepRunnable(RatingActivity ratingActivity) {
        this.activity = ratingActivity;
    }

    @Override
    public void run() {
        RatingActivity ratingActivity = this.activity;
        ratingActivity.currentStar++;
        int i = ratingActivity.currentStar;
        // For example, after star 4 finishes, currentStar becomes 5 and the chain stops.
        if (i < 5) {
            ratingActivity.starAnimations[i].light(ratingActivity.stars[i], this);
        } else {
            ratingActivity.currentStar = 0;
        }
    }
}

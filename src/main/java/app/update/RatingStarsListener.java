/*
 * Starts the rating screen's star animation once layout has happened. It unregisters itself, waits
 * 600 ms, and asks RatingActivity to show its pointer over the second and third stars. When that
 * finishes, it lights the activity's current star and hands over a RatingStepRunnable to continue
 * the sequence.
 */
package app.update;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.afollestad.materialdialogs.RatingActivity;

public class RatingStarsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RatingActivity activity;
    /**
     * Supplies only the view tree observer and the delayed post; it isn't passed on to the
     * activity.
     */
    public final ImageView firstStar;
    public final ImageView secondStar;
    public final ImageView thirdStar;

    public RatingStarsListener(RatingActivity ratingActivity, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.activity = ratingActivity;
        this.firstStar = imageView;
        this.secondStar = imageView2;
        this.thirdStar = imageView3;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before posting so the delayed sequence is started only once.
        this.firstStar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.firstStar.postDelayed(new Runnable() {
            @Override
            public void run() {
                RatingActivity.showPointer(RatingStarsListener.this.activity, RatingStarsListener.this.secondStar, RatingStarsListener.this.thirdStar, new Runnable() {
                    @Override
                    public void run() {
                        RatingActivity ratingActivity = RatingStarsListener.this.activity;
                        // light receives the next step as its completion callback, which chains
                        // one star after another.
                        ratingActivity.starAnimations[ratingActivity.currentStar].light(ratingActivity.stars[ratingActivity.currentStar], new RatingStepRunnable(ratingActivity));
                    }
                });
            }
        }, 600);
    }
}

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
        ratingActivity.i++;
        int i = ratingActivity.i;
        if (i < 5) {
            ratingActivity.e[i].a(ratingActivity.d_4[i], this);
        } else {
            ratingActivity.i = 0;
        }
    }
}

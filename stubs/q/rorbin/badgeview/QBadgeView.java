/*
 * Stand-in for the badge view library (q.rorbin.badgeview), which no registry serves: the members
 * that the main screen calls.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/** Draws a round badge with its count in a corner of the target's overlay. */
public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private float textSize;
    private float padding;
    private int gravity = Gravity.TOP | Gravity.END;
    private int backgroundColor = Color.RED;
    private int textColor = Color.WHITE;

    public QBadgeView(Context context) {
        super(context);
        textSize = 11 * getResources().getDisplayMetrics().density;
        padding = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * In this stub only a ViewGroup target shows the badge, through its overlay, so any other view
     * gets none; the library instead wraps the target so that any view can carry one.
     */
    public Badge bindTarget(View target) {
        this.target = target;
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).getOverlay().add(this);
        }
        place();
        return this;
    }

    private float px(float value, boolean isDp) {
        return isDp ? value * getResources().getDisplayMetrics().density : value;
    }

    private void place() {
        if (target == null) {
            return;
        }
        int size = (int) (textSize + 2 * padding);
        int left = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START ? 0 : Math.max(0, target.getWidth() - size);
        int top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? Math.max(0, target.getHeight() - size) : 0;
        layout(left, top, left + size, top + size);
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        place();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDp) {
        textSize = px(size, isDp);
        place();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDp) {
        this.padding = px(padding, isDp);
        place();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    /**
     * This stub ignores animate and removes the badge at once, unlike the library, which can
     * animate the hiding.
     */
    @Override
    public void hide(boolean animate) {
        number = 0;
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).getOverlay().remove(this);
        }
        target = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        paint.setColor(backgroundColor);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(number), radius, radius - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

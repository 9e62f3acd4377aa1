/*
 * Stand-in for the badge view library (q.rorbin.badgeview), which no registry serves: the members
 * that the main screen calls.
 */
package q.rorbin.badgeview;

/** A count shown over another view. */
public interface Badge {
    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeTextSize(float size, boolean isDp);

    Badge setBadgePadding(float padding, boolean isDp);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    void hide(boolean animate);
}

// Replacement written for this project for the BadgeView library (q.rorbin.badgeview):
// a number badge drawn on the corner of another view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** Puts the badge on the top-right corner of the target view. */
    Badge bindTarget(View targetView);

    Badge setShowShadow(boolean showShadow);

    /** Above 0 shows the number (above 99 as "99+"); 0 or less hides the badge. */
    Badge setBadgeNumber(int badgeNumber);
}

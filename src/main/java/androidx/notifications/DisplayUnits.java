package androidx.notifications;

import android.content.res.Resources;
import android.util.TypedValue;

class DisplayUnits {

    // Converts a value in sp to whole pixels using the system display metrics.
    static int spToPx(int num) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, num, Resources.getSystem().getDisplayMetrics());
    }

    // Converts a value in dp to whole pixels using the system display metrics.
    static int dpToPx(int num) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, Resources.getSystem().getDisplayMetrics());
    }
}

// Stand-in for the ad and feedback service, which is not rebuilt here: initialising does nothing,
// and feedback is only logged.
package unnamed;

import android.content.Context;
import android.util.Log;

public class AdLoader {
    private static final String TAG = "AdLoader";

    public static void initialize(Context context) {
    }

    public static void sendFeedback(Context context, int rating, String feedback) {
        Log.i(TAG, "feedback, rating " + rating + ": " + feedback);
    }
}

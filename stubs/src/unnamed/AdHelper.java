// Stand-in for the ad service, which is not rebuilt here: no ad ever loads, no ad is enabled and
// nothing is inflated. The interstitial calls for a key "it_X" open the app's own full-screen ad
// screen for "ad_X", as the first commit's screen expects.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.valnevik.voicechanger.activity.ADSTransparentActivityFullScreen;

public class AdHelper {

    public static boolean isAdEnabled(Context context, String key) {
        return false;
    }

    public static boolean isEnabled(Context context, String key) {
        return false;
    }

    public static void preloadAd(Context context, String key) {
    }

    public static void preloadNativeAd(Context context, String key) {
    }

    public static void loadInterstitial(Context context, String key) {
    }

    public static void loadInterstitialAd(Context context, String key) {
    }

    public static void loadAd(Context context, String key, AdCallback callback) {
    }

    public static void loadAd(Context context, String key, ViewGroup container, int layoutId) {
    }

    public static void loadBanner(Context context, String key, ViewGroup container, int layoutId) {
    }

    public static void loadNativeAd(Context context, String key, ViewGroup container, int layoutId) {
    }

    public static void showNativeAd(Context context, String key, ViewGroup container, int layoutId) {
    }

    public static void logEvent(Context context, String key) {
    }

    public static void showAd(Context context, String key) {
        openFullScreen(context, key);
    }

    public static void showInterstitial(Context context, String key) {
        openFullScreen(context, key);
    }

    public static void showInterstitialAd(Context context, String key) {
        openFullScreen(context, key);
    }

    public static void closeEvent(Context context, String key) {
        openFullScreen(context, key);
    }

    private static void openFullScreen(Context context, String key) {
        if (key.startsWith("it_")) {
            Intent intent = new Intent(context, ADSTransparentActivityFullScreen.class);
            intent.putExtra("key_ads", "ad_" + key.substring(3));
            context.startActivity(intent);
        }
    }
}

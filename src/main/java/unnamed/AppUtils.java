/*
 * Static helpers that convert dp to pixels using the system display density and turn millisecond,
 * sample-rate and bitrate values into display strings. It also reads and writes a few values
 * through Hawk, including the cached recording list and the folder timestamp that decides whether
 * that list is reused.
 */
package unnamed;

import android.content.res.Resources;

import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    private static final String TAG = "abz";

    /**
     * Truncates toward zero, so 10 dp at density 2.75 gives 27.5 and then 27.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean hasHours(int millis){
        return TimeUnit.MILLISECONDS.toHours(millis) > 0;
    }

    /**
     * Minutes and seconds are reduced modulo 60 only below the leading unit. For example, 3725000
     * ms has hours and gives 01:02:05, 65000 ms gives 01:05, and zero or negative gives n/a.
     */
    public static String formatDuration(int duration){
        String result;
        if(duration <= 0){
            return "n/a";
        }
        if(hasHours(duration)){
            result = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) %
                            TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(duration) %
                            TimeUnit.MINUTES.toSeconds(1));
        } else {
            result = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) %
                            TimeUnit.MINUTES.toSeconds(1));
        }
        return result;
    }

    /**
     * Picks the unit from how many groups of three digits the value has. For 44100, log10 is 4.64,
     * divided by 3 and truncated gives 1, so 44100 / 1000 = 44.1 and the result is 44.1 kHz.
     * Non-numeric text throws NumberFormatException.
     */
    public static String formatSampleRate(String rate){
        long freq = Long.parseLong(rate);
        if(freq<=0) return "0";
        final String[] units = new String[]{"Hz", "kHz", "mHz", "gHz", "tHz"};
        int digitGroups = (int) (Math.log10(freq) / Math.log10(1000));
        return new DecimalFormat("#,##0.#").format(freq / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Integer division drops the remainder, so 128999 gives 128 kbps.
     */
    public static String formatBitrate(String rate){
        int bitrate = Integer.parseInt(rate);
        if(bitrate<=0) return "0";
        return bitrate/1000 + " kbps";
    }

    public static void setRating(int rating){
        Hawk.put("pref_rating", rating);
    }

    public static int getRating(){
        return Hawk.get("pref_rating", 0);
    }

    public static void setRated(boolean rated){
        Hawk.put("pref_rated", rated);
    }

    public static boolean isRated(){
        return Hawk.get("pref_rated", false);
    }


    public static void setCachedGalleries(ArrayList<GalleryItem> galleries){
        Hawk.put("pref_item_galleries", galleries);
    }

    public static ArrayList<GalleryItem> getCachedGalleries(){
        return Hawk.get("pref_item_galleries", null);
    }

    public static void setLastModified(long time){
        Hawk.put("pref_last_modified", time);
    }

    /**
     * Returns -1111 when nothing has been stored yet; listRecordings compares this value with the
     * recording folder's modification time.
     */
    public static long getLastModified(){
        return Hawk.get("pref_last_modified", -1111L);
    }
}

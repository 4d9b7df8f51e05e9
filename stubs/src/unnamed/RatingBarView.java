// Stand-in for the star rating bar library, which no registry serves: a row of five stars, each
// a plain coloured square (gold when on, grey when off). Clicking a star sets the rating to it.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBarView extends LinearLayout {
    private static final int STARS = 5;
    private float rating;
    private boolean clearRatingEnabled = true;
    private OnRatingChangeListener listener;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, 0, size / 8, 0);
            star.setContentDescription(stars + " stars");
            star.setOnClickListener(v -> onStarClicked(stars));
            addView(star, params);
        }
        showRating();
    }

    private void onStarClicked(int stars) {
        // A second click on the current rating clears it, unless clearing is off.
        setRating(clearRatingEnabled && stars == rating ? 0 : stars);
        if (listener != null) {
            listener.onRatingChange(this, rating);
        }
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        showRating();
    }

    public float getRating() {
        return rating;
    }

    public void setClearRatingEnabled(boolean enabled) {
        clearRatingEnabled = enabled;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i < rating ? Color.rgb(255, 193, 7) : Color.rgb(120, 144, 156));
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(RatingBarView ratingBar, float rating);
    }
}

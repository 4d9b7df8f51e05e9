// Stand-in for the rating bar library's ScaleRatingBar, which no registry serves; the stars live
// in unnamed.RatingBarView.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.RatingBarView;

public class ScaleRatingBar extends RatingBarView {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Static shortcuts for 200 ms view animations built with ViewAnimator. They cover a press bounce
 * that scales to 0.85 and back, the same bounce followed by starting an activity, and fades in or
 * out that also switch the view's visibility.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

public class ViewAnimationHelper {

    public static void pressBounce(View view) {
        ViewAnimator.animate(view).scale(1.0f, 0.85f, 1.0f)
                .duration(200L)
                .start();
    }

    /**
     * The activity starts in the onStop callback, so it opens only after the bounce has finished.
     */
    public static void bounceAndLaunch(View v, Context context, Intent intent) {
        ViewAnimator.animate(v).scale(1.0f, 0.85f, 1.0f)
                .duration(200L)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        context.startActivity(intent);
                    }
                })
                .start();
    }

    public static void fadeIn(View v) {
        // The fade starts from the current alpha, so a half-faded view carries on from where it
        // is. Visibility is set to VISIBLE when the fade starts so the fade can be seen.
        ViewAnimator.animate(v).alpha(v.getAlpha(), 1.0f)
                .duration(200L)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        v.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    public static void fadeOut(View v) {
        // GONE is set only after the fade ends, so the view keeps its place in the layout while it
        // fades.
        ViewAnimator.animate(v).alpha(v.getAlpha(), 0.0f)
                .duration(200L)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        v.setVisibility(View.GONE);
                    }
                })
                .start();
    }

}

package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Endless "pulse" animations for the premium button and the promo FAB: two background views
 * grow and fade out in turn, the second half a period after the first.
 */
public final class PulseAnimator {

    private PulseAnimator() {
    }

    /** Both views fade out from full opacity, one after the other, repeating every duration ms. */
    public static void pulse(int duration, View first, View second) {
        start(duration, fade(first, duration), fade(second, duration));
    }

    /**
     * Both views scale up to (scaleX, scaleY) (first) and (scaleX2, scaleY2) (second) while
     * fading out, one after the other, repeating every duration ms.
     */
    public static void pulseScale(int duration, View first, View second,
                                  float scaleX, float scaleY, float scaleX2, float scaleY2) {
        start(duration, scaleFade(first, duration, scaleX, scaleY), scaleFade(second, duration, scaleX2, scaleY2));
    }

    private static void start(int duration, ValueAnimator first, ValueAnimator second) {
        second.setStartDelay(duration / 2);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(first, second);
        set.start();
    }

    private static ValueAnimator fade(View view, int duration) {
        return repeat(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f), duration);
    }

    private static ValueAnimator scaleFade(View view, int duration, float scaleX, float scaleY) {
        return repeat(ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scaleY),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)), duration);
    }

    private static ValueAnimator repeat(ValueAnimator animator, int duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }
}

/*
 * Shared animation curve instances, plus a linear interpolation helper for floats.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * This is a collection of the base interpolators (basic animation curves).
 */
public class Interpolators 
{

    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * The stored curves differ from the field names: this one is FastOutSlowIn, and the next two
     * are FastOutLinearIn and LinearOutSlowIn.
     */
    public static final TimeInterpolator overshootInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator anticipateInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator bounceInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Returns d1 at fraction 0 and d2 at fraction 1; lerp(10, 20, 0.25) = 10 + 0.25 * 10 = 12.5,
     * and fractions outside 0 to 1 extrapolate.
     */
    public static float lerp(float d1, float d2, float fraction)
    {
        return (d1 + fraction * (d2 - d1));
    }
}

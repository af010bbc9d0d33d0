package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * This is a collection of the base interpolators (basic animation curves).
 */
public class Interpolators 
{

    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator overshootInterpolator = new b51();
    public static final TimeInterpolator anticipateInterpolator = new a51();
    public static final TimeInterpolator bounceInterpolator = new vy1();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float d1, float d2, float fraction)
    {
        return (d1 + fraction * (d2 - d1));
    }
}

// Holds the animation resource ids the code names as AnimRes.x: each is R.anim.x of the same name.
package unnamed;

public final class AnimRes {
    public static final int fragment_enter = R.anim.fragment_enter;
    public static final int fragment_exit = R.anim.fragment_exit;

    private AnimRes() {
    }
}

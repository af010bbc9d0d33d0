// Holds the colour resource ids the code names as ColorRes.x: each is R.color.x of the same name.
package unnamed;

public final class ColorRes {
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorMuted = R.color.colorMuted;
    public static final int colorText = R.color.colorText;
    public static final int default_folder_color = R.color.default_folder_color;
    public static final int defaultFolder = R.color.defaultFolder;
    public static final int error_color = R.color.error_color;
    public static final int gradientEnd = R.color.gradientEnd;
    public static final int gradientStart = R.color.gradientStart;
    public static final int required_mark = R.color.required_mark;
    public static final int textColor = R.color.textColor;

    private ColorRes() {
    }
}

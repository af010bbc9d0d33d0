// Holds the style resource ids the code names as StyleRes.x: each is R.style.x of the same name.
package unnamed;

public final class StyleRes {
    public static final int alert_dialog_theme = R.style.alert_dialog_theme;
    public static final int dialog_theme = R.style.dialog_theme;

    private StyleRes() {
    }
}

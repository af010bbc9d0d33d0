// Holds the drawable resource ids the code names as DrawableRes.x: each is R.drawable.x of the same name.
package unnamed;

public final class DrawableRes {
    public static final int APP_ICON = R.drawable.APP_ICON;
    public static final int barcodeDrawable = R.drawable.barcodeDrawable;
    public static final int fingerprintError = R.drawable.fingerprintError;
    public static final int fingerprintIdle = R.drawable.fingerprintIdle;
    public static final int fingerprintSuccess = R.drawable.fingerprintSuccess;
    public static final int ic_card_back = R.drawable.ic_card_back;
    public static final int ic_card_front = R.drawable.ic_card_front;
    public static final int notification_icon = R.drawable.notification_icon;
    public static final int rightArrow = R.drawable.rightArrow;

    private DrawableRes() {
    }
}

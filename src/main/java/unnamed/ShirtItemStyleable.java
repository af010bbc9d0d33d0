// Holds the ShirtItemView styleable: R.styleable.ShirtItemView (the attr array) and its indices.
package unnamed;

/**
 * Re-exposes generated resource values under one class. Each index constant is a position in the
 * ShirtItemView array.
 */
public final class ShirtItemStyleable {
    /**
     * Pass this array to obtainStyledAttributes; the index constants below then address the
     * returned TypedArray.
     */
    public static final int[] ShirtItemView = R.styleable.ShirtItemView;
    public static final int ShirtItemView_sivCornerRadius = R.styleable.ShirtItemView_sivCornerRadius;
    public static final int ShirtItemView_sivFillColor = R.styleable.ShirtItemView_sivFillColor;
    public static final int ShirtItemView_sivFrameColor = R.styleable.ShirtItemView_sivFrameColor;
    public static final int ShirtItemView_sivFrameVisible = R.styleable.ShirtItemView_sivFrameVisible;
    public static final int ShirtItemView_sivFrameWidth = R.styleable.ShirtItemView_sivFrameWidth;
    public static final int ShirtItemView_sivShirt = R.styleable.ShirtItemView_sivShirt;

    /**
     * No instances are made; the class only holds constants.
     */
    private ShirtItemStyleable() {
    }
}

package unnamed

/**
 * Remote text settings of the purchase screen: style and size of the price/trial label, of the two
 * trial labels and of the purchase button, and the string key of the button's text.
 */
data class PriceTrialTextSettings(
    val priceTrialLabelTextStyle: TextStyle,
    val priceTrialLabelTextSize: Float,
    val trialLabel1TextStyle: TextStyle,
    val trialLabel1TextSize: Float,
    val trialLabel2TextStyle: TextStyle,
    val trialLabel2TextSize: Float,
    val purchaseButtonTextStyle: TextStyle,
    val purchaseButtonTextSize: Float,
    val purchaseButtonTextKey: String
) {

    /**
     * The names the settings storage writes the fields under.
     */
    val priceTrialLabelStyle: TextStyle get() = priceTrialLabelTextStyle

    val trialLabelStyle1: TextStyle get() = trialLabel1TextStyle

    val trialLabelTextSize1: Float get() = trialLabel1TextSize

    val trialLabelStyle2: TextStyle get() = trialLabel2TextStyle

    val trialLabelTextSize2: Float get() = trialLabel2TextSize

    val subPurchaseButtonTextStyle: TextStyle get() = purchaseButtonTextStyle

    val subPurchaseButtonTextSize: Float get() = purchaseButtonTextSize

    val subPurchaseButtonTextKey: String get() = purchaseButtonTextKey

    /**
     * The names the purchase screen reads the price label and the button under.
     */
    val priceTextSize: Float get() = priceTrialLabelTextSize

    val priceTextStyle: TextStyle get() = priceTrialLabelTextStyle

    val buttonTextSize: Float get() = purchaseButtonTextSize
}

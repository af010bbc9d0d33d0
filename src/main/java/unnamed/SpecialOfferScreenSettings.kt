/*
 * Holds the text sizes, styles and caps flag for the special offer screen's discount label, price
 * label and purchase button, plus the key of the button's text.
 */
package unnamed

data class SpecialOfferScreenSettings(
    val discountLabelTextCaps: Boolean,
    val discountLabelTextSize: Float,
    val discountLabelTextStyle: TextStyle,
    val priceLabelFormatTextSize: Float,
    val priceLabelFormatTextStyle: TextStyle,
    val priceLabelPriceTextSize: Float,
    val priceLabelPriceTextStyle: TextStyle,
    val purchaseButtonTextStyle: TextStyle,
    val purchaseButtonTextSize: Float,
    val purchaseButtonTextKey: String
) {
    /**
     * Same fields and format as the generated toString, in declaration order, but printed under
     * the label RemoteSpecialOfferScreenSettings instead of this class's name.
     */
    override fun toString(): String =
        "RemoteSpecialOfferScreenSettings(discountLabelTextCaps=$discountLabelTextCaps" +
            ", discountLabelTextSize=$discountLabelTextSize" +
            ", discountLabelTextStyle=$discountLabelTextStyle" +
            ", priceLabelFormatTextSize=$priceLabelFormatTextSize" +
            ", priceLabelFormatTextStyle=$priceLabelFormatTextStyle" +
            ", priceLabelPriceTextSize=$priceLabelPriceTextSize" +
            ", priceLabelPriceTextStyle=$priceLabelPriceTextStyle" +
            ", purchaseButtonTextStyle=$purchaseButtonTextStyle" +
            ", purchaseButtonTextSize=$purchaseButtonTextSize" +
            ", purchaseButtonTextKey=$purchaseButtonTextKey)"
}

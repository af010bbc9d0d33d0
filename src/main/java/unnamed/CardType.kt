package unnamed

/**
 * The kind of item whose colour and background the colour screen (SelectColorActivity) picks; the
 * preview is drawn as that item's card. The files vault names it ColorMode.
 */
enum class CardType {
    PASSWORD
}

typealias ColorMode = CardType

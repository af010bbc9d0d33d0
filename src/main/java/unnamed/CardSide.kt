/*
 * Names the two sides of a card, front and back.
 */
package unnamed

enum class CardSide {
    FRONT, BACK
}

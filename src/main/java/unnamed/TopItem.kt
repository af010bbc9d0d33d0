package unnamed

/**
 * A single file of the vault as its detail screens observe it.
 */
class TopItem(val photoElement: PhotoElement)

/**
 * The names the files repository, its interactor and the detail presenters give TopItem.
 */
typealias ElementDetails = TopItem

typealias ElementInfo = TopItem

typealias PhotoData = TopItem

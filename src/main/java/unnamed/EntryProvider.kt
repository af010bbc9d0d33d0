package unnamed

/**
 * Subclasses supply both the current entry and a stream of entries.
 */
abstract class EntryProvider {

    abstract val entry: Entry

    abstract fun observeEntries(): ui2<Entry>

}

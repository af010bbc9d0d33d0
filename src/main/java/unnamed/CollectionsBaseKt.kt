/*
 * Declares CollectionsBase, an open internal subclass of CollectionsCore that adds no members.
 */
package unnamed

internal open class CollectionsBase : CollectionsCore()

/*
 * Open, internal subclass that adds nothing to ExtensionsBase.
 */
package unnamed

internal open class ExtensionsPart : ExtensionsBase()

/*
 * Private open class that adds nothing to what it inherits from LegacyStorageBridge.
 */
package unnamed

private open class DefaultTaskHolder : LegacyStorageBridge()

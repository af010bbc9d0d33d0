/*
 * Declares a StorageBridgeBase subclass that adds no members of its own.
 */
package unnamed

class LegacyStorageBridge : StorageBridgeBase()

/*
 * Enum of three constants: SYNCHRONIZED, PUBLICATION and NONE, in that order.
 */
package unnamed

public enum class LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}

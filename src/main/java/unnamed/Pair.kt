package unnamed

import java.io.Serializable

/**
 * Serializable only works when both the first and second values are serializable.
 */
data class Pair<out A, out B>(
        val first: A,
        val second: B
) : Serializable {

    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    public override fun toString(): String = "($first, $second)"
}

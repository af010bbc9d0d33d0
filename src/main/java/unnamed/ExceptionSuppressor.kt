package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * A class which encapsulates the logic of adding suppressed exceptions
 */
open class ExceptionSuppressor {

    /**
     * Adds [exception] to the suppressed exceptions of [cause]
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no addSuppressed(Throwable) method was found, this does nothing and exception is not
        // attached.
        ThrowableMethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createReporter(): RandomSource {
        return FallbackThreadLocalRandomProvider()
    }

    /**
     * Holder of the [Throwable] methods looked up by reflection
     */
    private object ThrowableMethodCache {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            // lazy initialization of the suppressed methods
            val methods = Throwable::class.java.methods
            // Matches name and first parameter type so only addSuppressed(Throwable) is picked;
            // the lookup runs once, on first access to this object.
            addSuppressedMethod = methods.firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.firstOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }
}

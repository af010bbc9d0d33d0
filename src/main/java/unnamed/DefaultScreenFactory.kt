package unnamed

open class DefaultScreenFactory : SuppressedExceptionHandler() {

    /**
     * Each call returns a new ThreadLocalRandomProvider; subclasses may override it.
     */
    override fun createReporter(): RandomSource {
        return ThreadLocalRandomProvider()
    }
}

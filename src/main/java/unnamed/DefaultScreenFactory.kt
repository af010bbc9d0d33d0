package unnamed

open class DefaultScreenFactory : SuppressedExceptionHandler() {

    /**
     * Each call returns a new RandomSourceImpl; subclasses may override it.
     */
    override fun createRandomSource(): RandomSource {
        return RandomSourceImpl()
    }
}

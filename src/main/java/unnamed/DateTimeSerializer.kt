package unnamed

object DateTimeSerializer {

    /**
     * The pattern has milliseconds but no zone offset.
     */
    private val formatter = DateTimeFormatterFactory.of("yyyy-MM-dd'T'HH:mm:ss.SSS")

    /**
     * Null in, null out.
     */
    fun formatDateTime(src: DateTime?): String? {
        return src?.let { formatter.format(it) }
    }

    fun parseDateTime(src: String?): DateTime? {
        // Null, empty or whitespace-only input gives null instead of a parse error.
        return if (src.isNullOrBlank())
            null
        else
            formatter.parse(src) { DateTime.fromIsoString(it) }
    }

}

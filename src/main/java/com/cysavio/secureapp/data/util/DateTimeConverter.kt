/*
 * Converts LocalDateTime for Gson, with both directions sharing DateTimeSerializer's single text
 * form. The companion helpers, which use UTC, turn the same values into epoch milliseconds and
 * back.
 */
package com.cysavio.secureapp.data.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeParseException
import unnamed.DateTimeSerializer
import java.lang.reflect.Type

/**
 * LocalDateTime as the app writes it: Gson reads and writes it as "yyyy-MM-dd'T'HH:mm:ss.SSS"
 * (DateTimeSerializer's text), and the static helpers turn it into that text or into epoch
 * milliseconds, taking every LocalDateTime as UTC.
 */
class DateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    /**
     * A null date, or one format cannot render, becomes JSON null instead of a string.
     */
    override fun serialize(src: LocalDateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        format(src)?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime? {
        // A missing field or an explicit JSON null reads back as a null date, not as an error.
        if (json == null || json.isJsonNull) {
            return null
        }
        try {
            return DateTimeSerializer.parseDateTime(json.asString)
        } catch (e: DateTimeParseException) {
            // Wrapped so Gson reports unreadable date text as its own parse failure.
            throw JsonParseException(e)
        }
    }

    companion object {

        @JvmStatic
        fun format(dateTime: LocalDateTime?): String? = DateTimeSerializer.formatDateTime(dateTime)

        @JvmStatic
        fun toDate(millis: Long): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC)

        @JvmStatic
        fun toMillis(dateTime: LocalDateTime): Long = dateTime.toInstant(ZoneOffset.UTC).toEpochMilli()
    }
}

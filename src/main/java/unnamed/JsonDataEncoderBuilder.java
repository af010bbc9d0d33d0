/*
 * Collects per-class encoders for JSON output and builds writers that use them. Each class maps
 * either to a TypeEncoder in objectEncoders or to a PrimitiveEncoder in valueEncoders, never both,
 * because each register call removes the class from the other map. newWriter returns a DataWriter
 * whose encode wraps the target Writer in a JsonEncoderContext. That context is built from both
 * maps, the fallback encoder and the null flag, and the DataWriter writes the object and then
 * closes it. The constructor registers value encoders for String, Boolean and Date.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonDataEncoderBuilder implements EncoderRegistry<JsonDataEncoderBuilder> {
  /**
   * Default fallback for objects whose class has no registered encoder; it always throws, naming
   * the class's canonical name.
   */
  private static final TypeEncoder<Object> OBJECT_ENCODER = (o, oi) -> {
    throwFallback(o, oi);
  };
  private static final PrimitiveEncoder<String> STRING_ENCODER =  (str, ef) -> encodeString(str, ef);
  private static final PrimitiveEncoder<Boolean> BOOLEAN_ENCODER = (b, ef) -> encodeBoolean(b, ef);

  private static void throwFallback(final Object obj, final TypeEncoderContext oiObj) throws IOException {
    throw new EncodingException(
        "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }

  private final Map<Class<?>, TypeEncoder<?>> objectEncoders = new HashMap<>();
  private final Map<Class<?>, PrimitiveEncoder<?>> valueEncoders = new HashMap<>();

  /**
   * Handed to every JsonEncoderContext; nothing in this builder replaces it, so unmatched types
   * end in the EncodingException above.
   */
  private TypeEncoder<Object> fallbackEncoder = OBJECT_ENCODER;

  /**
   * Defaults go through registerValueEncoder, so a later registerEncoder for String, Boolean or
   * Date moves that class into objectEncoders and drops the default.
   */
  public JsonDataEncoderBuilder() {
    registerValueEncoder(String.class, (PrimitiveEncoder<String>) STRING_ENCODER);
    registerValueEncoder(Boolean.class, (PrimitiveEncoder<Boolean>) BOOLEAN_ENCODER);
    registerValueEncoder(Date.class, DATE_ENCODER);
  }

  /**
   * The most recent registration for a class wins: any value encoder for the same class is
   * evicted.
   */
  @Override
  public <T> JsonDataEncoderBuilder registerEncoder(final Class<T> clazz, final TypeEncoder<? super T> encoder) {
    objectEncoders.put(clazz, encoder);
    valueEncoders.remove(clazz);

    return this;
  }

  public <T> JsonDataEncoderBuilder registerValueEncoder(
      final Class<T> clazz, final PrimitiveEncoder<? super T> encoder) {
    valueEncoders.put(clazz, encoder);
    objectEncoders.remove(clazz);
    return this;
  }

  private static void encodeString(final String str, final PrimitiveEncoderContext ef) throws IOException {
    ef.add(str);
  }

  private static void encodeBoolean(final Boolean b, final PrimitiveEncoderContext ef) throws IOException {
    ef.addBoolean(b);
  }

  private static final Rfc3339DateEncoder DATE_ENCODER = new Rfc3339DateEncoder();

  /**
   * Raw PrimitiveEncoder, so encode takes Objects and casts them; a non-Date value or another
   * context type throws ClassCastException.
   */
  private static final class Rfc3339DateEncoder implements PrimitiveEncoder {
    private static final DateFormat dateFormat;

    static {
      // The zone is forced to UTC so the literal Z is accurate; for example new Date(0) formats as
      // 1970-01-01T00:00:00.000Z.
      dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(final Object o, final Object o1) throws IOException {
      encodeDate((Date) o, (PrimitiveEncoderContext) o1);
    }

    public void encodeDate(final Date date, final PrimitiveEncoderContext ef) throws IOException {
      ef.add(dateFormat.format(date));
    }
  }

  /**
   * The maps and fields are read each time encode runs, so later registrations or
   * setIgnoreNullValues calls also affect writers already returned.
   */
  public DataWriter newWriter() {
    return new DataWriter() {
      @Override
      public void encode(final Object o, final Writer writer) throws IOException {
        final JsonEncoderContext dw =
            new JsonEncoderContext(
                writer,
                objectEncoders,
                valueEncoders,
                fallbackEncoder,
                ignoreNullValues);

        dw.write(o, false);
        dw.close();
      }

      @Override
      public String encodeToString(final Object value) {
        // An IOException from encode is caught, and the caller gets whatever text reached the
        // StringWriter before it, possibly empty.
        final StringWriter stringWriter = new StringWriter();
        try {
          encode(value, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
      }
    };
  }

  /**
   * The configurator gets this builder and registers its encoders on it immediately.
   */
  public JsonDataEncoderBuilder registerConfigurator(final EncoderConfigurator configurator) {
    configurator.configure(this);
    return this;
  }


  /**
   * Defaults to false; each JsonEncoderContext receives the value current when encode runs.
   */
  private boolean ignoreNullValues = false;

  public JsonDataEncoderBuilder setIgnoreNullValues(final boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }
}

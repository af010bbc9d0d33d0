/*
 * Adapts a Dropbox Stone composite serializer so that the plain deserialize and serialize calls
 * delegate to flag-taking variants, always passing false.
 */
package unnamed;

import com.dropbox.core.stone.CompositeSerializer;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public abstract class FlaggedCodec<T> extends CompositeSerializer<T> {

    @Override
    public T deserialize(JsonParser pp) throws IOException, JsonParseException {
        return readWithFlag(pp, false);
    }

    @Override
    public void serialize(T fd, JsonGenerator gg) throws IOException, JsonGenerationException {
        writeWithFlag(fd, gg, false);
    }

    /**
     * Subclasses decide what the flag changes, and the plain entry points above never pass true.
     */
    public abstract T readWithFlag(JsonParser pp, boolean flag) throws IOException, JsonParseException;

    public abstract void writeWithFlag(T fd, JsonGenerator gg, boolean flag) throws IOException, JsonGenerationException;
}

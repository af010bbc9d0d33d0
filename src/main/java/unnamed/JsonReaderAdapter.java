/*
 * Singleton ReaderAdapter that forwards each read to JsonParsers.readValue and lets any thrown
 * exception, checked or not, propagate unwrapped.
 */
package unnamed;

import android.util.JsonReader;

final class JsonReaderAdapter implements JsonParsers.ReaderAdapter 
{
	private static final JsonReaderAdapter INSTANCE = new JsonReaderAdapter();

	private JsonReaderAdapter() 
	{
		return;
	}

	public static JsonParsers.ReaderAdapter getInstance() 
	{
		return INSTANCE;
	}

	@Override
	public Object read(JsonReader jr) {
		try {
			return JsonParsers.readValue(jr);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// Пробрасывает проверяемое исключение без объявления в сигнатуре
	private static <T extends Throwable> RuntimeException rethrow(Throwable o) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged.
		throw (T) o;
	}
}

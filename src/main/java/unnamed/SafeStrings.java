package unnamed;

public final class SafeStrings {

	// Returns null when the class holding the value cannot be loaded.
	public static String toStringOrNull() {
		// Only NoClassDefFoundError is caught; any other error from the call propagates.
		try {
			return Version.DEFAULT.toString();
		} catch (NoClassDefFoundError e) {
			return null;
		}
	}
}

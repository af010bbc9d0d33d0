package unnamed;

import androidx.core.util.Consumer;

/**
 * Decides how a screen presents an error: as a message it shows itself, or with a way to retry.
 */
public interface ErrorHandler {

    /**
     * @param showMessage shows the given text the screen's usual way
     * @param retry       repeats the request that failed, for errors a retry may cure
     */
    void handle(ErrorCommand error, Consumer<String> showMessage, Runnable retry);
}

package unnamed

/**
 * The name the video screen's view contract gives the ErrorCommand it shows when a video can't be
 * played.
 */
typealias VideoData = ErrorCommand

package unnamed

/**
 * A screen (a tab fragment of the main screen) that may take the back press for itself before
 * the activity handles it.
 */
interface ProgressErrorView {

    /**
     * Returns true when the back press was used here (e.g. a nested folder was left or selection
     * mode ended); false lets the activity handle it.
     */
    fun onBackPressed(): Boolean
}

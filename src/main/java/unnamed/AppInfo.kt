package unnamed

/**
 * An installed app that can be chosen for the face-down lock: its package and its label.
 */
data class AppInfo(
    val packageName: String,
    val name: String
)

package unnamed

/**
 * AppComponent's PreferenceStorage slot. Nothing in the app reads a member of it.
 */
class PreferenceStorage

package unnamed

import moxy.MvpAppCompatActivity

/**
 * The base of the app's screens: an AppCompat Activity that hosts Moxy presenters.
 */
abstract class BaseActivity : MvpAppCompatActivity()

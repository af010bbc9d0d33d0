package unnamed

import android.content.Context

/**
 * The ErrorParser every presenter gets as its last argument.
 */
class ErrorReportingModule {

    fun provideErrorReporter(context: Context): ErrorParser = ErrorParser(context)
}

// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics is served only by
// Google's repository, which this build can't reach, and there is no Crashlytics server here): the
// calls the app makes. Nothing goes to a server; a recorded exception is written to the local log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    /** The one instance of the process. */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception: here, in the local log only. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null, nothing recorded");
            return;
        }
        Log.w(TAG, "Non-fatal exception recorded", throwable);
    }
}

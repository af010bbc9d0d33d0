// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is served only by
// Google's repository, which this build can't reach, and there is no Remote Config server here):
// the calls the app makes. A fetch completes without a server, so nothing new is ever activated
// and every value is the default: the app sets no defaults of its own, so a key reads as the
// empty value.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    /** The one instance of the process. */
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * With no server, no fetch is ever held back by the minimum fetch interval, so the settings
     * change nothing here; the returned task has already completed.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Completes successfully: there is no server, so no fetched values were activated (false) and
     * the values stay the defaults.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The value of key: with nothing fetched and no default set, the empty value. */
    public FirebaseRemoteConfigValue getValue(String key) {
        return DefaultValue.EMPTY;
    }

    /** A value no fetch and no default has set. */
    private static final class DefaultValue implements FirebaseRemoteConfigValue {

        static final DefaultValue EMPTY = new DefaultValue("");

        private final String value;

        private DefaultValue(String value) {
            this.value = value;
        }

        @Override
        public String asString() {
            return value;
        }
    }
}

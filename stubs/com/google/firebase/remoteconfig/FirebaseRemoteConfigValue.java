// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (see FirebaseRemoteConfig.java
// beside this file for why): a value read from the config, as the app reads it.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    /** The value as a string. */
    String asString();
}

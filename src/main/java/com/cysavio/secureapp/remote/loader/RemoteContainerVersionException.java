package com.cysavio.secureapp.remote.loader;

import java.io.IOException;

/**
 * Thrown when a synced container was written in a newer format version than this app can read.
 */
public class RemoteContainerVersionException extends IOException {

    public RemoteContainerVersionException() {
        super("Unsupported container version");
    }
}

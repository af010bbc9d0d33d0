package com.cysavio.secureapp.data.models.exceptions

/**
 * Thrown when the remote storage is asked for while no cloud account is linked for sync.
 */
class RemoteStorageNotInitialized : IllegalStateException("No remote storage is linked")

package com.cysavio.secureapp.domain.models.exceptions

import java.io.IOException

/**
 * Thrown by a remote storage when an upload does not fit into the account's free space.
 */
class RemoteStorageSpaceExceed : IOException("Not enough space in the remote storage")

package com.cysavio.secureapp.data.models.exceptions

import java.io.IOException

/**
 * Thrown when a file to import is larger than the 25 MB the vault accepts.
 */
class FileTooLargeException : IOException("File is too large")

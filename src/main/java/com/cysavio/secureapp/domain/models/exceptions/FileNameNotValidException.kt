package com.cysavio.secureapp.domain.models.exceptions

/**
 * Thrown when a file or folder name the user typed can't be used (it contains '/').
 */
class FileNameNotValidException : IllegalArgumentException("File name is not valid")

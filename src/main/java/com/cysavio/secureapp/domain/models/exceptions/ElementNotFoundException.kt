package com.cysavio.secureapp.domain.models.exceptions

/**
 * Thrown when a stored item asked for by its id no longer exists.
 */
class ElementNotFoundException(message: String) : NoSuchElementException(message)

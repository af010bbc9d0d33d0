package com.cysavio.secureapp.domain.models.exceptions

import unnamed.ValidationError

/**
 * Thrown when an item can't be saved as the user filled it in (an empty title, a card number or
 * CVV of the wrong length, ...); error says which rule it breaks.
 */
class ValidationException(val error: ValidationError) : IllegalArgumentException("Not valid: $error")

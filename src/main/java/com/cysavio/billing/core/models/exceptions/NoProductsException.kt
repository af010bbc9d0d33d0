package com.cysavio.billing.core.models.exceptions

/**
 * Thrown when the store returns no products at all for the queried ids.
 */
class NoProductsException : Exception("The store returned no products")

package com.cysavio.billing.core.models.exceptions

/**
 * Thrown when the product asked for is not among those the store returned.
 */
class ProductNotFoundException : Exception("Product not found in the store")

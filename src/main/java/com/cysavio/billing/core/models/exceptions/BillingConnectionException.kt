package com.cysavio.billing.core.models.exceptions

/**
 * Thrown when the billing client can't connect to the store; responseCode is the store's answer.
 */
class BillingConnectionException(val responseCode: Int) :
    Exception("Billing connection failed, responseCode: $responseCode")

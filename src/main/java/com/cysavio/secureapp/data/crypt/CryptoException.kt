package com.cysavio.secureapp.data.crypt

/**
 * Thrown when data can't be encrypted, decrypted, derived or signed: bad key or IV size, wrong key,
 * damaged ciphertext, or a container that can't be read back.
 */
class CryptoException @JvmOverloads constructor(
        message: String?,
        cause: Throwable? = null
) : RuntimeException(message, cause)

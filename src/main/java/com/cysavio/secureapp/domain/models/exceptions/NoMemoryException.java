package com.cysavio.secureapp.domain.models.exceptions;

import java.io.IOException;

/**
 * Thrown when there is not enough memory to decrypt, parse or write a data container.
 */
public class NoMemoryException extends IOException {

    public NoMemoryException() {
        super("Not enough memory to process the container");
    }
}

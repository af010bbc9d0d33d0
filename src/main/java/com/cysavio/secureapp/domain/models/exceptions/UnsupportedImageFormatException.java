package com.cysavio.secureapp.domain.models.exceptions;

/**
 * Thrown when an imported image can't be decoded, so no thumbnail can be made for it.
 */
public class UnsupportedImageFormatException extends RuntimeException {

    public UnsupportedImageFormatException() {
        super("Unsupported image format");
    }
}

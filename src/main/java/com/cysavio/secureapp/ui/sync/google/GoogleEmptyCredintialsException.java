package com.cysavio.secureapp.ui.sync.google;

/**
 * Thrown when a Google sign-in gives an account without an id or an e-mail.
 */
public class GoogleEmptyCredintialsException extends Exception {

    public GoogleEmptyCredintialsException() {
        super("Google account has no id or e-mail");
    }
}

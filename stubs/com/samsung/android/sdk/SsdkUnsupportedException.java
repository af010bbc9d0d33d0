// Stand-in for the Samsung Pass SDK's SsdkUnsupportedException (see SsdkVendorCheck.java beside this
// file for why): what Spass.initialize throws on a device without Samsung Pass.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {

    public SsdkUnsupportedException(String message) {
        super(message);
    }
}

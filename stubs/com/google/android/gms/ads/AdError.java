// Stand-in for the Google Mobile Ads SDK's AdError (not served): a code, a message and the domain that raised it.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}

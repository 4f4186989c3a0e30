/*
 * A HostnameVerifier whose verify returns true for every host name and session.
 */
package com.connectsdk.service;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    public AllowAllHostnameVerifier() {
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        return true;
    }
}

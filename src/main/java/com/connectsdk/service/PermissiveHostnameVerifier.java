/*
 * A HostnameVerifier that returns true for every host name and session.
 */
package com.connectsdk.service;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class PermissiveHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        return true;
    }
}

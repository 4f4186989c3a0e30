// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads.internal.util;

public class e_2 {
    public static java.io.ObjectInputStream a(java.io.InputStream in) throws java.io.IOException { return new java.io.ObjectInputStream(in); }

    public interface a_2 {
        java.io.ObjectInputStream provideObjectInputStream(java.io.InputStream in) throws java.io.IOException;
    }
}

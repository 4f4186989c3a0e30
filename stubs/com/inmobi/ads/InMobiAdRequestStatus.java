// Stand-in for an obfuscated InMobi SDK type (not served): only the members callers use, doing nothing.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}

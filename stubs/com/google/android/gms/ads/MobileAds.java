// Stand-in for the legacy Google Mobile Ads SDK's entry point (not served): initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {}
}

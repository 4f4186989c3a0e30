// Stand-in for the Google Mobile Ads SDK's response info (not served): the extras and the ad source of a loaded ad.
package adsdk;

import android.os.Bundle;

public final class AdResponseInfo {
    public static final class AdSourceInfo {
        private final String name;
        AdSourceInfo(String name) { this.name = name; }
        public String adSourceName() { return name; }
    }

    private final Bundle extras = new Bundle();
    private final AdSourceInfo source = new AdSourceInfo("stand-in");

    public Bundle getExtras() { return extras; }
    public AdSourceInfo adSourceInfo() { return source; }
}

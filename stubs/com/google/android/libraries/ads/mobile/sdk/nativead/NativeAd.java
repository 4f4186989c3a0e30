// Stand-in for the Google Mobile Ads SDK's native ad (not served): a placeholder whose headline is "Ad"; being
// put in a NativeAdView fires the impression and a paid event of 0. No network, no earnings.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import adsdk.AdResponseInfo;
import adsdk.StandIn;
import android.graphics.drawable.Drawable;
import nativead.NativeEventCallback;

public class NativeAd {
    public static final class Image {
        public Drawable getDrawable() { return null; }
    }

    public static final class MediaContent {
        public float getAspectRatio() { return 0f; }
    }

    private final AdResponseInfo responseInfo = new AdResponseInfo();
    private NativeEventCallback eventCallback;
    private boolean recorded;

    public AdResponseInfo getResponseInfo() { return responseInfo; }
    public void setAdEventCallback(NativeEventCallback callback) { eventCallback = callback; }
    public String getHeadline() { return "Ad"; }
    public String getBody() { return ""; }
    public Image getIcon() { return null; }
    public Image getImage() { return null; }
    public MediaContent getMediaContent() { return null; }
    public void destroy() { eventCallback = null; }

    void recordImpression() {
        if (recorded || eventCallback == null) return;
        recorded = true;
        eventCallback.onAdImpression();
        eventCallback.onAdPaid(StandIn.INSTANCE.zeroValue());
    }
}

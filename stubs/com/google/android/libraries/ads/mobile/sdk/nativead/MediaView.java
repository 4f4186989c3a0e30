// Stand-in for the Google Mobile Ads SDK's MediaView (not served): a plain container under its real name, which
// the layouts use, holding the ad's media content.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private NativeAd.MediaContent mediaContent;

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NativeAd.MediaContent getMediaContent() { return mediaContent; }
    public void setMediaContent(NativeAd.MediaContent content) { mediaContent = content; }
}

// Stand-in for the Google Mobile Ads SDK's MediaView (not served): a plain container under its real name,
// which the layouts use.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

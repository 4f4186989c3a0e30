/*
 * Tests whether a Uri has scheme gmsg and host mobileads.google.com, ignoring case; a null scheme
 * or host gives false.
 */
package ads.internal

import android.net.Uri

object GmsgUriMatcher {
  @JvmStatic
  fun Uri.isMobileAdsGmsgUri(): Boolean {
    return "gmsg".equals(scheme, ignoreCase = true) &&
      "mobileads.google.com".equals(host, ignoreCase = true)
  }
}

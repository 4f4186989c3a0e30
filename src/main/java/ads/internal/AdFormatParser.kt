/*
 * Turns a format name into AdFormat. app_open_ad matches in any letter case; other names must
 * match a constant exactly, or valueOf throws.
 */
package ads.internal

import ads_mobile_sdk.AdFormat

object AdFormatParser {
  @JvmStatic
  fun parseFormat(format: String): AdFormat {
    return if (format.lowercase() == "app_open_ad") {
      AdFormat.APP_OPEN
    } else {
      AdFormat.valueOf(format)
    }
  }
}

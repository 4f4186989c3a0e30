/*
 * Turns a device into an integer sort priority from the first character of its friendly name, and
 * clears the background of views tagged as loading placeholders.
 */
package app.core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import device3.DeviceInfo
import java.util.regex.Pattern

/** Sort priority of a device by the kind of the first character of its name. */
internal object InputCharCategorizer : Function1<DeviceInfo, Int> {
  override fun invoke(info: DeviceInfo): Int {
    val letterPattern = Pattern.compile("^[A-Za-z]")
    val numberPattern = Pattern.compile("^\\d")
    val languagePattern = Pattern.compile("^[\\u2E80-\\u9FFF]")
    val symbolPattern = Pattern.compile("^[\\u0000-\\u00FF]")
    val input = info.friendlyName
    // The order of checks matters: the symbol range covers all of ASCII, including letters and
    // digits, so checking it earlier would swallow them. An empty name matches none of the
    // patterns and becomes OTHER.
    val charType = when {
      letterPattern.matcher(input).find() -> CharTypeUtils.CharType.LETTER
      numberPattern.matcher(input).find() -> CharTypeUtils.CharType.NUMBER
      languagePattern.matcher(input).find() -> CharTypeUtils.CharType.LANGUAGE
      symbolPattern.matcher(input).find() -> CharTypeUtils.CharType.SYMBOL
      else -> CharTypeUtils.CharType.OTHER
    }
    // Priority comes from the enum ordinal, so ordinal 3 gives 5 and ordinal 4 gives 2.
    return when (charType.ordinal) {
      0 -> 4
      1 -> 1
      2 -> 3
      3 -> 5
      4 -> 2
      else -> throw NoWhenBranchMatchedException()
    }
  }
}

/**
 * Only views whose tag equals the string loadingPlaceholder get a transparent background; other
 * views are left unchanged.
 */
internal object PlaceholderBackgroundCleaner : Function1<View, Unit> {

  override fun invoke(it: View) {
    if (it.tag == "loadingPlaceholder") {
      it.background = ColorDrawable(Color.TRANSPARENT)
    }
  }
}

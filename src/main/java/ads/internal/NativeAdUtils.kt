/*
 * Gathers static helpers used around native ads. They cover shared provider instances, collection
 * sizing and null checks, turning a NativeAdSource into NativeAdData, building a component set,
 * and a view-visibility check. The provider fields are created once with the object; the functions
 * keep no other state.
 */
package ads.internal

import ads_mobile_sdk.AdImage
import ads_mobile_sdk.AdType
import ads_mobile_sdk.NativeAdComponents
import ads_mobile_sdk.NativeAdData
import ads_mobile_sdk.NativeClickHandlerImpl
import ads_mobile_sdk.NativeImpressionTracker
import ads_mobile_sdk.NativeScreenUtils
import ads_mobile_sdk.NativeVideoController
import ads_mobile_sdk.VideoContent
import android.net.Uri
import android.view.View
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap

object NativeAdUtils {
  @JvmField
  val emptyListProvider: ListProvider = ListProvider(0)

  @JvmField
  val emptyMapProvider: SupplierFactory = SupplierFactory(0)

  @JvmField
  val emptyCollectionFactory: CollectionFactory = CollectionFactory(0)

  @JvmField
  val emptyStringProvider: StringProvider = StringProvider(1)

  @JvmField
  val emptySetProvider: FactoryByKind = FactoryByKind(1)

  @JvmField
  val emptyJsonProvider: ObjectFactory = ObjectFactory()

  @JvmField
  val emptyArrayProvider: ArrayProvider = ArrayProvider(0)

  @JvmField
  val emptyIntProvider: SupplierFactory = SupplierFactory(1)

  @JvmStatic
  fun List<*>.hasDuplicates(): Boolean {
    // A list of zero or one element cannot repeat, so the set copy is skipped.
    if (this.size < 2) {
      return false
    }

    // The HashSet drops elements that are equal by equals and hashCode, so a smaller set means a
    // repeat; for example, [a, b, a] gives a set of 2 against a list of 3.
    val set = HashSet(this)
    return this.size != set.size
  }

  @JvmStatic
  fun <T> checkProvidesNotNull(value: T?) {
    if (value == null) {
      throw NullPointerException("Cannot return null from a non- @Provides method")
    }
  }

  @JvmStatic
  fun <E> listOf(size: Int): MutableList<E?> {
    // Size 0 returns the shared immutable empty list, so callers must not add to it. Other sizes
    // return an empty ArrayList with that capacity, not that many elements.
    if (size == 0) {
      return Collections.emptyList()
    }
    return ArrayList(size)
  }

  @JvmStatic
  fun Int.toZeroBasedIndex(): Int {
    // 0 is not an accepted value here.
    if (this == 0) {
      throw NullPointerException()
    }
    // Shifts a 1-based position down by one, for example 3 becomes 2; negative inputs are shifted
    // too.
    return this - 1
  }

  @JvmStatic
  fun NativeAdSource.build(): NativeAdData {
    val nativeAdData = NativeAdData()

    nativeAdData.adType = AdType.NATIVE

    nativeAdData.adState = 6

    // Only the first entry of the source's image list becomes the main image. A null or empty list
    // leaves it null, and an image without a Uri gets Uri.EMPTY.
    nativeAdData.mainImage =
      this.getImage()?.firstOrNull()?.let { image ->
        AdImage(
          image.getDrawable(),
          image.getUri() ?: Uri.EMPTY,
          image.getScale(),
          image.getWidth(),
          image.getHeight(),
        )
      }
    nativeAdData.adIcon =
      this.getIcon()?.let { iconImage ->
        AdImage(
          iconImage.getDrawable(),
          iconImage.getUri() ?: Uri.EMPTY,
          iconImage.getScale(),
          iconImage.getWidth(),
          iconImage.getHeight(),
        )
      }

    // Process text assets.
    val textAssetsToSet =
      mapOf(
        "headline" to headline,
        "body" to body,
        "advertiser" to advertiser,
        "call_to_action" to callToAction,
        "store" to store,
        "price" to price,
      )

    // Null text fields are skipped, so a missing asset gets no key rather than a null value.
    for ((assetKey, assetValue) in textAssetsToSet) {
      if (assetValue != null) {
        nativeAdData.textAssets.put(assetKey, assetValue)
      }
    }

    nativeAdData.starRating = this.getStarRating()
    // Only a flag is read for video; a new empty VideoContent marks that video is present.
    nativeAdData.videoContent = if (this.hasVideoContent) VideoContent() else null
    nativeAdData.extras = this.extras
    nativeAdData.advertisingId = this.getAdvertisingId()
    nativeAdData.additionalData = this.getAdditionalData()

    return nativeAdData
  }

  @JvmStatic
  fun createAdComponents(): NativeAdComponents {
    return NativeAdComponents(
      NativeClickHandlerImpl(),
      NativeImpressionTracker(),
      NativeVideoController(),
      NativeScreenUtils(),
    )
  }

  /**
   * Returns a reason string if the view is hidden (not focused), or null if it is fully focused. The
   * heuristics are evaluated in the following strict order:
   * 1. Attached to Window (View#isAttachedToWindow)
   * 2. Visibility (View#getVisibility() == View.VISIBLE)
   * 3. Alpha (View#getAlpha() != 0)
   */
  @JvmStatic
  fun getViewHiddenReason(view: View): String? {
    // The first matching case wins, so a detached view reports notAttached even if it is also
    // gone. Any visibility other than VISIBLE, GONE or INVISIBLE gives viewNotVisible, and only an
    // alpha of exactly 0 counts as hidden.
    return when {
      !view.isAttachedToWindow -> "notAttached"
      view.visibility == View.GONE -> "viewGone"
      view.visibility == View.INVISIBLE -> "viewInvisible"
      view.visibility != View.VISIBLE -> "viewNotVisible"
      view.alpha == 0.0f -> "viewAlphaZero"
      else -> null
    }
  }

  @JvmStatic
  fun String?.padString(targetLength: Int): String {
    return TextPadding.pad(targetLength, this)
  }

  @JvmStatic
  fun <K, V> newLinkedHashMap(size: Int): LinkedHashMap<K, V> {
    // Sizes the map so that size entries fit under the default 0.75 load factor. For example, 2
    // gives capacity 3, and 12 gives 12 / 0.75 + 1 = 17. Sizes of 2^30 or more are capped at
    // Int.MAX_VALUE.
    return LinkedHashMap(
      if (size < 3) {
        size + 1
      } else if (size < 1073741824) {
        (size / 0.75f + 1.0f).toInt()
      } else {
        Int.MAX_VALUE
      }
    )
  }

  @JvmStatic
  fun <T> requireNonNull(instance: T?, type: Class<T>) {
    // Unlike checkProvidesNotNull, this throws IllegalStateException, naming the missing type by
    // its canonical name.
    if (instance == null) {
      throw IllegalStateException(type.canonicalName + " must be set")
    }
  }
}

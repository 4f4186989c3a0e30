package app.viewmodel

import java.util.Comparator
import remote.common.media.local.image.ImageItem

/**
 * Orders images by height, tallest first.
 */
val imageItemComparator = Comparator<ImageItem> { item1, item2 ->
        item2.height.compareTo(item1.height)
}

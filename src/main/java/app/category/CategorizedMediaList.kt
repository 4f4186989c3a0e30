/*
 * Groups items into named categories kept in the order each name first appears, each a name paired
 * with its own list; every lookup or insert scans the pairs by exact name.
 */
package app.category

import app.collection.ListFactory
import remote.common.media.local.LocalMediaItem
import java.util.concurrent.CopyOnWriteArrayList

class CategorizedMediaList<T> {

    val categories = CopyOnWriteArrayList<Pair<String, ArrayList<T>>>()

    fun getCategoryNames(): ArrayList<String> {
        val arrayList = ArrayList<String>()
        for (pair in categories) {
            arrayList.add(pair.first)
        }
        return arrayList
    }

    /**
     * Returns the stored list itself, so edits to it change the category; an unknown name yields a
     * fresh empty list that is never stored.
     */
    fun getItems(category: String): ArrayList<T> {
        for (pair in categories) {
            if (pair.first == category) {
                return pair.second
            }
        }
        return ArrayList()
    }

    /**
     * Add item to category, if category do not exist, create a categoryList
     */
    fun addItem(category: String, item: LocalMediaItem) {
        var added = false
        for (pair in categories) {
            if (pair.first == category) {
                pair.second.add(item as T)
                added = true
            }
        }
        // A new pair is appended only when no pair matched, so this method creates at most one
        // pair per name.
        if (!added) {
            categories.add(Pair(category, ListFactory.newArrayList<T>(item as T)))
        }
    }
}

package medialoader

import android.content.Context
import android.net.Uri

/**
 * Reads one kind of local media from the MediaStore: each row comes as a map from column name to
 * value, and [updater] turns it into an item (null skips the row).
 */
abstract class MediaLoader<T>(val context: Context, val contentUri: Uri) {
    var updater: ((Map<String, Any?>) -> T?)? = null

    interface Callback<T> {
        fun onLoaded(result: ArrayList<T>)
    }

    /** The rows of the given columns (name to value type: String, Long, Int), newest first. */
    fun query(projection: Map<String, Class<*>>, selection: String?): ArrayList<T> {
        val items = ArrayList<T>()
        val mapper = updater ?: return items
        val columns = projection.keys.toTypedArray()
        val cursor = context.contentResolver.query(contentUri, columns, selection, null, "date_added DESC") ?: return items
        cursor.use {
            while (it.moveToNext()) {
                val row = HashMap<String, Any?>()
                for ((name, type) in projection) {
                    val index = it.getColumnIndex(name)
                    row[name] = when {
                        index < 0 || it.isNull(index) -> null
                        type == String::class.java -> it.getString(index)
                        type == java.lang.Long.TYPE -> it.getLong(index)
                        else -> it.getInt(index)
                    }
                }
                mapper(row)?.let { item -> items.add(item) }
            }
        }
        return items
    }
}

// Stand-in for an outside SDK's JSON value reader (obfuscated t5.a_2; not served): reads one JSON value from an android.util.JsonReader into maps, lists, strings, numbers, booleans or null.
package t5

import android.util.JsonReader
import android.util.JsonToken

class a_2 {
    interface a_3 {
        fun d(reader: JsonReader): Any?
    }

    companion object {
        @JvmStatic
        fun a(reader: JsonReader): Any? = when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedHashMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) map[reader.nextName()] = a(reader)
                reader.endObject()
                map
            }
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) list.add(a(reader))
                reader.endArray()
                list
            }
            JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> { reader.nextNull(); null }
            else -> reader.nextString()
        }
    }
}

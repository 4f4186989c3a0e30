// Stand-in for Firebase Crashlytics' user metadata internals (not served), as MultiTaskRunnable 3 names them; writes of maps and lists do nothing.
package metadata

import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicMarkableReference
import org.json.JSONObject

class MetadataController(val metaStore: MetadataStore) {
    val userId: AtomicMarkableReference<String?> = AtomicMarkableReference(null, false)
}

class MetadataStore(val fileStore: FileStore) {
    fun writeMapData(map: Map<*, *>, sessionId: String, isInternal: Boolean) {}

    fun writeListData(sessionId: String, list: List<*>) {}

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8
    }
}

class FileStore(private val root: File) {
    fun getSessionFile(sessionId: String, name: String): File = File(File(root, sessionId), name)
}

class UserMetadataJson : JSONObject()

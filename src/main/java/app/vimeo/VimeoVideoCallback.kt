/*
 * Turns a Vimeo player configuration response into video entries for the listener that started the
 * request. On success the JSON body is parsed into a quality-to-URL map and a map of thumbnail
 * URLs. Then one mp4 HistoryEntry is built per quality and passed to the listener. Network
 * failures and non-success status codes both end in task.onError.
 */
package app.vimeo

import browse.HistoryEntry
import app.video.detect.VideoFormats
import history.HistoryType
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class VimeoVideoCallback(val task: VimeoListener) : Callback {

    /**
     * Called by OkHttp when the request fails before any response arrives, such as on a connection
     * error.
     */
    override fun onFailure(call: Call, e: IOException) {
        task.onError()
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // OkHttp's string() reads the entire body into memory and closes it.
            val bodyString = response.body!!.string()

            val options = HashMap<String, String>()
            val icons = HashMap<String,String>()

            var title: String? = null
            var duration: Long = 0

            val json: JSONObject
            try {
                json = JSONObject(bodyString)

                val video = json.getJSONObject("video")
                duration = video.getLong("duration")
                title = video.getString("title")

                val vimeoOwner = video.getJSONObject("owner")
                val accountType = vimeoOwner.optString("account_type")
                val vimeoOwnerName = vimeoOwner.optString("name")
                val vimeoOwnerImageUrl = vimeoOwner.optString("img")
                val vimeoOwnerImageUrl2x = vimeoOwner.optString("img_2x")
                val vimeoOwnerUrl = vimeoOwner.optString("url")
                val vimeoOwnerId = vimeoOwner.optLong("id")

                val thumbs = video.getJSONObject("thumbs")
                // Every thumbnail entry is kept under its own key, so the sort below can choose
                // among them.
                for (key in thumbs.keys()) {
                    icons[key] = thumbs.getString(key)
                }

                val request = json.getJSONObject("request")

                val files = request.getJSONObject("files")

                val progressive = files.getJSONArray("progressive")
                for (index in 0 until progressive.length()) {
                    val item = progressive.getJSONObject(index)
                    val videoUrl = item.getString("url")
                    val quality = item.getString("quality")
                    // Entries are keyed by quality, so a later entry with the same quality
                    // replaces an earlier one's URL.
                    options[quality] = videoUrl
                }

            } catch (e: JSONException) {
                // Parsing stops at the first error but keeps whatever was already collected. An
                // error before the progressive loop leaves options empty, so an empty list is
                // reported.
                e.printStackTrace()
            }


            val videos = ArrayList<HistoryEntry>()
            // Thumbnail is the value of the first icon entry after sorting
            val thumbnail = if (icons.isEmpty()) "" else {
                val sortedIcons = icons.toList().toMutableList()
                sortedIcons.sortWith(KeyComparator())
                sortedIcons[0].second.toString()
            }


            for ( option in options ) {
                // The id comes from the URL's hash, so the same URL always gives the same id.
                val id = option.value.hashCode().toLong()
                val mimeType = VideoFormats.mimeTypeFor("mp4")
                val videoUrl = option.value
                val quality = option.key
                val page = task.pageUrl
                // The parsed duration is multiplied by 1000 before it is stored, and every entry
                // is labelled mp4.
                videos.add(HistoryEntry(id, title!!, mimeType, 0, videoUrl, page,duration * 1000, 0, 0, quality, thumbnail, "mp4", false, false))
            }


            // This is reported as a success even when the list is empty.
            task.outer.listener.onResult(true, videos, HistoryType.Vimeo)

        } else {
            val exception = when (response.code) {
                403 -> IOException("Video has restricted playback")
                404 -> IOException("Video could not be found")
                else -> IOException("An unknown error occurred")
            }
            // The body is never read on this path, so the response is closed here.
            response.close()
            task.onError()
        }
    }


}

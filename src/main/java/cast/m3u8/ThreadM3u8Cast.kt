/*
 * A single-run counterpart of LooperM3u8Cast. start prepares the same per-session folder and
 * castUrl, then starts a new plain thread with MultiKindRunnable(this, 1), and no state here
 * tracks that thread. openHttpConnection and writePlaylist do the same work as the looper's
 * versions, except that writes take no per-path lock and a root-relative segment is resolved with
 * string splits instead of java.net.URL. stop is empty, so nothing here ends a run once it has
 * started.
 */
package cast.m3u8

import android.content.Context
import app.connect.PlayRequest
import looper.UrlLooper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class ThreadM3u8Cast(val context: Context, val url: String, val urlProcess: (String, String, Boolean) -> String) : UrlLooper(context, url) {
    val sessionId = System.currentTimeMillis().toString()
    var callback: PlayRequest? = null
    var castUrl = ""
    val playlistPath = context.externalCacheDir?.absolutePath + "/" + sessionId + "/index.m3u8"

    override fun start(callback: PlayRequest?) {
        this.callback = callback
        val sessionDir = File(context.externalCacheDir?.absolutePath + "/" + sessionId)
        if (sessionDir.exists()) {
            sessionDir.delete()
        }
        sessionDir.mkdir()
        castUrl = urlProcess.invoke(playlistPath, "m3u8", false)
        // Each call to start launches another thread, and no reference to it is kept.
        Thread(androidx.activity.MultiKindRunnable(this, 1)).start()
    }

    override fun stop() {
    }

    fun openHttpConnection(url: String): HttpURLConnection? {
        var conn: HttpURLConnection? = null
        return try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = 60000
            conn.readTimeout = 60000
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.connect()
            conn
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure, including a malformed URL, the stack trace is printed and the caller
            // receives null.
            null
        }
    }

    fun writePlaylist(inputStream: InputStream, srcUrl: String) {
        var bufferedReader: BufferedReader? = null
        var bufferedWriter: BufferedWriter? = null
        try {
            val playlistFile = File(playlistPath)
            if (!playlistFile.exists()) {
                playlistFile.createNewFile()
            }
            bufferedWriter = BufferedWriter(FileWriter(playlistFile))
            bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val firstLine = bufferedReader.readLine()
            // Without an #EXTM3U first line this branch is empty, leaving the file truncated to
            // nothing by the FileWriter above.
            if (firstLine == null || !firstLine.startsWith("#EXTM3U")) {
            } else {
                bufferedWriter.write("$firstLine\r\n")
                while (true) {
                    val line = bufferedReader.readLine()
                    if (line == null) break

                    if (line.startsWith("#")) {
                        bufferedWriter.write("$line\r\n")
                        continue
                    }
                    if (line.isEmpty()) continue

                    var segmentUrl = line
                    if (!segmentUrl.startsWith("https://") && !segmentUrl.startsWith("http://")) {
                        segmentUrl = if (segmentUrl.startsWith("/")) {
                            srcUrl.substringBefore("://") + "://" + srcUrl.substringAfter("://").substringBefore("/") + segmentUrl
                        } else {
                            srcUrl.substringBeforeLast("/") + "/" + segmentUrl
                        }
                    }
                    // Absolute and resolved segment URLs both go through urlProcess with "ts" and
                    // true, one per line with CRLF endings.
                    bufferedWriter.write("${urlProcess.invoke(segmentUrl, "ts", true)}\r\n")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                bufferedReader?.close()
                bufferedWriter?.close()
            } catch (_: Exception) {
            }
        }
    }
}

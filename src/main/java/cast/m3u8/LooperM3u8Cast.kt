/*
 * Mirrors a remote live HLS playlist into a local file and keeps it current. start makes a
 * per-session folder in the external cache, gets castUrl from urlProcess for the local playlist
 * path, and posts BackgroundTask kind 0 to a private HandlerThread. Each pass downloads the remote
 * playlist through openHttpConnection, writes it with writePlaylist, then reposts itself a second
 * later. That task reads running, finished, callback and castUrl on the handler thread. stop ends
 * the loop by clearing running and quitting the looper. start must run before any pass, since it
 * sets the callback and creates the folder the writer needs.
 */
package cast.m3u8

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.connect.PlayRequest
import looper.UrlLooper
import locks.FileLocks
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class LooperM3u8Cast(context: Context, url: String, urlProcess: (String, String, Boolean) -> String) : UrlLooper(context, url) {
    var running = false
    var callback: PlayRequest? = null
    val handler: Handler
    val context: Context
    val urlProcess: (String, String, Boolean) -> String
    val url: String
    val sessionId: String
    var castUrl: String
    val playlistPath: String
    var finished = false

    init {
        this.context = context
        this.url = url
        this.urlProcess = urlProcess
        // The session folder and playlist path are keyed by the creation time in milliseconds.
        sessionId = System.currentTimeMillis().toString()
        castUrl = ""
        playlistPath = context.getExternalCacheDir()?.getAbsolutePath() + "/" + sessionId + "/index.m3u8"
        val thread = HandlerThread("M3U8LiveLooperRemoteTs")
        thread.start()
        // Passes run on this thread's looper, so network and file work stay off the caller's
        // thread.
        handler = Handler(thread.getLooper())
    }

    override fun start(callback: PlayRequest?) {
        running = true
        this.callback = callback

        val sessionDir = File(context.getExternalCacheDir()?.getAbsolutePath() + "/" + sessionId)
        if (sessionDir.exists()) {
            sessionDir.delete()
        }
        sessionDir.mkdir()

        // The local playlist path goes through urlProcess with "m3u8" and false; segment lines
        // later use "ts" and true.
        castUrl = urlProcess.invoke(playlistPath, "m3u8", false)
        if (running) {
            handler.postDelayed(BackgroundTask(this, 0), 1000)
        }
    }

    override fun stop() {
        running = false
        // The pass in progress ends, then the thread quits.
        handler.looper.quitSafely()
    }

    fun openHttpConnection(url: String): HttpURLConnection? {
        var conn: HttpURLConnection? = null
        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.setRequestMethod("GET")
            // Connect and read each wait up to 60000 ms. Any exception returns null, which
            // downloadPlaylist treats as no data.
            conn.setConnectTimeout(60000)
            conn.setReadTimeout(60000)
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.connect()
        } catch (e: Exception) {
            e.printStackTrace()
            conn = null
        }
        return conn
    }

    // Writes to the same playlist file are serialized through a shared per-path lock.
    fun writePlaylist(input: InputStream, url: String) {
        val key = playlistPath
        var lock: Any?
        synchronized(FileLocks.mapLock) {
            // mapLock guards only the lookup. The per-path object is created on first use and is
            // not removed here, so writers to the same path that use FileLocks wait for each
            // other.
            lock = FileLocks.lockMap.getOrPut(key) { Any() }
        }
        synchronized(lock!!) {
            rewritePlaylist(input, url)
        }
    }

    // Copies the playlist, making relative segment paths absolute and passing them through urlProcess.
    private fun rewritePlaylist(input: InputStream, url: String) {
        var reader: BufferedReader? = null
        var writer: BufferedWriter? = null
        try {
            val playlistFile = File(playlistPath)
            if (!playlistFile.exists()) {
                playlistFile.createNewFile()
            }
            // FileWriter truncates the file first, so if the body lacks an #EXTM3U first line the
            // playlist ends up empty.
            writer = BufferedWriter(FileWriter(playlistFile))
            reader = BufferedReader(InputStreamReader(input))
            val line = reader.readLine()
            if (line != null && line.startsWith("#EXTM3U")) {
                writer.write(line + "\r\n")
                var currentLine: String?
                while (reader.readLine().also { currentLine = it } != null) {
                    // Tag lines, including any URIs inside them, are copied as they are; blank
                    // lines are dropped.
                    if (currentLine!!.startsWith("#")) {
                        writer.write(currentLine + "\r\n")
                    } else {
                        if (currentLine!!.isEmpty()) continue
                        if (!currentLine!!.startsWith("https://") && !currentLine!!.startsWith("http://")) {
                            if (currentLine!!.startsWith("/")) {
                                currentLine = URL(url).let { it.protocol + "://" + it.authority } + currentLine
                            } else {
                                currentLine = url.substringBeforeLast("/") + "/" + currentLine
                            }
                        }
                        writer.write(urlProcess.invoke(currentLine!!, "ts", true) + "\r\n")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
                writer?.close()
            } catch (e: Exception) {}
        }
    }
}

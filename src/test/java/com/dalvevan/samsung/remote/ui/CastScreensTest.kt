package com.dalvevan.samsung.remote.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.cast2.CastPlayer
import app.cast2.PlaybackEvent
import app.cast2.PlaySession
import app.connect.ConnectSdkSession
import app.core.RateManager
import app.window.AdAppRegistry
import app.connect.CastManager
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.Screenshots
import com.dalvevan.samsung.remote.cast.CastService
import device.control.DeviceManager
import device3.DeviceInfo
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import tvstandin.SamsungTvStandIn
import tvstandin.connectApp
import tvstandin.disconnectApp
import tvstandin.onWifi
import tvstandin.pass
import tvstandin.waitFor
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/** The phone's media store as the app queries it: the rows the test puts in [rows], images or videos by the URI. */
class TestMediaStore : ContentProvider() {
    companion object { val rows = ArrayList<Map<String, Any?>>() }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf("_id")
        val kind = if (uri.pathSegments.contains("video")) "video/" else "image/"
        return MatrixCursor(columns).apply {
            rows.filter { (it["mime_type"] as String).startsWith(kind) }.forEach { row -> addRow(columns.map { row[it] }) }
        }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/**
 * The Cast tab's three jobs as a user does them, with the TV stand-in connected: a phone photo, a phone video
 * (and its controls) and a video found on a web page reach the TV, and the TV can fetch the media URL it gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastScreensTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)
    private val app get() = ApplicationProvider.getApplicationContext<SamsungApplication>()
    private var device: DeviceInfo? = null

    @Before
    fun start() {
        ShadowChoreographer.setPaused(true)
        TestMediaStore.rows.clear()
        // the players' paywall count starts afresh, as in a new process
        AdAppRegistry.pendingCount = 0
        onWifi()
    }

    @After
    fun stop() = disconnectApp(device, tv)

    /** The app is open on the Cast tab and the TV is connected. */
    private fun castTabWithTv(): CastFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabBottom.tabList[3].performClick()
        pass(500)
        // what the app opens at its start (the paywall for unpaid users): the user closes it
        while (shadowOf(main).nextStartedActivity != null) continue
        device = connectApp(tv)
        return main.fragments[3] as CastFragment
    }

    /** The next screen started (the permission prompts that Robolectric lists among them are skipped). */
    private fun started(a: Activity): Intent = waitFor("a started screen") { pass(); shadowOf(a).nextStartedActivity?.takeIf { it.component != null } }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { pass(1000) }
    }

    private fun bytesAt(url: String): ByteArray = (URL(url).openConnection() as HttpURLConnection).inputStream.use { it.readBytes() }

    /** What a TV that seeks to byte [from] gets: the status and the bytes. */
    private fun partAt(url: String, from: Int) = (URL(url).openConnection() as HttpURLConnection)
        .run { setRequestProperty("Range", "bytes=$from-"); responseCode to inputStream.use { it.readBytes() } }

    /** The user grants what [a] has just asked for; returns the permissions asked. */
    private fun grantAsked(a: Activity): List<String> {
        pass()
        val asked = shadowOf(a).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return asked.requestedPermissions.toList()
    }

    /** Tab entry → the permission the entry asks for, granted → the picker → a tap on the first item → the notification permission, granted. */
    private fun pickFromPhone(cast: CastFragment, entry: View, screenshot: String): Intent {
        val main = cast.requireActivity()
        entry.performClick()
        grantAsked(main)
        val browse = open(started(main), MediaBrowseActivity::class.java)
        val grid = waitFor("the phone's media in the picker") {
            pass()
            browse.fragmentsByCategory.values.firstOrNull { it.isResumed }?.binding?.rvGrid?.takeIf { it.childCount > 0 }
        }
        Screenshots.save(browse, screenshot)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // the cast notification's permission is asked before the cast, as the web browser asks it
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), grantAsked(browse))
        return started(browse)
    }

    @Test
    fun aPhotoPickerOpensWithOnlySelectedPhotosGranted() {
        TestMediaStore.rows += mapOf("_data" to phoneFile("photo.png") { it.writeBytes(ByteArray(10)) }.path, "_id" to 1L, "_display_name" to "photo.png", "bucket_display_name" to "Camera", "mime_type" to "image/png", "_size" to 10, "date_added" to 100L, "width" to 4, "height" to 3, "orientation" to 0)
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
        val cast = castTabWithTv()
        cast.binding!!.castPhotoContent.performClick()
        pass()
        // the user allows only the photos that they select (Android 14)
        val asked = shadowOf(cast.requireActivity()).lastRequestedPermission
        val partial = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        shadowOf(app).grantPermissions(partial)
        cast.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { i -> if (asked.requestedPermissions[i] == partial) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        val browse = open(started(cast.requireActivity()), MediaBrowseActivity::class.java)
        waitFor("the selected photo in the picker") { pass(); browse.fragmentsByCategory.values.firstOrNull { it.isResumed }?.binding?.rvGrid?.takeIf { it.childCount > 0 } }
        assertEquals(View.GONE, browse.binding.mediaNoPermission.visibility)
    }

    private fun phoneFile(name: String, write: (File) -> Unit): File =
        File(app.cacheDir, name).also(write)

    @Test
    fun aPhonePhotoIsCastToTheTv() {
        val photo = phoneFile("photo.png") { f -> f.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        for (id in 1L..5L) TestMediaStore.rows += mapOf("_data" to photo.path, "_id" to id, "_display_name" to "photo$id.png", "bucket_display_name" to "Camera", "mime_type" to "image/png", "_size" to photo.length().toInt(), "date_added" to 100 + id, "width" to 4, "height" to 3, "orientation" to 0)
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
        val cast = castTabWithTv()

        val player = open(pickFromPhone(cast, cast.binding!!.castPhotoContent, "media_picker_photos"), CastImageActivity::class.java)
        val media = waitFor("MEDIA on the TV") { pass(); tv.received.firstOrNull { it.startsWith("MEDIA") } }.removePrefix("MEDIA ")
        Screenshots.save(player, "photo_player")
        assertArrayEquals(photo.readBytes(), bytesAt(media))
        // the cast started: its notification shows (its permission granted)
        assertEquals(CastService::class.java.name, waitFor("the cast notification") { pass(); shadowOf(app).nextStartedService }.component?.className)
        // swipes cast the next photos; the screen hears each start: the rate prompt is counted, then on the fourth swipe the paywall
        for (page in 1..4) {
            player.binding.vpImages.currentItem = page
            waitFor("photo ${page + 1} on the TV") { pass(); tv.received.filter { it.startsWith("MEDIA") }.takeIf { it.size > page } }
            pass(500)
            if (page == 1) assertTrue(RateManager.spUtils.prefs.getBoolean("custom_rate_showed", false))
        }
        assertEquals("Cast_Photo", started(player).getStringExtra("OPEN_VIP_SOURCE"))
    }

    @Test
    fun aPhoneVideoIsCastAndItsControlsReachTheTv() {
        val video = phoneFile("clip.mp4") { it.writeBytes(ByteArray(2000) { i -> i.toByte() }) }
        TestMediaStore.rows += mapOf("_data" to video.path, "_id" to 2L, "_display_name" to "clip.mp4", "album" to "Camera", "duration" to 60000L, "mime_type" to "video/mp4", "_size" to 2000, "date_added" to 100, "width" to 640, "height" to 360)
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
        val cast = castTabWithTv()

        val player = open(pickFromPhone(cast, cast.binding!!.castVideoContent, "media_picker_videos"), CastVideoActivity::class.java)
        val media = waitFor("MEDIA on the TV") { pass(); tv.received.firstOrNull { it.startsWith("MEDIA") } }.removePrefix("MEDIA ")
        assertArrayEquals(video.readBytes(), bytesAt(media))
        // a TV that seeks asks the media server for the file from a byte on
        val (status, part) = partAt(media, 10)
        assertEquals(HttpURLConnection.HTTP_PARTIAL, status)
        assertArrayEquals(video.readBytes().copyOfRange(10, video.length().toInt()), part)
        waitFor("PLAY on the TV") { pass(); tv.received.firstOrNull { it == "PLAY" } }
        waitFor("the video playing") { pass(); CastManager.getPlayer().currentSession?.takeIf { it.state == PlaySession.PlaybackState.PLAYING } }
        Screenshots.save(player, "video_player")
        Screenshots.save(cast.requireActivity(), "mini_player")
        // volume down leaves the video playing (no pause is reported): the next play/pause pauses it
        val events = CopyOnWriteArrayList<PlaybackEvent.CastEventType>()
        val listener = CastPlayer.PlayerListener<ConnectSdkSession> { events += it.type }
        CastManager.getPlayer().addListener(listener)
        player.binding.mediaControlVolDown.performClick()
        waitFor("VOLUME on the TV") { pass(); tv.received.firstOrNull { it.startsWith("VOLUME") } }
        Thread.sleep(300)
        pass(500)
        CastManager.getPlayer().removeListener(listener)
        assertFalse(PlaybackEvent.CastEventType.PLAY_PAUSED in events)
        player.binding.mediaControlPlayPause.performClick()
        waitFor("PAUSE on the TV") { pass(); tv.received.firstOrNull { it == "PAUSE" } }
        player.binding.mediaControlForward10s.performClick()
        waitFor("SEEK on the TV") { pass(); tv.received.firstOrNull { it.startsWith("SEEK") } }
        // a tap in the middle of the seek bar (which has a margin on the screen) seeks to the middle of the 60 s clip
        val bar = player.binding.mediaControlSeekBar
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            player.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + bar.width / 2f, at[1] + bar.height / 2f, 0))
        assertEquals("SEEK 0:00:30", waitFor("the second SEEK on the TV") { pass(); tv.received.filter { it.startsWith("SEEK") }.getOrNull(1) })
        player.binding.mediaControlVolUp.performClick()
        waitFor("VOLUME on the TV") { pass(); tv.received.filter { it.startsWith("VOLUME") }.takeIf { it.size == 2 } }
        // an unpaid user who picks a video from the player's list gets the paywall (the VIP gate of this screen)
        waitFor("the player's list") { pass(); player.binding.rvVideos.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val paywall = started(player)
        assertEquals(VipActivity::class.java.name, paywall.component?.className)
        assertEquals("Cast_Video", paywall.getStringExtra("OPEN_VIP_SOURCE"))
    }

    @Test
    fun aVideoOnAWebPageIsFoundAndCastToTheTv() {
        // the page's video is over 1 MB: the found files from 1 byte to 1 MB are left out (WebsiteResultCallback)
        val clip = ByteArray(1_100_000) { (it * 7).toByte() }
        // the browser loads pages over https (CustomWebView2), so the site has a certificate that this phone trusts
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        val site = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response =
                // the site sends the part that a byte range asks for
                if (session.uri == "/clip.mp4") (session.headers["range"]?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0).let { from ->
                    newFixedLengthResponse(if (from > 0) Response.Status.PARTIAL_CONTENT else Response.Status.OK, "video/mp4", clip.inputStream(from, clip.size - from), (clip.size - from).toLong())
                        .apply { if (from > 0) addHeader("Content-Range", "bytes $from-${clip.size - 1}/${clip.size}") }
                }
                else newFixedLengthResponse(Response.Status.OK, "text/html", "<html><body><video src=\"/clip.mp4\" controls></video></body></html>")
        }.apply {
            makeSecure(HandshakeCertificates.Builder().heldCertificate(cert).build().sslContext().serverSocketFactory, null)
            start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        }
        val trust = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).build().sslSocketFactory())
        try {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val cast = castTabWithTv()
            cast.binding!!.castWebContent.performClick()
            val browser = open(started(cast.requireActivity()), WebBrowseActivity::class.java)
            Screenshots.save(browser, "web_browser")

            val page = "https://127.0.0.1:${site.listeningPort}/"
            browser.binding.webInputUrl.setText(page)
            browser.binding.webInputUrl.onEditorAction(EditorInfo.IME_ACTION_DONE)
            val web = browser.binding.webWebView
            assertEquals(page, shadowOf(web).lastLoadedUrl)
            // Robolectric's WebView has no engine: the test reports what a WebView reports for this page,
            // the visit and the request for its <video> source
            val html = String(bytesAt(page))
            val src = Regex("<video src=\"([^\"]+)\"").find(html)!!.groupValues[1]
            val client = shadowOf(web).webViewClient
            client.doUpdateVisitedHistory(web, page, false)
            @Suppress("DEPRECATION")
            client.shouldInterceptRequest(web, URL(URL(page), src).toString())

            val found = waitFor("the found video offered for casting") { pass(); browser.binding.webQuickCastContent.takeIf { it.visibility == View.VISIBLE } }
            // the card slides in, a frame at a time as the clock moves
            repeat(15) { pass(20) }
            Screenshots.save(browser, "web_browser_video_found")
            browser.binding.ivWebPlayLink.performClick()
            pass(500)
            val sources = browser.supportFragmentManager.findFragmentByTag("WebSourceSelectorDialog") as DialogFragment
            Screenshots.save(sources.requireDialog().window!!.decorView, "web_sources")
            sources.dismiss()
            found.performClick()

            val player = started(browser)
            val webPlayer = open(player, CastWebMediaActivity::class.java)
            val media = waitFor("MEDIA on the TV") { pass(); tv.received.firstOrNull { it.startsWith("MEDIA") } }.removePrefix("MEDIA ")
            Screenshots.save(webPlayer, "web_player")
            assertArrayEquals(clip, bytesAt(media))
            // a TV that seeks gets the asked part of the site's video
            val (status, part) = partAt(media, 10)
            assertEquals(HttpURLConnection.HTTP_PARTIAL, status)
            assertArrayEquals(clip.copyOfRange(10, clip.size), part)
            // while the page's video plays, play/pause is shown and pauses it on the TV
            waitFor("the web video playing") { pass(); CastManager.getPlayer().currentSession?.takeIf { it.state == PlaySession.PlaybackState.PLAYING } }
            pass(500)
            // the screen heard the start: the rate prompt is counted
            assertTrue(RateManager.spUtils.prefs.getBoolean("custom_rate_showed", false))
            webPlayer.binding.webControlPlayPause.apply { assertEquals(View.VISIBLE, visibility) }.performClick()
            waitFor("PAUSE on the TV") { pass(); tv.received.firstOrNull { it == "PAUSE" } }
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trust)
            site.stop()
        }
    }
}

package com.dalvevan.samsung.remote.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui3.AddShortcutDialog
import app.ui3.RemoveShortcutDialog
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import device.control.DeviceManager
import device3.DeviceInfo
import fi.iki.elonen.NanoHTTPD
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import tvstandin.SamsungTvStandIn
import tvstandin.connectApp
import tvstandin.disconnectApp
import tvstandin.onWifi
import tvstandin.pass
import tvstandin.waitFor
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection

/**
 * The web browser's own jobs: the user's website shortcuts (added, opened, kept for the next browser screen,
 * removed), and a Vimeo page whose video is found through its player config and cast to the TV stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class WebBrowserTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)
    private var device: DeviceInfo? = null

    @Before
    fun start() {
        ShadowChoreographer.setPaused(true)
        onWifi()
    }

    @After
    fun stop() = disconnectApp(device, tv)

    private fun browser(): WebBrowseActivity = Robolectric.buildActivity(WebBrowseActivity::class.java).setup().get().also { pass(500) }

    /** The next screen started (the permission prompts that Robolectric lists among them are skipped). */
    private fun started(a: Activity): Intent = waitFor("a started screen") { pass(); shadowOf(a).nextStartedActivity?.takeIf { it.component != null } }

    private fun tile(browser: WebBrowseActivity, i: Int): View = browser.binding.rvWebShortcut.findViewHolderForAdapterPosition(i)!!.itemView

    /** The shortcut grid's tiles by the names the user sees. */
    private fun tiles(browser: WebBrowseActivity): List<String> {
        pass()
        return (0 until browser.shortcutAdapter.itemCount).map { tile(browser, it).findViewById<TextView>(R.id.tv_shortcut_name).text.toString() }
    }

    private inline fun <reified T> dialog(browser: WebBrowseActivity, tag: String): T =
        waitFor(tag) { pass(); browser.supportFragmentManager.findFragmentByTag(tag) as T? }

    @Test
    fun ownShortcutsAreAddedOpenedKeptAndRemoved() {
        val browser = browser()
        // the code names no default site: the grid holds the "+" tile alone
        assertEquals(listOf("+"), tiles(browser))
        tile(browser, 0).performClick()
        val add = dialog<AddShortcutDialog>(browser, "AddShortcutDialog")
        val site = "https://127.0.0.1/news"
        add.binding!!.etWebInputUrl.setText(site)
        add.binding!!.webAddShortcutSave.performClick()
        pass()
        // without a name nothing is saved, and the name field is flagged
        assertTrue(add.isAdded && add.binding!!.etWebInputName.isSelected)
        assertEquals(listOf("+"), tiles(browser))
        add.binding!!.etWebInputName.setText("News")
        add.binding!!.webAddShortcutSave.performClick()
        assertEquals(listOf("News", "+"), tiles(browser))
        tile(browser, 0).performClick()
        assertEquals(site, shadowOf(browser.binding.webWebView).lastLoadedUrl)

        // a new browser screen lists it; a long press shows the tiles' delete icons, and one asks before it removes
        val again = browser()
        assertEquals(listOf("News", "+"), tiles(again))
        tile(again, 0).performLongClick()
        pass()
        tile(again, 0).findViewById<View>(R.id.iv_shortcut_trash).performClick()
        dialog<RemoveShortcutDialog>(again, "WebRemindDeleteShortcutDialog").binding!!.dialogBtnOk.performClick()
        assertEquals(listOf("+"), tiles(again))
        assertEquals(listOf("+"), tiles(browser()))
    }

    @Test
    fun aVimeoPagesVideoIsFoundAndCastToTheTv() {
        val clip = ByteArray(2000) { (it * 7).toByte() }
        // Vimeo on this machine, over https as the browser loads pages: a video's page, its player config and its file
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        val vimeo = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response {
                val base = "https://127.0.0.1:$listeningPort"
                return when (session.uri) {
                    "/76979871" -> newFixedLengthResponse(Response.Status.OK, "text/html", "<html><body><div class=\"player\"></div></body></html>")
                    "/video/76979871/config" -> newFixedLengthResponse(Response.Status.OK, "application/json",
                        """{"video":{"title":"Clip","duration":90,"owner":{"name":"Owner"},"thumbs":{"640":"$base/640.jpg"}},
                           "request":{"files":{"progressive":[{"quality":"360p","url":"$base/clip.mp4"}]}}}""")
                    "/clip.mp4" -> newFixedLengthResponse(Response.Status.OK, "video/mp4", clip.inputStream(), clip.size.toLong())
                    else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
                }
            }
        }.apply {
            makeSecure(HandshakeCertificates.Builder().heldCertificate(cert).build().sslContext().serverSocketFactory, null)
            start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        }
        System.setProperty("vimeo.address", "127.0.0.1:${vimeo.listeningPort}")
        // this phone trusts the site: the app's HTTP clients (the player config, the media server's fetch) and the test's
        val store = File.createTempFile("trust", ".jks").apply {
            outputStream().use { out -> KeyStore.getInstance("JKS").apply { load(null, null); setCertificateEntry("vimeo", cert.certificate) }.store(out, CharArray(0)) }
        }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStoreType", "JKS")
        val trust = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).build().sslSocketFactory())
        try {
            shadowOf(ApplicationProvider.getApplicationContext<SamsungApplication>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // the user opens the browser from the Cast tab with the TV connected
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.binding.tabBottom.tabList[3].performClick()
            pass(500)
            while (shadowOf(main).nextStartedActivity != null) continue
            device = connectApp(tv)
            (main.fragments[3] as CastFragment).binding!!.castWebContent.performClick()
            val browser = Robolectric.buildActivity(WebBrowseActivity::class.java, started(main)).setup().get()
            val page = "https://127.0.0.1:${vimeo.listeningPort}/76979871"
            browser.binding.webInputUrl.setText(page)
            browser.binding.webInputUrl.onEditorAction(EditorInfo.IME_ACTION_DONE)
            val web = browser.binding.webWebView
            assertEquals(page, shadowOf(web).lastLoadedUrl)
            // Robolectric's WebView has no engine: the test loads the page and reports its visit, as a WebView does
            (URL(page).openConnection() as HttpURLConnection).inputStream.use { it.readBytes() }
            shadowOf(web).webViewClient.doUpdateVisitedHistory(web, page, false)

            val card = waitFor("the Vimeo video offered for casting") { pass(); browser.binding.webQuickCastContent.takeIf { it.visibility == View.VISIBLE } }
            assertEquals("Clip", browser.binding.webQuickCastHint.text.toString())
            card.performClick()
            val player = started(browser)
            assertEquals(CastWebMediaActivity::class.java.name, player.component?.className)
            Robolectric.buildActivity(CastWebMediaActivity::class.java, player).setup()
            val media = waitFor("MEDIA on the TV") { pass(); tv.received.firstOrNull { it.startsWith("MEDIA") } }.removePrefix("MEDIA ")
            assertArrayEquals(clip, (URL(media).openConnection() as HttpURLConnection).inputStream.use { it.readBytes() })
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trust)
            System.clearProperty("javax.net.ssl.trustStore")
            System.clearProperty("javax.net.ssl.trustStoreType")
            vimeo.stop()
        }
    }
}

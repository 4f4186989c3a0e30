/*
 * Exercises ConfigManager after SamsungApplication has started it. Reads fall back to defaults
 * from the app's XML. Values written into the active Remote Config container override those
 * defaults only when they parse as the requested type. Fetches fail because no backend answers.
 * setFetched writes straight into RemoteConfigHolder's active config, and the @After resets it to
 * an empty object so each test sees defaults again. Fetch results are delivered on the main
 * looper, so the fetch test idles it before asserting.
 */
package remote.market.config

import android.os.Looper
import com.dalvevan.samsung.remote.SamsungApplication
import com.google.firebase.remoteconfig.internal.ConfigContainer
import configholder.RemoteConfigHolder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The remote config as the app starts it: XML defaults through ConfigManagerGP, a fetch with no backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class ConfigManagerTest {
    /**
     * Fills a ConfigContainer builder with the JSON and puts the built container into the holder's
     * active config, so reads treat the values as fetched without any network call.
     */
    private fun setFetched(json: String) {
        val builder = ConfigContainer.c()
        builder.a = JSONObject(json)
        RemoteConfigHolder.instance().h.activeConfig.put(builder.a())
    }

    @After
    fun clearFetched() = setFetched("{}")

    @Test
    fun defaultsFromXmlAfterStart() {
        assertTrue(ConfigManager.getBoolean("samsung_remote_open_app_pro"))
        assertFalse(ConfigManager.getBoolean("reward_clickable_area"))
        assertEquals(15L, ConfigManager.getLong("samsung_remote_key_interstitial_ad_threshold"))
        assertEquals("[\"ONE\"]", ConfigManager.getString("samsung_remote_rate_plan"))
        assertEquals("10", ConfigManager.getAll()["samsung_add_web_video_website"])
        // unknown keys
        assertFalse(ConfigManager.getBoolean("no_such_key"))
        assertEquals(0L, ConfigManager.getLong("no_such_key"))
        assertEquals("", ConfigManager.getString("no_such_key"))
    }

    @Test
    fun fetchedValuesWinOnlyWhenTheyReadAsTheirType() {
        setFetched("""{"samsung_remote_open_app_pro":"no","reward_clickable_area":"maybe",
            "sam_remote_app_open_duration":3.9,"samsung_add_web_video_website":"many","reward_guide_ui_switch":"gi\u0000ft"}""")
        // "no" reads as false, so the fetched value beats the XML default of true seen in the
        // first test.
        assertFalse(ConfigManager.getBoolean("samsung_remote_open_app_pro"))
        assertFalse(ConfigManager.getBoolean("reward_clickable_area")) // "maybe": the default (false)
        // 3.9 is read as a Long by dropping the fraction, giving 3 rather than 4.
        assertEquals(3L, ConfigManager.getLong("sam_remote_app_open_duration"))
        assertEquals(10L, ConfigManager.getLong("samsung_add_web_video_website")) // not a number: the default
        assertEquals("gift", ConfigManager.getString("reward_guide_ui_switch")) // control characters removed
    }

    @Test
    fun fetchWithoutBackendFailsAndEachListenerHearsItOnce() {
        shadowOf(Looper.getMainLooper()).idle() // the fetch started by the app's start
        val results = mutableListOf<Boolean>()
        val listener = object : OnFetchResultListener {
            override fun onFetchResult(result: Boolean) { results += result }
        }
        ConfigManager.registerOnFetchResultListener(listener)
        // The same listener is registered twice, yet one refresh yields one result, so duplicates
        // count once.
        ConfigManager.registerOnFetchResultListener(listener)
        ConfigManager.refreshConfig()
        shadowOf(Looper.getMainLooper()).idle()
        ConfigManager.unregisterOnFetchResultListener(listener)
        // After unregistering, this second failing fetch must add nothing, leaving results at a
        // single false.
        ConfigManager.refreshConfig()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), results)
        assertFalse(ConfigManager.isConfigUpdateSuccess())
    }
}

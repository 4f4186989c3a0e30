package com.dalvevan.samsung.remote.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import remote.market.iap.TestStore
import java.time.Duration

/** The Mirror tab's start button opens the system's cast settings (VIP only: the test buys through TestStore). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class MirrorTabTest {
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @After
    fun unpaidAgain() = TestStore.stopBilling()

    @Test
    fun startOpensTheSystemCastSettings() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the phone's settings app answers the cast settings action, as on a device
        val settings = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.android.settings"; name = "com.android.settings.CastSettingsActivity"
                applicationInfo = ApplicationInfo().apply { packageName = "com.android.settings" }
            }
        }
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent("android.settings.CAST_SETTINGS"), settings)
        pass(100)
        main.binding.tabBottom.tabList[1].performClick()
        // the tab's interstitial (MirrorInterstitialTest) comes and is closed
        pass(1100)
        ShadowDialog.getLatestDialog()?.dismiss()
        pass(100)
        assertEquals(1, main.currentTab)
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val start = (main.fragments[1] as MirrorFragment).binding!!.startMirror

        start.performClick()
        assertEquals("Mirror", shadowOf(main).nextStartedActivity.getStringExtra("OPEN_VIP_SOURCE"))

        TestStore.becomeVip()
        start.performClick()
        assertEquals("com.android.settings.CastSettingsActivity", shadowOf(main).nextStartedActivity.component!!.className)
    }
}

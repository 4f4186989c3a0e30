package com.dalvevan.samsung.remote.ui

import android.content.Intent
import android.os.Looper
import app.ui3.AutoConnectTipsDialog
import app.ui3.RateUsDialog
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import remote.market.iap.TestStore
import java.time.Duration

/** The Settings tab's rows: rate, terms, privacy, contact (subscribers only) and the auto-connect switch (its tips on turning it on) that the next start follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class SettingsTabTest {
    private fun pass(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The activities that [host] has started since the last call, the latest first. */
    private fun startedBy(host: android.app.Activity): List<Intent> = generateSequence { shadowOf(host).nextStartedActivity }.toList()

    @After
    fun unpaidAgain() = TestStore.stopBilling()

    @Test
    fun rowsDoWhatTheySay() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass()
        main.binding.tabBottom.tabList[4].performClick()
        pass()
        startedBy(main)
        val rows = (main.fragments[4] as FragmentSetting).binding!!

        rows.settingRateUs.performClick()
        pass()
        assertTrue(main.supportFragmentManager.fragments.any { it is RateUsDialog && it.dialog!!.isShowing })
        rows.settingTerms.performClick()
        rows.settingPrivacy.performClick()
        rows.settingContactUs.performClick()
        pass()
        val opened = startedBy(main).reversed()
        assertEquals(listOf("https://www.vendor.example/terms-of-use/", "https://www.remoteapp.example/privacy-policy/"),
            opened.take(2).map { it.dataString })
        assertEquals("unpaid: contact is behind the paywall", "Settings_page", opened[2].getStringExtra("OPEN_VIP_SOURCE"))

        rows.settingAutoConnect.performClick()
        assertTrue(rows.settingAutoConnect.isSelected)
        pass()
        assertTrue("turning auto-connect on shows its tips",
            main.supportFragmentManager.fragments.any { it is AutoConnectTipsDialog && it.dialog!!.isShowing })
        TestStore.becomeVip()
        rows.settingContactUs.performClick()
        assertTrue(startedBy(main).single().dataString!!.startsWith("https://forms.example/"))

        // the next start connects on its own
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass()
        assertEquals(1, startedBy(next).single { it.component?.className == ConnectActivity::class.java.name }.getIntExtra("CONNECT_TYPE", 0))
    }
}

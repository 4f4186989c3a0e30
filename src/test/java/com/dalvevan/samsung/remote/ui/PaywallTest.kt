package com.dalvevan.samsung.remote.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import app.billing.CastSettings
import app.common.AppContextHolder
import app.core.VipGate
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.Screenshots
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import remote.market.iap.TestStore

/** The paywall from the app's start: the user is unpaid, so the start gate opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallTest {
    /**
     * With the default of 0 the clock does not move, and only tasks that are already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The activities that [host] has started since the last call, the latest first. */
    private fun startedBy(host: android.app.Activity): List<Intent> =
        generateSequence { shadowOf(host).nextStartedActivity }.toList()

    /**
     * Everything drained is dropped, so intents other than the paywall's that were started before
     * this call are gone for later checks too.
     */
    private fun paywallOf(host: android.app.Activity) = startedBy(host).filter { it.component?.className == VipActivity::class.java.name }

    @After
    fun unpaidAgain() {
        // Puts TestStore back to unpaid, whatever the test bought, so the next test starts at the
        // gate.
        TestStore.stopBilling()
        AppContextHolder.lastToastTime = 0 // toasts are throttled app-wide
    }

    @Test
    fun startGateOpensThePaywallWhosePurchaseStaysUnpaidAndWhichRestoresAndCloses() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Exactly one paywall comes from the launch. Draining it here is what lets the next
        // single() see only the intent from the gate call.
        val paywall = paywallOf(main).single()
        assertEquals("Open_app", paywall.getStringExtra("OPEN_VIP_SOURCE"))
        assertFalse(VipGate.checkVipAccess(main, "Launch_App", null))
        assertEquals("Launch_App", paywallOf(main).single().getStringExtra("OPEN_VIP_SOURCE"))

        // The captured intent carries the launch's source into the paywall.
        val vip = Robolectric.buildActivity(VipActivity::class.java, paywall).setup().get()
        idle(100)
        assertEquals(View.VISIBLE, vip.binding.vipSubNestedContent.visibility)
        assertEquals(listOf(R.string.sub_year, R.string.sub_week, R.string.sub_lifetime).map { vip.getString(it) },
            vip.proCards.map { it.proTypeTitle })
        assertTrue("no store, no prices yet", vip.proCards.all { it.proTpePrice.isEmpty() })
        Screenshots.save(vip, "paywall")

        // Position 1 is the second card. Its purchase reaches no paid state, so the user stays
        // unpaid, the cancel toast shows and close stays usable.
        vip.binding.rvProCardList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertFalse(CastSettings.isVip())
        assertEquals(vip.getString(R.string.vip_cancel_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(vip.binding.ivClose.isEnabled)

        vip.binding.vipSubRestore.performClick()
        assertFalse("one restore at a time", vip.binding.vipSubRestore.isEnabled)
        idle()
        assertFalse(CastSettings.isVip())

        vip.binding.vipSubTerm.performClick()
        vip.binding.vipSubPrivacy.performClick()
        // startedBy lists the latest first, and terms is tapped before privacy, so the privacy
        // address comes first.
        assertEquals(listOf("https://www.remoteapp.example/privacy-policy/", "https://www.vendor.example/terms-of-use/"),
            startedBy(vip).map { it.dataString })

        vip.binding.ivClose.performClick()
        assertTrue(vip.isFinishing)
    }

    @Test
    fun purchaseSetByTheTestClosesThePaywallAndTheGatesLetTheUserThrough() {
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The paywall from the launch is built before the purchase, so the test can see it close
        // itself.
        val vip = Robolectric.buildActivity(VipActivity::class.java, paywallOf(main).single()).setup().get()
        main.binding.tabBottom.tabList[3].performClick()
        idle(100)
        val cast = main.fragments[3] as CastFragment
        TestStore.becomeVip()
        // The VIP change reaches the tab, the toast and the paywall only once the main looper
        // runs.
        idle()
        assertTrue("the Cast tab follows the VIP state", cast.isVip)
        assertEquals(View.GONE, cast.binding!!.titleView!!.leftImg!!.visibility)
        assertEquals(vip.getString(R.string.congratulations_pro_subscription_success), ShadowToast.getTextOfLatestToast())
        assertTrue(vip.isFinishing)
        assertTrue(VipGate.checkVipAccess(main, "Launch_App", null))
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Neither the gate call nor the second start opened a paywall now that the user is VIP.
        assertTrue(paywallOf(main).isEmpty() && paywallOf(next).isEmpty())
    }

    @Test
    fun theTabsVipEntriesOpenThePaywallWithTheirSource() {
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(100)
        // Drops the launch's paywall, so only the entries' intents are counted.
        startedBy(main)
        /** The user opens [tab] in the bottom bar, then taps its VIP entry. */
        fun <F> tap(tab: Int, entry: (F) -> View) {
            main.binding.tabBottom.tabList[tab].performClick()
            idle(100)
            // The cast is unchecked, so a wrong type argument fails inside entry rather than here.
            @Suppress("UNCHECKED_CAST") entry(main.fragments[tab] as F).performClick()
        }
        tap<RemoteFragment>(0) { it.binding!!.remoteVip!! }
        tap<FragmentApps>(2) { it.binding!!.titleView.rightImg }
        tap<FragmentSetting>(4) { it.binding!!.settingBillingEntranceContent }
        idle()
        // Compared as a set, so the latest-first order does not matter.
        assertEquals(setOf("Remote_page", "Apps_page", "Settings_page"),
            paywallOf(main).map { it.getStringExtra("OPEN_VIP_SOURCE") }.toSet())
    }
}

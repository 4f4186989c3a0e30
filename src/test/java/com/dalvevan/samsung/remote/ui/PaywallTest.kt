package com.dalvevan.samsung.remote.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import app.billing.CastSettings
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The paywall from the app's start: the user is unpaid, so the start gate opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class PaywallTest {
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The activities that [action] starts, after the ones already started. */
    private fun startedBy(host: android.app.Activity): List<Intent> =
        generateSequence { shadowOf(host).nextStartedActivity }.toList()

    @Test
    fun startGateOpensThePaywallWhosePurchaseStaysUnpaidAndWhichRestoresAndCloses() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val paywall = startedBy(main).single { it.component?.className == VipActivity::class.java.name }
        assertEquals("Open_app", paywall.getStringExtra("OPEN_VIP_SOURCE"))

        val vip = Robolectric.buildActivity(VipActivity::class.java, paywall).setup().get()
        idle(100)
        assertEquals(View.VISIBLE, vip.binding.vipSubNestedContent.visibility)
        assertEquals(listOf(R.string.sub_year, R.string.sub_week, R.string.sub_lifetime).map { vip.getString(it) },
            vip.proCards.map { it.proTypeTitle })
        assertTrue("no store, no prices yet", vip.proCards.all { it.proTpePrice.isEmpty() })

        vip.binding.rvProCardList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertFalse(CastSettings.isVip())
        assertEquals(vip.getString(R.string.vip_cancel_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(vip.binding.ivClose.isEnabled)

        vip.binding.vipSubRestore.performClick()
        assertFalse("one restore at a time", vip.binding.vipSubRestore.isEnabled)
        idle()
        assertFalse(CastSettings.isVip())

        vip.binding.ivClose.performClick()
        assertTrue(vip.isFinishing)
    }
}

/*
 * Runs the reward flow on the shared RewardAd.adLandingDialog, hosted in a bare AppCompat
 * activity. Before each test, FreeAdvantageManager's stored prefs are cleared and the dialog is
 * opened. The setup checks the watch-video stage, clicks the inline watch button and checks the
 * loading stage, saving a screenshot at each step. Each test takes the rewarded ad from AdManager
 * and moves the main looper's clock past the dialog's delayMs. It may call earnReward, then
 * dismisses the latest dialog to close the ad. A reported reward leaves about an hour of free
 * time, the success stage and VipGate access; a plain close returns to the watch stage.
 */
package app.ui3

import ad.AdController
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.core.FreeAdvantageManager
import app.core.VipGate
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.Screenshots
import tvstandin.onWifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The reward dialog grants free time only when the reward ad reports the reward. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardAdTest {
    /**
     * Sets an AppCompat theme before super.onCreate, since AppCompatActivity needs one in place
     * when it builds its window.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    private lateinit var screen: ActivityController<Host>
    private lateinit var host: Host
    private lateinit var dialog: RewardAd

    @Before
    fun openDialogAndWatch() {
        onWifi()
        // The class's tests share one process: each starts without the free time of the one before.
        FreeAdvantageManager.prefs.prefs.edit().clear().commit()
        screen = Robolectric.buildActivity(Host::class.java).setup()
        host = screen.get()
        // As RemoteFragment opens it on a locked key: the one dialog the screens share.
        dialog = RewardAd.adLandingDialog
        dialog.showDialog(host.supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RewardAd.RewardStage.REWARD_ONE_HOUR_WATCH_VIDEO, dialog.currentStage)
        Screenshots.save(dialog.requireDialog().window!!.decorView, "reward_dialog")
        dialog.binding!!.areaResponseWatchAdInline.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RewardAd.RewardStage.REWARD_LOADING_ONE_HOUR, dialog.currentStage)
        Screenshots.save(dialog.requireDialog().window!!.decorView, "reward_dialog_loading")
    }

    @After
    fun closeScreen() {
        screen.destroy()
    }

    /** The stand-in ad is loaded; after the loading page's least time it is on screen. */
    private fun showAd(): AdController {
        // The ad is taken before the clock moves; the !! fails the test if AdManager holds no
        // loaded ad at this point.
        val ad = AdManager.rewardInterstitialAd.ad!!
        // idleFor advances the paused main looper's clock by delayMs and runs every task due up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(dialog.delayMs))
        return ad
    }

    private fun closeAd() {
        // The ad shows as the latest dialog, so dismissing it is how the user's close is
        // simulated; the idle lets the dialog react.
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rewardGrantsAnHourAndTheVipGateLetsThrough() {
        assertFalse(VipGate.checkVipAccess(host, "test", null))
        showAd().earnReward()
        closeAd()
        val left = FreeAdvantageManager.getFreeAdvantageRemaining()
        // An hour is 3,600,000 ms; the lower bound allows 10 s to pass between the grant and this
        // read.
        assertTrue(left in 3_590_000L..3_600_000L)
        assertEquals(RewardAd.RewardStage.REWARD_ONE_HOUR_SUCCESS, dialog.currentStage)
        assertTrue(VipGate.checkVipAccess(host, "test", null))
    }

    @Test
    fun adClosedWithoutRewardGrantsNone() {
        showAd()
        closeAd()
        // With nothing granted after the prefs were cleared, the remaining time reads below zero
        // rather than zero.
        assertTrue(FreeAdvantageManager.getFreeAdvantageRemaining() < 0)
        assertEquals(RewardAd.RewardStage.REWARD_ONE_HOUR_WATCH_VIDEO, dialog.currentStage)
        assertFalse(VipGate.checkVipAccess(host, "test", null))
    }
}

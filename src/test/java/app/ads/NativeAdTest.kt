package app.ads

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.billing.CastSettings
import app.billing.PlanType
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.ui.MirrorFragment
import com.dalvevan.samsung.remote.ui.SplashActivity
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import remote.market.google.iap.BillingClientLifecycle
import remote.market.iap.IAPManager

/** The Mirror tab's native ad: MirrorFragment → AdManager.loadAdOnly → NativeManager → MirrorViewModel → ObserverSwitch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class NativeAdTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A purchase signed by the test's own key, fed to billing as Google Play reports one (see BillingTest). */
    private fun becomeVip() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        BillingClientLifecycle::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        IAPManager.base64PublicKey = Base64.getEncoder().encodeToString(keys.public.encoded)
        IAPManager.init(SamsungApplication.instance)
        val sku = CastSettings.getSku(PlanType.AREA_SUB_WEEK)
        val json = """{"orderId":"GPA.1","packageName":"com.dalvevan.samsung.remote","productId":"$sku","purchaseTime":1,"purchaseState":0,"purchaseToken":"t","acknowledged":true}"""
        val sig = Base64.getEncoder().encodeToString(Signature.getInstance("SHA1withRSA").run { initSign(keys.private); update(json.toByteArray()); sign() })
        IAPManager.billing!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(Purchase(json, sig)))
        idle()
    }

    @Test
    fun mirrorTabBindsItsNativeAdAndHidesItForAVip() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        // the app's start: the splash's consent check lets ads be requested
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        assertTrue(AdManager.isAdReady() && AdManager.enableMirrorNativeAd)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val mirror = MirrorFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mirror).commitNow()
        idle()
        val b = mirror.binding!!
        assertEquals(View.VISIBLE, b.cslMirrorNativeAd.visibility)
        assertEquals("Ad", b.tvAdTitle.text.toString())
        assertSame(b.tvAdTitle, b.mirrorNativeAdView.headlineView)
        assertSame(b.tvAdAction, b.mirrorNativeAdView.callToActionView)

        becomeVip()
        host.pause().resume()
        idle()
        assertEquals(View.GONE, b.cslMirrorNativeAd.visibility)
    }
}

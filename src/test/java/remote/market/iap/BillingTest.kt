/*
 * Tests VIP state and in-app billing as SamsungApplication starts them, with no Play store
 * answering. TestStore holds an RSA key pair. restartBilling clears BillingClientLifecycle and
 * IAPManager, then initialises them again with a given licence key. buy feeds a signed purchase to
 * onPurchasesUpdated, and CastSettings is then read for VIP and lifetime status. Every test ends
 * with stopBilling, so the next one starts from a new billing instance with an empty key.
 */
package remote.market.iap

import android.app.Activity
import android.os.Looper
import app.billing.BillingResultCode
import app.billing.CastSettings
import app.billing.PlanType
import app.viewmodel.StatusViewModel
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import remote.market.iap.TestStore.buy
import remote.market.iap.TestStore.publicKey
import remote.market.iap.TestStore.purchaseJson
import remote.market.iap.TestStore.restartBilling
import remote.market.iap.TestStore.sign
import remote.market.iap.TestStore.stopBilling
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.market.google.iap.Security

/** VIP state from the app's start: no store answers here, so only purchases signed by the test count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class BillingTest {
    /**
     * The weekly area subscription's SKU, the product most tests buy.
     */
    private val weekly = CastSettings.getSku(PlanType.AREA_SUB_WEEK)

    @After
    fun tearDown() = stopBilling()

    /**
     * Restarts billing with the public half of TestStore's key, so purchases signed by sign
     * verify.
     */
    private fun withTestKey() = restartBilling(publicKey)

    @Test
    fun userIsUnpaidFromTheAppStart() {
        // Billing counts as ready even though no store answered, while the weekly SKU has no price
        // and cannot be bought.
        assertTrue(CastSettings.isBillingReady())
        assertFalse(CastSettings.isVip())
        assertFalse(CastSettings.hasLifetime())
        assertEquals("", IAPManager.getPrice(weekly))
        assertFalse(IAPManager.isSKUCanPurchase(weekly))
    }

    @Test
    fun purchaseFlowEndsUnpaidWithoutAStore() {
        val model = StatusViewModel()
        // purchase is given a real Activity built by Robolectric, and idling the main looper
        // delivers the flow's outcome to the model created just before.
        IAPManager.purchase(Robolectric.buildActivity(Activity::class.java).setup().get(), weekly)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BillingResultCode.SUCCESS to PurchaseResult.FAILED, model.statusEvents.value)
        assertFalse(CastSettings.isVip())
    }

    @Test
    fun purchaseSetByTestIsSeenByTheVipState() {
        withTestKey()
        val model = StatusViewModel()
        buy(purchaseJson(weekly))
        assertTrue(IAPManager.isPurchased(weekly))
        assertTrue(CastSettings.isVip())
        assertFalse(CastSettings.hasLifetime())
        // A set lastUpdate shows the purchase reached the view model's observers, not only
        // CastSettings.
        assertNotNull(model.lastUpdate.value)
    }

    @Test
    fun restoreRunsAndKeepsTheState() {
        // A restore with nothing bought leaves the user unpaid; after a lifetime purchase, the
        // same restore keeps lifetime and VIP.
        IAPManager.refreshStatus()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(CastSettings.isVip())
        withTestKey()
        buy(purchaseJson(CastSettings.getSku(PlanType.ONETIME_LIFETIME)))
        IAPManager.refreshStatus()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(CastSettings.hasLifetime())
        assertTrue(CastSettings.isVip())
    }

    @Test
    fun onlySignedAcknowledgedPurchasesOfKnownSkusMakeVip() {
        // With an empty licence key in place, even a correctly signed purchase is refused.
        restartBilling("")
        buy(purchaseJson(weekly), sign(purchaseJson(weekly)))
        assertFalse("no app key, no purchase", CastSettings.isVip())
        withTestKey()
        // The signature covers the JSON with state 4 but is attached to the state-0 JSON, so
        // verification fails.
        buy(purchaseJson(weekly), sign(purchaseJson(weekly, 4)))
        assertFalse("bad signature", CastSettings.isVip())
        // Each of these purchases is signed correctly but fails one other check: purchase state 4,
        // acknowledged false, or a SKU the app does not list.
        buy(purchaseJson(weekly, state = 4))
        assertFalse("pending", CastSettings.isVip())
        buy(purchaseJson(weekly, acknowledged = false))
        assertFalse("not acknowledged", CastSettings.isVip())
        buy(purchaseJson("com.example.other.sku"))
        assertFalse("unknown sku", CastSettings.isVip())
    }

    @Test
    fun cachedPurchaseIsRestoredAtTheNextStart() {
        withTestKey()
        buy(purchaseJson(weekly))
        // Billing restarts with an empty key yet VIP holds, so the state comes from what the
        // earlier verified purchase left cached.
        restartBilling("")
        assertTrue(CastSettings.isVip())
    }

    @Test
    fun securityRejectsBadInput() {
        val key = publicKey
        val json = purchaseJson(weekly)
        assertTrue(Security.verifyPurchase(json, sign(json), key))
        // Changing the orderId from GPA.1 to GPA.2 alters the signed bytes, so the old signature
        // no longer matches.
        assertFalse(Security.verifyPurchase(json.replace("GPA.1", "GPA.2"), sign(json), key))
        // A signature that is not Base64, an empty key and a key string that is too short each
        // yield false rather than an exception.
        assertFalse(Security.verifyPurchase(json, "not base64!", key))
        assertFalse(Security.verifyPurchase(json, sign(json), ""))
        assertFalse(Security.verifyPurchase(json, sign(json), "AAAA"))
    }
}

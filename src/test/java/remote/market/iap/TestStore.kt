package remote.market.iap

import android.os.Looper
import app.billing.CastSettings
import app.billing.PlanType
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dalvevan.samsung.remote.SamsungApplication
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import org.robolectric.Shadows.shadowOf
import remote.market.google.iap.BillingClientLifecycle

/** Tests only: purchases as Google Play reports them, signed by a key that the test gives the app. */
object TestStore {
    private val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    val publicKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)

    /** Forgets the started billing, so the next app start begins afresh with [key] as the app's licence key. */
    fun stopBilling(key: String = "") {
        BillingClientLifecycle::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        IAPManager.billing = null
        IAPManager.base64PublicKey = key
    }

    /** Billing started again as the app starts it. */
    fun restartBilling(key: String = publicKey) {
        stopBilling(key)
        IAPManager.init(SamsungApplication.instance)
    }

    fun sign(json: String): String =
        Base64.getEncoder().encodeToString(Signature.getInstance("SHA1withRSA").run { initSign(keys.private); update(json.toByteArray()); sign() })

    fun purchaseJson(sku: String, state: Int = 0, acknowledged: Boolean = true) =
        """{"orderId":"GPA.1","packageName":"com.dalvevan.samsung.remote","productId":"$sku","purchaseTime":1,"purchaseState":$state,"purchaseToken":"t-$sku","acknowledged":$acknowledged}"""

    /** Feeds the purchase to billing the way Google Play reports a finished flow. */
    fun buy(json: String, signature: String = sign(json)) {
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        IAPManager.billing!!.onPurchasesUpdated(ok, mutableListOf(Purchase(json, signature)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user buys [plan] with the test key in place. */
    fun becomeVip(plan: PlanType = PlanType.AREA_SUB_WEEK) {
        restartBilling()
        buy(purchaseJson(CastSettings.getSku(plan)))
    }
}

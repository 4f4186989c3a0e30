package remote.market.iap

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import app.billing.BillingResultCode
import app.billing.CastSettings
import com.android.billingclient.api.BillingClient.BillingResponseCode
import remote.market.google.iap.BillingClientLifecycle

/**
 * The app's side of Google Play billing: starts BillingClientLifecycle with the app's SKUs, keeps
 * its purchase, price and can-buy LiveData observed, and tells CastSettings.listeners about
 * changes (STATUS), prices (FETCH_PRODUCTS) and ended purchase flows (SUCCESS + PurchaseResult).
 */
object IAPManager {
    val inAppSkus = arrayOf(
        "com.dalvevan.samsung.remote.lifetime",
        "com.dalvevan.samsung.remote.lifetime.1",
        "com.dalvevan.samsung.remote.lifetime.2",
        "com.dalvevan.samsung.remote.lifetime.3"
    )
    val subsSkus = arrayOf(
        "com.dalvevan.samsung.remote.sub.weekly",
        "com.dalvevan.samsung.remote.sub.weekly.1",
        "com.dalvevan.samsung.remote.sub.monthly",
        "com.dalvevan.samsung.remote.sub.monthly.1",
        "com.dalvevan.samsung.remote.sub.annual",
        "com.dalvevan.samsung.remote.sub.annual.2"
    )

    /**
     * The app's licence key from the Play Console (base64 X.509 RSA key) that every purchase
     * signature is checked against. It is not in the repository, so it is empty and no purchase
     * passes Security.verifyPurchase.
     */
    var base64PublicKey = ""

    /** Null until init; the billing is ready for purchases once it is set. */
    var billing: BillingClientLifecycle? = null

    private val purchased = HashMap<String, LiveData<Boolean>>()
    private val canPurchase = HashMap<String, LiveData<Boolean>>()
    private val prices = HashMap<String, LiveData<String>>()

    /** Starts billing; must run on the main thread (SamsungApplication.onCreate). */
    fun init(context: Context) {
        val lifecycle = BillingClientLifecycle.getInstance(context, inAppSkus, subsSkus, base64PublicKey)
        if (lifecycle === billing) return
        billing = lifecycle
        for (sku in inAppSkus + subsSkus) {
            // The mapped LiveData only compute while observed, so they are observed for good.
            purchased[sku] = lifecycle.getIsPurchasedLiveData(sku).also { it.observeForever { notify(BillingResultCode.STATUS, sku) } }
            canPurchase[sku] = lifecycle.getCanPurchasedLiveData(sku).also { it.observeForever { } }
            prices[sku] = lifecycle.getSkuPriceLiveData(sku).also { it.observeForever { notify(BillingResultCode.FETCH_PRODUCTS, sku) } }
        }
        lifecycle.observeNewPurchases().observeForever { notify(BillingResultCode.SUCCESS, PurchaseResult.SUCCESS) }
        lifecycle.launchingBillingResultLiveData.observeForever { code ->
            // OK is followed by the new purchase event above.
            when (code) {
                BillingResponseCode.OK -> {}
                BillingResponseCode.USER_CANCELED -> notify(BillingResultCode.SUCCESS, PurchaseResult.CANCELED)
                else -> notify(BillingResultCode.SUCCESS, PurchaseResult.FAILED)
            }
        }
    }

    private fun notify(type: BillingResultCode, data: Any) {
        CastSettings.listeners.forEach { it.onEvent(type, data) }
    }

    /** The store's formatted price, "" until it is known. */
    fun getPrice(sku: String): String = prices[sku]?.value ?: ""

    /** True once the product's details are known and it is not bought yet. */
    fun isSKUCanPurchase(sku: String): Boolean = canPurchase[sku]?.value == true

    /** True when the SKU is bought, its signature checked and the purchase acknowledged. */
    fun isPurchased(sku: String): Boolean = purchased[sku]?.value == true

    fun purchase(activity: Activity, sku: String) {
        billing?.launchBillingFlow(activity, sku)
    }

    /** Restore: asks Google Play again for the user's purchases and the products. */
    fun refreshStatus() {
        billing?.refreshPurchasesAsync()
        billing?.refreshProductAsync()
    }
}

/*
 * Keeps one process-wide Google Play Billing connection and turns its callbacks into LiveData that
 * screens can observe. getInstance builds the single instance, which records the known in-app,
 * subscription and auto-consume SKUs, starts connecting, restores each SKU's cached state and
 * creates a state holder and a product-details holder per SKU. After a successful setup, and on
 * each lifecycle resume, purchases are re-queried and passed through processPurchaseList, which
 * checks signatures, consumes or acknowledges, and posts SKU states that are also written to
 * BillingCache. launchBillingFlow records the chosen offer in launchSkuOfferInfo, and that record
 * is emitted once through observeNewPurchases after a matching purchase is acknowledged or
 * consumed. A lost connection is retried with doubling delays on a main-looper Handler, up to a
 * fixed number of connection starts.
 */
package remote.market.google.iap

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import remote.market.iap.SKUTagOfferInfo

/**
 * Wrapper around the Google Play Billing Library that notifies new purchases through
 * [observeNewPurchases]. Also provides [ProductDetails] and user's current purchases information.
 */
class BillingClientLifecycle private constructor(
    applicationContext: Context,
    knownInAppSKUs: Array<String>,
    knownSubscriptionSKUs: Array<String>,
    base64PublicKey: String,
    knownAutoConsumeSKUs: Array<String>? = null
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
    ProductDetailsResponseListener {

    /**
     * Purchase state of a SKU.
     */
    enum class SkuState {
        /**
         * Set when a refresh of the SKU's product type returns no purchase for it, when a
         * purchase's state is unspecified, and after a successful consume, which makes
         * getCanPurchasedLiveData true again.
         */
        SKU_STATE_NOT_PURCHASED,
        /**
         * Set for a pending purchase; both getCanPurchasedLiveData and getIsPurchasedLiveData give
         * false in this state.
         */
        SKU_STATE_PENDING,
        /**
         * Purchased but not yet acknowledged; acknowledgePurchase moves the SKU to the next state
         * when Play reports success.
         */
        SKU_STATE_PURCHASED,
        /**
         * The only state for which getIsPurchasedLiveData emits true.
         */
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Assigned in init before startBillingConnectRequest runs; every other method reads it, so
     * none may run before the constructor has finished.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Bound to the main looper and used only for delayed reconnect tasks, which onDestroy and a
     * successful setup drop with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until clearInternalPurchaseLog assigns a builder; while it is null,
     * updateInternalPurchaseLog appends nothing and the diagnostic text reports Empty.
     */
    private var internalPurchaseInfoLog: StringBuilder? = null
    /**
     * Tag given to an offer whose offerId is null or empty, both in launchSkuOfferInfo and in the
     * skuOfferTagMap entries.
     */
    private val emptyOfferId = "Default"
    /**
     * Stays null until clearInternalProductDetailsLog assigns a builder; while it is null, the
     * diagnostic text reports Null for product info.
     */
    private var internalProductDetailsInfoLog: StringBuilder? = null
    /**
     * Counts connection starts over the whole life of the instance; it is only ever incremented,
     * and once it passes MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES no further startConnection
     * call is made. Volatile because both the Handler tasks and the billing callbacks read it.
     */
    @Volatile
    private var currentReconnectTimes = 0
    /**
     * True from a start request until onBillingSetupFinished; it keeps startBillingConnectRequest
     * from issuing overlapping startConnection calls.
     */
    @Volatile
    private var isBillingConnectRequesting = false
    /**
     * Passed to Security.verifyPurchase for every purchase in the PURCHASED state.
     */
    private lateinit var base64PublicKey: String
    /**
     * Offer chosen by the last launchBillingFlow call. It is emitted through newPurchase when a
     * purchase holding its SKU is acknowledged or consumed, and it is cleared on a failed launch,
     * on cancel, already-owned or developer error, and after any successful acknowledge or
     * consume.
     */
    private var launchSkuOfferInfo: SKUTagOfferInfo? = null


    /**
     * give the known SKUs lists
     */
    private val knownInAppSKUs: MutableList<String> = ArrayList()
    /**
     * A SKU listed in both lists is handled as a subscription by launchBillingFlow, which checks
     * this list first, but as in-app by the price getters and by parseProductDetailsForPlanAndLog,
     * which check knownInAppSKUs first.
     */
    private val knownSubscriptionSKUs: MutableList<String> = ArrayList()
    /**
     * SKUs whose purchases are consumed instead of acknowledged; being a set, duplicates from the
     * input array collapse into one entry.
     */
    private var knownAutoConsumeSKUs: MutableSet<String> = mutableSetOf()

    /**
     * Handle changes to Products and their prices.
     * Also notifies of changes to the user's ownership of those products.
     * the map is a MutableMap<skuId, SkuState>
     */
    private val skuStateMap = mutableMapOf<String, MutableLiveData<SkuState>>()

    /**
     * Handle changes to the Products' details and their prices.
     * the map is a MutableMap<skuId, productDetails>
     */
    private val skuDetailsLiveDataMap: MutableMap<String, MutableLiveData<ProductDetails>> = mutableMapOf()

    /**
     * base result after launching flow.
     * [the subscription status code] = [BillingResponseCode]
     */
    private val launchingBillingResult = MutableLiveData<Int>()

    /**
     * Updated in ( [launchBillingFlow] , [onPurchasesUpdated] ).
     */
    private val billingFlowInProcess = MutableLiveData<Boolean>()

    /**
     * Purchases with a consume call outstanding; membership uses Purchase equality, and the entry
     * is removed in the consume callback whatever the result.
     */
    private val purchaseConsumptionInProgress = mutableSetOf<Purchase>()
    /**
     * Emits the product IDs of each purchase that was consumed successfully.
     */
    private val purchaseConsumed = SingleMediatorLiveEvent<List<String>>()
    /**
     * Emits the recorded offer of a new purchase once it is acknowledged or consumed.
     */
    private val newPurchase = SingleMediatorLiveEvent<SKUTagOfferInfo>()

    /**
     * essential info to traverse and operate the subscription sku contains charging plan info.
     * the map is a MutableMap<skuId, listOf(chargingPlan)>
     */
    private val skuOfferTagMap = HashMap<String, List<SKUTagOfferInfo>>()

    /**
     * Retry settings
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * Starts at minus the refresh interval, so elapsedRealtime minus this value exceeds the
     * interval on the first check and the first active product-details observer triggers a query;
     * a failed details response resets it to this value so the next activation queries again.
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUEST_TIME

    /**
     * Kotlin runs property initializers and init blocks in source order, and every property with a
     * backing field is declared above this block, so the lists and maps that init fills already
     * exist here.
     */
    init {
        init(applicationContext, knownInAppSKUs, knownSubscriptionSKUs, base64PublicKey, knownAutoConsumeSKUs)
    }


    companion object {
        private const val TAG = "BillingClientLifecycle"

        /**
         * The minimum interval before SkuDetails are re-requested. Set to 4 hours (milliseconds).
         */
        private const val SKU_DETAILS_REQUEST_TIME = 4 * 60 * 60 * 1000L

        /**
         * retry configures.Time in milliseconds
         */
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1L * 1000L
        /**
         * With the one-second start and doubling, the retry delays run 1000, 2000, 4000 and so on
         * up to 512000 ms; the next doubling, 1024000, is cut to this 900000 ms cap, which every
         * later retry then uses.
         */
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L

        /**
         * This unit is times.
         */
        private const val MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES = 100

        /**
         * Volatile so that a thread reading a non-null INSTANCE outside the lock sees a fully
         * constructed object.
         */
        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Double-checked locking: the arguments are used only by the call that creates the
         * instance, and later calls return that instance and ignore their arguments. Construction
         * calls LiveData setValue, which must run on the main thread, so the first call has to
         * come from there.
         */
        fun getInstance(
            applicationContext: Context,
            knownInAppSKUs: Array<String>,
            knownSubscriptionSKUs: Array<String>,
            base64PublicKey: String,
            knownAutoConsumeSKUs: Array<String>? = null
        ): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                // Second check inside the lock, so two threads that both saw null still create
                // only one instance.
                INSTANCE ?: BillingClientLifecycle(
                    applicationContext,
                    knownInAppSKUs,
                    knownSubscriptionSKUs,
                    base64PublicKey,
                    knownAutoConsumeSKUs
                ).also { INSTANCE = it }
            }
    }

    /**
     * init the base params and connect the [BillingClient]
     */
    private fun init(
        applicationContext: Context,
        knownInAppSKUs: Array<String>,
        knownSubscriptionSKUs: Array<String>,
        base64PublicKey: String,
        knownAutoConsumeSKUs: Array<String>? = null
    ) {
        this.base64PublicKey = base64PublicKey
        /**
         * add Sku info
         */
        this.knownInAppSKUs.addAll(knownInAppSKUs)
        this.knownSubscriptionSKUs.addAll(knownSubscriptionSKUs)
        // A null or empty auto-consume array leaves the set empty, so every purchased item is
        // acknowledged rather than consumed.
        if (!knownAutoConsumeSKUs.isNullOrEmpty()) {
            this.knownAutoConsumeSKUs.addAll(knownAutoConsumeSKUs)
        }

        /**
         * builder [BillingClient] and start connect to GP
         */
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            .enableAutoServiceReconnection()
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .enablePrepaidPlans()
                    .build()
            )
            .build()
        // The connection is started before BillingCache.init and initializeLiveData. If the setup
        // callback ran before initializeLiveData, refreshPurchasesAsync would find
        // billingFlowInProcess null and skip, while the product query would still be sent.
        startBillingConnectRequest()

        /**
         * init the [BillingCache]
         */
        BillingCache.init(applicationContext)

        /**
         * init the LiveData
         */
        initializeLiveData()
    }

    /**
     * Initialize LiveData holders and restore each sku's cached purchase state.
     */
    private fun initializeLiveData() {
        // Each known SKU gets fresh holders; a SKU present in both lists has its holders replaced
        // by the second call.
        addSkuLiveData(knownInAppSKUs)
        addSkuLiveData(knownSubscriptionSKUs)
        // Reads the persisted states written by setSkuState and setSkuStateFromPurchase, so the UI
        // shows the last known ownership before Play answers.
        val cachedSkuInfoList = BillingCache.getAllSkuInfoSync()
        for (skuInfo in cachedSkuInfoList) {
            // Cached entries for SKUs that are no longer known find no holder and are skipped by
            // the safe call.
            skuStateMap[skuInfo.sku]?.value = skuInfo.status
        }
        // A value of false, not null, is what lets refreshPurchasesAsync and refreshProductAsync
        // proceed.
        billingFlowInProcess.value = false
    }

    /**
     * Adds a state LiveData to [skuStateMap] and a product details LiveData to
     * [skuDetailsLiveDataMap] for each sku of the list.
     */
    private fun addSkuLiveData(knownSKUs: List<String>) {
        // An empty list adds nothing, leaving no holders, so the getters throw for any SKU of that
        // kind.
        if (knownSKUs.isEmpty()) return
        for (sku in knownSKUs) {
            skuStateMap[sku] = MutableLiveData()
            val productDetailsLiveData =
                object : MutableLiveData<ProductDetails>() {
                    // onActive runs when the holder gains its first active observer, so any screen
                    // that starts watching one SKU's details may trigger a details query for all
                    // known SKUs.
                    override fun onActive() {
                        /**
                         * avoid frequently request product detail info.
                         */
                        val currentProductDetailsMills =
                            SystemClock.elapsedRealtime() - skuDetailsResponseTime
                        // Example: elapsedRealtime 10000000 and a last response stamped at 1000000
                        // give 9000000, below the 14400000 ms interval, so no query is sent.
                        if (currentProductDetailsMills > SKU_DETAILS_REQUEST_TIME) {
                            // Stamped before the query is sent so that other holders activating in
                            // the meantime don't send duplicates; onProductDetailsResponse
                            // restamps it on success or resets it on failure.
                            skuDetailsResponseTime = SystemClock.elapsedRealtime()
                            queryProductsDetailsAsync()
                        }
                    }
                }
            skuDetailsLiveDataMap[sku] = productDetailsLiveData
        }
    }

    /**
     * Refreshes the purchases on resume and ends the connection on destroy.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Resuming re-reads purchases so that purchases made or refunded outside the app update
        // the SKU states.
        refreshPurchasesAsync()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Pending reconnect tasks are dropped before the connection ends so that none of them
        // restarts it after destroy.
        handler.removeCallbacksAndMessages(null)
        billingClient.endConnection()
    }

    /**
     * Returns whether the user has purchased the product and the purchase is acknowledged.
     */
    fun getIsPurchasedLiveData(sku: String): LiveData<Boolean> {
        // An unknown SKU throws instead of returning a holder that would never update.
        val skuState = skuStateMap[sku] ?: throw IllegalArgumentException("Required value was null.")
        // Only SKU_STATE_PURCHASED_AND_ACKNOWLEDGED maps to true; PURCHASED, PENDING,
        // NOT_PURCHASED and a null state all give false.
        return skuState.map {
            skuState.value == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
        }
    }

    /**
     * Returns whether the user can purchase the product: its details are known and it is not
     * purchased yet.
     */
    fun getCanPurchasedLiveData(sku: String): LiveData<Boolean> {
        // Throws for an unknown SKU; otherwise the result is recomputed whenever either the
        // details or the state changes.
        val result = MediatorLiveData<Boolean>()
        val skuDetails = skuDetailsLiveDataMap[sku]
        val purchase = skuStateMap[sku]
        if (skuDetails == null || purchase == null) {
            throw IllegalArgumentException("Required value was null.")
        }
        // Computed once right away so the result holds a value before either source emits.
        canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetails, purchase)
        result.addSource(skuDetails) {
            canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetails, purchase)
        }
        result.addSource(purchase) {
            canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetails, purchase)
        }
        return result
    }

    private fun canPurchaseFromSkuDetailsAndPurchaseLiveData(
        result: MediatorLiveData<Boolean>,
        skuDetails: LiveData<ProductDetails>,
        purchase: LiveData<SkuState>
    ) {
        // No details gives false; details present with a null or NOT_PURCHASED state gives true;
        // any other state gives false.
        result.value = if (skuDetails.value == null) false else ((purchase.value
            ?: SkuState.SKU_STATE_NOT_PURCHASED) == SkuState.SKU_STATE_NOT_PURCHASED)
    }


    //region billing watch data

    val launchingBillingResultLiveData: MutableLiveData<Int>
        get() = launchingBillingResult
    /**
     * Exposed as the mutable holder itself, so observers share the same instance that
     * launchBillingFlow and onPurchasesUpdated post to.
     */
    val billingFlowInProcessLiveData: MutableLiveData<Boolean>
        get() = billingFlowInProcess
    /**
     * Returns the backing HashMap itself, which parseProductDetailsForPlanAndLog fills and
     * replaces entries in.
     */
    val subProductOfferTags: Map<String, List<SKUTagOfferInfo>>
        get() = skuOfferTagMap

    /**
     * Launch the billing flow.
     * @param activity
     * @param sku
     * @param isOfferPersonalized Whether the offer is personalized.
     * @param oldSkuId The subscription to upgrade from, if any.
     */
    fun launchBillingFlow(activity: Activity, sku: String, isOfferPersonalized: Boolean = true, oldSkuId: String? = null) {
        val productDetailsState = skuDetailsLiveDataMap[sku]
        val productDetailsResult = productDetailsState?.value
        // A launch needs a ready client and loaded details for the SKU; otherwise ERROR is posted
        // to launchingBillingResult and nothing else happens, so callers should wait for
        // getCanPurchasedLiveData to be true.
        if (!billingClient.isReady || productDetailsResult == null) {
            launchingBillingResult.postValue(BillingResponseCode.ERROR)
        } else {

            val builder = BillingFlowParams.newBuilder()
            // A non-empty oldSkuId selects the upgrade path, which must first find the active
            // subscription purchase to replace.
            if (!oldSkuId.isNullOrEmpty()) {
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType("subs")
                    .build()
                // The launch happens inside this callback, after launchBillingFlow has already
                // returned to its caller.
                billingClient.queryPurchasesAsync(
                    params
                ) { result, productOffers ->
                    val purchaseListToUpgrade: MutableList<Purchase> = ArrayList()
                    if (result.responseCode != BillingResponseCode.OK) {
                        loggerEInternal("Problem getting purchases: " + result.debugMessage)
                    } else {
                        for (purchase in productOffers) {
                            for (productId in purchase.products) {
                                // The contains check adds a purchase only once even if oldSkuId
                                // appears several times among its products.
                                if (productId == oldSkuId && !purchaseListToUpgrade.contains(purchase)) {
                                    purchaseListToUpgrade.add(purchase)
                                }
                            }
                        }
                    }
                    // Besides returning the token, this call overwrites launchSkuOfferInfo with
                    // the cheapest offer of the new SKU.
                    val offerToken = findSubProductLowestPriceOfferToken(
                        sku,
                        productDetailsResult.subscriptionOfferDetails
                    )
                    // The upgrade goes ahead only when exactly one subscription purchase contains
                    // oldSkuId; with zero or two matching purchases the flow ends here with only a
                    // log entry, and launchingBillingResult is not posted.
                    if (offerToken.isNotEmpty() && purchaseListToUpgrade.size == 1) {
                        /**
                         * do a update
                         */
                        builder.setIsOfferPersonalized(isOfferPersonalized)
                        val subscriptionUpdateBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        // The old purchase token tells Play which subscription the new product
                        // replaces.
                        subscriptionUpdateBuilder.setOldPurchaseToken(purchaseListToUpgrade[0].purchaseToken)
                        builder.setSubscriptionUpdateParams(subscriptionUpdateBuilder.build())

                        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        productDetailsParams.setProductDetails(productDetailsResult)
                        productDetailsParams.setOfferToken(offerToken)
                        val productDetailsParamsList = productDetailsParams.build()
                        builder.setProductDetailsParamsList(Collections.singletonList(productDetailsParamsList))

                        val flowParams = builder.build()
                        // Launch the billing flow
                        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
                        // On a failed launch the recorded offer is cleared so that a later
                        // unrelated purchase cannot emit it.
                        if (billingResult.responseCode != BillingResponseCode.OK) {
                            launchingBillingResult.postValue(BillingResponseCode.ERROR)
                            launchSkuOfferInfo = null
                            loggerEInternal("Billing launch failed: ${billingResult.debugMessage}")
                        } else {
                            // postValue lets the flag be set from whatever thread runs the query
                            // callback.
                            billingFlowInProcess.postValue(true)
                        }
                    } else {
                        loggerEInternal("${purchaseListToUpgrade.size} subscriptions subscribed to, or offerToken empty (t: ${offerToken}). Upgrade not possible.")
                    }
                }

            } else {
                // Any offer left from an earlier launch is cleared before the new one is chosen.
                launchSkuOfferInfo = null
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                productDetailsParams.setProductDetails(productDetailsResult)
                // Subscription products need an offer token; the offer holding the cheapest
                // pricing phase is chosen.
                if (knownSubscriptionSKUs.contains(sku)) {
                    val offerToken = findSubProductLowestPriceOfferToken(
                        sku,
                        productDetailsResult.subscriptionOfferDetails
                    )
                    // No usable offer: ERROR is posted and the method returns without launching.
                    if (offerToken.isEmpty()) {
                        launchingBillingResult.postValue(BillingResponseCode.ERROR)
                        launchSkuOfferInfo = null
                        loggerEInternal("Billing launch failed: $sku")
                        return
                    } else {
                        productDetailsParams.setOfferToken(offerToken)
                    }
                } else if (knownInAppSKUs.contains(sku)) {
                    // The in-app record carries an empty tag and billing period plus the one-time
                    // price; it is null when the product has no one-time offer details.
                    val inAppOfferDetails = productDetailsResult.oneTimePurchaseOfferDetails
                    launchSkuOfferInfo =
                        if (inAppOfferDetails == null) null else SKUTagOfferInfo(
                            sku,
                            "",
                            emptyList(),
                            inAppOfferDetails.priceAmountMicros,
                            inAppOfferDetails.priceCurrencyCode,
                            ""
                        )
                }
                // A SKU found in neither list reaches here with no offer token and
                // launchSkuOfferInfo still null, so its purchase never produces a newPurchase
                // event.
                builder.setIsOfferPersonalized(isOfferPersonalized)
                builder.setProductDetailsParamsList(Collections.singletonList(productDetailsParams.build()))
                // Launch the billing flow
                val billingResult =
                    billingClient.launchBillingFlow(activity, builder.build())
                if (billingResult.responseCode != BillingResponseCode.OK) {
                    launchingBillingResult.postValue(BillingResponseCode.ERROR)
                    loggerEInternal("Billing launch failed: ${billingResult.debugMessage}")
                } else {
                    billingFlowInProcess.postValue(true)
                }
            }
        }
    }

    /**
     * Finds the offer token of the offer with the lowest priced pricing phase and stores that
     * offer as [launchSkuOfferInfo].
     */
    private fun findSubProductLowestPriceOfferToken(
        sku: String,
        subscriptionOfferDetails: MutableList<ProductDetails.SubscriptionOfferDetails>?
    ): String {
        // Empty string is the failure value that both launch paths test with isEmpty or
        // isNotEmpty.
        if (subscriptionOfferDetails.isNullOrEmpty()) {
            loggerEInternal("findSubProductLowestPriceOfferToken: error subscriptionOfferDetails")
            return ""
        }

        var tag = ""
        var newBaseProductTags = emptyList<String>()
        var newBaseProductToken = ""
        var newBaseProductPricingPhasesLowestPriceCurrency = ""
        var newBaseProductPricingPhasesLowestPriceBillingPeriod = ""
        // Starts at Long.MAX_VALUE so the first pricing phase seen always replaces it.
        var newBaseProductPricingPhasesLowestPriceAmount: Long = Long.MAX_VALUE
        /**
         * build the offer info List.
         */
        for (productDetails in subscriptionOfferDetails) {
            for (pricingPhase in productDetails.pricingPhases.pricingPhaseList) {
                // Strict less-than keeps the earlier offer on a tie. Example: offer A with phases
                // 0 and 9990000 micros and offer B with 4990000 micros gives 0, so A's token, tags
                // and billing period are chosen.
                if (pricingPhase.priceAmountMicros < newBaseProductPricingPhasesLowestPriceAmount) {
                    newBaseProductPricingPhasesLowestPriceAmount = pricingPhase.priceAmountMicros
                    newBaseProductPricingPhasesLowestPriceBillingPeriod = pricingPhase.billingPeriod
                    newBaseProductPricingPhasesLowestPriceCurrency = pricingPhase.priceCurrencyCode
                    newBaseProductToken = productDetails.offerToken
                    newBaseProductTags = productDetails.offerTags
                    // A null or empty offerId becomes the value of emptyOfferId.
                    tag = productDetails.offerId ?: ""
                    tag = tag.ifEmpty {
                        emptyOfferId
                    }
                }
            }
        }
        // Written on every call, including from the upgrade path, so the last chosen offer is the
        // one emitted later.
        launchSkuOfferInfo = SKUTagOfferInfo(
            sku,
            tag,
            newBaseProductTags,
            newBaseProductPricingPhasesLowestPriceAmount,
            newBaseProductPricingPhasesLowestPriceCurrency,
            newBaseProductPricingPhasesLowestPriceBillingPeriod
        )
        // Token of the offer owning the cheapest phase, which may be a zero-priced trial phase
        // rather than the base price.
        return newBaseProductToken
    }

    fun getSkuAmountPriceLiveData(sku: String): LiveData<Long> {
        val skuDetailLiveData = skuDetailsLiveDataMap[sku]
            ?: throw IllegalArgumentException("Required value was null.")
        // Only the in-app list is checked, so every other SKU is priced as a subscription from its
        // offer phases.
        return if (knownInAppSKUs.contains(sku)) {
            skuDetailLiveData.map {
                // Inside map, skuDetailLiveData.value is the value just emitted; missing details
                // or a missing one-time offer gives 0.
                skuDetailLiveData.value?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            }
        } else {
            skuDetailLiveData.map {
                // Subscription amount is the highest phase price across all offers, never the
                // trial or intro price.
                getSubSkuOfferMaxAmountPrice(skuDetailLiveData.value)
            }
        }
    }

    fun getSkuCurrencyLiveData(sku: String): LiveData<String> {
        val skuDetailLiveData = skuDetailsLiveDataMap[sku]
            ?: throw IllegalArgumentException("Required value was null.")
        // Same split as getSkuAmountPriceLiveData: the in-app one-time currency, or the currency
        // of the subscription's most expensive phase, with an empty string when nothing is known.
        return if (knownInAppSKUs.contains(sku)) {
            skuDetailLiveData.map {
                skuDetailLiveData.value?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
            }
        } else {
            skuDetailLiveData.map {
                getSubSkuMaxPriceCurrency(skuDetailLiveData.value)
            }
        }
    }

    fun getSkuPriceLiveData(sku: String): LiveData<String> {
        val skuDetailLiveData = skuDetailsLiveDataMap[sku]
            ?: throw IllegalArgumentException("Required value was null.")
        // In-app SKUs show the one-time formatted price; other SKUs show the formatted price of
        // their most expensive phase, with an empty string when details are missing.
        return if (knownInAppSKUs.contains(sku)) {
            skuDetailLiveData.map {
                skuDetailLiveData.value?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            }
        } else {
            skuDetailLiveData.map {
                getSubSkuOfferPrice(skuDetailLiveData.value)
            }
        }
    }

    /**
     * Example: phases of 0, 1990000 and 9990000 micros across the offers return the formatted text
     * of the 9990000 phase; on equal amounts the first one seen is kept.
     */
    private fun getSubSkuOfferPrice(productDetails: ProductDetails?): String {
        var skuOfferPrice = ""
        productDetails?.subscriptionOfferDetails?.apply {
            var contractOfferPriceAmount: Long = Long.MIN_VALUE
            for (subscriptionOfferDetail in this) {
                for (pricingPhases in subscriptionOfferDetail.pricingPhases.pricingPhaseList) {
                    if (pricingPhases.priceAmountMicros > contractOfferPriceAmount) {
                        contractOfferPriceAmount = pricingPhases.priceAmountMicros
                        skuOfferPrice = pricingPhases.formattedPrice
                    }
                }
            }
        }

        return skuOfferPrice
    }

    /**
     * Example: a free trial of 0 and a base phase of 9990000 give 9990000, while null details or
     * no offers leave Long.MIN_VALUE, which the clamp turns into 0.
     */
    private fun getSubSkuOfferMaxAmountPrice(productDetails: ProductDetails?): Long {
        var maxValue: Long = Long.MIN_VALUE
        productDetails?.subscriptionOfferDetails?.apply {
            for (subscriptionOfferDetail in this) {
                for (pricingPhases in subscriptionOfferDetail.pricingPhases.pricingPhaseList) {
                    if (pricingPhases.priceAmountMicros > maxValue) {
                        maxValue = pricingPhases.priceAmountMicros
                    }
                }
            }
        }
        maxValue = maxOf(0L, maxValue)
        return maxValue
    }

    /**
     * Picks the phase the same way getSubSkuOfferPrice does, so the currency matches the price
     * shown for that SKU.
     */
    private fun getSubSkuMaxPriceCurrency(productDetails: ProductDetails?): String {
        var skuOfferPriceCurrency = ""
        productDetails?.subscriptionOfferDetails?.apply {
            var contractOfferPriceAmount: Long = Long.MIN_VALUE
            for (subscriptionOfferDetail in this) {
                for (pricingPhases in subscriptionOfferDetail.pricingPhases.pricingPhaseList) {
                    if (pricingPhases.priceAmountMicros > contractOfferPriceAmount) {
                        contractOfferPriceAmount = pricingPhases.priceAmountMicros
                        skuOfferPriceCurrency = pricingPhases.priceCurrencyCode
                    }
                }
            }
        }

        return skuOfferPriceCurrency
    }

    /**
     * The same event instance is returned on every call.
     */
    fun observeConsumedPurchases(): SingleMediatorLiveEvent<List<String>> {
        return purchaseConsumed
    }

    /**
     * The same event instance is returned on every call; it emits the offer recorded at launch,
     * not data read from the purchase.
     */
    fun observeNewPurchases(): SingleMediatorLiveEvent<SKUTagOfferInfo> {
        return newPurchase
    }

    /**
     * Receives the purchase updates of the billing flow.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // The code is posted before branching so observers see every outcome, including cancel and
        // errors.
        val purchasesResult =
            billingResult.responseCode
        loggerIInternal(
            "onPurchasesUpdated: code= ${purchasesResult}" +
                    " , msg= ${billingResult.debugMessage} , purchaseList: $purchases"
        )
        launchingBillingResult.postValue(purchasesResult)
        when (purchasesResult) {
            BillingResponseCode.OK -> {
                if (purchases != null && purchases.isNotEmpty()) {
                    // A null skusToUpdate means only the SKUs present in these purchases change;
                    // all other SKU states are kept.
                    processPurchaseList(purchases, null)
                    billingFlowInProcess.postValue(false)
                    // Returning here skips the final postValue so the flag is posted only once.
                    return
                } else loggerEInternal("onPurchasesUpdated: BillingResponse OK, but purchaseList null or empty.")
            }
            BillingResponseCode.USER_CANCELED -> {
                // Clearing the offer on cancel keeps a later unrelated acknowledge from emitting
                // it.
                launchSkuOfferInfo = null
                loggerEInternal("onPurchasesUpdated: User canceled the purchase.")
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                launchSkuOfferInfo = null
                loggerEInternal("onPurchasesUpdated: The user already owns this item.")
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                launchSkuOfferInfo = null
                loggerEInternal(
                    "onPurchasesUpdated: \n                       Developer error means that Google Play does not recognize the configuration. \n" +
                            "                       If you are just getting started, make sure you have configured the application correctly in the Google Play Console. \n" +
                            "                       The SKU product ID must match and the APK you are using must be signed with release keys."
                )
            }
            else -> {
            }
        }
        // Reached by every path except a successful update with purchases, so a refresh can run
        // again after the flow ends.
        billingFlowInProcess.postValue(false)
    }

    override fun onBillingServiceDisconnected() {
        loggerEInternal("onBillingServiceDisconnected")
        // Only this callback schedules retries; a setup that finishes with an error code schedules
        // none.
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Cleared first so that later start requests are accepted again.
        isBillingConnectRequesting = false
        val contractResuestResultCode: Int =
            result.responseCode
        loggerIInternal("onBillingSetupFinished: $contractResuestResultCode, msg: ${result.debugMessage}")
        when (contractResuestResultCode) {
            BillingResponseCode.OK -> {
                // A successful connection restarts the backoff at one second for the next
                // disconnect.
                reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
                if (billingClient.isReady) {
                    // Drops any reconnect task still queued, since the client is already
                    // connected.
                    handler.removeCallbacksAndMessages(null)
                }
                // The billing client is ready. You can query purchases here.
                // query the purchase state to do the UI refreshes
                refreshPurchasesAsync()
                // Products are queried on every successful setup, regardless of the four-hour
                // interval that onActive applies.
                queryProductsDetailsAsync()
            }
        }
    }
    //endregion

    /**
     * Query Google Play Billing for product details.
     */
    fun refreshProductAsync() {
        val isInProcess = billingFlowInProcess.value
        val isBillingClientReady = billingClient.isReady
        // Skipped while the client is not ready, while billingFlowInProcess has no value yet, or
        // while a purchase flow is running.
        if (!isBillingClientReady || isInProcess == null || isInProcess) {
            // no-op
        } else {
            queryProductsDetailsAsync()
        }
        loggerIInternal("refresh Product Async : is billing client Ready = ${billingClient.isReady}, billingInProcess = $isInProcess")
    }

    /**
     * Query Google Play Billing for existing purchases.
     */
    fun refreshPurchasesAsync() {
        val isInProcess = billingFlowInProcess.value
        val isBillingClientReady = billingClient.isReady
        // Same guard as refreshProductAsync, so purchases are not re-read while a purchase flow is
        // in progress.
        if (!isBillingClientReady || isInProcess == null || isInProcess) {
            // no-op
        } else {
            // In-app and subscription purchases are queried separately and each result is
            // processed on its own.
            refreshPurchaseWithType(BillingClient.ProductType.INAPP)
            refreshPurchaseWithType(BillingClient.ProductType.SUBS)
        }
        loggerIInternal("refresh Purchases Async : is billing client Ready = ${billingClient.isReady}, billingInProcess = $isInProcess")
    }

    private fun queryProductsDetailsAsync() {
        val isBillingClientReady = billingClient.isReady
        // When the client is not ready nothing is sent and nothing is logged.
        if (isBillingClientReady) {
            if (knownInAppSKUs.isNotEmpty()) {
                // Query for known IN-APP SKU details.
                queryProductsDetailsWithType(knownInAppSKUs, BillingClient.ProductType.INAPP)
            }
            if (knownSubscriptionSKUs.isNotEmpty()) {
                // Query for known subscription SKU details.
                queryProductsDetailsWithType(knownSubscriptionSKUs, BillingClient.ProductType.SUBS)
            }
        }
    }

    /**
     * get product sku detail flow.
     */
    private fun queryProductsDetailsWithType(productIdList: List<String>, @ProductType type: String) {
        if (productIdList.isEmpty()) {
            return
        }

        // One Product entry per ID, all with the same type, since each call covers only one
        // product type.
        val productParamsList = productIdList.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(type)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productParamsList)
            .build()

        // Both product-type queries report to onProductDetailsResponse on this instance.
        billingClient.queryProductDetailsAsync(params, this)
    }

    /**
     * Queries the purchases of the given product type and updates the SKU states from them.
     */
    private fun refreshPurchaseWithType(@ProductType type: String) =
        if (!billingClient.isReady) {
            loggerEInternal("refreshPurchaseWithType: $type , BillingClient is not ready")
        } else {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build()
            // The first callback parameter is the BillingResult despite its name.
            billingClient.queryPurchasesAsync(params) { responseCode, purchaseList ->
                loggerIInternal("onQueryPurchasesResponse: code= ${responseCode.responseCode} , msg= ${responseCode.debugMessage}")
                when (responseCode.responseCode) {
                    BillingResponseCode.OK -> {
                        // The known list of the same type is passed, so SKUs of that type absent
                        // from the result become NOT_PURCHASED; a non-OK result leaves every state
                        // as it was.
                        processPurchaseList(
                            purchaseList,
                            when (type) {
                                BillingClient.ProductType.SUBS -> {
                                    knownSubscriptionSKUs
                                }
                                BillingClient.ProductType.INAPP -> {
                                    knownInAppSKUs
                                }
                                else -> null
                            }
                        )
                    }
                }
            }
        }

    /**
     * Handle a set of purchases either from [refreshPurchaseWithType] or from [onPurchasesUpdated].
     * Purchased items with a valid signature are consumed (auto-consume SKUs) or acknowledged,
     * and the SKU states are updated. SKUs in [skusToUpdate] without a purchase are marked as
     * not purchased.
     */
    private fun processPurchaseList(
        purchases: List<Purchase>,
        skusToUpdate: List<String>?
    ) {
        loggerIInternal("processPurchaseList: purchaseList size: ${purchases.size} , skusToUpdate: $skusToUpdate")
        // Known SKUs seen in any purchase; only SKUs missing from this set are reset at the end.
        val purchasedSkus = HashSet<String>()
        purchases.forEach { purchase ->
            for (sku in purchase.products) {
                if (skuStateMap[sku] == null) {
                    loggerEInternal(
                        (" processPurchaseList, Unknown SKU: $sku " +
                                "form purchase: $purchase .\n" +
                                "                                Check to make sure SKU matches SKUS in Google Play Console.\n" +
                                "                        ").trimIndent()
                    )
                } else {
                    // SKUs are recorded before the signature check, so a SKU whose only purchase
                    // fails that check keeps its previous state instead of being reset.
                    purchasedSkus.add(sku)
                }
            }
            // Go through each purchase and grant entitlement and then acknowledge orders.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (!isSignatureValid(purchase)) {
                        loggerEInternal(
                            "Invalid signature on purchase. Check to make sure " +
                                    "your public key is correct."
                        )
                        // return@forEach moves on to the next purchase; only this purchase is
                        // skipped.
                        return@forEach
                    }
                    // The state is set before consuming or acknowledging, so an unacknowledged
                    // purchase shows PURCHASED until its acknowledge succeeds.
                    setSkuStateFromPurchase(purchase)
                    // consume the purchase or acknowledge it if necessary.
                    var isConsumable = false
                    for (sku in purchase.products) {
                        if (knownAutoConsumeSKUs.contains(sku)) {
                            isConsumable = true
                        } else if (isConsumable) {
                            // Purchase cannot contain a mixture of consumable and non-consumable items
                            loggerEInternal(
                                ("\n                                        Purchase cannot contain a mixture of consumable\n" +
                                        "                                        and non-consumable items: ${purchase.products}\n" +
                                        "                                    ").trimIndent()
                            )
                            isConsumable = false
                        }
                    }
                    // Consumables are consumed on every refresh that still returns them;
                    // non-consumables are acknowledged only while isAcknowledged is false.
                    if (isConsumable) {
                        consumePurchase(purchase)
                    } else if (!purchase.isAcknowledged) {
                        // Acknowledge the purchase if it hasn't already been acknowledged.
                        acknowledgePurchase(purchase)
                    }
                }
                // Pending purchases only update their state; they are neither consumed nor
                // acknowledged until they arrive as PURCHASED.
                Purchase.PurchaseState.PENDING -> {
                    setSkuStateFromPurchase(purchase)
                }
                else -> {
                    setSkuStateFromPurchase(purchase)
                }
            }
        }
        // Runs only for refreshes, which pass the full known list of one product type.
        skusToUpdate?.forEach { sku ->
            if (!purchasedSkus.contains(sku)) {
                // If there was no purchase amongst the list we received that updated the SKU,
                // it is considered not purchased.
                setSkuState(sku, SkuState.SKU_STATE_NOT_PURCHASED)
            }
        }
    }

    /**
     * Verifies the purchase signature with the app's public key.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        // A false result makes processPurchaseList skip the purchase entirely.
        return Security.verifyPurchase(
            purchase.originalJson, purchase.signature,
            base64PublicKey
        )
    }

    /**
     * Acknowledge a purchase.
     *
     * On success the SKUs of the purchase are marked as purchased and acknowledged.
     *
     * Only be called once for a single Purchase object.
     * @param purchase: The Purchases object.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            loggerIInternal(
                "onAcknowledgePurchaseResponse: code= ${billingResult.responseCode} " +
                        ", msg= ${billingResult.debugMessage}"
            )
            // Only an OK result updates state; on failure the SKU stays PURCHASED, and the next
            // refresh tries again because isAcknowledged is still false.
            if (billingResult.responseCode == BillingResponseCode.OK) {
                for (sku in purchase.products) {
                    setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                }
                // new purchase
                val offerInfo = launchSkuOfferInfo
                // The offer is emitted only when its SKU is among this purchase's products.
                if (offerInfo != null && purchase.products.contains(offerInfo.sku)) {
                    newPurchase.postValue(offerInfo)
                }
                // Cleared after any successful acknowledge, even when the SKU did not match.
                launchSkuOfferInfo = null
            }
        }
    }

    /**
     * Consume the given purchase.
     * Because the purchase has been consumed, we grant entitlement to the user
     * @param purchase An object that represents the user's consumption of a product.
     */
    private fun consumePurchase(purchase: Purchase) {
        // weak check to make sure we're not already consuming the purchaseId.
        if (purchaseConsumptionInProgress.contains(purchase)) {
            // A purchase already being consumed is ignored, so repeated refreshes don't send a
            // second consume call for it.
            return
        }
        purchaseConsumptionInProgress.add(purchase)
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.consumeAsync(consumeParams) { responseCode, purchaseToken ->
            loggerIInternal(
                "onConsumeResponse: code= ${responseCode.responseCode} " +
                        ", msg= ${responseCode.debugMessage}, param2= $purchaseToken"
            )
            // Removed before the result is checked so that a failed consume can be retried by the
            // next refresh.
            purchaseConsumptionInProgress.remove(purchase)
            when (responseCode.responseCode) {
                BillingResponseCode.OK -> {
                    // The consumed event is posted before the states are reset.
                    purchaseConsumed.postValue(purchase.products)
                    purchase.products.forEach {
                        // Resetting to NOT_PURCHASED lets the consumable be bought again, which
                        // makes getCanPurchasedLiveData true.
                        setSkuState(it, SkuState.SKU_STATE_NOT_PURCHASED)
                    }
                    // new purchase
                    if (launchSkuOfferInfo != null) {
                        // The offer is emitted only when its SKU is among the consumed products;
                        // it is cleared below either way.
                        if (purchase.products.contains(launchSkuOfferInfo!!.sku)) {
                            newPurchase.postValue(launchSkuOfferInfo)
                        }
                    }
                    launchSkuOfferInfo = null
                }
                else -> {
                    loggerEInternal("Error while consuming")
                }
            }
        }
    }

    /**
     * set the buy products state.
     */
    private fun setSkuStateFromPurchase(purchase: Purchase) {
        for (purchaseSku in purchase.products) {
            val skuStateLiveData = skuStateMap[purchaseSku]
            if (null == skuStateLiveData) {
                loggerEInternal(
                    (" Unknown SKU: $purchaseSku form purchase: $purchase .\n" +
                            "                           Check to make sure SKU matches SKUS in Google Play Console.\n" +
                            "                    ").trimIndent()
                )
                continue
            }
            // PURCHASED splits on isAcknowledged; UNSPECIFIED_STATE maps to NOT_PURCHASED; PENDING
            // maps to PENDING.
            val purchasedStateOfProductDetailList = when (purchase.purchaseState) {
                Purchase.PurchaseState.UNSPECIFIED_STATE -> SkuState.SKU_STATE_NOT_PURCHASED
                Purchase.PurchaseState.PURCHASED -> if (purchase.isAcknowledged) SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED else SkuState.SKU_STATE_PURCHASED
                Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
                else -> {
                    loggerEInternal("Purchase in unknown state: ${purchase.purchaseState}")
                    // An unrecognised state skips this SKU without posting or caching anything.
                    continue
                }
            }
            // postValue allows calls from billing callback threads; the cached copy is written
            // right after.
            skuStateLiveData.postValue(purchasedStateOfProductDetailList)
            // Persisting here is what initializeLiveData restores on the next start.
            BillingCache.updateSkuState(purchaseSku, purchasedStateOfProductDetailList)
        }
    }

    /**
     * sku purchase and acknowledge state.
     */
    private fun setSkuState(sku: String, newSkuState: SkuState) {
        // An unknown SKU is logged and ignored, with nothing posted or cached.
        val localSkuStateList = skuStateMap[sku]
        if (null == localSkuStateList) {
            loggerEInternal(
                (" Unknown SKU: $sku .\n" +
                        "                       Check to make sure SKU matches SKUS in Google Play Console.\n" +
                        "                ").trimIndent()
            )
            return
        }
        // Posted, then persisted, the same way setSkuStateFromPurchase does.
        localSkuStateList.postValue(newSkuState)
        /**
         * Implement persistent storage for the product purchase status, different from the pref.
         */
        BillingCache.updateSkuState(sku, newSkuState)
    }

    /**
     * Start a connect request. Further calls are ignored until onBillingSetupFinished,
     * and no more than [MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES] connections are started.
     */
    @Synchronized
    private fun startBillingConnectRequest() {
        // Calls made while a start is pending return here.
        if (isBillingConnectRequesting) {
            // avoid startConnection() being called repeatedly
            return
        }
        loggerIInternal("startBillingConnectRequest: currentReconnectTimes = $currentReconnectTimes")
        isBillingConnectRequesting = true
        // Counted even when the limit is exceeded; from the 101st call on the flag stays set with
        // no connection started, so later calls return at the first check.
        currentReconnectTimes += 1
        if (currentReconnectTimes <= MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES) {
            billingClient.startConnection(this)
        }
    }

    /**
     * Retries the connection to Google Play with exponential backoff, while the reconnect
     * limit is not reached.
     */
    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        // Example: successive disconnects schedule starts after 1000, 2000 and 4000 ms, doubling
        // up to 900000 ms.
        if (currentReconnectTimes <= MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES) {
            loggerIInternal("retryBillingServiceConnectionWithExponentialBackoff: reconnectMilliseconds: $reconnectMilliseconds, total current Reconnect Times: $currentReconnectTimes")
            handler.postDelayed(
                {
                    // Rechecked when the task runs, so a client that reconnected in the meantime
                    // is not restarted.
                    if (!billingClient.isReady && currentReconnectTimes <= MAX_ENABLE_DISCONNECTED_RETRY_CONNECT_TIMES) {
                        startBillingConnectRequest()
                    }
                },
                reconnectMilliseconds
            )
            // Exponential backoff up to 15 minutes.
            reconnectMilliseconds = (reconnectMilliseconds * 2).coerceAtMost(RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
        }
    }

    //region query purchaseOfferInfo =============================================

    /**
     * Builds the offer info list of a subscription product, with the lowest priced pricing
     * phase of each offer, and stores it in [skuOfferTagMap].
     */
    private fun parseProductDetailsForPlanAndLog(productDetails: ProductDetails) {
        // A SKU also listed as in-app is skipped here, so it gets no offer entry.
        if (knownInAppSKUs.contains(productDetails.productId)) {
            return
        }

        if (!knownSubscriptionSKUs.contains(productDetails.productId)) {
            return
        }

        // With no offers the method returns before the remove, so any earlier entry for the SKU
        // stays in the map.
        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails ?: return

        // The old entry is removed and rebuilt so offers dropped by Play disappear from the map.
        skuOfferTagMap.remove(productDetails.productId)
        /**
         * build the offer info List.
         */
        val subcriptionOfferTags = mutableListOf<SKUTagOfferInfo>()
        for (productDetail in subscriptionOfferDetails) {
            var tag = productDetail.offerId ?: ""
            tag = tag.ifEmpty {
                emptyOfferId
            }

            var newBaseProductTags = emptyList<String>()
            var newBaseProductPricingPhasesLowestPriceCurrency = ""
            var newBaseProductPricingPhasesLowestPriceBillingPeriod = ""
            // An offer with no pricing phases keeps Long.MAX_VALUE with empty currency and period
            // in its entry.
            var newBaseProductPricingPhasesLowestPriceAmount: Long = Long.MAX_VALUE

            for (pricingPhase in productDetail.pricingPhases.pricingPhaseList) {
                // One entry per offer, holding its cheapest phase; strict comparison keeps the
                // first phase on equal prices.
                if (newBaseProductPricingPhasesLowestPriceAmount > pricingPhase.priceAmountMicros) {
                    newBaseProductPricingPhasesLowestPriceAmount = pricingPhase.priceAmountMicros
                    newBaseProductPricingPhasesLowestPriceCurrency = pricingPhase.priceCurrencyCode
                    newBaseProductPricingPhasesLowestPriceBillingPeriod = pricingPhase.billingPeriod
                    newBaseProductTags = productDetail.offerTags
                }
            }
            subcriptionOfferTags.add(
                SKUTagOfferInfo(
                    productDetails.productId,
                    tag,
                    newBaseProductTags,
                    newBaseProductPricingPhasesLowestPriceAmount,
                    newBaseProductPricingPhasesLowestPriceCurrency,
                    newBaseProductPricingPhasesLowestPriceBillingPeriod
                )
            )
        }

        /**
         * build the map data
         */
        skuOfferTagMap[productDetails.productId] = subcriptionOfferTags
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
        val list = productDetailsResult.productDetailsList
        val responseCode = billingResult.responseCode
        loggerIInternal("onProductDetailsResponse: code= $responseCode , msg= ${billingResult.debugMessage}, productDetailList size: ${list.size}")
        when (responseCode) {
            BillingResponseCode.OK -> {
                // An OK response with an empty list posts nothing but still stamps the time below,
                // so no new query is sent for four hours.
                if (list.isNotEmpty()) {
                    list.forEach { productDetails ->
                        val productId = productDetails.productId
                        val productDetailState = skuDetailsLiveDataMap[productId]
                        if (productDetailState != null) {
                            loggerIInternal("onProductDetailsResponse: sku= $productId , productDetail: $productDetails")
                            // postValue because the response callback may not run on the main
                            // thread.
                            productDetailState.postValue(productDetails)
                            // Only subscription SKUs produce entries; in-app SKUs return early
                            // inside the parser.
                            parseProductDetailsForPlanAndLog(productDetails)
                        } else {
                            loggerEInternal("Unknown sku: $productId, $productDetails")
                        }
                    }
                    internalProductDetailsInfoLog?.apply {
                        loggerIInternal(this.toString())
                    }
                }
                // The success stamp restarts the four-hour wait that onActive checks.
                skuDetailsResponseTime = SystemClock.elapsedRealtime()
            }
            else -> {
                // Reset to minus the interval so the next onActive queries again.
                skuDetailsResponseTime = -SKU_DETAILS_REQUEST_TIME
            }
        }
    }
    //endregion billing info

    //region log =============================================
    private fun loggerIInternal(msg: String) {
    }

    private fun loggerEInternal(msg: String) {
    }

    private fun clearInternalProductDetailsLog() {
        // Replacing the null builder with an empty one is what lets later appends take effect.
        internalProductDetailsInfoLog = StringBuilder()
    }

    private fun clearInternalPurchaseLog() {
        // Until this runs, updateInternalPurchaseLog appends nothing because the builder is null.
        internalPurchaseInfoLog = StringBuilder()
    }

    /**
     * Appends the given purchases to the internal purchase log.
     */
    private fun updateInternalPurchaseLog(purchases: List<Purchase>) {
        // Each purchase is appended with its index, order ID, products, GMT purchase time,
        // acknowledgement and auto-renew flags.
        if (purchases.isNotEmpty()) {
            purchases.forEachIndexed { index, purchase ->
                internalPurchaseInfoLog?.apply {
                    append("Purchase {$index} :\n")
                        .append("\t orderId = ${purchase.orderId}, ")
                        .append("productIds = ${purchase.products}, ")
                        .append("purchaseTime = ${format(Date(purchase.purchaseTime))}, ")
                        .append("Acknowledged = ${purchase.isAcknowledged}, ")
                        .append("AutoRenew = ${purchase.isAutoRenewing}" + "\n")
                }
            }
            internalPurchaseInfoLog?.apply {
                if (isNotEmpty()) {
                    loggerIInternal(this.toString())
                }
            }
        }
    }

    /**
     * dateFormat yyyy-MM-dd hh:mm:ss, in GMT
     */
    private fun format(value: Date): String {
        val dateFormat = "yyyy-MM-dd hh:mm:ss"
        // A new formatter on each call, with its zone set to GMT so the output does not depend on
        // the device zone.
        val s = SimpleDateFormat(dateFormat)
        s.timeZone = TimeZone.getTimeZone("GMT")
        return s.format(value)
    }

    /**
     * Get the Billing info ： the purchase info and the product info in app.
     */
    fun getBillingInternalPurchaseAndProductsLog() = (
        "\n" +
                "{BILLING INFO}: \n" +
                "    isBillingReady: ${billingClient.isReady}\n" +
                "[PURCHASE INFO]: ${if (internalPurchaseInfoLog != null && internalPurchaseInfoLog?.length != 0) "\n${internalPurchaseInfoLog.toString()}" else "Empty"}\n" +
                "[PRODUCT INFO]: ${if (internalProductDetailsInfoLog != null && internalProductDetailsInfoLog?.length != 0) "\n${internalProductDetailsInfoLog.toString()}" else "Null"}\n" +
                ""
    ).trimIndent()

    //endregion log
}

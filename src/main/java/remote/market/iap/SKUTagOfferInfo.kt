package remote.market.iap

/**
 * One offer of a product: for a subscription its offer tag and the price, currency and billing
 * period of its lowest pricing phase; for an in-app product the price and currency only.
 */
data class SKUTagOfferInfo(
    val sku: String,
    val tag: String,
    val offerTags: List<String>,
    val priceAmountMicros: Long,
    val currency: String,
    val billingPeriod: String
)

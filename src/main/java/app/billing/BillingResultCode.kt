package app.billing

/**
 * The events of CastSettings.listeners. The order counts: StatusViewModel turns ordinal 0 into a
 * tick and posts ordinals 1 and 2 with their data.
 */
enum class BillingResultCode {
    /** The purchase state may have changed; the data is the SKU. */
    STATUS,
    /** A purchase flow ended; the data is a PurchaseResult. */
    SUCCESS,
    /** A product price arrived; the data is the SKU. */
    FETCH_PRODUCTS
}

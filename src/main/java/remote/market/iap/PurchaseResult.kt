package remote.market.iap

/** How a purchase flow ended, sent with BillingResultCode.SUCCESS. */
enum class PurchaseResult {
    SUCCESS,
    /** The store could not start or finish the flow. */
    FAILED,
    /** The user left the flow. */
    CANCELED
}

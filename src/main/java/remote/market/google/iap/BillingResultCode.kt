package remote.market.google.iap

/**
 * Result codes as plain Ints. 0 is success, 1 to 8 describe the outcome of a request, and the
 * negatives -1 to -3 cover a lost connection, an unsupported feature or a timeout.
 */
class BillingResultCode {
    companion object{
        /**
         * Success
         */
        var OK: Int = 0;

        /**
         * User pressed back or canceled a dialog
         */
        var USER_CANCELED: Int = 1;

        var SERVICE_UNAVAILABLE: Int = 2;

        /**
         * Billing API version is not supported for the type requested
         */
        var BILLING_UNAVAILABLE: Int = 3;

        /**
         * Requested product is not available for purchase
         */
        var ITEM_UNAVAILABLE: Int = 4;

        /**
         * Invalid arguments provided to the API. This error can also indicate that the application
         * was not correctly signed or properly set up for in-app billing in Google Play, or does not have the
         * necessary permissions in its manifest
         */
        var DEVELOPER_ERROR: Int = 5;

        /**
         * Fatal error during the API action
         */
        var ERROR: Int = 6;

        /**
         * Failure to purchase since item is already owned
         */
        var ITEM_ALREADY_OWNED: Int = 7;

        /**
         * Failure to consume since item is not owned
         */
        var ITEM_NOT_OWNED: Int = 8;

        /**
         * Failure to start connection
         */
        var SERVICE_DISCONNECTED: Int = -1;

        /**
         * Failure to handle feature
         */
        var FEATURE_NOT_SUPPORTED: Int = -2;

        /**
         * Service timeout
         */
        var SERVICE_TIMEOUT: Int = -3;
    }
}

package remote.market.config

/** Told the result of each remote config fetch (true when it succeeded and was activated). */
interface OnFetchResultListener {
    fun onFetchResult(result: Boolean)
}

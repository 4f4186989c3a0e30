// Stand-in for a Google Mobile Ads SDK internal result callback (not served): the one method the app's merged runnables call.
package ads_mobile_sdk

interface x63<T> {
    fun onSuccess(result: T)
}

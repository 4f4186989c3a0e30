/*
 * Handles one callback value in one of two ways, chosen by id. With id 0 the value is a pair key
 * string, sent to the given DeviceInfo through ConnectActivity's view model and skipped when the
 * device is null. Any other id takes a banner height, logs a request success with the time since
 * the previous one, and resizes the remote banner view.
 */
package app.actions

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.databinding.FragmentRemoteBinding
import com.dalvevan.samsung.remote.ui.ConnectActivity
import device3.CustomEvent
import device3.DeviceInfo

class BannerLoadHandler(
    private val activity: Any?,
    private val binding: FragmentActivity,
    private val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (id) {
            0 -> {
                val s = it as String
                val device = activity as DeviceInfo?
                if (device != null) {
                    (binding as ConnectActivity).viewModel.sendCommand(
                        device,
                        CustomEvent.CommandType.SEND_PAIR_KEY, s
                    )
                }
            }

            else -> {
                val height: Int = it as Int
                val currentTime = System.currentTimeMillis()
                val lastLaunchTimestamp = AnalyticsLogger.lastLaunchTime
                // Whole seconds since the stored timestamp, so 12500 ms gives 12; -1 marks the
                // case with no earlier timestamp.
                val timeIntervalSeconds = if (lastLaunchTimestamp != null) {
                    (currentTime - lastLaunchTimestamp) / 1000
                } else {
                    -1L
                }
                val params = bundleOf("interval" to timeIntervalSeconds)
                // The stamp is refreshed after the interval is read, so the next call measures
                // from this one.
                AnalyticsLogger.lastLaunchTime = System.currentTimeMillis()
                AnalyticsLogger.logEvent("remote_id_banner_request_success", params)
                activity as FragmentRemoteBinding
                // Converts dp to px, rounding to nearest: 50 × 2.75 + 0.5 = 138.
                activity.remoteBannerAdView.layoutParams.height =
                    (height * binding.resources.displayMetrics.density + 0.5f).toInt()
            }


        }
        return Unit
    }
}

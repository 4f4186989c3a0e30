/*
 * Handles clicks in one of two modes set by kind. Kind 0 passes the owner, target and clicked view
 * to D8.a. Any other kind toggles the auto-connect setting of a FragmentSetting. The new value
 * goes onto the TextView's selected state and is saved under SP_KEY_AUTO_CONNECT_ABLE. An open or
 * close analytics event is then logged.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import app.core.AnalyticsLogger
import app.ui3.AutoConnectTipsDialog
import com.dalvevan.samsung.remote.ui.FragmentSetting
import com.inmobi.media.D8
import com.inmobi.media.d8_2
import app.prefs.PrefsHolder

class ToggleClickListener : View.OnClickListener {
        val kind: Int
        val owner: Any
        val target: Any

        constructor(kind: Int, owner: Any, target: Any) {
            this.kind = kind
            this.owner = owner
            this.target = target
        }

        override fun onClick(clicked: View) {
            when (kind) {
                0 -> D8.a(owner as D8, target as d8_2, clicked)
                else -> {
                    val fragment = owner as FragmentSetting
                    val view = target as TextView
                    // The tips dialog appears only when switching from off to on, and only while
                    // the fragment has an activity. The flip below happens in every case.
                    if (!fragment.autoConnectEnabled) {
                        fragment.activity?.let {
                            val dialog = fragment.firstLazy.value as AutoConnectTipsDialog
                            dialog.show(it.supportFragmentManager, "autoConnect")
                        }
                    }
                    fragment.autoConnectEnabled = !fragment.autoConnectEnabled
                    val enabled = fragment.autoConnectEnabled
                    view.isSelected = enabled
                    PrefsHolder.sp.putBoolean("SP_KEY_AUTO_CONNECT_ABLE", enabled)
                    AnalyticsLogger.logEvent(
                        if (fragment.autoConnectEnabled) "open_auto_connect" else "close_auto_connect",
                        null
                    )
                }
            }
        }
    }

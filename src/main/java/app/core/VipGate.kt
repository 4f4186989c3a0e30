/*
 * Returns true when the user is VIP, VIP is not required, or free time remains; otherwise it opens
 * VipActivity with the source and data and returns false.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import app.billing.CastSettings
import com.dalvevan.samsung.remote.ui.VipActivity
import app.actions.ColorPanelShowAction

object VipGate {

    fun checkVipAccess(manager: FragmentActivity?, source: String, data: ColorPanelShowAction?): Boolean {
        if (CastSettings.isVip() || !CastSettings.isVipRequired()) return true

        if (FreeAdvantageManager.getFreeAdvantageRemaining() > 0) return true

        VipActivity.launch(manager, source, data)
        return false
    }
}

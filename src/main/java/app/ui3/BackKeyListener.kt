package app.ui3

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val fragment: RewardAd) : DialogInterface.OnKeyListener {
    override fun onKey(thisDialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        RewardAd.log("keyCode_${event?.keyCode} currentStage_${fragment.currentStage} ableBack_${fragment.ableBack}")
        // Every back key event is consumed; only the key-up event is passed to onBackPressed. Whether ableBack allows it
        // is decided there. Other keys return false.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP) fragment.onBackPressed()
            true
        } else
            false
    }
}

package app.tasks

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.gms.tasks.OnSuccessListener

/** Hands Play's answer to MainActivity's update check on to [callback]. */
class UpdateSuccessListener(private val callback: (Any?) -> Unit) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        callback(info)
    }
}

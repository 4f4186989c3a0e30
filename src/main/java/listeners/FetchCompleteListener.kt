package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import remote.market.google.config.ConfigManagerGP

/** Hands the end of a fetch (fetch, then activate) to ConfigManagerGP.onFetchComplete. */
class FetchCompleteListener(private val configManagerGP: ConfigManagerGP) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        ConfigManagerGP.onFetchComplete(configManagerGP, task)
    }
}

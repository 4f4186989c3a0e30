package app.firetv.remote

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.CastSessionViewModel
import com.dalvevan.samsung.remote.ui.CastImageActivity

/** Kind 1: the photo player's view model, made on first use. */
class ViewModelFactory(private val activity: CastImageActivity, private val kind: Int) : () -> CastSessionViewModel {
    override fun invoke(): CastSessionViewModel = ViewModelProvider(activity)[CastSessionViewModel::class.java]
}

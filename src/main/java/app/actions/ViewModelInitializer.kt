package app.actions

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.MirrorViewModel
import com.dalvevan.samsung.remote.ui.MirrorFragment

/** MirrorFragment's view model (kind 1), created lazily for the fragment. */
class ViewModelInitializer(private val fragment: MirrorFragment, private val kind: Int) : () -> MirrorViewModel {
    override fun invoke(): MirrorViewModel = ViewModelProvider(fragment)[MirrorViewModel::class.java]
}

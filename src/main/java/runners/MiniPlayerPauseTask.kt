package runners

import com.dalvevan.samsung.remote.databinding.FragmentCastBinding
import com.dalvevan.samsung.remote.ui.CastFragment

/** Kind 9: shortly after the cast tab pauses, its mini player is matched to the cast state again. */
class MiniPlayerPauseTask(private val kind: Int, private val fragment: CastFragment, private val binding: FragmentCastBinding) : Runnable {
    override fun run() {
        if (fragment.view != null) binding.castFragmentMiniPlayer.updateVisibility(false)
    }
}

/*
 * Forwards each mini player visibility change to MediaBrowseActivity.updatePadding, so the
 * activity recomputes its padding.
 */
package app.actions

import com.dalvevan.samsung.remote.customView.MiniPlayerView
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity

class MiniPlayerCallback(private val activity: MediaBrowseActivity) : MiniPlayerView.OnVisibilityChangedListener {
override fun onVisibilityChanged() {
    activity.updatePadding()
}
}

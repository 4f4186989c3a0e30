/*
 * Listens to the pull-to-refresh layout on the connect screen. A pull only shows the refresh
 * header, which finishes after a delay. State changes then drive the activity's views. Starting a
 * pull adjusts view visibility. A cancelled or finished pull adjusts it only when the device list
 * is empty, and a finished pull also hides the loading view and resets the header.
 */
package app.actions

import android.annotation.SuppressLint
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import app.refresh.RefreshStateListener
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ConnectRefreshListener(private val activity: ConnectActivity) : SimpleMultiListener(), RefreshStateListener {

    /** The scan runs on its own; a pull only shows it, and ends as the layout does with no listener. */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The delay is in milliseconds, so the header stays for three seconds.
        refreshLayout.finishRefresh(3000)
    }

    /**
     * The generic callback casts to SmartRefreshLayout, so it works only with that layout class.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) =
        onStateChanged(refreshLayout as SmartRefreshLayout, oldState, newState)

    
    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: SmartRefreshLayout, oldState: RefreshState, newState: RefreshState) {
        val cActivity = activity
        
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            cActivity.adjustViewVisibility("OnStateChanged_None_to_PullDownToRefresh")
            return
        }
        
        val adapter = cActivity.deviceAdapter
        
        if (oldState == RefreshState.PullDownCanceled && newState == RefreshState.None) {
            val itemCount = adapter.getItemCount()
            if (itemCount > 0) {
                return
            }
            cActivity.adjustViewVisibility("OnStateChanged_PullDownCanceled_to_None")
            return
        }
        
        if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
            // Loading and header are reset before the item check, so they change even when devices
            // are listed.
            cActivity.setLoadingVisible(false)
            cActivity.updateRefreshHeader(false)
            
            if (adapter.getItemCount() > 0) {
                return
            }
            
            cActivity.adjustViewVisibility("OnStateChanged_RefreshFinish_None")
        }
    }
}

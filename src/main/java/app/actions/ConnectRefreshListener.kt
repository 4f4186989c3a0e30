package app.actions

import android.annotation.SuppressLint
import app.refresh.RefreshState
import app.refresh.RefreshStateListener
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ConnectRefreshListener(private val activity: ConnectActivity) : RefreshStateListener {
    
    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: SmartRefreshLayout, oldState: RefreshState, newState: RefreshState) {
        val cActivity = activity
        
        // Starting a pull rechecks view visibility right away.
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            cActivity.adjustViewVisibility("OnStateChanged_None_to_PullDownToRefresh")
            return
        }
        
        val adapter = cActivity.deviceAdapter
        
        // After a canceled pull, the empty-state views are adjusted only when the device list has
        // no items.
        if (oldState == RefreshState.PullDownCanceled && newState == RefreshState.None) {
            val itemCount = adapter.getItemCount()
            if (itemCount > 0) {
                return
            }
            cActivity.adjustViewVisibility("OnStateChanged_PullDownCanceled_to_None")
            return
        }
        
        if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
            // The loading indicator and header are reset on every finished refresh, before the
            // item count check, so they clear even when devices were found.
            cActivity.setLoadingVisible(false)
            cActivity.updateRefreshHeader(false)
            
            if (adapter.getItemCount() > 0) {
                return
            }
            
            cActivity.adjustViewVisibility("OnStateChanged_RefreshFinish_None")
        }
    }
}

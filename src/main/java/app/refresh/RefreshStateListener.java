/*
 * Defines a callback that is given a SmartRefreshLayout together with the RefreshState it left and
 * the RefreshState it entered.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新状态监听
 */
public interface RefreshStateListener {
    void onStateChanged(@NonNull SmartRefreshLayout refreshLayout,
                        @NonNull RefreshState oldState,
                        @NonNull RefreshState newState);
}

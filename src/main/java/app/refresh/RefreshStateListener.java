package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import p6.b_2;

/**
 * 刷新状态监听
 */
public interface RefreshStateListener {
    /**
     * Gets the layout with its state before and after the change; none is null.
     */
    void onStateChanged(@NonNull SmartRefreshLayout refreshLayout,
                        @NonNull b_2 oldState,
                        @NonNull b_2 newState);
}

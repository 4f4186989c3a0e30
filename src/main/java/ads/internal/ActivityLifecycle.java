/*
 * Lifecycle callbacks for an activity-bound component: only attach and onDestroy must be
 * implemented, since the start, restart, stop, pause, resume and configuration hooks default to
 * doing nothing.
 */
package ads.internal;

import android.content.res.Configuration;

import androidx.activity.ComponentActivity;

public interface ActivityLifecycle
{
    void attach(ComponentActivity activity);

    default void onStart() {
    }

    default void onRestart() {
    }

    default void onStop() {
    }

    default void onConfigurationChanged(Configuration configuration) {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    void onDestroy();
}

/*
 * Checks that the manifest's application starts with its singletons set and that LifecycleManager
 * follows activity start and stop. The test first resets LifecycleManager's activity list and its
 * private started count by reflection. It then builds two activities: background is reported only
 * once both are stopped. Destroying the second activity removes it, while the first stays in the
 * list and is the current activity again.
 */
package com.dalvevan.samsung.remote

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.common.AppContextHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import remote.common.ui.LifecycleManager

/** The app's start from the manifest: the singletons are set and LifecycleManager follows the activities. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startSetsTheSingletonsAndTracksForegroundAndBackground() {
        // the object outlives earlier tests in this JVM: start from a fresh process's state
        LifecycleManager.activities.clear()
        // setInt on a null receiver writes the static field named started; this line fails if that
        // field is renamed or stops being a static int.
        LifecycleManager::class.java.getDeclaredField("started").apply { isAccessible = true }.setInt(null, 0)
        val app = ApplicationProvider.getApplicationContext<SamsungApplication>()
        assertSame(app, SamsungApplication.instance)
        assertSame(app, AppContextHolder.appContext)
        assertTrue(app.startTime > 0)

        val first = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(first.get(), LifecycleManager.currentActivity())
        assertFalse(LifecycleManager.isInBackground)
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause().stop()
        // One started activity is enough to keep the app in the foreground, so stopping only the
        // first must not flip the flag.
        assertFalse("another activity is still started", LifecycleManager.isInBackground)
        second.pause().stop()
        assertTrue(LifecycleManager.isInBackground)
        second.destroy()
        assertTrue(first.get() in LifecycleManager.activities)
        assertFalse(second.get() in LifecycleManager.activities)
        assertSame(first.get(), LifecycleManager.currentActivity())
    }
}

package com.dalvevan.samsung.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * "Start the app": launches whatever activity the merged manifest declares for MAIN/LAUNCHER, the way a
 * launcher would, and goes on as a user does: the splash (target/screenshots/splash.png), its app-open ad
 * closed, the page it opens next, the main screen (target/screenshots/main.png). Run alone with ./build.sh launch
 * (mvn test -Dtest=LaunchApp). -Dlaunch.qualifiers=... picks the device, e.g. w960dp-h540dp-land-television-xhdpi.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the activity that [intent] names (resolved as the system does) and lets its first frames come. */
    private fun start(intent: Intent): Activity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val name = intent.component?.className ?: context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        idle(1000)
        return activity
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xhdpi")
    fun launch() {
        System.getProperty("launch.qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        assertNotNull("no launcher activity in the manifest", intent.component ?: context.packageManager.resolveActivity(intent, 0))
        val splash = start(intent)
        println("launched ${splash.componentName.className}; screenshot: ${Screenshots.save(splash, "splash").absolutePath}")
        // the user closes the app-open ad (a full-screen page) when it shows; the splash then moves on
        var next: Intent? = null
        for (step in 0 until 120) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
            idle(100)
            next = shadowOf(splash).nextStartedActivity ?: continue
            break
        }
        assertNotNull("the splash opened no page", next)
        val page = start(next!!)
        println("then ${page.componentName.className}; screenshot: ${Screenshots.save(page, "main").absolutePath}")
    }
}

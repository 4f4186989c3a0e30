package com.dalvevan.samsung.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * "Start the app": launches whatever activity the merged manifest declares for MAIN/LAUNCHER, the way a
 * launcher would, and saves target/screenshots/launch.png. Run alone with ./build.sh launch
 * (mvn test -Dtest=LaunchApp). -Dlaunch.qualifiers=... picks the device, e.g. w960dp-h540dp-land-television-xhdpi.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    @Config(qualifiers = "w411dp-h731dp-xhdpi")
    fun launch() {
        System.getProperty("launch.qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        assertNotNull("no launcher activity in the manifest", intent.component ?: context.packageManager.resolveActivity(intent, 0))
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val png = Screenshots.save(activity, "launch")
                println("launched ${activity.componentName.className}; screenshot: ${png.absolutePath}")
            }
        }
    }
}

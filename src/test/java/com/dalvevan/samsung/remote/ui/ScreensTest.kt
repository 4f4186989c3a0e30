package com.dalvevan.samsung.remote.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.Screenshots
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import tvstandin.SamsungTvStandIn
import tvstandin.connectApp
import tvstandin.forget
import tvstandin.pass
import tvstandin.waitFor

/** Each screen at a phone's size, with a TV connected: every control of its jobs shows whole, on screen or scrolled to (target/screenshots/NAME.png). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class, qualifiers = "w411dp-h731dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)

    @After
    fun stop() {
        forget(tv)
    }

    /** Scrolls [view] into sight and asserts that it shows whole, with a size, inside the window. */
    private fun assertShown(name: String, view: View) {
        // Passing true asks the scrolling ancestors to jump without animation. The pass that
        // follows lets the new layout take effect.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        pass()
        val seen = Rect()
        // getGlobalVisibleRect fills seen with the part of the view inside the window. For
        // example, a 400x120 view with its bottom 30 px cut off yields a 400x90 rect and fails the
        // height check.
        assertTrue("$name: not shown whole (${view.width}x${view.height}, $seen)",
            view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen) &&
                seen.width() == view.width && seen.height() == view.height)
    }

    /** Asserts that each control shows (scrolled to in turn), then saves the screen as it is. */
    private fun shot(activity: Activity, name: String, vararg controls: Pair<String, View>) {
        // Half a second of clock lets the screen finish laying out before anything is measured.
        pass(500)
        // Controls are scrolled to in the given order, so the saved image keeps the scroll
        // position of the last one listed.
        controls.forEach { (n, v) -> assertShown("$name $n", v) }
        Screenshots.save(activity, name)
    }

    @Test
    fun eachScreenShowsTheControlsOfItsJobs() {
        connectApp(tv)
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val connect = Robolectric.buildActivity(ConnectActivity::class.java, Intent().putExtra("CONNECT_TYPE", 0)).setup().get()
        // Polls, moving the clock each time, until the list's first row is bound; that row is
        // taken to be the TV.
        val row = waitFor("the TV in the list") { pass(); connect.binding.rvDevices.findViewHolderForAdapterPosition(0) }
        shot(connect, "connect", "back" to connect.binding.titleView.leftImg, "the TV" to row.itemView, "contact" to connect.binding.btnContact)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass()
        // Empties the started-activity queue, such as the paywall that a launch opens for an
        // unpaid user.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        fun tab(index: Int) {
            main.binding.tabBottom.tabList[index].performClick()
            pass(1000)
            // the mirror tab first shows an interstitial (a full-screen page), which the user closes
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
            pass(1000)
        }
        // Every bottom-bar tab is asserted along with the first screen's controls.
        val tabs = main.binding.tabBottom.tabList.mapIndexed { i, t -> "tab $i" to t }.toTypedArray()

        val remote = (main.fragments[0] as RemoteFragment).binding!!
        shot(main, "main-remote", *tabs, "connect" to remote.remoteConnectDevice, "power" to remote.remotePower,
            "upper keys" to remote.remoteUpperContent, "d-pad" to remote.remoteCenterDpad, "d-pad switch" to remote.remoteSwitchDpad,
            "number switch" to remote.remoteSwitchNumber, "touchpad switch" to remote.remoteSwitchTouchpad, "function bar" to remote.remoteFunctionView)
        // Switches the centre panel to the number pad. The touchpad switch below replaces it in
        // turn, and each panel is checked before the next switch.
        remote.remoteSwitchNumber.performClick()
        shot(main, "main-remote-numbers", "number pad" to remote.remoteCenterNumContent)
        remote.remoteSwitchTouchpad.performClick()
        shot(main, "main-remote-touchpad", "touchpad" to remote.remoteCenterTouchpad)

        tab(1)
        val mirror = (main.fragments[1] as MirrorFragment).binding!!
        shot(main, "main-mirror", "step 1" to mirror.noticeInfo1, "step 3" to mirror.noticeInfo3, "start" to mirror.startMirror)

        tab(2)
        val apps = main.fragments[2] as FragmentApps
        waitFor("the TV's apps") { pass(); apps.appsAdapter.data.takeIf { it.size == tv.apps.size } }
        pass(1000)
        val appsView = apps.binding!!
        shot(main, "main-apps", "search" to appsView.inputText, "refresh" to appsView.titleView.leftImg,
            "an app" to appsView.rvApps.findViewHolderForAdapterPosition(0)!!.itemView)

        tab(3)
        val cast = (main.fragments[3] as CastFragment).binding!!
        shot(main, "main-cast", "photos" to cast.castPhotoContent, "videos" to cast.castVideoContent, "web" to cast.castWebContent,
            "TV" to cast.titleView.rightImg)

        tab(4)
        val settings = (main.fragments[4] as FragmentSetting).binding!!
        shot(main, "main-settings", "auto connect" to settings.settingAutoConnect, "terms" to settings.settingTerms,
            "privacy" to settings.settingPrivacy)
    }
}

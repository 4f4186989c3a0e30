package com.dalvevan.samsung.remote.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ui3.AddShortcutDialog
import app.ui3.AutoConnectTipsDialog
import app.ui3.ConnectDeviceDialog
import app.ui3.ConnectPairNoticeDialog
import app.ui3.PermissionTipsDialog
import app.ui3.RateUsDialog
import app.ui3.RemoveShortcutDialog
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.Screenshots
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import remote.common.ui.BaseBindingDialog
import tvstandin.pass

/**
 * The dialogs that the other screen tests don't open (rate, pair and PIN, connect, add and remove a website,
 * the notification and auto-connect tips),
 * each shown as its screen shows it: every control that it listens to is on screen with a size, and a
 * screenshot of each goes to target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogScreenshotsTest {
    private fun controls(v: View): List<View> =
        (if (v.hasOnClickListeners()) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { controls(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun eachDialogShowsItsControls() {
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun show(dialog: BaseBindingDialog<*>, name: String) {
            dialog.show(host.supportFragmentManager, name)
            // the window is added, then laid out on the next frame
            pass()
            pass()
            val window = dialog.requireDialog().window!!.decorView
            val shown = controls(window).filter { it.isShown }
            assertTrue("$name: no control", shown.isNotEmpty())
            shown.forEach { assertTrue("$name: ${it.resources.getResourceEntryName(it.id)} has no size (window ${window.width}x${window.height})", it.width > 0 && it.height > 0) }
            Screenshots.save(window, name)
            dialog.dismiss()
            pass()
        }
        show(RateUsDialog(), "rate_dialog")
        show(ConnectPairNoticeDialog(), "pair_dialog")
        show(ConnectPairNoticeDialog().apply { showPin = true }, "pin_dialog")
        show(ConnectDeviceDialog().apply { deviceName = "[TV] Samsung" }, "connect_dialog")
        show(AddShortcutDialog(), "add_shortcut_dialog")
        show(RemoveShortcutDialog(), "remove_shortcut_dialog")
        show(PermissionTipsDialog(), "notification_tips_dialog")
        show(AutoConnectTipsDialog(), "auto_connect_tips_dialog")
    }
}

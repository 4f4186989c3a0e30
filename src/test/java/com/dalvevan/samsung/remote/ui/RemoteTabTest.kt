package com.dalvevan.samsung.remote.ui

import android.view.View
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.Screenshots
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import tvstandin.SamsungTvStandIn
import tvstandin.connectApp
import remote.market.iap.TestStore
import tvstandin.forget
import tvstandin.pass

/** The remote's panel keys reach the TV; number and text keys of the limited version ask an unpaid user for VIP, and a VIP types text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoteTabTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)

    @After
    fun stop() {
        TestStore.stopBilling()
        forget(tv)
    }

    @Test
    fun panelKeysReachTheTvNumberKeysAskForVipAndAVipTypesText() {
        connectApp(tv)
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass()
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val remote = main.fragments[0] as RemoteFragment
        fun press(id: Int) { remote.requireView().findViewById<View>(id).performClick(); pass() }

        press(R.id.ll_volume_up)
        assertEquals("KEY KEY_VOLUP", tv.await("KEY KEY_VOLUP"))
        press(R.id.mute)
        assertEquals("KEY KEY_MUTE", tv.await("KEY KEY_MUTE"))

        press(R.id.one)
        assertEquals("Remote", shadowOf(main).nextStartedActivity.getStringExtra("OPEN_VIP_SOURCE"))
        assertNull(tv.await("KEY KEY_1", 300))

        // text is VIP's (the limited version gates it with the number keys): the voice key is the search key,
        // which asks for the text to send
        TestStore.becomeVip()
        press(R.id.ic_mic)
        val dialog = remote.analysisDialog!!
        pass(500)
        Screenshots.save(dialog.requireDialog().window!!.decorView, "send_text")
        dialog.binding!!.dialogInput.setText("hi")
        dialog.binding!!.dialogBtnOk.performClick()
        pass()
        assertEquals("TEXT hi", tv.await("TEXT"))

        // the colour keys' popup (key 119)
        remote.sendKey(119, "")
        pass(500)
        Screenshots.save(remote.numberPopup!!.contentView.rootView, "colour_keys")
    }
}

package com.dalvevan.samsung.remote.ui

import android.content.Intent
import android.view.View
import app.channels.ChannelManager
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import remote.market.iap.TestStore
import tvstandin.SamsungTvStandIn
import tvstandin.connectApp
import tvstandin.waitFor
import tvstandin.forget
import tvstandin.pass

/** The Apps tab lists the connected TV's apps; a tap launches one on the TV once the user is VIP. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class AppsTabTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)

    @After
    fun stop() {
        TestStore.stopBilling()
        forget(tv)
    }

    /** The TV connected, the main screen's Apps tab listing its apps. */
    private fun appsTab(): Pair<MainActivity, FragmentApps> {
        connectApp(tv)
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass()
        main.binding.tabBottom.tabList[2].performClick()
        val apps = main.fragments[2] as FragmentApps
        waitFor("the TV's apps") { pass(); apps.appsAdapter.data.takeIf { it.size == tv.apps.size } }
        return main to apps
    }

    @Test
    fun theTvsAppsAreListedAndATapLaunchesOnePastTheVipGate() {
        val (main, apps) = appsTab()
        assertEquals(tv.apps.values.toSet(), apps.appsAdapter.data.map { it.channelName }.toSet())
        pass(3000)
        val first = apps.appsAdapter.data[0]
        generateSequence { shadowOf(main).nextStartedActivity }.toList()

        // unpaid: the VIP gate opens the paywall and nothing is launched
        apps.binding!!.rvApps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pass()
        assertEquals("Launch_App", shadowOf(main).nextStartedActivity.getStringExtra("OPEN_VIP_SOURCE"))
        assertNull(tv.await("APP", 300))

        // the test buys a plan (TestStore), so the gate lets the tap through
        TestStore.becomeVip()
        apps.binding!!.rvApps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pass()
        assertEquals("APP ${first.channelId}", tv.await("APP"))
    }

    @Test
    fun theRefreshIconFetchesAnAppAddedOnTheTvAndAFavouriteSurvivesARestart() {
        val (main, apps) = appsTab()
        pass(3000)

        // the heart marks the last app a favourite
        val liked = apps.appsAdapter.data.last().channelId
        apps.binding!!.rvApps.findViewHolderForAdapterPosition(apps.appsAdapter.data.size - 1)!!.itemView
            .findViewById<View>(R.id.app_is_liked_status).performClick()
        pass()
        assertTrue(apps.appsAdapter.data.first { it.channelId == liked }.enabled)

        // an app installed on the TV shows after a tap on the refresh icon
        tv.apps["3201606009684"] = "Spotify"
        apps.binding!!.titleView.leftImg.performClick()
        waitFor("the new app") { pass(); apps.appsAdapter.data.firstOrNull { it.channelName == "Spotify" } }
        pass(3000)

        // a new process: the memory cache is empty, the database kept; the tab is opened again
        val channels = shadowOf(ChannelManager.channelThread.looper)
        ChannelManager.handler.post { ChannelManager.cacheGroups.clear() }
        channels.idle()
        main.binding.tabBottom.tabList[0].performClick()
        pass()
        main.binding.tabBottom.tabList[2].performClick()
        waitFor("the list again") { channels.idle(); pass(); ChannelManager.cacheGroups.isNotEmpty().takeIf { it } }
        pass(3000)
        assertTrue(apps.appsAdapter.data.first { it.channelId == liked }.enabled)
    }
}

/*
 * Picks one of five actions by kind. The constructor takes kind first, then target and argument,
 * unlike the Function0 classes beside it, which take the object first. Kind 0 starts cast-device
 * discovery from a device list and the application, kinds 1 to 3 pass target and argument to a
 * static method a on InMobiBanner, E1_2 or Hd, and any other kind opens CastWebMediaActivity for a
 * result from a WebBrowseActivity.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;

import com.dalvevan.samsung.remote.SamsungApplication;
import com.dalvevan.samsung.remote.ui.CastWebMediaActivity;
import com.dalvevan.samsung.remote.ui.WebBrowseActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.E1_2;
import com.inmobi.media.Hd;

import java.util.ArrayList;
import java.util.List;

import remote.common.media.web.WebsiteMediaItem;

import network.NetworkMonitor;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                List list = (List) obj2;
                ArrayList arrayList = CastDiscovery.devices;
                // Clears and refills the shared static list in place, so any holder of
                // CastDiscovery.devices sees the new entries.
                arrayList.clear();
                arrayList.addAll(list);
                // "servicediscovery" is the Context.NSD_SERVICE name, so this fetches the
                // NsdManager through the application.
                CastDiscovery.nsdManager = (NsdManager) ((SamsungApplication) obj).getSystemService("servicediscovery");
                NetworkMonitor.instance.register(CastDiscovery.networkCallback);
                // The scanner is started here only if the network is already connected; otherwise
                // this method starts nothing.
                if (NetworkMonitor.isConnected()) {
                    CastDiscovery.scanner.start();
                    return;
                }
                return;
            case 1:
                InMobiBanner.a((InMobiBanner) obj2, (kotlin.jvm.functions.Function0<?>) obj);
                return;
            case 2:
                E1_2.a((E1_2) obj2, (AdMetaInfo) obj);
                return;
            case 3:
                Hd.a((Intent) obj2, (Context) obj);
                return;
            default:
                int requestCode = WebBrowseActivity.REQUEST_CODE;
                Intent intent = new Intent((WebBrowseActivity) obj2, CastWebMediaActivity.class);
                WebsiteMediaItem websiteMediaItem = (WebsiteMediaItem) obj;
                // A null media item leaves the extra out instead of putting null into the intent.
                if (websiteMediaItem != null) {
                    intent.putExtra("VIDEO_TO_CAST_PARAM", websiteMediaItem);
                }
                WebBrowseActivity webBrowseActivity = (WebBrowseActivity) obj2;
                if (webBrowseActivity != null) {
                    // onActivityResult receives request code 5 for this launch; a null activity
                    // skips the launch.
                    webBrowseActivity.startActivityForResult(intent, 5);
                    return;
                }
                return;
        }
    }
}

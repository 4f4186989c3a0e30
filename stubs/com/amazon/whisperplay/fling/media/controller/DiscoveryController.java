// Stand-in for Amazon Fling's player discovery (not served): the listener the app implements.
package com.amazon.whisperplay.fling.media.controller;

public class DiscoveryController {
    public interface IDiscoveryListener {
        void playerDiscovered(RemoteMediaPlayer player);

        void playerLost(RemoteMediaPlayer player);

        void discoveryFailure();
    }
}

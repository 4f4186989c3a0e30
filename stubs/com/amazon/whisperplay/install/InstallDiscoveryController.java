// Stand-in for Amazon's install service discovery (not served): the listener the app implements.
package com.amazon.whisperplay.install;

public class InstallDiscoveryController {
    public interface IInstallDiscoveryListener {
        void installServiceDiscovered(RemoteInstallService service);

        void installServiceLost(RemoteInstallService service);

        void discoveryFailure();
    }
}

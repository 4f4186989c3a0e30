// Stand-in for Amazon's remote install service handle (not served).
package com.amazon.whisperplay.install;

public class RemoteInstallService {
    private final String uniqueIdentifier;

    public RemoteInstallService(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }
}

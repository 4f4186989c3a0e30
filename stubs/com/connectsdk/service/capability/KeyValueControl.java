// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Sends a remote key by name (e.g. "KEY_VOLUP"). */
public interface KeyValueControl extends CapabilityMethods {
    KeyValueControl getKeyValueControl();

    CapabilityPriorityLevel getKeyValueControlCapabilityLevel();

    void sendKeyValue(String key, ResponseListener<Object> listener);
}

// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.capability;

/** The TV's pointer (LG). */
public interface MouseControl extends CapabilityMethods {
    void move(int dx, int dy);

    void click();
}

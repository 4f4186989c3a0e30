// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.capability;

/** Playlist capability; the app only asks for its level. */
public interface PlaylistControl extends CapabilityMethods {
    PlaylistControl getPlaylistControl();

    CapabilityPriorityLevel getPlaylistControlCapabilityLevel();
}

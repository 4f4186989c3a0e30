// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.command;

import java.util.List;

/** A running subscription (e.g. to the play state) with its listeners. */
public interface ServiceSubscription<T> {
    void unsubscribe();

    List<T> getListeners();
}

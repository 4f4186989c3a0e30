// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.capability;

/** Base of the capability interfaces; a service tells how well it does each one. */
public interface CapabilityMethods {
    enum CapabilityPriorityLevel { NOT_SUPPORTED, NORMAL, HIGH, VERY_HIGH }

    CapabilityPriorityLevel getPriorityLevel(Class<? extends CapabilityMethods> clazz);
}

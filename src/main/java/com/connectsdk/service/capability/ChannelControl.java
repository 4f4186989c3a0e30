/*
 * Capability for channel control: reading the channel list, opening a channel with a reply
 * listener, requesting channels, opening the e-manual and reporting its priority level.
 */
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

import device3.ChannelInfo;

public interface ChannelControl extends CapabilityMethods {
    ChannelControl getChannelControl();

    List<ChannelInfo> getChannel();

    CapabilityPriorityLevel getChannelControlCapabilityLevel();

    void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener);

    void requestChannel();

    void openEManual();
}

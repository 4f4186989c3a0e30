// Stand-in for Connect SDK's Roku service (not served; Roku TVs are not driven here): the members the app's code names; discovery never makes one.
package com.connectsdk.service;

import android.os.Handler;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONObject;

import java.util.Map;

public class RokuService extends DeviceService implements MediaControl {
    /** Device info by key (e.g. "model-name"). */
    public Map<String, String> B;
    /** Handler and task of the play-state poll, and the playback thread. */
    public Handler j;
    public Runnable k;
    public Thread d;

    public RokuService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** A media launch on the Roku. */
    public class MediaLaunchSession extends LaunchSession {
    }

    /** The reply object whose {@code name} is {@code value}; Roku replies are not read here, so none. */
    public static JSONObject getResponseObject(RokuService service, Object response, String name, String value) {
        return null;
    }

    /** The play-state query. */
    public static Object c(RokuService service) {
        return null;
    }

    /** Sends a play-state query. */
    public void r(Object query) {
    }

    public void resetState() {
    }

    public void setPlayState(PlayStateStatus status) {
    }

    @Override
    public MediaControl getMediaControl() { return this; }

    @Override
    public CapabilityPriorityLevel getMediaControlCapabilityLevel() { return CapabilityPriorityLevel.NOT_SUPPORTED; }

    private static void unsupported(ResponseListener<?> listener) {
        Util.postError(listener, new ServiceCommandError("Roku is not supported"));
    }

    @Override
    public void play(ResponseListener<Object> listener) { unsupported(listener); }

    @Override
    public void pause(ResponseListener<Object> listener) { unsupported(listener); }

    @Override
    public void stop(ResponseListener<Object> listener) { unsupported(listener); }

    @Override
    public void seek(long position, ResponseListener<Object> listener) { unsupported(listener); }

    @Override
    public void getDuration(DurationListener listener) { unsupported(listener); }

    @Override
    public void getPosition(PositionListener listener) { unsupported(listener); }

    @Override
    public void getPlayState(PlayStateListener listener) { unsupported(listener); }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        unsupported(listener);
        return null;
    }

    @Override
    public void unsubscribePlayState(PlayStateListener listener) {
    }
}

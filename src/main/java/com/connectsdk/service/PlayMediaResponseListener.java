/*
 * Handles the reply to a play-media command on RokuService and reports a media launch to the
 * caller. A readable reply becomes a JSON object with the media URL and title added. It is stored
 * as raw data in a new media LaunchSession and posted to the LaunchListener inside a
 * MediaLaunchObject. The service's play state is then set from the stored state flag.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import app.core.ActionRunnable;
import device.MainThreadExecutor;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayMediaResponseListener implements ResponseListener<Object> {
    public final RokuService service;
    public final MediaPlayer.LaunchListener listener;
    public final String inputValue;
    public final String mediaUrl;
    public final String mediaTitle;
    public final String playState;

    public PlayMediaResponseListener(RokuService service, MediaPlayer.LaunchListener listener, String inputValue,
            String mediaUrl, String mediaTitle, String s) {
        this.service = service;
        this.listener = listener;
        this.inputValue = inputValue;
        this.mediaUrl = mediaUrl;
        this.mediaTitle = mediaTitle;
        this.playState = s;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Util.postError(this.listener, error);
    }

    @Override
    public final void onSuccess(Object response) {
        MediaPlayer.LaunchListener listener = this.listener;
        if (response == null) {
            Util.postError(listener, new ServiceCommandError("Play media failed, response null"));
            return;
        }
        RokuService service = this.service;
        JSONObject responseObject = RokuService.getResponseObject(service, response, "input", this.inputValue);
        // Runs before the reply is checked, so the service state is reset even when the reply
        // yields no JSON and an error is posted.
        service.resetState();
        if (responseObject != null) {
            // A failed put is ignored, so the session is still posted, only without the URL or
            // title.
            try {
                responseObject.put("param-url", this.mediaUrl);
                responseObject.put("param-title", this.mediaTitle);
            } catch (JSONException unused) {
            }
            LaunchSession session = service.new MediaLaunchSession();
            session.setService(service);
            session.setSessionType(LaunchSession.LaunchSessionType.Media);
            session.setRawData(responseObject);
            Util.postSuccess(listener, new MediaPlayer.MediaLaunchObject(session, service));
            String s = this.playState;
            // Only the exact flag "p" marks playback as Playing; any other value posts an
            // ActionRunnable to the main thread and reports Buffering instead.
            if (s.equals("p")) {
                service.setPlayState(MediaControl.PlayStateStatus.Playing);
                return;
            } else {
                MainThreadExecutor.post(new ActionRunnable(this, 2));
                service.setPlayState(MediaControl.PlayStateStatus.Buffering);
                return;
            }
        }
        Util.postError(listener, new ServiceCommandError(response.toString()));
    }
}

// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A UPnP media renderer driven by SOAP over HTTP: AVTransport (SetAVTransportURI, Play, Pause, Stop, Seek,
 * GetPositionInfo, GetTransportInfo) and RenderingControl (volume, mute). The control URLs come from the
 * device description XML; the play state is polled every second while someone subscribes (no GENA events).
 */
public class DLNAService extends DeviceService implements MediaControl, MediaPlayer, VolumeControl, PlaylistControl {
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    private final List<PlayStateListener> playStateListeners = new CopyOnWriteArrayList<>();
    private volatile Thread playStatePoller;
    private PlayStateStatus lastPlayState;

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    // ---- SOAP ----

    /** The control URL of a service type (its version ignored), resolved against the description URL. */
    String controlUrl(String serviceType) {
        ServiceDescription d = serviceDescription;
        String xml = d == null ? null : d.getLocationXML();
        if (xml == null) return null;
        String type = serviceType.substring(0, serviceType.lastIndexOf(':') + 1);
        Matcher service = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL).matcher(xml);
        while (service.find()) {
            String block = service.group(1);
            String found = tag(block, "serviceType");
            String url = tag(block, "controlURL");
            if (found == null || url == null || !found.startsWith(type)) continue;
            String base = d.getDescriptionURL() != null ? d.getDescriptionURL()
                    : "http://" + d.getIpAddress() + ":" + d.getPort() + "/";
            return URI.create(base).resolve(url).toString();
        }
        return null;
    }

    /** The text of the first element with this local name, XML entities decoded; null when absent. */
    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:[\\w-]+:)?" + name + "(?:\\s[^>]*)?>(.*?)</(?:[\\w-]+:)?" + name + ">",
                Pattern.DOTALL).matcher(xml);
        if (!m.find()) return null;
        return m.group(1).trim().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Sends one SOAP action; the reply's body goes to onSuccess as a String. */
    protected void soap(String serviceType, String action, String arguments, ResponseListener<Object> listener) {
        String url = controlUrl(serviceType);
        if (url == null) {
            Util.postError(listener, new ServiceCommandError(0, "no control URL for " + serviceType, null));
            return;
        }
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                + "<u:" + action + " xmlns:u=\"" + serviceType + "\"><InstanceID>0</InstanceID>" + arguments
                + "</u:" + action + "></s:Body></s:Envelope>";
        ServiceCommand<Object> command = new ServiceCommand<>(this, url, body, listener);
        command.setHttpMethod("POST");
        command.headers.put("Content-Type", "text/xml; charset=\"utf-8\"");
        command.headers.put("SOAPAction", "\"" + serviceType + "#" + action + "\"");
        command.send();
    }

    /** A SOAP reply handler that passes errors on to the caller's listener. */
    private abstract static class Reply implements ResponseListener<Object> {
        private final ErrorListener target;

        Reply(ErrorListener target) { this.target = target; }

        abstract void onReply(String xml);

        @Override
        public void onSuccess(Object object) { onReply(object == null ? "" : object.toString()); }

        @Override
        public void onError(ServiceCommandError error) {
            if (target != null) target.onError(error);
        }
    }

    /**
     * Calls onSuccess directly on the calling thread, whereas Connect SDK's DLNAService hands its
     * results to Util.postSuccess, which runs them on the main thread.
     */
    private static <T> void answer(ResponseListener<T> listener, T value) {
        if (listener != null) listener.onSuccess(value);
    }

    /** "h:mm:ss[.fff]" to milliseconds; 0 for NOT_IMPLEMENTED and the like. */
    static long millis(String time) {
        if (time == null) return 0;
        try {
            String[] parts = time.split(":");
            if (parts.length != 3) return 0;
            return (long) ((Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60
                    + Double.parseDouble(parts[2])) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String time(long millis) {
        long s = millis / 1000;
        return String.format(java.util.Locale.ROOT, "%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    // ---- MediaPlayer ----

    @Override
    public MediaPlayer getMediaPlayer() { return this; }

    @Override
    public CapabilityPriorityLevel getMediaPlayerCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        open(mediaInfo, "object.item.imageItem", listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        String mime = mediaInfo.getMimeType() == null ? "" : mediaInfo.getMimeType();
        open(mediaInfo, mime.startsWith("audio") ? "object.item.audioItem" : "object.item.videoItem", listener);
    }

    private void open(MediaInfo media, String upnpClass, final LaunchListener listener) {
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"1000\" parentID=\"0\" restricted=\"0\"><dc:title>" + escape(media.getTitle()) + "</dc:title>"
                + "<dc:description>" + escape(media.getDescription()) + "</dc:description>"
                + "<res protocolInfo=\"http-get:*:" + escape(media.getMimeType()) + ":DLNA.ORG_OP=01\">"
                + escape(media.getUrl()) + "</res><upnp:class>" + upnpClass + "</upnp:class></item></DIDL-Lite>";
        soap(AV_TRANSPORT, "SetAVTransportURI", "<CurrentURI>" + escape(media.getUrl()) + "</CurrentURI>"
                + "<CurrentURIMetaData>" + escape(metadata) + "</CurrentURIMetaData>", new Reply(listener) {
            @Override
            void onReply(String xml) {
                play(new Reply(listener) {
                    @Override
                    void onReply(String xml) {
                        LaunchSession session = new LaunchSession();
                        session.setService(DLNAService.this);
                        session.setSessionType(LaunchSession.LaunchSessionType.Media);
                        session.setRawData(media.getUrl());
                        answer(listener, new MediaLaunchObject(session, DLNAService.this));
                    }
                });
            }
        });
    }

    // ---- MediaControl ----

    @Override
    public MediaControl getMediaControl() { return this; }

    @Override
    public CapabilityPriorityLevel getMediaControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }

    @Override
    public void play(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Play", "<Speed>1</Speed>", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Pause", "", listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Stop", "", listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        soap(AV_TRANSPORT, "Seek", "<Unit>REL_TIME</Unit><Target>" + time(position) + "</Target>", listener);
    }

    @Override
    public void getDuration(final DurationListener listener) {
        soap(AV_TRANSPORT, "GetPositionInfo", "", new Reply(listener) {
            @Override
            void onReply(String xml) { answer(listener, millis(tag(xml, "TrackDuration"))); }
        });
    }

    @Override
    public void getPosition(final PositionListener listener) {
        soap(AV_TRANSPORT, "GetPositionInfo", "", new Reply(listener) {
            @Override
            void onReply(String xml) { answer(listener, millis(tag(xml, "RelTime"))); }
        });
    }

    @Override
    public void getPlayState(final PlayStateListener listener) {
        soap(AV_TRANSPORT, "GetTransportInfo", "", new Reply(listener) {
            @Override
            void onReply(String xml) { answer(listener, playState(tag(xml, "CurrentTransportState"))); }
        });
    }

    static PlayStateStatus playState(String transportState) {
        if ("PLAYING".equals(transportState)) return PlayStateStatus.Playing;
        if ("PAUSED_PLAYBACK".equals(transportState)) return PlayStateStatus.Paused;
        if ("TRANSITIONING".equals(transportState)) return PlayStateStatus.Buffering;
        if ("STOPPED".equals(transportState)) return PlayStateStatus.Finished;
        if ("NO_MEDIA_PRESENT".equals(transportState)) return PlayStateStatus.Idle;
        return PlayStateStatus.Unknown;
    }

    /** Polls GetTransportInfo every second and tells the listeners each change. */
    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(final PlayStateListener listener) {
        // Connect SDK's DLNAService hears play state changes through GENA subscriptions answered
        // to its own local HTTP server. Here lastPlayState is reset only when a poller starts, so
        // a listener added while one runs hears nothing until the state next changes.
        if (listener != null && !playStateListeners.contains(listener)) playStateListeners.add(listener);
        synchronized (this) {
            if (playStatePoller == null) {
                lastPlayState = null;
                Thread poller = new Thread(() -> {
                    try {
                        while (playStatePoller == Thread.currentThread()) {
                            getPlayState(new PlayStateListener() {
                                @Override
                                public void onSuccess(PlayStateStatus state) {
                                    if (state == lastPlayState) return;
                                    lastPlayState = state;
                                    for (PlayStateListener l : playStateListeners) l.onSuccess(state);
                                }

                                // A failed GetTransportInfo is dropped, so subscribers hear no
                                // error, and the next round asks again after the one-second sleep.
                                @Override
                                public void onError(ServiceCommandError error) {
                                }
                            });
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException ignored) {
                    }
                }, "dlna play state");
                poller.setDaemon(true);
                playStatePoller = poller;
                poller.start();
            }
        }
        return new ServiceSubscription<PlayStateListener>() {
            @Override
            public void unsubscribe() { unsubscribePlayState(listener); }

            @Override
            public List<PlayStateListener> getListeners() { return new ArrayList<>(playStateListeners); }
        };
    }

    @Override
    public void unsubscribePlayState(PlayStateListener listener) {
        playStateListeners.remove(listener);
        if (playStateListeners.isEmpty()) {
            synchronized (this) {
                Thread poller = playStatePoller;
                playStatePoller = null;
                if (poller != null) poller.interrupt();
            }
        }
    }

    // ---- VolumeControl ----

    @Override
    public VolumeControl getVolumeControl() { return this; }

    @Override
    public CapabilityPriorityLevel getVolumeControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }

    @Override
    public void getVolume(final VolumeListener listener) {
        soap(RENDERING_CONTROL, "GetVolume", "<Channel>Master</Channel>", new Reply(listener) {
            @Override
            void onReply(String xml) {
                String volume = tag(xml, "CurrentVolume");
                try {
                    answer(listener, Integer.parseInt(volume) / 100f);
                } catch (NumberFormatException e) {
                    onError(new ServiceCommandError(0, "bad volume " + volume, xml));
                }
            }
        });
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        int value = Math.max(0, Math.min(100, Math.round(volume * 100)));
        soap(RENDERING_CONTROL, "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + value + "</DesiredVolume>",
                listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) { step(0.01f, listener); }

    @Override
    public void volumeDown(ResponseListener<Object> listener) { step(-0.01f, listener); }

    private void step(final float delta, final ResponseListener<Object> listener) {
        getVolume(new VolumeListener() {
            @Override
            public void onSuccess(Float volume) { setVolume(volume + delta, listener); }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onError(error);
            }
        });
    }

    @Override
    public void getMute(final MuteListener listener) {
        soap(RENDERING_CONTROL, "GetMute", "<Channel>Master</Channel>", new Reply(listener) {
            @Override
            void onReply(String xml) {
                String mute = tag(xml, "CurrentMute");
                answer(listener, "1".equals(mute) || "true".equalsIgnoreCase(mute));
            }
        });
    }

    // ---- PlaylistControl ----

    @Override
    public PlaylistControl getPlaylistControl() { return this; }

    @Override
    public CapabilityPriorityLevel getPlaylistControlCapabilityLevel() { return CapabilityPriorityLevel.NORMAL; }

    @Override
    public CapabilityPriorityLevel getPriorityLevel(Class<? extends com.connectsdk.service.capability.CapabilityMethods> clazz) {
        if (clazz == MediaPlayer.class || clazz == MediaControl.class || clazz == VolumeControl.class
                || clazz == PlaylistControl.class) {
            return CapabilityPriorityLevel.NORMAL;
        }
        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }
}

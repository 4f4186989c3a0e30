/*
 * SAX handler that reads a Roku media player status document into string fields. Start tags for
 * player, format, plugin and error supply values from their attributes. Text inside position,
 * duration, status_message and is_live is captured by characters and assigned when the matching
 * end tag arrives. After parsing, the getters return what was found, and any value absent from the
 * document stays null.
 */
package com.connectsdk.service.roku;

import androidx.annotation.NonNull;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PlayOnRokuXMLParser extends DefaultHandler {

    private String playerState = null;
    private String playerError = null;
    private String audioFormat = null;
    private String videoFormat = null;
    private String videoRes = null;
    private String container = null;
    private String duration = null;
    private String position = null;
    private String pluginInId = null;
    private String statusMessage = null;
    private String errorMsg = null;
    private String isLive = null;
    /**
     * Holds the latest non-empty text chunk until the next end tag consumes and clears it.
     */
    private String value = null;


    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // empty chunks are ignored
        if (length > 0) {
            // Only the last chunk is kept, so a one-digit text such as a position of 5 is read.
            value = new String(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if ("position".equals(qName)) {
            position = value;
        } else if ("duration".equals(qName)) {
            duration = value;
        } else if ("status_message".equals(qName)) {
            statusMessage = value;
        } else if ("is_live".equals(qName)) {
            isLive = value;
        }
        // Cleared after every end tag, so text from one element is never credited to a later one;
        // an empty element, such as position with no text, leaves that field null.
        value = null;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public String getContainer() {
        return container;
    }

    public String getDuration() {
        return duration;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPlayerError() {
        return playerError;
    }

    public String getPlayerState() {
        return playerState;
    }

    public String getPluginInId() {
        return pluginInId;
    }

    public String getPosition() {
        return position;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getVideoRes() {
        return videoRes;
    }

    /**
     * Returns the raw is_live text rather than a boolean, or null if the element was absent.
     */
    public String isLive() {
        return isLive;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes atts) throws SAXException {
        // Tags are matched by qualified name, so a prefixed tag would not match. A repeated tag
        // overwrites the earlier values, and a missing attribute yields null.
        if ("player".equals(qName)) {
            playerState = atts.getValue("state");
            playerError = atts.getValue("error");
        } else if ("format".equals(qName)) {
            audioFormat = atts.getValue("audio");
            videoFormat = atts.getValue("video");
            videoRes = atts.getValue("video_res");
            container = atts.getValue("container");
        } else if ("plugin".equals(qName)) {
            pluginInId = atts.getValue("id");
        } else if ("error".equals(qName)) {
            errorMsg = atts.getValue("verbose");
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "player state= " + playerState + " error= " + playerError + " pluginId= " + pluginInId + " audio= " + audioFormat +
                " video= " + videoFormat + " videoRes= " + videoRes + " container= " + container + " duration= " + duration + " position=" +
                " " + position + " isLive= " + isLive;
    }
}

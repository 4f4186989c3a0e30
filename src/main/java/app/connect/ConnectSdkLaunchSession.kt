/*
 * Holds the media control and launch session of one launch; either may be null.
 */
package app.connect

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.sessions.LaunchSession

data class ConnectSdkLaunchSession(val mediaControl: MediaControl?, val launchSession: LaunchSession?)

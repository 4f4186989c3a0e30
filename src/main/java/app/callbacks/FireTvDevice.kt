/*
 * Holds the state FireTvController keeps for one discovered Fire TV. The media player gives the
 * device its identity and its IP, the install service is optional, and name and extra are set to
 * empty strings when the controller creates the entry.
 */
package app.callbacks

import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.amazon.whisperplay.install.RemoteInstallService

class FireTvDevice {
    private var player: RemoteMediaPlayer? = null
    private var name: String? = null
    private var extra: String? = null
    private var installService: RemoteInstallService? = null

    fun getPlayer(): RemoteMediaPlayer? {
        return this.player
    }

    fun setPlayer(player: RemoteMediaPlayer) {
        this.player = player
    }

    fun getName(): String? {
        return this.name
    }

    fun setName(name: String) {
        this.name = name
    }

    fun getExtra(): String? {
        return this.extra
    }

    fun setExtra(extra: String) {
        this.extra = extra
    }

    fun getInstallService(): RemoteInstallService? {
        return this.installService
    }

    fun setInstallService(service: RemoteInstallService) {
        this.installService = service
    }
}

package app.firetv.remote

/** Answer to the forward key-down: sends the matching key-up. */
class ForwardCallback(private val udn: String, private val ip: String) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        RemoteController.postRequest(
            udn,
            ip,
            "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"forward\"}",
            null
        )
    }
}

package appstate

/**
 * The version code of the update Play last reported as available (0 until a check answers).
 */
object UpdateState {
    var availableVersion: Int = 0
}

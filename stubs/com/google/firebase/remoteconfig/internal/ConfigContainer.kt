// Stand-in for Firebase Remote Config's ConfigContainer (not served): the members ConfigManagerGP calls.
package com.google.firebase.remoteconfig.internal

import org.json.JSONObject

/** One set of config values; [b] holds them as JSON. */
class ConfigContainer private constructor(@JvmField val b: JSONObject) {
    /** [a]: the values; a(): the container. */
    class Builder {
        @JvmField var a: JSONObject = JSONObject()

        fun a(): ConfigContainer = ConfigContainer(a)
    }

    companion object {
        @JvmStatic
        fun c(): Builder = Builder()
    }
}

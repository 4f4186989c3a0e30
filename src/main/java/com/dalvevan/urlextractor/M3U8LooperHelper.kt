/*
 * Creates a UrlLooper for a stream URL. The flag picks LooperM3u8Cast or ThreadM3u8Cast, and both
 * get the same context, URL and URL-generating callback.
 */
package com.dalvevan.urlextractor

import looper.UrlLooper
import callback.TripleArgFunction
import android.content.Context
import androidx.annotation.Keep
import cast.m3u8.LooperM3u8Cast
import cast.m3u8.ThreadM3u8Cast

class M3U8LooperHelper {

    companion object {

        @Keep
        fun newLooper(
            appContext: Context,
            originUrl: String,
            useLooper: Boolean,
            generateUrlAction: TripleArgFunction<String, String, Boolean, String>
        ): UrlLooper {
            return if (useLooper) {
                LooperM3u8Cast(appContext, originUrl, generateUrlAction)
            } else {
                ThreadM3u8Cast(appContext, originUrl, generateUrlAction)
            }
        }

    }

}

/*
 * Offers two factory methods that read the same two constructor arguments as different types.
 * get() expects both arguments to be X5.d_2 and combines their outputs with fixed parts through
 * V5.q_2.a. zza() expects a VideoCallbackHandler and an O4.c_2 and returns a CastManager, so each
 * method works only with arguments of the kind it casts to.
 */
package app.media

import android.content.Context
import app.core.SessionDataStoreHandler
import app.firetv.remote.CallbackAdapter
import app.tasks.ContextTask
import app.video.detect.VideoCallbackHandler
import m7.G_2

class ContextServiceProvider(
    val contextProvider: Any?,
    val secondaryProvider: Any?
) : O4.c_2, X5.b_2 {

    override fun get(): Any {
        val firestoreProvider = contextProvider as X5.d_2
        val context = firestoreProvider.get() as Context

        val asyncProvider = secondaryProvider as X5.d_2
        val coroutineContext = asyncProvider.get() as Q6.h_2

        val firebaseUnitResult = Y5.i_2.a

        val serializer = SessionDataStoreHandler(1)
        val serializerHandler = b0.b_2(serializer)

        val dataStoreScope = G_2.a(coroutineContext)

        val sessionProducer = ContextTask(context, 2)

        return V5.q_2.a(firebaseUnitResult, serializerHandler, dataStoreScope, sessionProducer)
    }

    /**
     * The Context comes from the callback owner's target, so the owner must be a CallbackAdapter
     * or the cast throws.
     */
    override fun zza(): Any {
        val callback = contextProvider as VideoCallbackHandler
        val owner = callback.owner
        val context = (owner as CallbackAdapter).target as Context

        val googleCastProvider = secondaryProvider as O4.c_2
        val session = googleCastProvider.zza() as CastSession

        return CastManager(context, session)
    }
}

/*
 * Deferred work selected by kind. Kind 0 turns a class descriptor's type-parameter serializers
 * into their descriptors. Kind 2 checks a work continuation for cycles, runs a1.f_2.a and a1.e_2.a
 * over it inside one database transaction, and calls R0.v_2.b after the commit only if a1.e_2.a
 * returned true. Kind 4 tracks an Adjust event and logs a photo or video album banner click, and
 * kind 5 clears a flag on WebBrowseActivity. source's runtime type must match the cast in the
 * chosen branch.
 */
package app.task;

import androidx.work.impl.WorkDatabase;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity;
import com.dalvevan.samsung.remote.ui.WebBrowseActivity;

import app.core.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class WorkerThunk implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object source;

    public WorkerThunk(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                y7.b_2[] typeParametersSerializers;
                GeneratedSerializer generatedSerializer = ((ClassDescriptor) this.source).serializer;
                ArrayList arrayList = null;
                // With no serializer or null type parameters, arrayList stays null and is passed
                // to createDescriptor as is.
                if (generatedSerializer != null && (typeParametersSerializers = generatedSerializer.typeParametersSerializers()) != null) {
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (y7.b_2 serializer : typeParametersSerializers) {
                        arrayList.add(serializer.getDescriptor());
                    }
                }
                return SerialDescriptors.createDescriptor(arrayList);
            case 1:
                return R0.P_2.o((Object[]) this.source);
            case 2:
                boolean hasCycles = false;
                R0.D_2 workContinuation = (R0.D_2) this.source;
                // getClass() throws NullPointerException here when source is null, before any work
                // starts.
                workContinuation.getClass();
                String tag = a1.e_2.a;
                HashSet hashSet = new HashSet();
                hashSet.addAll(workContinuation.d);
                HashSet allPrerequisites = R0.D_2.d(workContinuation);
                Iterator it = hashSet.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        hashSet.removeAll(workContinuation.d);
                        break;
                    }
                    // A cycle is reported when any id in the continuation's own set d also appears
                    // in the set returned by R0.D_2.d for it.
                    if (allPrerequisites.contains((String) it.next())) {
                        hasCycles = true;
                        break;
                    }
                }
                if (hasCycles) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + workContinuation + ")");
                }
                R0.N_2 workManager = workContinuation.a;
                WorkDatabase workDatabase = workManager.d;
                androidx.work.a_2 configuration = workManager.c;
                workDatabase.beginTransaction();
                boolean enqueued;
                try {
                    a1.f_2.a(workDatabase, configuration, workContinuation);
                    enqueued = a1.e_2.a(workContinuation);
                    // Marked successful only after both calls return; if either throws,
                    // endTransaction in the finally block rolls the transaction back.
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Runs outside the transaction, after the commit, and only when a1.e_2.a returned
                // true.
                if (enqueued) {
                    R0.v_2.b(configuration, workManager.d, workManager.f);
                }
                return L6.x_2.a;
            case 3:
                return ((V5.F_2) ((V5.D_2) this.source).e.getValue()).a;
            case 4:
                int requestCode = MediaBrowseActivity.REQUEST_CODE;
                AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                Adjust.trackEvent(adjustEvent);
                MediaBrowseActivity mediaBrowseActivity = (MediaBrowseActivity) this.source;
                // browsePhotos picks the event name: true logs the photo album click, false the
                // video album click.
                if (mediaBrowseActivity.browsePhotos) {
                    AnalyticsLogger.logEvent("photo_album_banner_user_click", null);
                } else {
                    AnalyticsLogger.logEvent("video_album_banner_user_click", null);
                }
                return L6.x_2.a;
            case 5:
                ((WebBrowseActivity) this.source).prePermissionShown = false;
                return L6.x_2.a;
            default:
                // Throws IndexOutOfBoundsException when the list is empty.
                return ((h7.j_2) ((List) this.source).get(0)).c();
        }
    }
}

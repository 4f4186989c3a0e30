/*
 * Groups unrelated adapters in one class: key registration goes to k91.a, primitive building to
 * pa1.a and object-stream creation to e_2.a, and a JSON parser turns an object holding a filename
 * and Base64 contents into a report.FileEntry. Static helpers add map insertion with wrapping,
 * error logging, message logging and a set-once update of an AtomicReference. The class keeps no
 * instance state.
 */
package ads.internal;

import ads_mobile_sdk.i72;
import ads_mobile_sdk.k91;
import ads_mobile_sdk.la1;
import ads_mobile_sdk.pa1;
import ads_mobile_sdk.qc1;
import ads_mobile_sdk.wk2;

import android.util.Base64;
import android.util.JsonReader;

import app.core.ConsentFormFailureHandler;

import com.google.android.gms.measurement.internal.zzic;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiConverter
        implements KeyRegistrar, PrimitiveBuilder, com.vungle.ads.internal.util.e_2.a_2, reportjson.ReportJson.Parser
{
    public MultiConverter()
    {
    }

    public MultiConverter(int i)
    {
    }

    /**
     * Stores entry under key in map, then wraps result, a separate argument that need not be the
     * same map, in a new qc1.
     */
    public static qc1 putAndWrap(LinkedHashMap map, String key, RegistryEntry entry, LinkedHashMap result)
    {
        map.put(key, entry);
        return new qc1(result);
    }

    @Override
    public i72 buildPrimitive(CryptoKey pParams, wk2 pattern)
            throws GeneralSecurityException
    {
        // The parameters must be an la1, or the cast throws ClassCastException.
        return pa1.a((la1) pParams, pattern);
    }

    @Override
    public void registerKey(k91 value)
    {
        k91.a(value);
    }

    @Override
    public Object parse(JsonReader reader)
            throws IOException
    {
        reader.beginObject();
        String filename = null;
        byte[] arr = null;
        // Keys are read in any order, and a repeated key overwrites the value read before it.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                filename = reader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (nextName.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP, and malformed input makes decode throw
                // IllegalArgumentException.
                arr = Base64.decode(reader.nextString(), 2);
                if (arr == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (filename != null && arr != null) {
            return new report.FileEntry(filename, arr);
        }
        // Names each absent field: with both missing the builder holds " filename contents", and
        // with only contents missing just " contents".
        StringBuilder sb = new StringBuilder();
        if (filename == null) {
            sb.append(" filename");
        }
        if (arr == null) {
            sb.append(" contents");
        }
        throw new IllegalStateException(ConsentFormFailureHandler.concatBuilder("Missing required properties:", sb));
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream)
            throws IOException
    {
        return com.vungle.ads.internal.util.e_2.a(inputStream);
    }

    public static void logError(zzic error, String msg)
    {
        error.zzaV().zze().zza(msg);
    }

    public static void appendThrowable(String tag, StringBuilder builder, Throwable t)
    {
        // A null message is appended as the text "null", because StringBuilder.append does that
        // for a null String.
        builder.append(t.getMessage());
        com.mbridge.msdk.foundation.tools.p0_2.a(tag, builder.toString());
    }

    /**
     * Returns true only when this call stored value, and false once the reference holds any
     * non-null value, even an equal one.
     */
    public static boolean trySetOnce(AtomicReference reference, state.StateValue value)
    {
        // retry while the slot is still empty; give up once another value is there
        do {
            if (reference.compareAndSet(null, value)) {
                return true;
            }
        } while (reference.get() == null);
        return false;
    }
}

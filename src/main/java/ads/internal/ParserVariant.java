package ads.internal;

import ads_mobile_sdk.a9;
import ads_mobile_sdk.i72;
import ads_mobile_sdk.j72;
import ads_mobile_sdk.wk2;

import android.util.Base64;
import android.util.JsonReader;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Multi-purpose adapter: the variant field picks the primitive builder, and the class also holds a
 * JSON parser for binary-image records, a key serializer through o8_2.a and a static layout-rule
 * helper. Only buildPrimitive reads variant.
 */
public final class ParserVariant implements PrimitiveBuilder, ParametersSerializer, reportjson.ReportJson.Parser
{
    public final int variant;

    public ParserVariant(int variant)
    {
        this.variant = variant;
    }

    @Override
    public final i72 buildPrimitive(CryptoKey pParams, wk2 pattern)
            throws GeneralSecurityException
    {
        // Variant 0 builds through a9 from an s8_2, and any other value builds through ka from an
        // ea; a mismatched parameter type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return a9.a((ads_mobile_sdk.s8_2) pParams, pattern);
            default:
                return ads_mobile_sdk.ka.a((ads_mobile_sdk.ea) pParams, pattern);
        }
    }

    @Override
    public final Object parse(JsonReader js)
            throws IOException
    {
        report.BinaryImage.Builder builder = new report.BinaryImage.Builder(0);
        js.beginObject();
        while (js.hasNext()) {
            String nextName = js.nextName();
            nextName.getClass();
            switch (nextName) {
                case "uuid":
                    // The uuid arrives as NO_WRAP Base64 and is decoded back into text with the
                    // report charset, then set on the field directly rather than through a setter.
                    byte[] arr = Base64.decode(js.nextString(), 2);
                    builder.uuid = new String(arr, report.ReportEncoding.CHARSET);
                    break;
                case "name":
                    builder.setName(js.nextString());
                    break;
                case "size":
                    builder.setSize(js.nextLong());
                    break;
                case "baseAddress":
                    builder.setBaseAddress(js.nextLong());
                    break;
                // Unknown keys are skipped, and a repeated key overwrites its earlier value.
                default:
                    js.skipValue();
                    break;
            }
        }
        js.endObject();
        return builder.build();
    }

    @Override
    public final j72 serialize(KeyParameters key)
            throws GeneralSecurityException
    {
        return ads_mobile_sdk.o8_2.a((ads_mobile_sdk.j8_2) key);
    }

    public static void addRuleFromSubstring(String text, int start, RelativeLayout.LayoutParams layoutParams, int rule)
    {
        // The rule anchor is the hash of text from start onward: "id/x" with start 3 gives "x",
        // hash 120. A start past the end throws StringIndexOutOfBoundsException.
        String suffix = text.substring(start);
        int hash = suffix.hashCode();
        layoutParams.addRule(rule, hash);
    }
}

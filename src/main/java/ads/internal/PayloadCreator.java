package ads.internal;

import ads_mobile_sdk.z62;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable creator that reads a SafeParcel object holding two int fields and one byte array,
 * then builds a z62 from them.
 */
public final class PayloadCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        byte[] bytes = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            // Field 1 fills i, field 2 fills bytes and field 3 fills i2, and other ids are
            // skipped; absent fields keep 0, null and 0.
            if (fieldId != 1) {
                if (fieldId == 2) {
                    bytes = SafeParcelReader.createByteArray(parcel, readHeader);
                } else if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    i2 = SafeParcelReader.readInt(parcel, readHeader);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        // Throws if reading did not stop exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The argument order differs from field order: bytes (field 2) comes first, then fields 1
        // and 3.
        return new z62(bytes, i, i2);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new z62[i];
    }
}

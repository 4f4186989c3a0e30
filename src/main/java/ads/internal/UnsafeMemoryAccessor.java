package ads.internal;

import ads_mobile_sdk.k33;
import ads_mobile_sdk.l33;
import ads_mobile_sdk.le1;

import sun.misc.Unsafe;

/**
 * k33 accessor that reads and writes bytes, booleans, floats and doubles on objects at raw
 * offsets. On each call, the l33.h flag chooses between direct byte access and access through
 * aligned 32-bit words.
 */
public final class UnsafeMemoryAccessor extends k33
{
    public UnsafeMemoryAccessor(Unsafe unsafe)
    {
        super(unsafe);
    }

    @Override
    public final void a(long addr, byte[] arr, long start, long count)
    {
        // The address, start and count are narrowed to int before the call to le1.a.
        le1.a((int) addr, (int) start, (int) count, arr);
    }

    @Override
    public final byte b(Object obj, long offset)
    {
        if (l33.h) {
            return l33.a(obj, offset);
        }
        // read the aligned int word and pick out the addressed byte
        int word = l33.c.e(obj, ~3L & offset);
        // The shift is (offset & 3) × 8 bits: offset 13 reads the word at 12, shifts it right by 8
        // and keeps bits 8 to 15.
        return (byte) ((word >>> ((int) ((offset & 3L) << 3))) & 255);
    }

    @Override
    public final boolean a(Object obj, long offset)
    {
        if (l33.h) {
            return l33.a(obj, offset) != 0;
        }
        int word = l33.c.e(obj, ~3L & offset);
        // Any non-zero byte reads as true.
        return ((byte) ((word >>> ((int) ((offset & 3L) << 3))) & 255)) != 0;
    }

    @Override
    public final double c(Object obj, long offset)
    {
        // Doubles and floats are read as raw bits through f and e and then reinterpreted, with no
        // numeric conversion.
        return Double.longBitsToDouble(f(obj, offset));
    }

    @Override
    public final float d(Object obj, long offset)
    {
        return Float.intBitsToFloat(e(obj, offset));
    }

    @Override
    public final byte a(long addr)
    {
        return le1.a((int) addr);
    }

    @Override
    public final void a(Object obj, long offset, byte value)
    {
        if (l33.h) {
            l33.a(obj, offset, value);
        } else {
            l33.b(obj, offset, value);
        }
    }

    @Override
    public final void a(Object obj, long offset, boolean value)
    {
        if (l33.h) {
            // Booleans are stored as byte 1 or 0, matching the non-zero test used when reading.
            l33.a(obj, offset, value ? ((byte) 1) : ((byte) 0));
        } else {
            l33.b(obj, offset, value ? ((byte) 1) : ((byte) 0));
        }
    }

    @Override
    public final void a(Object obj, long offset, float value)
    {
        // Floats and doubles are written as their raw bit patterns through the int and long
        // overloads.
        a(Float.floatToIntBits(value), offset, obj);
    }

    @Override
    public final void a(Object obj, long offset, double value)
    {
        a(obj, offset, Double.doubleToLongBits(value));
    }
}

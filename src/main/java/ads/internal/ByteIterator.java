/*
 * Iterator that can also return its next element as a primitive byte.
 */
package ads.internal;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
    byte nextByte();
}

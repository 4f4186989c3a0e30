package app.io

import java.io.IOException
import java.io.InputStream

/**
 * A [Source] that reads bytes from [input] straight into the sink's writable tail segment.
 */
internal class InputStreamSource(
    val input: InputStream,
    val timeout: Timeout
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero-byte request returns before the timeout check and before any segment is taken
        // from the pool.
        if (byteCount == 0L) return 0
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Reads are capped to the room left in the tail segment, so one call never fills more
            // than one segment.
            val maxToCopy = Math.min(byteCount, (Segment.SIZE - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // Only a segment with no bytes in it is released; a tail that already holds data
                // stays in the sink.
                if (tail.pos == tail.limit) {
                    // Nothing was written into the fresh segment; give it back to the pool.
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only this platform-specific AssertionError becomes an IOException; every other one
            // is rethrown unchanged.
            if (PlatformUtil.isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "source($input)"

    override fun close() = input.close()
}

/*
 * Backs a FileHandle with a RandomAccessFile, using seek to position the file's single shared
 * pointer before each read or write. Every operation is synchronized on the handle, so one call's
 * seek and transfer cannot interleave with another call's.
 */
package app.io

import java.io.IOException
import java.io.RandomAccessFile

internal class RandomAccessFileHandle(readWrite: Boolean, val file: RandomAccessFile) :
    FileHandle(readWrite) {

    @Synchronized
    override fun protectedRead(
        arrayOffset: Int,
        byteCount: Int,
        fileOffset: Long,
        array: ByteArray
    ): Int {
        file.seek(fileOffset)
        var totalBytesRead = 0
        // Loops because a single read may return fewer bytes than asked. For example, asking for
        // 100 with 40 bytes left gives 40. It returns -1 only when end of file comes before any
        // byte.
        while (totalBytesRead < byteCount) {
            val result = file.read(array, arrayOffset + totalBytesRead, byteCount - totalBytesRead)
            if (result == -1) {
                if (totalBytesRead == 0) return -1 else break
            }
            totalBytesRead += result
        }
        return totalBytesRead
    }

    @Synchronized
    override fun protectedWrite(
        arrayOffset: Int,
        byteCount: Int,
        fileOffset: Long,
        array: ByteArray
    ) {
        file.seek(fileOffset)
        file.write(array, arrayOffset, byteCount)
    }

    @Synchronized
    override fun protectedFlush() {
        // sync forces the written data out to the storage device, not just to the operating
        // system.
        file.fd.sync()
    }

    @Synchronized
    override fun protectedClose() {
        file.close()
    }

    @Synchronized
    override fun protectedSize(): Long {
        return file.length()
    }
}

/*
 * Reads file metadata and performs atomic moves through java.nio.file, converting the library's
 * Path to an NIO path on each call. Metadata describes a symbolic link itself rather than its
 * target. Each of the three timestamps goes through toMillisOrNull. Some NIO failures become a
 * null result or are rethrown as java.io exception types, so callers deal with the IOException
 * family.
 */
package app.io

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.Files
import java.nio.file.FileSystemException
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

internal class NioFileSystem : FileSystem() {

    companion object {
        /** Converts a file time to epoch millis, treating zero as absent. */
        @JvmStatic
        fun FileTime.toMillisOrNull(): Long? {
            val millis = toMillis()
            return if (millis != 0L) millis else null
        }
    }

    @Throws(IOException::class)
    override fun metadata(path: Path): FileMetadata? {
        val nioPath = path.toNioPath()
        // With NOFOLLOW_LINKS the attributes describe the link itself, so a symbolic link reports
        // isRegularFile and isDirectory as false.
        val attributes = try {
            Files.readAttributes(
                nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS
            )
        } catch (e: FileSystemException) {
            // Any file system failure is reported as "no metadata".
            return null
        }

        val symlinkTarget = if (attributes.isSymbolicLink) {
            // Only reached for links; unlike the attribute read above, IOExceptions from
            // readSymbolicLink are not caught and propagate to the caller.
            Files.readSymbolicLink(nioPath)
        } else {
            null
        }
        if (symlinkTarget != null) {
            // The converted link target is not kept in the metadata.
            with(Path) { symlinkTarget.toString().toPath(false) }
        }

        return FileMetadata(
            isRegularFile = attributes.isRegularFile,
            isDirectory = attributes.isDirectory,
            size = attributes.size(),
            createdAtMillis = attributes.creationTime()?.toMillisOrNull(),
            lastModifiedAtMillis = attributes.lastModifiedTime()?.toMillisOrNull(),
            lastAccessedAtMillis = attributes.lastAccessTime()?.toMillisOrNull(),
        )
    }

    /**
     * ATOMIC_MOVE makes Files.move fail rather than fall back to copy-and-delete when an atomic
     * rename is impossible, and REPLACE_EXISTING lets it overwrite an existing target.
     */
    override fun atomicMove(source: Path, target: Path) {
        try {
            Files.move(
                source.toNioPath(),
                target.toNioPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING,
            )
        } catch (e: NoSuchFileException) {
            // A missing path surfaces as java.io.FileNotFoundException carrying the NIO message.
            throw FileNotFoundException(e.message)
        } catch (e: UnsupportedOperationException) {
            // The unchecked exception is rethrown as an IOException with a fixed message.
            throw IOException("atomic move not supported")
        }
    }

    override fun toString() = "NioSystemFileSystem"
}

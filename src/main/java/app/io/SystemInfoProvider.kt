/*
 * Implements SystemInfoContract with JVM system properties, the process environment and file
 * reads. detectPlatform reports Android when android.os.Build loads, and otherwise matches the
 * normalized os.name. readFileBytes reads a whole file on the IO dispatcher, sized from
 * file.length(), and still copes if the file shrinks or grows during the read; an IOException
 * yields null.
 */
package app.io

import app.platform.PlatformInfo
import app.platform.PlatformKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.Locale

object SystemInfoProvider : SystemInfoContract {

    override fun detectPlatform(): PlatformInfo {
        // Keeps only a-z, 0-9 and '+', so "Mac OS X" becomes "macosx" and "Windows 10" becomes
        // "windows10".
        val normalizedOs = System.getProperty("os.name")
            .lowercase(Locale.US)
            .replace(Regex("[^a-z0-9+]"), "")

        val isAndroid = try {
            Class.forName("android.os.Build")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        // Android is tested first, so it wins over any os.name match.
        val platform =
            if (isAndroid) PlatformKind.Android
            else if (normalizedOs.contains("windows")) PlatformKind.Windows
            else if (normalizedOs.contains("linux")) PlatformKind.Linux
            else if (normalizedOs.contains("macosx")) PlatformKind.MacOs
            else PlatformKind.Unknown

        // runCatching turns a failing property lookup into a null version.
        val osVersion = runCatching { System.getProperty("os.version") }.getOrNull()

        return PlatformInfo(platform = platform, osVersion = osVersion)
    }

    override fun getEnv(key: String): String? = System.getenv()[key]

    override suspend fun readFileBytes(path: String): ByteArray? = try {
        withContext(Dispatchers.IO) {
            val file = File(path)
            file.inputStream().use { stream ->
                val estimatedSize = file.length()
                // A ByteArray is indexed by Int, so larger files cannot be held.
                if (estimatedSize > Int.MAX_VALUE) {
                    throw OutOfMemoryError("File $file is too big ($estimatedSize bytes) to fit in memory.")
                }
                val capacity = estimatedSize.toInt()
                var output = ByteArray(capacity)
                var offset = 0
                var remaining = capacity
                // A single read may return fewer bytes than asked for, so this loops until the
                // expected length is filled or the stream ends.
                while (remaining > 0) {
                    val read = stream.read(output, offset, remaining)
                    if (read < 0) break
                    remaining -= read
                    offset += read
                }
                if (remaining > 0) {
                    // The file was shorter than reported, so only the bytes actually read are
                    // returned.
                    return@use output.copyOf(offset)
                }
                // Reads one byte past the expected length to detect a file that grew; any extra
                // bytes are collected in the buffer.
                val nextByte = stream.read()
                if (nextByte != -1) {
                    val buffer = ExposedByteArrayStream(8193)
                    buffer.write(nextByte)
                    stream.copyTo(buffer)
                    val totalSize = capacity + buffer.size()
                    // Int addition wraps to a negative value once the total passes Int.MAX_VALUE.
                    if (totalSize < 0) {
                        throw OutOfMemoryError("File $file is too big to fit in memory.")
                    }
                    val temp = buffer.buffer
                    output = output.copyOf(totalSize)
                    // Copies only size() bytes, since the backing array can be longer than its
                    // content.
                    temp.copyInto(output, capacity, 0, buffer.size())
                }
                output
            }
        }
    } catch (e: IOException) {
        null
    }

    /**
     * Same Android check as detectPlatform, computed once on first access.
     */
    val ANDROID_CHECK_LAZY = lazy {
        try {
            Class.forName("android.os.Build")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    val FILE_SEPARATOR_LAZY = lazy { File.separator }
}

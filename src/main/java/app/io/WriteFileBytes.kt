/*
 * Writes the byte array to path, creating the file or replacing its contents; use closes the
 * stream even if the write fails.
 */
package app.io

import java.io.File
import java.io.FileOutputStream

class WriteFileBytes(
    private val path: String,
    private val data: ByteArray,
) {

    fun write() {
        val file = File(path)
        FileOutputStream(file).use { output ->
            output.write(data)
        }
    }
}

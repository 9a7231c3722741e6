/*
 * Exposes an inclusive byte range of a file as a ContentBody that is readable through a
 * DataSource.
 */
package app.download

import app.io.DataSource
import app.io.FileRangeSource
import app.io.adapter.SourceAdapter
import java.io.File

class FileRange(
    val file: File,
    val start: Long,
    val end: Long,
) : ContentBody() {

    /**
     * Both ends count: start 0, end 99 gives 100.
     */
    override val contentLength: Long?
        get() = end - start + 1L

    override fun toSource(): DataSource {
        val l = FileRangeSource(file, start, end)
        return SourceAdapter(l)
    }
}

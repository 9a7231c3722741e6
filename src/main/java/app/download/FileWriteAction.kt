/*
 * Copies a request payload into a file. A ChannelBody's read data goes with the file to a separate
 * helper, whose result is returned directly. Byte-array and ContentBody payloads become a
 * DataSource, which is written through a buffered sink over the file's output stream. Any other
 * payload type throws NoWhenBranchMatchedException.
 */
package app.download

import app.content.ByteArrayContent
import app.content.BytesBody
import app.content.ChannelBody
import app.content.ChannelContent
import app.io.ByteArraySource
import app.io.DataSource
import app.io.Sinks
import app.io.convert.SinkConversions
import app.io.stream.OutputStreamSink
import app.io.timeout.Timeout
import java.io.File
import kotlin.NoWhenBranchMatchedException

class FileWriteAction(
    private val payload: RequestHandler,
    private val file: File,
) {

    suspend fun write(): Any? {
        val source: DataSource
        when (val payload = this.payload) {
            is ChannelBody -> {
                val channelContent = payload.content as ChannelContent
                val data = channelContent.readFrom()
                return com.bumptech.glide.e_2.b(file, data)
            }
            is BytesBody -> {
                val st = payload.content as ByteArrayContent
                val data = st.bytes()
                source = ByteArraySource(data)
            }
            is ContentBody -> source = payload.toSource()
            else -> throw NoWhenBranchMatchedException()
        }
        // The nested use blocks close both sinks even when writeAll throws, and File.outputStream
        // truncates an existing file.
        return SinkConversions.toDataSink(OutputStreamSink(file.outputStream(), Timeout())).use { sink ->
            Sinks.buffer(sink).use { it.writeAll(source) }
        }
    }
}

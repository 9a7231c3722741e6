package app.io

import java.io.ByteArrayOutputStream

public class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    // The internal buffer itself, not a copy; it may be longer than size()
    public val buffer: ByteArray
        get() {
            // Reading buffer again after more writes can return a different, larger array, since
            // the stream swaps in a new one whenever it grows.
            val buf = this.buf
            return buf
        }
}

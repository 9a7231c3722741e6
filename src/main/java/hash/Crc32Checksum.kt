/*
 * Adapts java.util.zip.CRC32 to the Checksum base class; getValue narrows the unsigned 32-bit long
 * result to a signed Int.
 */
package hash

import java.util.zip.CRC32

class Crc32Checksum : Checksum() {
    private val crc32 = CRC32()

    override fun reset() {
        crc32.reset()
    }

    override fun update(input: ByteArray, offset: Int, length: Int) {
        crc32.update(input, offset, length)
    }

    override fun getValue(): Int {
        return crc32.value.toInt()
    }
}

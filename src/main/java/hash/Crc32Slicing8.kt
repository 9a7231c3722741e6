/*
 * Computes a CRC-32 checksum in software, keeping the running register in a Crc32Table instance
 * and reading lookup values from its shared table.
 */
package hash

class Crc32Slicing8 : Checksum() {
    private val state = Crc32Table()
    /**
     * The register starts at -1 (all ones) and getValue returns its inverse, so empty input yields
     * 0; reset restores the same start.
     */
    init {
        state.value = -1
    }
    override fun reset() {
        state.value = -1
    }

    override fun update(input: ByteArray, offset: Int, length: Int) {
        var currentOffset = offset
        var len = length
        var crc = state.value
        val table = Crc32Table.table
        // Slicing-by-8: eight bytes per iteration, one 256-entry table slice per byte
        while (len > 7) {
            // Bytes 0-3 are XORed with the register's four bytes, low byte first; bytes 4-7 index
            // their slices directly.
            crc = table[0x700 + (((crc) xor input[currentOffset++].toInt()) and 0xff)].toInt() xor
                    table[0x600 + (((crc ushr 8) xor input[currentOffset++].toInt()) and 0xff)].toInt() xor
                    table[0x500 + (((crc ushr 16) xor input[currentOffset++].toInt()) and 0xff)].toInt() xor
                    table[0x400 + (((crc ushr 24) xor input[currentOffset++].toInt()) and 0xff)].toInt() xor
                    table[0x300 + (input[currentOffset++].toInt() and 0xff)].toInt() xor
                    table[0x200 + (input[currentOffset++].toInt() and 0xff)].toInt() xor
                    table[0x100 + (input[currentOffset++].toInt() and 0xff)].toInt() xor
                    table[0x000 + (input[currentOffset++].toInt() and 0xff)].toInt()
            len -= 8
        }
        // Leftover 0-7 bytes go through slice 0, one byte at a time.
        for (i in 0 until len) {
            crc = table[(crc xor input[currentOffset++].toInt() and 0xff)].toInt() xor (crc ushr 8)
        }
        state.value = crc
    }

    override fun getValue(): Int {
        return state.value.inv()
    }
}

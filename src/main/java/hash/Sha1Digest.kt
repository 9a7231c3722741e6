/*
 * Wraps a JDK SHA-1 MessageDigest; digest returns the 20-byte hash and resets it, and blockSize
 * reports SHA-1's 64-byte block.
 */
package hash

import java.security.MessageDigest

//This class is NOT thread safe.
class Sha1Digest : Digest {
    private val messageDigest = MessageDigest.getInstance("SHA-1")

    override fun digest(): ByteArray {
        return messageDigest.digest()
    }

    override fun update(input: ByteArray, offset: Int, length: Int) {
        messageDigest.update(input, offset, length)
    }

    override val blockSize = 64
}

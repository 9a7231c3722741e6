/*
 * Wraps a JDK SHA-256 MessageDigest; digest returns the 32-byte hash and resets it for the next
 * message.
 */
package hash

import java.security.MessageDigest

class Sha256Digest : Digest {
    private val messageDigest = MessageDigest.getInstance("SHA-256")
    override fun digest(): ByteArray {
        return messageDigest.digest()
    }

    override fun update(input: ByteArray, offset: Int, length: Int) {
        messageDigest.update(input, offset, length)
    }

    override val blockSize = 64
}

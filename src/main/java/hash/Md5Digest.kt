/*
 * Wraps a JDK MD5 MessageDigest: update feeds byte ranges, and digest returns the 16-byte hash and
 * resets state so the instance can be reused.
 */
package hash

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

//This class is NOT thread safe.
class Md5Digest @Throws(NoSuchAlgorithmException::class) constructor() : Digest {
    private val messageDigest = MessageDigest.getInstance("MD5")
    override fun digest(): ByteArray {
        return messageDigest.digest()
    }

    override fun update(input: ByteArray, offset: Int, length: Int) {
        messageDigest.update(input, offset, length)
    }

    override val blockSize = 64
}

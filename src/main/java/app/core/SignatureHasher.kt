/*
 * Builds a signature of the form "sha256hex:md5hex". sign first takes an MD5 of the input salted
 * with 16 fresh random bytes. It then hashes the input, the key and that MD5 hex together with
 * SHA-256. Because the salt changes on every call, the same input yields a different signature
 * each time.
 */
package app.core

import app.util.CommonUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Random

class SignatureHasher {

    private val random: Random = SecureRandom()

    private fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Each byte becomes two lowercase hex digits. A negative byte such as -1 formats as
            // "ff".
            builder.append(String.format("%02x", b))
        }
        return builder.toString()
    }

    private fun generateSalt(): ByteArray {
        val salt = ByteArray(16)
        random.nextBytes(salt)
        return salt
    }

    /**
     * Any failure returns null, and sign then writes the text "null" before the colon.
     */
    private fun sha256Hex(signatureToHash: String): String? {
        return try {
            val digest = try {
                MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }

            digest!!.reset()

            val hashedBytes = digest.digest(signatureToHash.toByteArray())
            toHex(hashedBytes)
        } catch (exception: Exception) {
            null
        }
    }

    fun md5Hex(signatureToHash: String): String {
        val salt = generateSalt()
        var md5Hash = ""

        try {
            val digest = MessageDigest.getInstance("MD5")

            // The salt is fed into the digest ahead of the input bytes, so it is hashed first.
            digest.update(salt)

            val byteData = digest.digest(signatureToHash.toByteArray())

            val sb = StringBuilder()
            for (i in byteData.indices) {
                sb.append(
                    ((byteData[i].toInt() and 0xff) + 0x100).toString(16)
                        .substring(1)
                )
            }

            md5Hash = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            CommonUtils.logDebug(e.message, "error :")
        }

        // Stays "" if MD5 is unavailable, so the signature would end with an empty part after the
        // colon.
        return md5Hash
    }

    private fun getSigningKey(): String {
        return "YOUR_SIGNING_KEY"
    }

    fun sign(stringToConvertToSignature: String): String {
        val key = getSigningKey()

        val md5hash = md5Hex(stringToConvertToSignature)
        // The order is input, then key, then MD5 hex. Changing that order changes the SHA-256
        // part.
        val sha256hash = sha256Hex(stringToConvertToSignature + key + md5hash)

        return "$sha256hash:$md5hash"
    }
}

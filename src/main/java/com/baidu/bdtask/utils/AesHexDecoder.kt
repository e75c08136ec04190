/*
 * Turns a hex string into bytes, splits off a 16-byte IV and decrypts the rest with AES in CBC
 * mode under a key built from keyTable. decryptHexString returns an empty string on any bad input
 * or failure, so callers cannot tell an error from an empty plaintext.
 */
package com.baidu.bdtask.utils

import android.text.TextUtils
import com.baidu.bdtask.framework.utils.StringUtils
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesHexDecoder {
    // AES key bytes
    private val keyTable = intArrayOf()

    /**
     * Built from keyTable on the first decryption that passes the length checks, then reused.
     */
    private var cachedKey: ByteArray? = null

    fun decryptHexString(hexData: String): String {
        //待解密的hex内容，前32个字符是 iv，后面就是 aes 密文。
        if (!TextUtils.isEmpty(hexData) && hexData.length % 2 == 0) {
            try {
                val hexs = ArrayList<Byte>()
                // Reads two characters at a time, so "0aff" becomes the bytes 0x0a and 0xff; a
                // non-hex pair throws and is swallowed below.
                for (i in 1 until hexData.length step 2) {
                    val hexS = "" + hexData[i - 1] + hexData[i]
                    hexs.add(hexS.toInt(16).toByte())
                }
                // Needs at least one ciphertext byte after the IV, so 34 characters (17 bytes) is
                // the shortest input that gets decrypted.
                if (hexs.size > 16) {
                    if (cachedKey == null) {
                        cachedKey = ByteArray(keyTable.size)
                        for (i in keyTable.indices) {
                            cachedKey!![i] = keyTable[i].toByte()
                        }
                    }
                    val realIV = hexs.subList(0, 16).toByteArray()
                    val realEncrypt = hexs.subList(16, hexs.size).toByteArray()
                    val decodeBytes = decryptAes(realIV, cachedKey!!, realEncrypt)
                    return StringUtils.bytes2Str(decodeBytes)
                }
            } catch (e: Exception) {
                //ignore
            }
        }
        return ""
    }

    fun decryptAes(cbcIv: ByteArray, key: ByteArray, encrypted: ByteArray): ByteArray? {
        val skey = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val spec = IvParameterSpec(cbcIv)
        cipher.init(Cipher.DECRYPT_MODE, skey, spec)
        return cipher.doFinal(encrypted)
    }
}
